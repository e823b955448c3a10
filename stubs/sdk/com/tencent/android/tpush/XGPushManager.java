// Stand-in for the push SDK's manager: no push service here, so there is no click result
// unless a test's own call to setClickedResult sets one.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
    private static XGPushClickedResult clicked;

    public static void setClickedResult(XGPushClickedResult result) { clicked = result; }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        XGPushClickedResult r = clicked;
        clicked = null;
        return r;
    }

    public static void onActivityStoped(Activity activity) {}
    public static void setTag(Context ctx, String tag) {}
    public static void registerPush(Context ctx, String account) {}
}
