/*
 * Home screen: a drawer layout around the discover page fragment, kept hidden while a splash
 * loader runs. onCreate starts SplashBackgroundLoader, keeps the content invisible and the drawer
 * locked closed, wires the two menu buttons and registers for push with the channel as tag.
 * onLoadFinish later reveals the content and unlocks the drawer. The first resume schedules
 * delayed tasks and an update check, whose answer arrives in onUpdateChecked. The menu key toggles
 * the drawer and back needs two presses to exit, except between onLoadStart and onLoadFinish, when
 * keys get default handling.
 */
package com.tencent.navigation.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.navigation.Global;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.common.MainHandler;
import com.tencent.navigation.common.UpdateChecker;
import com.tencent.navigation.module.UpdateEngine;
import com.tencent.navigation.fragment.DiscoverPageFragment;
import com.tencent.navigation.manager.SplashBackgroundLoader;
import com.tencent.navigation.module.callback.MainCallback;
import com.tencent.navigation.protocol.jce.CheckSelfUpdateResp;
import com.tencent.stat.StatService;
import com.obmevo.navigation.R;
import com.obmevo.navigation.report.FileLogger;
import com.obmevo.navigation.util.AppDownloader;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.task.TaskExecutor;
import com.tencent.navigation.util.DeviceIds;

import java.util.Properties;

public class MainActivity extends BaseActivity implements View.OnClickListener, SplashBackgroundLoader.LoadListener, MainCallback
{
    /**
     * True until the first onResume, so the startup work there runs once per activity instance.
     */
    private boolean firstResume = true;

    /** 加载期间按键交给默认处理 */
    private boolean suppressBackKey = false;

    private DrawerLayout drawerLayout;

    private View drawerMenu;

    private View rootContentView;

    private View closeMenuButton, sideMenuButton;

    private DiscoverPageFragment discoverFragment;

    /**
     * Set by the first back press, when ExitTimerTask is posted to run 2 seconds later. A second
     * back press while the flag is still set finishes the screen and exits the app.
     */
    boolean backPressedOnce = false;

    private SplashBackgroundLoader splashLoader;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The loader receives the decor view and this activity as its listener, and it starts
        // before setContentView.
        splashLoader = new SplashBackgroundLoader(getWindow().getDecorView(), this);
        splashLoader.startLoading();

        setContentView(R.layout.activity_main_drawer);

        rootContentView = findViewById(R.id.root_content_view);
        // Stays invisible until onLoadFinish makes it visible.
        rootContentView.setVisibility(View.INVISIBLE);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // Locked closed so the drawer cannot be opened until onLoadFinish unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawerMenu = findViewById(R.id.left_drawer);

        discoverFragment = (DiscoverPageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_discover_page);

        closeMenuButton = findViewById(R.id.iv_close_menu);
        closeMenuButton.setOnClickListener(this);

        // The side menu button comes from the fragment's view, so discoverFragment must already
        // exist in the layout here.
        sideMenuButton = discoverFragment.getSideMenuButton();
        sideMenuButton.setOnClickListener(this);

        final Context context = this.getApplicationContext();

        // Push setup failures are only logged and do not stop onCreate.
        try
        {
            {
                // The channel, turned into a string, is used as the push tag.
                final String tag = "" + Global.getChannel();
                XGPushManager.setTag(context, tag);
                Logger.debug("TPush", "channel:" + tag);
                XGPushManager.registerPush(context, DeviceIds.getAccount());
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            Logger.debug("MainActivity", e.getMessage(), e);
        }

        Properties properties = new Properties();
        properties.setProperty("user_time", "user_time");
        // Begins a timed custom stat event named user_time, with a matching property.
        StatService.trackCustomBeginKVEvent(this, "user_time", properties);

    }

    @Override
    protected void onResume()
    {

        super.onResume();

        if (firstResume)
        {
            firstResume = false;

            FileLogger.logRecord("1|0");

            // On the main handler, DelayedInitTask runs 3 seconds and DelayedPromptTask 10 seconds
            // after the first resume; UpdateCheckTask runs at once on TaskExecutor.
            MainHandler.getHandler()
                    .postDelayed(new DelayedInitTask(this),
                            3000L);

            MainHandler.getHandler()
                    .postDelayed(new DelayedPromptTask(this),
                            10000L);

            TaskExecutor.execute(new UpdateCheckTask(this));
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Removes this activity from UpdateEngine's listeners before the base onDestroy runs.
        UpdateEngine.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // onCreate wires only the two menu buttons to this listener; the refresh and settings
        // cases run only for views that set this activity as their listener.
        switch (id)
        {
            case R.id.iv_side_menu:
                openDrawer();
                break;

            case R.id.iv_close_menu:
                closeDrawer();
                break;

            case R.id.refresh_page_btn:
                if (discoverFragment != null)
                {
                    discoverFragment.refreshPage();
                }
                break;

            case R.id.open_setting:
                AppDownloader.openSettings(this);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onUpdateChecked(int result, CheckSelfUpdateResp data, boolean fromUser)
    {
        // Result 0 with an empty APK URL gives status 2, result 0 with a URL gives 1, and any
        // other result gives -1. data is read only when result is 0.
        int loadStatus = result == 0 ? (TextUtils.isEmpty(data.getApkUrl()) ? 2 : 1) : -1;
        UpdateChecker.showUpdateResult(loadStatus, this, fromUser);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Starts true, so the menu and back cases report the key as consumed; only the default
        // branch and the suppressed path ask the base class.
        boolean handled = true;

        // Between onLoadStart and onLoadFinish every key goes to the default handling.
        if (suppressBackKey)
        {
            handled = super.onKeyDown(keyCode, event);
        }
        else
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_MENU:
                    toggleDrawer();
                    break;

                case KeyEvent.KEYCODE_BACK:
                    // With the drawer open, back closes it instead of counting toward exit.
                    if (!isDrawerOpen())
                    {
                        if (!backPressedOnce)
                        {
                            backPressedOnce = true;
                            Toast.makeText(this,
                                    this.getString(R.string.app_return_click_title),
                                    Toast.LENGTH_SHORT).show();

                            MainHandler.getHandler().postDelayed(new ExitTimerTask(this), 2000);
                        }
                        else
                        {
                            // A second press while backPressedOnce is still set closes this screen
                            // and then calls NaviApp.exitApp.
                            finish();
                            NaviApp.getInstance().exitApp();
                        }
                    }
                    else
                    {
                        toggleDrawer();
                    }
                    break;

                default:
                    handled = super.onKeyDown(keyCode, event);
                    break;

            }
        }

        return handled;
    }

    private void openDrawer()
    {
        drawerLayout.openDrawer(drawerMenu);
    }

    private void closeDrawer()
    {
        drawerLayout.closeDrawer(drawerMenu);
    }

    private void toggleDrawer()
    {
        if (this.isDrawerOpen())
        {
            closeDrawer();
        }
        else
        {
            openDrawer();
        }
    }

    private boolean isDrawerOpen()
    {
        return drawerLayout.isDrawerOpen(drawerMenu);
    }

    @Override
    public final void onLoadStart()
    {
        // 按后退取消splash
        this.suppressBackKey = true;
    }

    @Override
    public final void onLoadFinish()
    {
        rootContentView.setVisibility(View.VISIBLE);

        this.suppressBackKey = false;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Released once loading has finished.
        splashLoader = null;

    }

    /**
     * The main screen opts out of the exit receiver that BaseActivity would otherwise register and
     * unregister.
     */
    @Override
    protected final boolean shouldRegisterExitReceiver()
    {
        return false;
    }

}
