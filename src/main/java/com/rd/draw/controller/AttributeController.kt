/*
 * Wraps one held object in indicator and exposes operations that each assume a particular holder:
 * an in-app messaging stream manager for apply, a ScheduledFuture for onComplete, a Context for
 * getFilesDir, a zzfu for the zz accessors, and a media player for initializePlayer. Each
 * constructor sets classId and stores its argument. Only onComplete branches on classId; the other
 * methods cast indicator directly, so each must be used only on an instance built with the
 * matching constructor. apply assembles an RxJava chain that chooses between cached and fetched
 * campaigns and returns it as a Flowable.
 */
package com.rd.draw.controller

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzab
import com.google.android.gms.measurement.internal.zzak
import com.google.android.gms.measurement.internal.zzeo
import com.google.android.gms.measurement.internal.zzeq
import com.google.android.gms.measurement.internal.zzfc
import com.google.android.gms.measurement.internal.zzfr
import com.google.android.gms.measurement.internal.zzfu
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzkv
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.`CampaignCacheClient$$Lambda$2`
import com.google.firebase.inappmessaging.internal.`CampaignCacheClient$$Lambda$3`
import com.google.firebase.inappmessaging.internal.`CampaignCacheClient$$Lambda$4`
import com.google.firebase.inappmessaging.internal.`CampaignCacheClient$$Lambda$5`
import com.google.firebase.inappmessaging.internal.`DisplayCallbacksImpl$$Lambda$10`
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.`InAppMessageStreamManager$$Lambda$13`
import com.google.firebase.inappmessaging.internal.`InAppMessageStreamManager$$Lambda$14`
import com.google.firebase.inappmessaging.internal.`InAppMessageStreamManager$$Lambda$15`
import com.google.firebase.inappmessaging.internal.`InAppMessageStreamManager$$Lambda$18`
import com.google.firebase.inappmessaging.internal.`InAppMessageStreamManager$$Lambda$19`
import com.google.firebase.inappmessaging.internal.`InAppMessageStreamManager$$Lambda$20`
import com.google.firebase.inappmessaging.internal.`InAppMessageStreamManager$$Lambda$21`
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.installations.InstallationTokenResult
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.rd.draw.data.Indicator
import com.rd.draw.drawer.type.BaseDrawer
import io.branch.referral.TrackingController
import io.github.yavski.fabmenu.R
import io.grpc.internal.AtomicLongCounter
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.MaybeSource
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.fuseable.FuseToFlowable
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.internal.operators.maybe.MaybeToFlowable
import io.reactivex.internal.operators.maybe.MaybeZipArray
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

/**
 * Holds one of several unrelated helpers in [indicator]; [classId] tells which one.
 */
open class AttributeController : OnCompleteListener<Any?>, zzgt, Function<Any, Any> {
    /**
     * Set once by the constructor: 0 for Indicator, 3 for zzfu, 4 for Context, 5 for
     * ScheduledFuture, 6 for the stream manager, or any value passed to the Int constructor.
     */
    @JvmField
    val classId: Int

    /**
     * Mutable so that initializePlayer can replace the held object with a new player. After that
     * call, methods that cast indicator to another type no longer find the holder they expect.
     */
    @JvmField
    var indicator: Any? = null

    constructor(indicator: InAppMessageStreamManager) {
        classId = 6
        this.indicator = indicator
    }

