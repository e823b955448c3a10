// Stand-in for a location SDK helper (obfuscated name a.a_2) that adjusts a request; it changes
// nothing here.
package com.tencent.map.geolocation.a;

import com.tencent.map.geolocation.d;

public class a_2 {
    public static void a(d request) {
    }
}
