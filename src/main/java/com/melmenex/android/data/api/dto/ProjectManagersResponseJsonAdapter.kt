/*
 * Converts between ProjectManagersResponse and a JSON object whose only read key,
 * "project_managers", holds a list of User. Parsing walks the object's keys and hands the list to
 * a List<User> adapter taken from the supplied Moshi instance. Every other key is skipped, and
 * parsing fails if the key is absent or null. Writing emits that one key.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class ProjectManagersResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectManagersResponse>() {
  /**
   * selectName reports a matched name as its index in this table, so case 0 below means
   * "project_managers".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project_managers")

  private val listOfUserAdapter: JsonAdapter<List<User>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(),
      "project_managers")

  public override fun fromJson(reader: JsonReader): ProjectManagersResponse {
    var project_managers: List<User>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for this key throws rather than being stored; if the key appears twice, the
        // later value replaces the earlier one.
        0 -> project_managers = listOfUserAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("project_managers", "project_managers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that never contained the key reaches this point with null and fails with a
    // missing-property error.
    return ProjectManagersResponse(
        project_managers = project_managers ?: throw
            Util.missingProperty("project_managers", "project_managers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProjectManagersResponse?) {
    // A null value throws, so wrapping with nullSafe() is the only way to write a JSON null
    // through this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project_managers")
    listOfUserAdapter.toJson(writer, value.project_managers)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProjectManagersResponse").append(')') }
}
