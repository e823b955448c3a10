package com.obmevo.navigation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.obmevo.navigation.R;
import com.obmevo.navigation.util.AppInfo;
import com.obmevo.navigation.view.helper.SettingHelper;
import com.obmevo.navigation.view.helper.TitleBarHelper;
import com.tencent.navigation.activity.BaseActivity;

/**
 * The settings screen (action "setting_action", the browser menu's Settings): night mode and private mode as
 * SettingHelper keeps them, each switched there the way the browser's menu switches it.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /** The night mask view laid over the screen, when the device needs one. */
    private View maskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TitleBarHelper.setupTitleBar(this, findViewById(R.id.vg_title_bar), getString(R.string.menu_settings_browser));
        CheckBox nightMode = (CheckBox) findViewById(R.id.checkbox_night_mode);
        // The boxes show the stored state; a click toggles the stored state rather than reading
        // isChecked.
        nightMode.setChecked(SettingHelper.getInstance().isNightMode());
        nightMode.setOnClickListener(this);
        CheckBox privateMode = (CheckBox) findViewById(R.id.checkbox_private_mode);
        privateMode.setChecked(SettingHelper.getInstance().isPrivateMode());
        privateMode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these two boxes listen, so any other id is the night-mode box.
        if (v.getId() == R.id.checkbox_private_mode) {
            SettingHelper.getInstance().togglePrivateMode();
        } else if (AppInfo.supportsOverlay()) {
            maskView = SettingHelper.getInstance().toggleNightMask(this, maskView);
        } else {
            // Without overlay support, night mode changes the window's brightness instead.
            SettingHelper.getInstance().toggleNightBrightness(getWindow());
        }
    }
}
