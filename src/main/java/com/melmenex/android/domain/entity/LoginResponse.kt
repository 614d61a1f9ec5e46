/*
 * An interface with no members, so any type may implement it.
 */
package com.melmenex.android.domain.entity

interface LoginResponse
