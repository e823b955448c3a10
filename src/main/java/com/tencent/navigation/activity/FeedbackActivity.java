/*
 * Feedback form: a content box, a contact box and a submit button, plus a WebFragment loaded from
 * a URL built with the app version and device parameters. InputLimitWatcher is attached to the
 * content box, and the submit button starts disabled. A click creates a FeedbackModule with this
 * activity as its callback and sends the trimmed content and contact. onCommitResult then shows a
 * toast with the outcome and closes the screen.
 */
package com.tencent.navigation.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.navigation.Global;
import com.tencent.navigation.module.FeedbackModule;
import com.tencent.navigation.module.callback.FeedbackCallback;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.fragment.WebFragment;
import com.obmevo.navigation.util.AppInfo;
import com.obmevo.navigation.view.helper.TitleBarHelper;

public class FeedbackActivity extends BaseActivity implements
        View.OnClickListener, FeedbackCallback
{
    EditText contentInput;

    TextView limitTip;

    private EditText contactInput;

    Button submitButton;

    final int maxLength = 200;

    /**
     * A new module is created on each submit click, so each send has its own module and callback.
     */
    private FeedbackModule feedbackModule;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        TitleBarHelper.setupTitleBar(this, findViewById(R.id.title_bar),
                getString(R.string.report));

        contentInput = (EditText) findViewById(R.id.et_content);
        limitTip = (TextView) findViewById(R.id.tv_limit_input_tip);
        contactInput = (EditText) findViewById(R.id.et_contact);
        submitButton = (Button) findViewById(R.id.bt_submit);

        // url
        int urlRes = Global.isOfficial() ? R.string.prize_show_url_official
                : R.string.prize_show_url;
        // AppInfo is initialised before its version and device parameters are read for the URL.
        AppInfo.init(this);
        // The chosen string resource is a format string, filled with the version parameter and
        // then the device parameter.
        String url = this.getString(urlRes,
                AppInfo.getVersionParam(),
                AppInfo.getDeviceParam(this));

        Fragment webFragment = WebFragment.newInstance(url);

        // Added without a back stack entry, so pressing back leaves the activity instead of
        // removing the web page.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, webFragment).commit();

        contentInput.addTextChangedListener(new InputLimitWatcher(this));

        submitButton.setOnClickListener(this);

        // Starts disabled; onCreate does not enable it.
        submitButton.setEnabled(false);

    }

    @Override
    public void onClick(View v)
    {
        // Clicks from any view other than the submit button are ignored.
        if (!v.equals(submitButton))
        {
            return;
        }

        // Both fields are trimmed, so content made only of spaces counts as empty; it shows the
        // empty-content toast and nothing is sent.
        String content = contentInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();

        feedbackModule = new FeedbackModule();
        feedbackModule.setCallback(this);

        if (content.length() > 0)
        {
            // The "sending" toast appears after sendFeedback returns; the outcome reaches
            // onCommitResult through the callback set above.
            feedbackModule.sendFeedback(content, contact);
            Toast.makeText(this.getApplicationContext(),
                    R.string.commit_sending, Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(this.getApplicationContext(),
                    R.string.content_empty, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the screen after either outcome, so a failed send also discards the typed text.
     */
    @Override
    public final void onCommitResult(boolean result)
    {
        if (result)
        {
            Toast.makeText(this, R.string.commit_succ, Toast.LENGTH_SHORT)
                    .show();
        }
        else
        {
            Toast.makeText(this, R.string.commit_fail, Toast.LENGTH_SHORT)
                    .show();
        }

        finish();
    }

}
