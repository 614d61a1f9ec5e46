/*
 * Declares an empty class that has no members.
 */
package com.melmenex.android.melmenex.common

class SegmentWrapper
