/*
 * Converts ForYouFeedItem to and from JSON objects with four keys, passing each value to an
 * adapter obtained from Moshi. fromJson reads the keys in any order and marks in mask0 which
 * defaulted fields appeared. It uses the direct constructor only when all four did; otherwise it
 * calls Kotlin's default-argument constructor through reflection, cached in constructorRef. toJson
 * writes the four keys in declaration order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouFeedItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForYouFeedItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("project", "challenge",
        "contribution",
            "all_distinct_interests")

    private val nullableForYouFeedProjectAdapter: JsonAdapter<ForYouFeedProject?> =
            moshi.adapter(ForYouFeedProject::class.java, emptySet(), "project")

    private val nullableRecordChallengeAdapter: JsonAdapter<RecordChallenge?> =
            moshi.adapter(RecordChallenge::class.java, emptySet(), "challenge")

    private val nullableRecordAdapter: JsonAdapter<Record?> =
            moshi.adapter(Record::class.java, emptySet(), "contribution")

    /**
     * The adapter is requested with a parameterized type, so Moshi resolves one for List of
     * InterestType rather than a raw list.
     */
    private val listOfInterestTypeAdapter: JsonAdapter<List<InterestType>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InterestType::class.java),
        emptySet(), "all_distinct_interests")

    @Volatile
    private var constructorRef: Constructor<ForYouFeedItem>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ForYouFeedItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ForYouFeedItem {
        return reader.run {
            var project: ForYouFeedProject? = null
            var challenge: RecordChallenge? = null
            var contribution: Record? = null
            var all_distinct_interests: List<InterestType>? = null
            // Bits 0 to 3 stand for project, challenge, contribution and all_distinct_interests. A
            // bit still set when the object ends means that key was absent.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        project = nullableForYouFeedProjectAdapter.fromJson(this)
                        mask0 = mask0 and (1.inv())
                    }
                    1 -> {
                        challenge = nullableRecordChallengeAdapter.fromJson(this)
                        mask0 = mask0 and (2.inv())
                    }
                    2 -> {
                        contribution = nullableRecordAdapter.fromJson(this)
                        mask0 = mask0 and (4.inv())
                    }
                    3 -> {
                        // Unlike the other three fields, the list may be absent but may not be
                        // JSON null, which throws.
                        all_distinct_interests =
                                listOfInterestTypeAdapter.fromJson(this) ?: throw Util
                                        .unexpectedNull("all_distinct_interests",
                                        "all_distinct_interests", this)
                        mask0 = mask0 and (8.inv())
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Clearing all four bits gives -16: -1, then -2, -4, -8, -16. For input holding only
            // project and all_distinct_interests, the mask is -1 and not 1, and not 8, which is
            // -10, so the else branch runs.
            if (mask0 == -16) {
                ForYouFeedItem(
                        project = project,
                        challenge = challenge,
                        contribution = contribution,
                        all_distinct_interests = all_distinct_interests as List<InterestType>
                )
            } else {
                val localConstructor: Constructor<ForYouFeedItem> = constructorRef ?:
                ForYouFeedItem::class.java.getDeclaredConstructor(
                        ForYouFeedProject::class.java, RecordChallenge::class.java,
                        Record::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

                // A set bit tells the constructor to ignore the passed value and use the declared
                // default. So an absent all_distinct_interests, passed here as null, becomes an
                // empty list; the trailing null fills the default-constructor marker.
                localConstructor.newInstance(
                        project,
                        challenge,
                        contribution,
                        all_distinct_interests,
                    mask0,
                    null
                )

            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ForYouFeedItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.run {
            beginObject()
            // Every key is written even when its value is null; whether a null shows in the output
            // depends on the writer's serializeNulls setting.
            writer.name("project")
            nullableForYouFeedProjectAdapter.toJson(writer, value_.project)
            writer.name("challenge")
            nullableRecordChallengeAdapter.toJson(writer, value_.challenge)
            writer.name("contribution")
            nullableRecordAdapter.toJson(writer, value_.contribution)
            writer.name("all_distinct_interests")
            listOfInterestTypeAdapter.toJson(writer, value_.all_distinct_interests)
            endObject()
        }
    }
}
