/*
 * Converts ForYouFeedProject values to and from JSON objects whose keys match its nine snake_case
 * properties. fromJson walks the object once and matches each key to an index in options. It reads
 * the value with the shared int, string or list-of-string adapter and clears one bit of mask for
 * each key found. If all nine keys arrived, it calls the primary constructor; otherwise it looks
 * up, caches and calls the mask-taking constructor so absent arguments take their defaults. toJson
 * writes all nine keys in the same fixed order.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForYouFeedProjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForYouFeedProject>() {
  /**
   * The index of each name here is what the when branches below match on, and it is also the mask
   * bit that name clears: "id" is 0 and bit 0, "comments_count" is 8 and bit 8. Reordering or
   * inserting names means renumbering the branches and the masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cover_url", "title",
      "challenge_interest_types", "challenges_count", "project_type", "contributions_count",
      "hearts_count", "comments_count")

  /**
   * The five integer properties share this one Int adapter, and cover_url, title and project_type
   * share the String adapter below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cover_url")

  /**
   * The List<String> type is built at runtime because Kotlin erases generics, so Moshi needs the
   * parameterized type to choose the element adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "challenge_interest_types")

  @Volatile
  private var constructorRef: Constructor<ForYouFeedProject>? = null

  /**
   * Int locals start at 0 and the others at null only as placeholders; a key that is present with
   * a JSON null value throws unexpectedNull instead of falling back to a default.
   */
  override fun fromJson(reader: JsonReader): ForYouFeedProject {
    var id: Int? = 0
    var cover_url: String? = null
    var title: String? = null
    var challenge_interest_types: List<String>? = null
    var challenges_count: Int? = 0
    var project_type: String? = null
    var contributions_count: Int? = 0
    var hearts_count: Int? = 0
    var comments_count: Int? = 0
    // Starts with every bit set, and each key read clears its own bit, so after the loop any set
    // bit among the low nine marks a missing property; for example, JSON with only id and title
    // leaves 0xfffffffa.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its whole value, nested objects included, so
          // extra fields in the JSON do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // A repeated key is accepted: the later value replaces the earlier one, and clearing an
          // already cleared bit changes nothing.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          cover_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover_url",
              "cover_url", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          challenge_interest_types = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("challenge_interest_types", "challenge_interest_types",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          challenges_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "challenges_count", "challenges_count", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          project_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("project_type",
              "project_type", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          contributions_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "contributions_count", "contributions_count", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          hearts_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hearts_count",
              "hearts_count", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          comments_count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments_count",
              "comments_count", reader)
          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with the low nine bits cleared, which happens only when every one of the
    // nine keys was read.
    if (mask == 0xfffffe00.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      return ForYouFeedProject(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          cover_url = cover_url ?: throw Util.missingProperty("cover_url", "cover_url", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          challenge_interest_types = challenge_interest_types ?: throw
              Util.missingProperty("challenge_interest_types", "challenge_interest_types", reader),
          challenges_count = challenges_count ?: throw
              Util.missingProperty("challenges_count", "challenges_count", reader),
          project_type = project_type ?: throw Util.missingProperty("project_type", "project_type",
              reader),
          contributions_count = contributions_count ?: throw
              Util.missingProperty("contributions_count", "contributions_count", reader),
          hearts_count = hearts_count ?: throw Util.missingProperty("hearts_count", "hearts_count",
              reader),
          comments_count = comments_count ?: throw Util.missingProperty("comments_count",
              "comments_count", reader)
      )
    } else {
      // Reflectively invoke the synthetic constructor, which accepts masks to indicate if an argument
          // is absent, and default arguments are to be used.
      @Suppress("unchecked_cast")
      val localConstructor: Constructor<ForYouFeedProject> = this.constructorRef ?:
          ForYouFeedProject::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.java, String::class.java, Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, whose set bits select
      // defaults, then null for the marker parameter; an absent field passes its placeholder,
      // which the constructor ignores where its bit is set.
      return localConstructor.newInstance(
          id,
          cover_url,
          title,
          challenge_interest_types,
          challenges_count,
          project_type,
          contributions_count,
          hearts_count,
          comments_count,
          mask,
          null
          )
    }
  }

  /**
   * Null is rejected rather than written as JSON null. Because all nine keys are always written,
   * reading this output back takes the primary-constructor branch.
   */
  override fun toJson(writer: JsonWriter, value: ForYouFeedProject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value.cover_url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("challenge_interest_types")
    listOfStringAdapter.toJson(writer, value.challenge_interest_types)
    writer.name("challenges_count")
    intAdapter.toJson(writer, value.challenges_count)
    writer.name("project_type")
    stringAdapter.toJson(writer, value.project_type)
    writer.name("contributions_count")
    intAdapter.toJson(writer, value.contributions_count)
    writer.name("hearts_count")
    intAdapter.toJson(writer, value.hearts_count)
    writer.name("comments_count")
    intAdapter.toJson(writer, value.comments_count)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ForYouFeedProject").append(')') }
}
