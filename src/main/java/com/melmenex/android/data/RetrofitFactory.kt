/*
 * Builds Retrofit service proxies for two backend interfaces, each on an OkHttp client from
 * getHttpClient. getMelmenexApi sets up Moshi so that Record, Notification and ProjectTimelineItem
 * JSON decodes into a subclass chosen by a label field. getShrineApi uses plain Moshi and no token
 * interceptor. Every call builds a new Moshi, Retrofit and OkHttpClient, so nothing is cached
 * between calls.
 */
package com.melmenex.android.data

import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.api.ShrineApi
import com.melmenex.android.data.util.BackendRedirect
import com.melmenex.android.data.util.DefaultOnDataMismatchAdapter
import com.melmenex.android.data.util.RemoveNullJsonFieldsConverter
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.NotificationComment
import com.melmenex.android.domain.entity.NotificationContribution
import com.melmenex.android.domain.entity.NotificationFeature
import com.melmenex.android.domain.entity.NotificationHeart
import com.melmenex.android.domain.entity.NotificationMention
import com.melmenex.android.domain.entity.NotificationMessage
import com.melmenex.android.domain.entity.NotificationRemix
import com.melmenex.android.domain.entity.ProjectTimelineItem
import com.melmenex.android.domain.entity.ProjectTimelineItemComment
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.ProjectTimelineItemFinalRecord
import com.melmenex.android.domain.entity.ProjectTimelineItemManager
import com.melmenex.android.domain.entity.ProjectTimelineItemNewRecord
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RecordVideo
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitFactory {

    companion object {

        /**
         * Returns a MelmenexApi proxy whose requests go to baseUrl and pass through interceptor
         * when it is non-null.
         */
        fun getMelmenexApi(baseUrl: String, interceptor: TokenInterceptor?): MelmenexApi {
            // Moshi consults factories in the order they were added. So for Record, Notification
            // and ProjectTimelineItem, the DefaultOnDataMismatchAdapter factory, handed a blank
            // instance, is asked before the polymorphic factory registered just after it. Each
            // polymorphic factory reads a label key and picks the subclass: {"type":"Document"}
            // becomes RecordDocument because RecordType.TEXT carries "Document". Timeline items
            // use the feed_type key, so {"feed_type":"finalRecord"} becomes
            // ProjectTimelineItemFinalRecord. None of them sets a default subtype, so on its own
            // an unknown label fails with a JsonDataException.
            val moshi = Moshi.Builder()
                .add(
                    DefaultOnDataMismatchAdapter.newFactory(
                        Record::class.java,
                        Record()
                    )
                )
                .add(
                    PolymorphicJsonAdapterFactory.of(Record::class.java, "type")
                        .withSubtype(RecordDocument::class.java, RecordType.TEXT.value)
                        .withSubtype(RecordImage::class.java, RecordType.IMAGE.value)
                        .withSubtype(RecordAudio::class.java, RecordType.AUDIO.value)
                        .withSubtype(RecordVideo::class.java, RecordType.VIDEO.value)
                        .withSubtype(RecordChallenge::class.java, RecordType.CHALLENGE.value)
                        .withSubtype(RecordProject::class.java, RecordType.PROJECT.value)
                )
                .add(
                    DefaultOnDataMismatchAdapter.newFactory(
                        Notification::class.java,
                        Notification()
                    )
                )
                .add(
                    PolymorphicJsonAdapterFactory.of(Notification::class.java, "type")
                        .withSubtype(NotificationComment::class.java, "Comment")
                        .withSubtype(NotificationContribution::class.java, "Contribution")
                        .withSubtype(NotificationFeature::class.java, "Feature")
                        .withSubtype(NotificationHeart::class.java, "Heart")
                        .withSubtype(NotificationMention::class.java, "Mention")
                        .withSubtype(NotificationMessage::class.java, "Message")
                        .withSubtype(NotificationRemix::class.java, "Remix")
                )
                .add(
                    DefaultOnDataMismatchAdapter.newFactory(
                        ProjectTimelineItem::class.java,
                        ProjectTimelineItem()
                    )
                )
                .add(
                    PolymorphicJsonAdapterFactory.of(ProjectTimelineItem::class.java, "feed_type")
                        .withSubtype(ProjectTimelineItemComment::class.java, "comment")
                        .withSubtype(ProjectTimelineItemContribution::class.java, "contribution")
                        .withSubtype(ProjectTimelineItemFinalRecord::class.java, "finalRecord")
                        .withSubtype(ProjectTimelineItemManager::class.java, "manager")
                        .withSubtype(ProjectTimelineItemNewRecord::class.java, "newRecord")
                )
                .build()

            val converter = MoshiConverterFactory.create(moshi)
            // Retrofit uses the first converter factory that offers a converter for a type, so
            // RemoveNullJsonFieldsConverter.Factory gets first pick. The Moshi converter accepts
            // any type and must therefore stay last. Retrofit rejects a baseUrl that does not end
            // in "/".
            val retrofit = Retrofit.Builder()
                .addConverterFactory(RemoveNullJsonFieldsConverter.Factory())
                .addConverterFactory(converter)
                .baseUrl(baseUrl)
                .client(getHttpClient(interceptor))
                .build()
            // Retrofit implements the interface at runtime from its annotated methods.
            return retrofit.create(MelmenexApi::class.java)
        }

        /**
         * Interceptors run in the order added: BackendRedirect first, then the token interceptor
         * if one is given, then the logger.
         */
        fun getHttpClient(interceptor: TokenInterceptor?): OkHttpClient {
            // connectTimeout limits the time to open a connection, while callTimeout limits the
            // whole call, including reading the response.
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .callTimeout(30, TimeUnit.SECONDS)

            // The backend hosts the code names are served by BuildConfig.SERVER_URL in this build.
            httpClient.addInterceptor(BackendRedirect)
            // When the interceptor is null this step is skipped, and only BackendRedirect and the
            // logger remain.
            interceptor?.let { httpClient.addInterceptor(it) }

            val logger = HttpLoggingInterceptor()
            // With level NONE the logger writes nothing; raising the level makes it log requests
            // and responses.
            logger.level = HttpLoggingInterceptor.Level.NONE
            httpClient.addInterceptor(logger)
            return httpClient.build()
        }

        /**
         * Builds a ShrineApi with default Moshi adapters only, so there is no polymorphic decoding
         * and no token interceptor.
         */
        fun getShrineApi(baseUrl: String): ShrineApi {
            val moshi = Moshi.Builder().build()
            val converter = MoshiConverterFactory.create(moshi)
            val retrofit = Retrofit.Builder()
                .addConverterFactory(RemoveNullJsonFieldsConverter.Factory())
                .addConverterFactory(converter)
                .baseUrl(baseUrl)
                .client(getHttpClient(null))
                .build()
            return retrofit.create(ShrineApi::class.java)
        }
    }
}
