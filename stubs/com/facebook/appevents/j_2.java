/* Stand-in for an analytics/ad-SDK internal that app/tasks reaches (no such SDK here): it holds the called members only. */
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/** The queue of app events; a flush sends nothing (there is no server here) and empties it. */
public class j_2 {
    public static final j_2 a = new j_2();
    public static final int b = 100;
    public static final Events c = new Events();
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> e;
    public static final Runnable f = () -> {
        e = null;
        d(r_2.TIMER);
    };

    public static void d(r_2 reason) {
        synchronized (c) {
            c.queues.clear();
        }
    }

    public static class Events {
        final Map<a_2, w_2> queues = new HashMap<>();

        public w_2 c(a_2 appId) {
            w_2 queue = queues.get(appId);
            if (queue == null) {
                queue = new w_2();
                queues.put(appId, queue);
            }
            return queue;
        }

        public int b() {
            int count = 0;
            for (w_2 queue : queues.values()) {
                count += queue.events.size();
            }
            return count;
        }
    }
}
