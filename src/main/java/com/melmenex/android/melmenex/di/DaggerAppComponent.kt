/*
 * Builds the app's object graph by hand and injects Android components by reflection. Shared
 * objects such as the token interceptor, the APIs, the database, the repositories, the interactors
 * and the release manager sit behind single providers, so each is created once on first use; view
 * models and several helpers are requested from their factories again on every request. inject
 * walks an instance's class chain and resolves each @Inject field's generic type against the type
 * arguments its superclasses were given. It then asks provide for a value, which for view model
 * types goes through viewModel. The lazily built fragmentInjector and the subcomponent factories
 * send every instance they are handed back to inject.
 */
package com.melmenex.android.melmenex.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel
import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.api.ShrineApi
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.repository.HitplayReleaseRepositoryImp
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.usecase.HitplayReleaseInteractor
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.HRApplication
import com.melmenex.android.melmenex.ReleaseManager
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.common.MediaRecorderHelper
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel_Factory
import com.melmenex.android.melmenex.common.videoplayer.VideoPlayerViewModel
import com.melmenex.android.melmenex.common.videoplayer.VideoPlayerViewModel_Factory
import com.melmenex.android.melmenex.common.viewmodel.AlertDialogViewModel
import com.melmenex.android.melmenex.common.viewmodel.AlertDialogViewModel_Factory
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel_Factory
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.DownloadViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.common.viewmodel.RecyclerViewDialogViewModel
import com.melmenex.android.melmenex.common.viewmodel.RecyclerViewDialogViewModel_Factory
import com.melmenex.android.melmenex.common.viewmodel.SessionViewModel
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel
import com.melmenex.android.melmenex.common.viewmodel.UserFollowViewModel_Factory
import com.melmenex.android.melmenex.contribution.ContributionModule
import com.melmenex.android.melmenex.contribution.ContributionModule_ProvideMediaManagerFactory
import com.melmenex.android.melmenex.contribution.ContributionModule_ProvideMediaRecorderHelperFactory
import com.melmenex.android.melmenex.contribution.ContributionViewModel
import com.melmenex.android.melmenex.di.module.AppModule
import com.melmenex.android.melmenex.di.module.AppModule_ProvideContextFactory
import com.melmenex.android.melmenex.di.module.AppModule_ProvideSegmentFactory
import com.melmenex.android.melmenex.di.module.AppModule_ProvideShrineApiFactory
import com.melmenex.android.melmenex.di.module.AppModule_ProvideTokenInterceptorFactory
import com.melmenex.android.melmenex.di.module.OauthModule_ProvideFacebookCallbackManagerFactory
import com.melmenex.android.melmenex.di.module.OauthModule_ProvideTwitterAuthClientFactory
import com.melmenex.android.melmenex.di.module.RecordModule
import com.melmenex.android.melmenex.di.module.RecordModule_ProvideRecordInteractorFactory
import com.melmenex.android.melmenex.di.module.TagsModule
import com.melmenex.android.melmenex.di.module.UserModule
import com.melmenex.android.melmenex.di.module.UserModule_ProvideUserRepositoryFactory
import com.melmenex.android.melmenex.flagging.FlaggingViewModel
import com.melmenex.android.melmenex.flagging.FlaggingViewModel_Factory
import com.melmenex.android.melmenex.getstarted.PromptInterstitialViewModel
import com.melmenex.android.melmenex.login.LoginModule_ProvideActivityFactory
import com.melmenex.android.melmenex.login.LoginViewModel
import com.melmenex.android.melmenex.login.LoginViewModel_Factory
import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkCarouselAdapter
import com.melmenex.android.melmenex.main_new.MainModule
import com.melmenex.android.melmenex.main_new.MainModule_ProvideActivityFactory
import com.melmenex.android.melmenex.main_new.MainModule_ProvideBookmarkAdapterFactory
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.main_new.MainViewModel_Factory
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel
import com.melmenex.android.melmenex.onboarding.OnboardingViewModel_Factory
import com.melmenex.android.melmenex.preboarding.PreboardingModuleProvideGoogleSignInClientFactory
import com.melmenex.android.melmenex.profile.ProfileViewModel
import com.melmenex.android.melmenex.profile.ProfileViewModel_Factory
import com.melmenex.android.melmenex.profile.messageboard.MessageBoardViewModel
import com.melmenex.android.melmenex.profile.usersettings.EditProfileModule
import com.melmenex.android.melmenex.profile.usersettings.EditProfileViewModel
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsViewModel
import com.melmenex.android.melmenex.profile.usersettings.ProfilePhotoUploadViewModel
import com.melmenex.android.melmenex.profile.usersettings.UserSettingsViewModel
import com.melmenex.android.melmenex.projectshow.ProjectShowViewModel
import com.melmenex.android.melmenex.projectshow.QuickviewViewModel
import com.melmenex.android.melmenex.projectshow.QuickviewViewModel_Factory
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineCommentSubfeedViewModel
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionSubfeedViewModel
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionViewModel
import com.melmenex.android.melmenex.pushnotification.NotificationBroadcastReceiver
import com.melmenex.android.melmenex.pushnotification.PushNotificationHandler
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel
import com.melmenex.android.melmenex.recordshow.RecordShowViewModel
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowViewModel
import com.melmenex.android.melmenex.search.SearchViewModel
import com.melmenex.android.melmenex.signup.InterestTypeViewModel
import com.melmenex.android.melmenex.signup.InterestTypeViewModel_Factory
import com.melmenex.android.melmenex.signup.SignUpMainModule_ProvideActivityFactory
import com.melmenex.android.melmenex.signup.SignUpViewModel
import com.melmenex.android.melmenex.tagshow.TagShowViewModel
import com.melmenex.android.melmenex.tagshow.TagShowViewModel_Factory
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import javax.inject.Inject
import javax.inject.Provider

