/*
 * Gives interactors two coroutine helpers: execute runs a block on the IO dispatcher and returns a
 * fallback on any Exception, and pmap maps elements concurrently.
 */
package com.melmenex.android.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class BaseInteractor(c: Class<out BaseInteractor>) {
    val logger: Logger = LoggerFactory.getLogger(c)
    /**
     * 予期しないエラーが発生した場合にバックグラウンドで失敗しても最終的に [Logger] に表示し、アプリも続行できるようにする
     */
    suspend fun <T> execute(block: suspend () -> T, errorValue: T, description: String): T {
        return withContext(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                logger.debug("Failed to $description", e)
                errorValue
            }
        }
    }

    suspend fun <T, R> Iterable<T>.pmap(f: suspend (T) -> R): List<R> {
        return coroutineScope {
            // Every async call starts before any await, so the work runs in parallel and the
            // results keep input order.
            this@pmap.map {
                async { f(it) }
            }.map { it.await() }
        }
    }
}
