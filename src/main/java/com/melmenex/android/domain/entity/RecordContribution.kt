/*
 * Base record type holding a mutable latest_challenge, initially a fresh Challenge().
 */
package com.melmenex.android.domain.entity

abstract class RecordContribution(var latest_challenge: Challenge = Challenge()) : Record()
