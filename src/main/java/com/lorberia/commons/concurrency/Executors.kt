/*
 * Holds process-wide executors: bounded thread pools for logging, background init and tracking, a
 * single-thread network executor, and one that posts work onto the main looper.
 */
package com.lorberia.commons.concurrency

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object Executors {
    /**
     * With one core thread and a 100-slot queue, extra threads start only once the queue is full;
     * a full queue with all 3 threads busy makes execute throw.
     */
    @JvmField
    val LOG = ThreadPoolExecutor(1, 3, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(100), NamedThreadFactory("logs"))
    @JvmField
    val INIT_BG = ThreadPoolExecutor(0, 2, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(50), NamedThreadFactory("init-bg"))
    @JvmField
    val TRACKING = ThreadPoolExecutor(1, 2, 10L, TimeUnit.SECONDS, LinkedBlockingQueue(100), NamedThreadFactory("tracking"))
    @JvmField
    val NETWORK_IO = java.util.concurrent.Executors.newSingleThreadExecutor()
    @JvmField
    val MAIN_THREAD = MainThreadExecutor()

    /**
     * Queues each command on the main looper, so it runs later even when execute is already called
     * on the main thread.
     */
    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
