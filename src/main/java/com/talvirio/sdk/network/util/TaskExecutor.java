/*
 * Wraps one shared cached thread pool behind a lazily created instance, so tasks run at once on an
 * idle or new thread.
 */
package com.talvirio.sdk.network.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the SDK's network and config work.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    /**
     * The cached pool has no queue limit, and threads left idle for 60 s are released.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
