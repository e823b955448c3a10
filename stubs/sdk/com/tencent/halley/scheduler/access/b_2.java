// Stand-in for the scheduler SDK's entry point (obfuscated name b_2): hands out one
// scheduler object; it contacts no dispatch server.
package com.tencent.halley.scheduler.access;

import android.content.Context;

import com.tencent.halley.scheduler.a_2;
import com.tencent.halley.scheduler.access.exception.SchedulerInitException;

public class b_2 {
    private static a_2 scheduler;

    public static synchronized a_2 a(Context context, String appId, String channel, String uid) throws SchedulerInitException {
        if (context == null) {
            throw new SchedulerInitException("no context");
        }
        if (scheduler == null) {
            scheduler = new a_2();
        }
        return scheduler;
    }
}
