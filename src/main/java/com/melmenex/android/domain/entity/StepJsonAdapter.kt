/*
 * Converts a Step to and from a JSON object with six keys. fromJson reads the keys in any order,
 * skips unknown ones, and tracks in a bit mask which of the defaulted fields appeared. step_id has
 * no default, so a missing step_id throws missingProperty and a null one throws unexpectedNull.
 * When every defaulted field is present the plain constructor runs; otherwise a cached reflective
 * default-argument constructor receives the mask. toJson writes all six keys from a non-null Step.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StepJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Step>() {
    /**
     * Positions 0 to 5 match the branches below and the mask bit each key clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "project_id",
            "step_id",
            "logline",
            "interest",
            "ordinal",
            "skip",
        )

    /**
     * Reused for project_id, step_id and ordinal.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "project_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "logline")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "skip")

    /**
     * Looked up on the first object that lacks a defaulted key, then reused; volatile so the
     * stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Step>? = null

    override fun fromJson(reader: JsonReader): Step {
        // These starting values are only placeholders; whether a field was read is tracked by
        // mask, not by these values.
        var project_idValue: Int? = 0
        var step_idValue: Int? = null
        var loglineValue: String? = null
        var interestValue: String? = null
        var ordinalValue: Int? = 0
        var skipValue: Boolean? = false
        // Bits 0, 2, 3, 4 and 5 are cleared for project_id, logline, interest, ordinal and skip.
        // Bit 1 is never cleared because step_id has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        project_idValue =
                            intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("project_id", "project_id", reader)
                        mask = mask and 0xfffffffe.toInt()
                    }

                1 ->
                    {
                        // step_id stays out of the mask; its presence is checked by the null test
                        // when the Step is built.
                        step_idValue = intAdapter.fromJson(reader)
                        if (step_idValue == null) {
                            throw Util.unexpectedNull("step_id", "step_id", reader)
                        }
                    }

                2 ->
                    {
                        loglineValue =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("logline", "logline", reader)
                        mask = mask and 0xfffffffb.toInt()
                    }

                3 ->
                    {
                        interestValue =
                            stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("interest", "interest", reader)
                        mask = mask and 0xfffffff7.toInt()
                    }

                4 ->
                    {
                        ordinalValue =
                            intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("ordinal", "ordinal", reader)
                        mask = mask and 0xffffffef.toInt()
                    }

                5 ->
                    {
                        skipValue =
                            booleanAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("skip", "skip", reader)
                        mask = mask and 0xffffffdf.toInt()
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // 0xffffffc2 is -1 with bits 0, 2, 3, 4 and 5 cleared, so this branch runs only when every
        // defaulted key appeared. Example: {"step_id":7,"logline":"x"} leaves mask 0xfffffffb, so
        // the reflective branch builds Step(0, 7, "x", "", 0, false) from the defaults.
        return if (mask == 0xffffffc2.toInt()) {
            Step(
                project_idValue as Int,
                step_idValue ?: throw Util.missingProperty("step_id", "step_id", reader),
                loglineValue as String,
                interestValue as String,
                ordinalValue as Int,
                skipValue as Boolean,
            )
        } else {
            // The parameter list matches the Kotlin default-argument constructor: the six field
            // types, then one Int mask and the marker.
            val constructor =
                constructorRef ?:
                    Step::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // Set mask bits tell the constructor to use the defaults in place of the nulls or
            // placeholders passed here.
            constructor.newInstance(
                project_idValue,
                step_idValue ?: throw Util.missingProperty("step_id", "step_id", reader),
                loglineValue,
                interestValue,
                ordinalValue,
                skipValue,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Step?,
    ) {
        // The parameter is nullable only because of the JsonAdapter signature; a null value is
        // rejected rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field in declaration order, including fields that still equal their
        // defaults.
        writer.beginObject()
        writer.name("project_id")
        intAdapter.toJson(writer, value.project_id)
        writer.name("step_id")
        intAdapter.toJson(writer, value.step_id)
        writer.name("logline")
        stringAdapter.toJson(writer, value.logline)
        writer.name("interest")
        stringAdapter.toJson(writer, value.interest)
        writer.name("ordinal")
        intAdapter.toJson(writer, value.ordinal)
        writer.name("skip")
        booleanAdapter.toJson(writer, value.skip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Step)"
}
