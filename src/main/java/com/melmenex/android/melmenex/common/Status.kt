/*
 * Lists the load states a Resource can carry, including separate error kinds.
 */
package com.melmenex.android.melmenex.common

enum class Status {
    SUCCESS,
    ERROR,
    ERROR_HIGH_PRIORITY,
    ERROR_LOW_PRIORITY,
    LOADING,
    NETWORK_ERROR,
    UNAUTHORIZED_ERROR,
    LOGIN_ERROR,
    POST_NET_ERROR,
    POST_COMMENT_ERROR,
    COMMENT_HEART_NET_ERROR,
    COMMENT_HEART_ERROR
}
