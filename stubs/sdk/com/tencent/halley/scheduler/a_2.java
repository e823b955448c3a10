// Stand-in for the scheduler SDK's scheduler object (obfuscated name a_2): keeps the seed
// host list it is given; it schedules nothing.
package com.tencent.halley.scheduler;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<String> seeds = new ArrayList<String>();

    public void a(List<String> seedHosts) {
        seeds.clear();
        seeds.addAll(seedHosts);
    }
}
