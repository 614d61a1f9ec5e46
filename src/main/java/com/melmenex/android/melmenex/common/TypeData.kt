/*
 * Holds a name and a string value, with equality comparing both fields.
 */
package com.melmenex.android.melmenex.common

data class TypeData(
    val name : String,
    val value : String
)
