/*
 * Error screen with two buttons. One opens the system settings through AppDownloader; the other
 * forwards its click to a listener supplied by the owner. Both constructors inflate the same
 * layout and connect the buttons to onClick, which dispatches on view id.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obmevo.navigation.R;
import com.obmevo.navigation.util.AppDownloader;

public class ErrorPageView extends RelativeLayout implements View.OnClickListener {

    public View openSettingButton;
    public View retryButton;

    private OnClickListener retryListener;

    public ErrorPageView(Context context) {
        super(context);
        initViews();
    }

    public ErrorPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_error_page, this);

        openSettingButton = findViewById(R.id.btn_open_setting);
        retryButton = findViewById(R.id.btn_retry);

        openSettingButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_setting:
                AppDownloader.openSettings(getContext());
                break;

            case R.id.btn_retry:
                // Retry taps are ignored until a listener has been set.
                if (retryListener != null) {
                    // Passes the retry button itself as the clicked view.
                    retryListener.onClick(v);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns retry off.
     */
    public final void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }
}
