/*
 * Provides one process-wide thread pool for background tasks.
 */
package app.backup;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutors {
    /**
     * With no core threads, tasks queue on a single worker until 2048 are waiting; only then does
     * the pool grow to three threads, and any further task is silently discarded.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3,
            60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(2048),
            new ThreadPoolExecutor.DiscardPolicy());
}
