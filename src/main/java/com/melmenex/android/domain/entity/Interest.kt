/*
 * An open base type whose string argument is not kept as a property.
 */
package com.melmenex.android.domain.entity

open class Interest(value: String)