/**
 * The app's object graph, wired by hand: the modules lost their annotations, so no annotation
 * processor can build it. It holds one TokenInterceptor, one MelmenexApi and one database, builds
 * everything else from the committed *_Factory and *Module_* classes, and fills the @Inject fields
 * of each activity, fragment and service that the dagger.android base classes hand to the app's
 * injector.
 */
class DaggerAppComponent(val application: HRApplication) : AndroidInjector<Any> {

    /**
     * Module instances shared by several providers below; the other modules are created inline
     * wherever a factory needs one.
     */
    private val appModule = AppModule()
    private val contributionModule = ContributionModule()

    /**
     * Wraps create in a Provider that runs it at most once. lazy's default synchronized mode makes
     * concurrent first gets share one call, and every later get returns the same object. If create
     * throws, nothing is cached and the next get tries again.
     */
    private fun <T> single(create: () -> T): Provider<T> {
        val value by lazy(create)
        return Provider { value }
    }

    /**
     * The application reaches the factory through a Provider. The result is cast, so a factory
     * returning another type would throw ClassCastException on the first get rather than at
     * construction.
     */
    val contextProvider: Provider<Context> =
        single { AppModule_ProvideContextFactory(appModule, Provider { application }).get() as Context }
    val tokenInterceptorProvider: Provider<TokenInterceptor> =
        single { AppModule_ProvideTokenInterceptorFactory(appModule).get() as TokenInterceptor }
    val melmenexApiProvider: Provider<MelmenexApi> =
        single { QuickviewViewModel_Factory(appModule, tokenInterceptorProvider).get() as MelmenexApi }
    val shrineApiProvider: Provider<ShrineApi> =
        single { AppModule_ProvideShrineApiFactory(appModule).get() as ShrineApi }
    /**
     * The lambda reads contextProvider only when it is first called, so declaration order among
     * the single providers does not matter.
     */
    val databaseProvider: Provider<MelmenexDatabase> =
        single { UserModule_ProvideUserRepositoryFactory(appModule, contextProvider).get() as MelmenexDatabase }

    /**
     * Repositories are cached like the providers above, so each interactor below wraps one
     * repository instance built from the single MelmenexApi provider.
     */
    private val userRepositoryProvider = single { UserModule_ProvideUserRepositoryFactory(UserModule(), melmenexApiProvider).get() }
    private val recordRepositoryProvider = single { InterestTypeViewModel_Factory(RecordModule(), melmenexApiProvider, databaseProvider).get() }
    private val tagsRepositoryProvider = single { AppModule_ProvideContextFactory(TagsModule(), melmenexApiProvider).get() }
    private val shrineRepositoryProvider = single { SignUpMainModule_ProvideActivityFactory(contributionModule, shrineApiProvider).get() }
    /**
     * Reads the API and database providers on first call and passes their cached instances
     * straight to the constructor.
     */
    private val hitplayRepositoryProvider = single { HitplayReleaseRepositoryImp(melmenexApiProvider.get(), databaseProvider.get()) }

