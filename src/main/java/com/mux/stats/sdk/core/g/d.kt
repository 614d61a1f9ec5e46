/*
 * Groups small static helpers: building child names on FqName and FqNameUnsafe, mapping primitive
 * classes to their boxed classes, a null-tolerant equality test and a random UUID string
 * generator. The methods share no state and may be called in any order.
 */
package com.mux.stats.sdk.core.g

import java.util.Random
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

object d {
    @JvmStatic
    fun `_access$child`(name: FqName, s: String): FqName {
        // Appends s as one identifier segment; for a name a.b and s equal to c, the result is
        // a.b.c.
        return name.child(Name.identifier(s))
    }

    @JvmStatic
    fun `_access$childSafe`(unsafe: FqNameUnsafe, s: String): FqName {
        return unsafe.child(Name.identifier(s)).toSafe()
    }

    /** Returns the boxed class for a primitive class, or [c] itself otherwise. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    fun <T> wrap(c: Class<T>): Class<T> {
        return when (c) {
            // For example, int.class maps to Integer.class; a class that is already boxed, or any
            // non-primitive class, falls to else and is returned unchanged.
            Int::class.javaPrimitiveType -> Int::class.javaObjectType as Class<T>
            Float::class.javaPrimitiveType -> Float::class.javaObjectType as Class<T>
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType as Class<T>
            Double::class.javaPrimitiveType -> Double::class.javaObjectType as Class<T>
            Long::class.javaPrimitiveType -> Long::class.javaObjectType as Class<T>
            Char::class.javaPrimitiveType -> Char::class.javaObjectType as Class<T>
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType as Class<T>
            Short::class.javaPrimitiveType -> Short::class.javaObjectType as Class<T>
            Void.TYPE -> Void::class.java as Class<T>
            else -> c
        }
    }

    @JvmStatic
    fun zza(o1: Any?, o2: Any?): Boolean {
        // True when both refer to the same object, including when both are null; otherwise equals
        // decides, and a null o1 with a non-null o2 gives false.
        return o1 === o2 || o1 != null && o1 == o2
    }

    /** Builds a random UUID string following the version 4 layout. */
    @JvmStatic
    fun a(): String {
        var result: StringBuilder = StringBuilder()
        var uuid: Long
        var r: Int
        val format: String = "xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx"
        val rnd = Random()
        // Each position draws a fresh value from 0 to 15. Literal characters such as the dashes
        // and the fixed 4 consume a draw but append themselves unchanged.
        for (i in 0 until format.length) {
            r = rnd.nextInt(16)
            when{
                format[i] == 'x' -> uuid = (r).toLong()
                // Keeps the low two bits and sets bit 3, so the y position is always 8 to b. A
                // draw of 13 gives 13 and 3 = 1, then 1 or 8 = 9, written as "9".
                format[i] == 'y' -> uuid = ((r and 0x3 or 0x8)).toLong()
                else -> {
                    result.append(format[i])
                    continue
                }
            }
            // Every value here is below 16, so toHexString yields exactly one lowercase digit and
            // the result stays 36 characters long.
            result.append(java.lang.Long.toHexString(uuid))
        }
        return  result.toString()
    }
}
