/*
 * Handles the keyboard's action key on the search input: trimmed, non-empty text goes to
 * openSearch as the Enter button for an address, or as the Go button for words.
 */
package com.tencent.navigation.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obmevo.navigation.R;
import com.obmevo.navigation.util.UrlChecker;

/**
 * The keyboard's action key searches the input: a URL as Enter would, words as Go would.
 */
final class SearchActionListener implements TextView.OnEditorActionListener
{
    private final SearchActivity activity;

    SearchActionListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        String text = v.getText().toString().trim();
        // A hardware Enter sends a down and an up event; only the down, or a soft-keyboard action
        // with no event, opens the search, so it runs once.
        if (text.length() > 0 && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
        {
            activity.openSearch(UrlChecker.getType(text) == 2 ? R.id.button_enter : R.id.button_go, text);
        }
        // Returning true consumes the action, even for empty text.
        return true;
    }
}
