/*
 * Wraps an Executor so that once shutdown() is called, no new command is queued and a command that
 * is already queued is skipped when its turn comes.
 */
package com.calberio.vision.processor

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @desc: 执行器包装
 */
class ScopedExecutor(private val executor: Executor) : Executor {

    private val shutdown = AtomicBoolean(false)

    override fun execute(command: Runnable) {
        // 当已经结束时，则不再执行
        if (shutdown.get()) {
            return
        }

        executor.execute {
            // 当已经结束时，则不再执行
            if (shutdown.get()) {
                return@execute
            }

            command.run()
        }
    }

    fun shutdown() {
        // This is a one-way flag, since nothing in this class clears it.
        shutdown.set(true)
    }
}
