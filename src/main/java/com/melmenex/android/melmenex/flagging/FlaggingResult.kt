package com.melmenex.android.melmenex.flagging

/**
 * Results of RecordInteractor.postFlag: the HTTP status the server answered, or null when the
 * request failed.
 */
object FlaggingResult {
    const val SUCCESS = 200
    /** The server rejects a flag whose body is blank. */
    const val INVALID_BODY_EXCEPTION = 422
}

fun Int?.isExceptionOrNull(): Boolean = this == null || this >= 400