    /**
     * Each interactor is built once from its repository provider and cast to its interface. The
     * user and shrine interactors come from the same factory class with different modules and
     * repositories.
     */
    val recordInteractorProvider: Provider<RecordInteractor> =
        single { RecordModule_ProvideRecordInteractorFactory(RecordModule(), recordRepositoryProvider).get() as RecordInteractor }
    val userInteractorProvider: Provider<UserInteractor> =
        single { RecordModule_ProvideRecordInteractorFactory(UserModule(), userRepositoryProvider).get() as UserInteractor }
    val shrineInteractorProvider: Provider<ShrineInteractor> =
        single { RecordModule_ProvideRecordInteractorFactory(contributionModule, shrineRepositoryProvider).get() as ShrineInteractor }
    val tagsInteractorProvider: Provider<TagsInteractor> =
        single { MainModule_ProvideActivityFactory(TagsModule(), tagsRepositoryProvider).get() as TagsInteractor }
    /**
     * Wraps the cached HitplayReleaseRepositoryImp; the cast makes a mismatched result fail on the
     * first get.
     */
    val hitplayReleaseInteractorProvider: Provider<HitplayReleaseInteractor> =
        single { TagShowViewModel_Factory(hitplayRepositoryProvider, Provider { null }, 2).get() as HitplayReleaseInteractor }

    /** One upload queue for the whole app. */
    val releaseManagerProvider: Provider<ReleaseManager> =
        single { LoginViewModel_Factory(contributionModule, contextProvider, databaseProvider, shrineInteractorProvider).get() as ReleaseManager }

    /**
     * Not wrapped in single: every get goes to the factory, so nothing here caches its result.
     */
    private val segmentProvider = AppModule_ProvideSegmentFactory(appModule)
    /**
     * A plain Provider rather than single, so each get builds a new factory and returns whatever
     * it gives.
     */
    private val mediaManagerProvider: Provider<MediaManager> =
        Provider { ContributionModule_ProvideMediaManagerFactory(contributionModule).get() as MediaManager }
    /**
     * Built at construction with contextProvider and mediaManagerProvider, so both must be
     * declared above. A provider declared later would still be null when passed here.
     */
    private val mediaRecorderHelperProvider: Provider<MediaRecorderHelper> =
        ContributionModule_ProvideMediaRecorderHelperFactory(contributionModule, contextProvider, mediaManagerProvider)

    /**
     * Uncached like mediaManagerProvider: each injected AudioPlayerManager field and each
     * RecordShowViewModel gets the result of a new factory call.
     */
    private val audioPlayerManagerProvider: Provider<AudioPlayerManager> =
        Provider { FlaggingViewModel_Factory(contextProvider, Provider { null }, 3).get() as AudioPlayerManager }

