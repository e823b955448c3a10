/*
 * Base class for the app's screens. On create it configures StatsReporter, registers a receiver
 * for the app-wide exit action and, in debug builds, reports lifecycle steps to ActivityTracker.
 * Each resume reports to StatService and lets XGPushManager hand over a clicked notification. It
 * then adds or removes an overlay view according to SettingHelper, and starts LoadConfigTask when
 * the stored config time is stale. onCreate and onDestroy both consult shouldRegisterExitReceiver,
 * so a subclass must return the same value for the whole life of the activity, or the unregister
 * call will not match the register call.
 */
package com.tencent.navigation.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.debug.activity.tracker.ActivityTracker;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.Global;
import com.tencent.stat.StatService;
import com.obmevo.navigation.stats.StatsReporter;
import com.obmevo.navigation.util.AppInfo;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.task.TaskExecutor;
import com.obmevo.navigation.view.helper.SettingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity
{
    /**
     * Created in the constructor, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver exitReceiver;
    /**
     * Overlay view attached by SettingHelper. Null means no overlay is attached, and onResume uses
     * that to decide whether to add or remove one.
     */
    private View overlayView;

    public BaseActivity()
    {
        this.exitReceiver = new ExitReceiver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StatsReporter.configureReporting(Global.checkDebug(), "" + Global.getChannel());

        if (this.shouldRegisterExitReceiver())
        {
            // Registered only when shouldRegisterExitReceiver returns true; MainActivity returns
            // false and so never registers for this action.
            registerReceiver(exitReceiver, new IntentFilter("com.obmevo.navigation.intent.action.EXIT_APP"));
        }
        if (Global.checkDebug())
        {
            ActivityTracker.getInstance(this).onActivityCreated(this);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        // Starts true and is cleared only by the freshness check below.
        boolean reloadConfig = true;
        super.onResume();

        StatService.onResume(this);
        // A push click with custom content is handled as JSON whose "url" field is opened as an
        // implicit intent; a missing "url", or no app to open it, is only logged.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        Logger.debug("BaseActivity", "push result:" + (click == null ? " null" : click.getCustomContent()));
        if (click != null && click.getCustomContent() != null)
        {
            try
            {
                JSONObject json = new JSONObject(click.getCustomContent());
                String url = json.getString("url");
                Intent i = new Intent();
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (JSONException | ActivityNotFoundException e)
            {
                e.printStackTrace();
            }

        }
        if (Global.checkDebug())
        {
            ActivityTracker.getInstance(this).onActivityResumed(this);
        }
        // The overlay counts as on only when the enabled and allowed settings are both true.
        boolean nightMode = SettingHelper.getInstance().isOverlayEnabled() && SettingHelper.getInstance().isOverlayAllowed();

        // There are three cases. The overlay is added when it is on and none is attached. It is
        // removed and reset when it is off but one is attached. Every other case, including
        // devices without overlay support or an overlay already in the wanted state, only
        // reapplies window settings.
        if (AppInfo.supportsOverlay() && nightMode && overlayView == null)
        {
            overlayView = SettingHelper.getInstance().addOverlay(this);
        }
        else if (AppInfo.supportsOverlay() && !nightMode && overlayView != null)
        {
            SettingHelper.getInstance().removeOverlay(this, overlayView);
            SettingHelper.getInstance().resetOverlay();
            // Cleared so that a later resume with the overlay on adds a fresh view.
            overlayView = null;
        }
        else
        {
            SettingHelper.getInstance().applyWindowSettings(this.getWindow());
        }

        // reload only when the stored time is more than 3 hours away
        if (Math.abs(AppSettings.getInstance().getLastConfigTime() - System.currentTimeMillis()) <= 10800000)
        {
            reloadConfig = false;
        }
        // Because of Math.abs, a stored time in the future is measured the same way. A stored time
        // 2 hours ago gives 7,200,000 ms, which is within 10,800,000, so nothing loads. A time 4
        // hours ago gives 14,400,000, which starts LoadConfigTask on TaskExecutor.
        if (reloadConfig)
        {
            TaskExecutor.execute(new LoadConfigTask(this));
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
        // Pairs with the XGPushManager.onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (this.shouldRegisterExitReceiver())
        {
            // Guarded by the same check as the register call in onCreate, so only a registered
            // receiver is unregistered.
            unregisterReceiver(this.exitReceiver);
        }

        if (Global.checkDebug())
        {
            ActivityTracker.getInstance(this).onActivityDestroyed(this);
        }
    }

    /**
     * Hook for subclasses; returning false skips both the registration and the unregistration of
     * the exit receiver.
     */
    protected boolean shouldRegisterExitReceiver()
    {
        return true;
    }

}
