package com.lorberia.commons.concurrency

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names each thread after its pool ("logs-1", "logs-2", ...) so pool threads can be told apart.
 */
internal class NamedThreadFactory(private val name: String) : ThreadFactory {

    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, "$name-${count.incrementAndGet()}")
        thread.isDaemon = true
        return thread
    }
}
