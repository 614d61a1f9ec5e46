// PRDownloader stand-in: the executors downloads run on.
package com.downloader.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface ExecutorSupplier {
    val networkExecutor: ExecutorService
    val mainThreadExecutor: Executor
}

class DefaultExecutorSupplier : ExecutorSupplier {
    /**
     * There are two threads here, while the library sizes its pool by the processor count.
     */
    override val networkExecutor: ExecutorService = Executors.newFixedThreadPool(2)
    override val mainThreadExecutor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

class Core private constructor() {
    val executorSupplier: ExecutorSupplier = DefaultExecutorSupplier()

    companion object {
        private val sharedInstance by lazy { Core() }

        @JvmStatic
        fun getInstance(): Core = sharedInstance
    }
}
