package okio

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

/**
 * The app's JSON helpers (the optimised build named them into okio; callers import them here).
 */
object _Platform {

    /**
     * Returns the JSON text without the members of its objects whose value is null, at every depth,
     * so that a missing key falls back to the parsing class's default. Nulls inside arrays stay.
     */
    fun removeNullJsonFields(json: String): String {
        val reader = JsonReader.of(Buffer().writeUtf8(json))
        val out = Buffer()
        JsonWriter.of(out).use { writer ->
            writer.serializeNulls = true
            copyWithoutNullFields(reader, writer)
        }
        return out.readUtf8()
    }

    private fun copyWithoutNullFields(reader: JsonReader, writer: JsonWriter) {
        when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                writer.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        writer.name(name)
                        copyWithoutNullFields(reader, writer)
                    }
                }
                reader.endObject()
                writer.endObject()
            }
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                writer.beginArray()
                while (reader.hasNext()) copyWithoutNullFields(reader, writer)
                reader.endArray()
                writer.endArray()
            }
            JsonReader.Token.NUMBER -> writer.value(BigDecimal(reader.nextString()))
            JsonReader.Token.BOOLEAN -> writer.value(reader.nextBoolean())
            JsonReader.Token.NULL -> writer.nullValue().also { reader.nextNull<Any>() }
            else -> writer.value(reader.nextString())
        }
    }

    /** Writes a map of strings, numbers, booleans, lists and maps as a JSON object. */
    fun toJsonString(map: Map<String, Any?>): String =
        Moshi.Builder().build().adapter(Map::class.java).toJson(map)
}

fun Map<String, Any?>.toJsonString(): String = _Platform.toJsonString(this)
