/*
 * Concrete contribution record with no own members; Moshi generates its JSON adapter.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecordDocument : RecordContribution()