    /** Loads the campaigns for the given trigger event, from the cache or from the service. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        // Requires an instance built from an InAppMessageStreamManager, and the argument must be
        // the trigger event String.
        val streamManager = indicator as InAppMessageStreamManager
        val event = o as String
        val campaignCacheClient: CampaignCacheClient = streamManager.campaignCacheClient
        val cacheLoader = `CampaignCacheClient$$Lambda$2`(campaignCacheClient)
        // Cache source: the callable's result, or, when that is empty, a read from storageClient.
        // Items failing the cache predicate are dropped and any error becomes an empty Maybe, so a
        // failing cache falls through to the service path instead of ending the stream with an
        // error.
        val cachedCampaigns: Maybe<FetchEligibleCampaignsResponse> =
            RxJavaPlugins.onAssembly(MaybeFromCallable(cacheLoader as Callable<FetchEligibleCampaignsResponse>))
                .switchIfEmpty(campaignCacheClient.storageClient.read(FetchEligibleCampaignsResponse.parser())
                    .doOnSuccess(`CampaignCacheClient$$Lambda$3`(campaignCacheClient) as Consumer<Any?>))
                .filter(`CampaignCacheClient$$Lambda$4`(campaignCacheClient) as Predicate<Any?>)
                .doOnError(`CampaignCacheClient$$Lambda$5`(campaignCacheClient) as Consumer<Any?>)
                .doOnSuccess(`InAppMessageStreamManager$$Lambda$13`.instance as Consumer<Any?>)
                .doOnError(`InAppMessageStreamManager$$Lambda$14`.instance as Consumer<Any?>)
                .onErrorResumeNext(Maybe.empty())
        val fetchedCampaignsHandler = `DisplayCallbacksImpl$$Lambda$10`(streamManager)
        val counter = AtomicLongCounter(streamManager)
        val query = `InAppMessageStreamManager$$Lambda$15`(streamManager, event)
        val instance = `InAppMessageStreamManager$$Lambda$18`.instance
        // context receives the stream manager, the event, the counter, the query and one lambda.
        // It is later used as the function that maps a fetched response to the final campaign
        // stream.
        val context = LazyJavaResolverContext(streamManager, event, counter, query, instance)
        // Impressions never fail or stay empty: both an empty result and an error become the
        // default CampaignImpressionList, so the service fetch always receives an input.
        val impressions: Maybe<CampaignImpressionList> = streamManager.impressionStorageClient.getAllImpressions()
            .doOnError(`InAppMessageStreamManager$$Lambda$20`.instance as Consumer<Any?>)
            .defaultIfEmpty(CampaignImpressionList.getDefaultInstance())
            .onErrorResumeNext(Maybe.just(CampaignImpressionList.getDefaultInstance()))
        // The installation id and token come from Tasks and are each wrapped into a Maybe through
        // the same lambda class; the token is requested without forcing a refresh.
        val idTask: Task<String> = streamManager.firebaseInstallations.getId()
        val idSource = `InAppMessageStreamManager$$Lambda$19`(idTask)
        val installationId: Maybe<Any?> =
            RxJavaPlugins.onAssembly(MaybeCreate(idSource as MaybeOnSubscribe<Any?>))
        val tokenTask: Task<InstallationTokenResult> = streamManager.firebaseInstallations.getToken(false)
        val tokenSource = `InAppMessageStreamManager$$Lambda$19`(tokenTask)
        val installationToken: Maybe<Any?> =
            RxJavaPlugins.onAssembly(MaybeCreate(tokenSource as MaybeOnSubscribe<Any?>))
        val installationZipper = `InAppMessageStreamManager$$Lambda$21`.instance
        Objects.requireNonNull(installationId, "source1 is null")
        Objects.requireNonNull(installationToken, "source2 is null")
        val zipper = Functions.toFunction(installationZipper as BiFunction<Any?, Any?, Any?>)
        val sources = arrayOf<MaybeSource<Any?>>(installationId, installationToken)
        // Both sources must succeed for the zip to emit; the zipper turns the id and token into
        // the single value that the service fetch is built on.
        val installationIdAndToken = RxJavaPlugins.onAssembly(MaybeZipArray(sources, zipper))
        val ioScheduler: Scheduler = streamManager.schedulers.ioScheduler
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        // Zip results are delivered on the stream manager's io scheduler rather than on the thread
        // that completed the Tasks.
        val installationIdAndTokenOnIo = RxJavaPlugins.onAssembly(MaybeObserveOn(installationIdAndToken, ioScheduler))
        // Used as the function that maps an impressions list to a Maybe of the service response,
        // built on the io-bound id and token source.
        val serviceFetch = BaseDrawer(streamManager, installationIdAndTokenOnIo)
            as Function<Any?, MaybeSource<FetchEligibleCampaignsResponse>>
        val campaignMapper = context as Function<Any?, MaybeSource<Any?>>
        val testDeviceHelper: TestDeviceHelper = streamManager.testDeviceHelper
        val flowable: Flowable<*>
        // Decides whether to skip the cache. On a fresh install only the ON_FOREGROUND event
        // forces a service fetch, even on a test device; otherwise a test device always forces it.
        // For example, a fresh install with another event, or a non-test device that is not a
        // fresh install, takes the cache path.
        if (if (testDeviceHelper.isFreshInstall) event == "ON_FOREGROUND" else testDeviceHelper.isTestDevice) {
            R.layout.logi(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                streamManager.testDeviceHelper.isTestDevice,
                streamManager.testDeviceHelper.isFreshInstall))
            // The forced path never consults cachedCampaigns and never runs
            // fetchedCampaignsHandler.
            val campaigns = impressions.flatMap(serviceFetch).flatMap(campaignMapper)
            // Uses the fused conversion when the Maybe supports it and wraps it otherwise; either
            // way the result is a Flowable emitting at most one item.
            flowable = if (campaigns is FuseToFlowable<*>) campaigns.fuseToFlowable()
                else MaybeToFlowable(campaigns)
        } else {
            R.layout.logd("Attempting to fetch campaigns using cache")
            // Cache path: the service is queried only when cachedCampaigns completes empty,
            // including after a cache error. Only those fetched responses pass through
            // fetchedCampaignsHandler.
            val campaigns = cachedCampaigns.switchIfEmpty(impressions.flatMap(serviceFetch)
                .doOnSuccess(fetchedCampaignsHandler as Consumer<Any?>)).flatMap(campaignMapper)
            flowable = if (campaigns is FuseToFlowable<*>) campaigns.fuseToFlowable()
                else MaybeToFlowable(campaigns)
        }
        return flowable
    }

    /**
     * Expects indicator to be a Context. Returns the hidden crashlytics folder inside filesDir,
     * creating it with parents if absent; if the folder is missing and cannot be created, it logs
     * a warning and returns null.
     */
    fun getFilesDir(): File? {
        var file: File? = File((indicator as Context).filesDir, ".com.google.firebase.crashlytics")
        if (!file!!.exists() && !file.mkdirs()) {
            Log.w("FirebaseCrashlytics", "Couldn't create file", null)
            file = null
        }
        return file
    }

