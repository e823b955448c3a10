// Stand-in for the location SDK's location (obfuscated name a_2): a position the device knows.
// It knows no city code, so d() is ""; e() holds the position as "latitude,longitude" text
// under "raw_data".
package com.tencent.map.geolocation;

import android.location.Location;
import android.os.Bundle;

public class a_2 {
    private final Bundle extras = new Bundle();

    public a_2(Location location) {
        extras.putByteArray("raw_data", (location.getLatitude() + "," + location.getLongitude()).getBytes());
    }

    public String d() {
        return "";
    }

    public Bundle e() {
        return extras;
    }
}
