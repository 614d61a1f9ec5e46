/*
 * Base record type adding a mutable followed flag, false by default.
 */
package com.melmenex.android.domain.entity

abstract class RecordContainer(var followed: Boolean = false) : Record()
