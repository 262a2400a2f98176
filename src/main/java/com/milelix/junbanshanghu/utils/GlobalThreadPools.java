/*
 * Lazily creates one process-wide ThreadPoolExecutor and runs the tasks handed to execute on it.
 */
package com.milelix.junbanshanghu.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for background work.
 */
public class GlobalThreadPools {

    /**
     * At least two threads, or one per processor when there are more.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static GlobalThreadPools instance;
    private final ExecutorService executor;

    private GlobalThreadPools() {
        // The queue has no bound, so the pool never grows past CORE_POOL_SIZE and extra tasks wait
        // in the queue. The 30-second keep-alive applies only to threads above the core count.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE * 2, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * synchronized so two threads calling at once cannot create two pools.
     */
    public static synchronized GlobalThreadPools getInstance() {
        if (instance == null) {
            instance = new GlobalThreadPools();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
