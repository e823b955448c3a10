package com.tencent.navigation.module.callback;

import java.util.List;

/**
 * Called on the main thread, and only for the reply to the latest request.
 */
public interface SearchCallback {
    /** The auto-complete words for the typed text. */
    void onSearchResults(List results);
}
