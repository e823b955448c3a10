// Stand-in for the device id (MID) service SDK: the id is assigned by that service's server,
// which is not here, so no id is known.
package com.tencent.mid.api;

import android.content.Context;

public class MidService {
    public static String getMid(Context context) {
        return "";
    }
}
