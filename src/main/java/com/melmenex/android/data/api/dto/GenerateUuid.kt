package com.melmenex.android.data.api.dto

import java.util.UUID

/** Returns a new random UUID as a string. */
fun generateUuid(): String = UUID.randomUUID().toString()
