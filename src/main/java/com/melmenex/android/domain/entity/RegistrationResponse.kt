/*
 * Marker type with no members, shared by registration response kinds.
 */
package com.melmenex.android.domain.entity

interface RegistrationResponse
