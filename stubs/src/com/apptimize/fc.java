// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the SDK's executors: d runs background
// work on one thread, b schedules, c is the executor of the experiment downloads (none here).
package com.apptimize;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class fc {
    public static final ThreadPoolExecutor d = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public static final ScheduledExecutorService b = new ScheduledThreadPoolExecutor(1);
    public static final ThreadPoolExecutor c = d;

    static {
        d.allowCoreThreadTimeOut(true);
    }
}