    /** The view model of [viewModelClass], built by its committed factory. */
    fun viewModel(viewModelClass: Class<*>, target: Any): Any = when (viewModelClass) {
        // when compares Class objects for equality, so only these exact classes match; a subclass
        // or any unlisted class reaches else and throws IllegalArgumentException. Each call goes
        // to a factory anew, and several entries use one factory class with different arguments.
        LoginViewModel::class.java ->
            LoginViewModel_Factory(contextProvider, userInteractorProvider, segmentProvider, tokenInterceptorProvider, 0).get()
        EditProfileViewModel::class.java ->
            LoginViewModel_Factory(contextProvider, recordInteractorProvider, userInteractorProvider, mediaManagerProvider, 1).get()
        SearchViewModel::class.java ->
            LoginViewModel_Factory(contextProvider, recordInteractorProvider, userInteractorProvider, tagsInteractorProvider, 2).get()
        SignUpViewModel::class.java ->
            LoginViewModel_Factory(contextProvider, userInteractorProvider, segmentProvider, tokenInterceptorProvider, 3).get()
        InterestTypeViewModel::class.java ->
            InterestTypeViewModel_Factory(contextProvider, recordInteractorProvider, userInteractorProvider, 0).get()
        CommentViewModel::class.java ->
            InterestTypeViewModel_Factory(contextProvider, recordInteractorProvider, userInteractorProvider, 1).get()
        ProfilePhotoUploadViewModel::class.java ->
            InterestTypeViewModel_Factory(contextProvider, userInteractorProvider, shrineInteractorProvider, 2).get()
        RecordShowViewModel::class.java ->
            InterestTypeViewModel_Factory(contextProvider, recordInteractorProvider, audioPlayerManagerProvider, 3).get()
        FlaggingViewModel::class.java -> FlaggingViewModel_Factory(contextProvider, recordInteractorProvider, 0).get()
        DownloadViewModel::class.java -> FlaggingViewModel_Factory(contextProvider, recordInteractorProvider, 1).get()
        ScreeningRoomShowViewModel::class.java ->
            FlaggingViewModel_Factory(hitplayReleaseInteractorProvider, recordInteractorProvider, 2).get()
        TagShowViewModel::class.java -> TagShowViewModel_Factory(recordInteractorProvider, tagsInteractorProvider, 0).get()
        HeartViewModel::class.java -> TagShowViewModel_Factory(contextProvider, recordInteractorProvider, 1).get()
        QuickviewViewModel::class.java -> QuickviewViewModel_Factory(contextProvider, recordInteractorProvider).get()
        // The push handler is built from target cast to AppCompatActivity when the factory reads
        // this provider. Asking for MainViewModel on behalf of a fragment or service therefore
        // throws ClassCastException at that point.
        MainViewModel::class.java -> MainViewModel_Factory(contextProvider, recordInteractorProvider,
            hitplayReleaseInteractorProvider, tagsInteractorProvider, userInteractorProvider,
            Provider { pushNotificationHandler(target) }, 0).get()
        // ContributionViewModel and OnboardingViewModel both receive the cached
        // releaseManagerProvider, so they get the one ReleaseManager instance.
        ContributionViewModel::class.java -> MainViewModel_Factory.`create$1`(contextProvider, recordInteractorProvider,
            tagsInteractorProvider, releaseManagerProvider, mediaManagerProvider, mediaRecorderHelperProvider).get()
        OnboardingViewModel::class.java -> OnboardingViewModel_Factory(contextProvider, recordInteractorProvider,
            releaseManagerProvider, mediaManagerProvider, mediaRecorderHelperProvider).get()
        ProfileViewModel::class.java -> ProfileViewModel_Factory(contextProvider, recordInteractorProvider, userInteractorProvider, 0).get()
        SessionViewModel::class.java -> ProfileViewModel_Factory(contextProvider, tokenInterceptorProvider, userInteractorProvider, 1).get()
        UserSettingsViewModel::class.java -> ProfileViewModel_Factory(contextProvider, tokenInterceptorProvider, userInteractorProvider, 2).get()
        ProjectShowViewModel::class.java -> ProfileViewModel_Factory(contextProvider, recordInteractorProvider, userInteractorProvider, 3).get()
        BookmarkViewModel::class.java -> BookmarkViewModel_Factory(contextProvider, recordInteractorProvider, 0).get()
        RecordQuickViewerViewModel::class.java -> BookmarkViewModel_Factory(contextProvider, recordInteractorProvider, 1).get()
        UserFollowViewModel::class.java -> UserFollowViewModel_Factory(contextProvider, userInteractorProvider, 0).get()
        PromptInterstitialViewModel::class.java -> UserFollowViewModel_Factory(contextProvider, recordInteractorProvider, 1).get()
        InlinePlayerViewModel::class.java -> InlinePlayerViewModel_Factory(contextProvider).get()
        // These three take no dependencies and go through each factory's shared INSTANCE.
        VideoPlayerViewModel::class.java -> VideoPlayerViewModel_Factory.InstanceHolder.INSTANCE.get()
        AlertDialogViewModel::class.java -> AlertDialogViewModel_Factory.InstanceHolder.INSTANCE.get()
        RecyclerViewDialogViewModel::class.java -> RecyclerViewDialogViewModel_Factory.InstanceHolder.INSTANCE.get()
        MessageBoardViewModel::class.java -> SignUpMainModule_ProvideActivityFactory(contextProvider, userInteractorProvider).get()
        EditPushNotificationSettingsViewModel::class.java -> LoginModule_ProvideActivityFactory(contextProvider, userInteractorProvider).get()
        ProjectTimelineContributionViewModel::class.java -> AppModule_ProvideShrineApiFactory(recordInteractorProvider).get()
        ProjectTimelineCommentSubfeedViewModel::class.java -> ContributionModule_ProvideMediaManagerFactory(recordInteractorProvider).get()
        // Constructed directly with the cached RecordInteractor instead of through a factory.
        ProjectTimelineContributionSubfeedViewModel::class.java -> ProjectTimelineContributionSubfeedViewModel(recordInteractorProvider.get())
        else -> throw IllegalArgumentException("No view model bound for $viewModelClass")
    }

