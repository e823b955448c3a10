// Stand-in for the statistics SDK's event entry (obfuscated name f): records and sends nothing.
package com.tencent.stat;

import android.content.Context;
import java.util.Properties;

public class f {
    public static void a(Context ctx, String event, Properties props) {}
}
