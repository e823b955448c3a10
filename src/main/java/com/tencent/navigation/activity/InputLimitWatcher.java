package com.tencent.navigation.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmevo.navigation.R;

/**
 * Keeps the feedback content within the limit, shows the count, and turns submit on only while
 * there is content.
 */
final class InputLimitWatcher implements TextWatcher
{
    final FeedbackActivity activity;

    InputLimitWatcher(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        if (s.length() > activity.maxLength)
        {
            // Cuts the text to maxLength. The delete calls afterTextChanged again, and that call
            // finds the text in range.
            s.delete(activity.maxLength, s.length());
        }
        // Shows the length and the limit, e.g. 12 and 200.
        activity.limitTip.setText(activity.getString(R.string.feedback_limit_tip, s.length(), activity.maxLength));
        // Submit is on only while the content is not empty, trimmed or not.
        activity.submitButton.setEnabled(s.length() > 0);
    }
}
