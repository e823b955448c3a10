/*
 * After every edit, refreshes the search screen's buttons, shows the suggestion list only while
 * the trimmed text is non-empty, and requests suggestions for that text; the before and during
 * callbacks do nothing.
 */
package com.tencent.navigation.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the search screen's buttons in step with the input and asks for suggestions for the text.
 */
final class SearchTextWatcher implements TextWatcher
{
    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        activity.updateButtonState();
        String text = s.toString().trim();
        activity.autoCompleteList.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        // Whitespace-only input hides the list and sends no request.
        if (text.length() > 0)
        {
            activity.searchModule.requestAutoComplete(text);
        }
    }
}
