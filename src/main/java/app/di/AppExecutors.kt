/*
 * Singleton holder of three executors made once at construction. A single-thread executor runs
 * disk tasks one at a time in submission order, and a fixed pool of three threads runs network
 * tasks. The third posts each task to the main looper.
 */
package app.di

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's shared executors: one thread for database work, a small pool for network-side work,
 * and the main thread.
 */
@Singleton
class AppExecutors @Inject constructor() {
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val networkIO: Executor = Executors.newFixedThreadPool(3)
    private val mainThread: Executor = MainThreadExecutor()

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    /**
     * Posts each task to the main looper.
     */
    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Posting always queues the task, so it runs later on the main thread even when
            // execute is called from the main thread.
            mainThreadHandler.post(command)
        }
    }
}