    /**
     * target must be an AppCompatActivity; anything else throws ClassCastException when the
     * provider is read.
     */
    private fun pushNotificationHandler(target: Any) =
        UserModule_ProvideUserRepositoryFactory(MainModule(), Provider { target as AppCompatActivity }).get() as PushNotificationHandler

    /** What an @Inject field of [type] in [target] gets. */
    private fun provide(type: Type, target: Any): Any? {
        // A parameterized field type is matched by its raw class. A type that is neither a Class
        // nor a ParameterizedType, such as a wildcard or a type variable resolve could not map,
        // throws ClassCastException here.
        val raw = (if (type is ParameterizedType) type.rawType else type) as Class<*>
        return when {
            // Checked first, and it needs the type argument: a field of raw ViewModelFactory type
            // fails the ParameterizedType cast below. The factory holds only a Provider, so
            // viewModel runs when that Provider is read, not at injection.
            raw == ViewModelFactory::class.java -> {
                val viewModelClass = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
                @Suppress("UNCHECKED_CAST")
                ViewModelFactory(Provider { viewModel(viewModelClass, target) as ViewModel })
            }
            // A field typed as a ViewModel subclass gets a view model from viewModel on the spot,
            // one per field per injection.
            ViewModel::class.java.isAssignableFrom(raw) -> viewModel(raw, target)
            // Every DispatchingAndroidInjector field gets the same lazily built fragmentInjector.
            raw == DispatchingAndroidInjector::class.java -> fragmentInjector
            // These four come from single providers, so every injected component gets the same
            // instance; AudioPlayerManager below does not.
            raw == TokenInterceptor::class.java -> tokenInterceptorProvider.get()
            raw == UserInteractor::class.java -> userInteractorProvider.get()
            raw == RecordInteractor::class.java -> recordInteractorProvider.get()
            raw == ReleaseManager::class.java -> releaseManagerProvider.get()
            raw == AudioPlayerManager::class.java -> audioPlayerManagerProvider.get()
            // Each OAuth field gets a factory built around a new BaseObservable module argument,
            // so nothing is cached between injections here.
            raw == TwitterAuthClient::class.java -> OauthModule_ProvideTwitterAuthClientFactory(BaseObservable()).get()
            raw == CallbackManager::class.java -> OauthModule_ProvideFacebookCallbackManagerFactory(BaseObservable()).get()
            // The Google client factory reads target as an AppCompatActivity; injecting it into
            // anything else throws ClassCastException.
            raw == GoogleSignInClient::class.java ->
                PreboardingModuleProvideGoogleSignInClientFactory(BaseObservable(), Provider { target as AppCompatActivity }).get()
            // The factory receives the injected instance itself through the Provider, without a
            // cast.
            raw == NotificationBroadcastReceiver::class.java ->
                AppModule_ProvideContextFactory(MainModule(), Provider { target }).get()
            raw == BookmarkCarouselAdapter::class.java -> MainModule_ProvideBookmarkAdapterFactory(MainModule()).get()
            // A new EditProfileModule per injection. Any other field type throws
            // IllegalArgumentException naming the type and the class being injected, and inject
            // stops there with earlier fields already set.
            raw == EditProfileModule::class.java -> EditProfileModule()
            else -> throw IllegalArgumentException("Nothing bound for $type in ${target.javaClass.name}")
        }
    }

