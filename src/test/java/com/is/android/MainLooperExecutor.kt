/*
 * An ExecutorService that chooses a thread per submitted task. Work submitted from the main
 * looper's thread is posted back to that looper, and any other work goes to a cached thread pool.
 * The lifecycle methods do nothing, so the executor reports itself as never shut down.
 */
package com.`is`.android

import android.os.Handler
import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * For the Dispatcher of a test's OkHttp client. Under Robolectric, Retrofit does not see Android
 * (java.vm.name is not "Dalvik"), so it runs a Callback on the thread of the call, not on the main
 * thread as on a device. This runs the asynchronous calls made on the main thread, and so their
 * callbacks, on the main looper (the test idles it); calls made on other threads (the coroutines of
 * suspending services) run on a thread of their own.
 */
class MainLooperExecutor : AbstractExecutorService() {
    /**
     * Tasks are posted rather than run in place, so they wait until the test idles the main
     * looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Grows a thread per concurrent task and reuses idle ones.
     */
    private val background = Executors.newCachedThreadPool()
    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) handler.post(command) else background.execute(command)
    }
    /**
     * Shutdown is ignored and awaitTermination reports done at once; the pool keeps its threads.
     */
    override fun shutdown() = Unit
    override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
    override fun isShutdown() = false
    override fun isTerminated() = false
    override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
}