    /**
     * Builds and starts a new HLS player before releasing any player already held, then stores the
     * new one in indicator. A non-player indicator is not released, only overwritten.
     */
    fun initializePlayer(context: Context, videoUrl: String) {
        val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
        val userAgent = Util.getUserAgent(context, context.getString(com.apptimize.lib.R.string.app_name))
        val factory = DefaultDataSourceFactory(context, userAgent)
        val uri = Uri.parse(videoUrl)
        player.prepare(HlsMediaSource.Factory(factory).createMediaSource(uri))
        player.playWhenReady = true
        (indicator as? SimpleExoPlayer)?.release()
        indicator = player
    }

    override fun onComplete(task: Task<Any?>) {
        // Every classId except 2 treats indicator as a ScheduledFuture and, once the Task
        // completes with any result, cancels it without interrupting a running task.
        when (classId) {
            // classId 2 can come only from the Int constructor, which stores an ArrayList, so this
            // branch ends in the ClassCastException.
            2 -> {
                // The held value can never be of the type expected here
                if (indicator != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
            else -> (indicator as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * The zz methods from here on require the zzfu constructor. Each casts indicator and forwards
     * to the matching member, with zzb and zzc calling through the object that zzp returns.
     */
    fun zzb() {
        (indicator as zzfu).zzp().zzb()
    }

    fun zzc() {
        (indicator as zzfu).zzp().zzc()
    }

    fun zzk(): zzak? {
        return (indicator as zzfu).zzw()
    }

    override fun zzl(): Clock? {
        return (indicator as zzfu).zzp
    }

    override fun zzm(): Context? {
        return (indicator as zzfu).zzc
    }

    fun zzn(): zzeo? {
        return (indicator as zzfu).zzi()
    }

    fun zzo(): zzkv? {
        return (indicator as zzfu).zzh()
    }

    override fun zzp(): zzfr? {
        return (indicator as zzfu).zzp()
    }

    override fun zzq(): zzeq? {
        return (indicator as zzfu).zzq()
    }

    fun zzr(): zzfc? {
        return (indicator as zzfu).zzb()
    }

    fun zzs(): zzab? {
        return (indicator as zzfu).zzi
    }

    override fun zzt(): TrackingController? {
        return (indicator as zzfu).zzh
    }

    constructor(indicator: ScheduledFuture<*>) {
        classId = 5
        this.indicator = indicator
    }

    constructor(indicator: zzfu?) {
        classId = 3
        // A null argument is rejected here with a NullPointerException carrying the message "null
        // reference".
        Objects.requireNonNull(indicator, "null reference")
        this.indicator = indicator
    }

    constructor(classId: Int) {
        this.classId = classId
        // classId 7 leaves indicator null; every other value, including those the other
        // constructors use, gets a new empty ArrayList.
        if (classId != 7) {
            indicator = ArrayList<Any?>()
        }
    }

    constructor(indicator: Context) {
        classId = 4
        this.indicator = indicator
    }

    constructor(indicator: Indicator) {
        classId = 0
        this.indicator = indicator
    }
}