    /**
     * The injector that the dagger.android activities and fragments hand their fragments to: it
     * injects every class through this component.
     */
    private val fragmentInjector: DispatchingAndroidInjector<Any> by lazy {
        // Answers every key lookup with the same factory and reports every key as present, while
        // entries stays empty. A lookup by any class name therefore finds a factory whose injector
        // is this component, and the handed-over instance ends up in inject.
        val anyClass = object : AbstractMap<String, Provider<AndroidInjector.Factory<*>>>() {
            private val factory = Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { this@DaggerAppComponent } }
            override val entries: Set<Map.Entry<String, Provider<AndroidInjector.Factory<*>>>> = emptySet()
            override fun get(key: String) = factory
            override fun containsKey(key: String) = true
        }
        // The class-keyed map is empty, so only the string-keyed map above can match.
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), anyClass)
    }

    /** Fills each @Inject field of [instance] and of the classes it extends. */
    override fun inject(instance: Any) {
        // Walks from the concrete class up to, but not including, Object, so @Inject fields
        // declared in base classes are filled too; private ones are opened with isAccessible.
        var type: Class<*>? = instance.javaClass
        val typeArguments = HashMap<TypeVariable<*>, Type>()
        // Type arguments are collected once before the walk so that a field typed with a base
        // class's type variable can be resolved. Example: if Base<VM> declares an @Inject
        // ViewModelFactory<VM> field and Foo extends Base<FooViewModel>, VM maps to FooViewModel
        // and the field gets a factory for FooViewModel.
        collectTypeArguments(instance.javaClass, typeArguments)
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                field.isAccessible = true
                // Fields are overwritten on every call even if already set; if provide throws for
                // one field, the fields handled before it keep their new values.
                field.set(instance, provide(resolve(field.genericType, typeArguments), instance))
            }
            type = type.superclass
        }
    }

    /** Records what the type parameters of [type]'s superclasses stand for. */
    private fun collectTypeArguments(type: Class<*>, into: MutableMap<TypeVariable<*>, Type>) {
        // Goes from the given class upward, so a subclass's arguments are recorded before the next
        // superclass clause is read. Example: for Foo extending Mid<X> and Mid<T> extending
        // Base<T>, Mid's T is mapped to X first, then Base's parameter resolves through that entry
        // to X as well. Only superclasses are read, not interfaces.
        var current: Class<*>? = type
        while (current != null) {
            val superType = current.genericSuperclass
            if (superType is ParameterizedType) {
                val parameters = (superType.rawType as Class<*>).typeParameters
                // Parameters and actual arguments line up by index, one pair for each type
                // parameter of the raw superclass.
                superType.actualTypeArguments.forEachIndexed { i, argument -> into[parameters[i]] = resolve(argument, into) }
            }
            current = current.superclass
        }
    }

    /**
     * Replaces mapped type variables and rebuilds parameterized types with resolved arguments at
     * any depth, keeping their raw and owner types; unmapped variables and all other types come
     * back unchanged.
     */
    private fun resolve(type: Type, typeArguments: Map<TypeVariable<*>, Type>): Type = when (type) {
        is TypeVariable<*> -> typeArguments[type] ?: type
        is ParameterizedType -> object : ParameterizedType {
            override fun getRawType() = type.rawType
            override fun getOwnerType() = type.ownerType
            override fun getActualTypeArguments() = type.actualTypeArguments.map { resolve(it, typeArguments) }.toTypedArray()
        }
        else -> type
    }

    /**
     * The video contribution screen's part of the graph: each factory injects one of its
     * fragments through the app component.
     */
    class VideoContributionActivitySubcomponentImpl(val appComponent: DaggerAppComponent) {
        val videoContributionActivitySubcomponentImpl = this

        /**
         * Each factory ignores the instance it is given and returns the app component, so each
         * fragment of the video contribution screen is injected by inject like any other class.
         */
        open class FragmentSubcomponentFactory(
            val appComponent: DaggerAppComponent,
            val videoContributionActivitySubcomponentImpl: VideoContributionActivitySubcomponentImpl
        ) : AndroidInjector.Factory<Any> {
            override fun create(instance: Any): AndroidInjector<Any> = appComponent
        }

        class VideoContributionFragmentSubcomponentFactory(appComponent: DaggerAppComponent, impl: VideoContributionActivitySubcomponentImpl) :
            FragmentSubcomponentFactory(appComponent, impl)

        class VideoContributionInfoFragmentSubcomponentFactory(appComponent: DaggerAppComponent, impl: VideoContributionActivitySubcomponentImpl) :
            FragmentSubcomponentFactory(appComponent, impl)

        class ContributionEditAttributesFragmentSubcomponentFactory(appComponent: DaggerAppComponent, impl: VideoContributionActivitySubcomponentImpl) :
            FragmentSubcomponentFactory(appComponent, impl)

        class ContributionSearchResourcesFragmentSubcomponentFactory(appComponent: DaggerAppComponent, impl: VideoContributionActivitySubcomponentImpl) :
            FragmentSubcomponentFactory(appComponent, impl)
    }
}
