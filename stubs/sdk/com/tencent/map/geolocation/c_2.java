// Stand-in for the location SDK's client (obfuscated name c_2): answers a request on the given
// looper with the last position the machine's LocationManager knows, or error 1 when it knows
// none.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private final LocationManager manager;

    private c_2(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public void a() {
    }

    public void b() {
    }

    public void a(d request, final b listener, Looper looper) {
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                Location last = null;
                try {
                    for (String provider : manager.getProviders(true)) {
                        Location l = manager.getLastKnownLocation(provider);
                        if (l != null && (last == null || l.getTime() > last.getTime())) {
                            last = l;
                        }
                    }
                } catch (SecurityException e) {
                    // no location permission
                }
                listener.a(last == null ? null : new a_2(last), last == null ? 1 : 0);
            }
        });
    }
}
