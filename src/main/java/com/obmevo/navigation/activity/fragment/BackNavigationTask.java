/*
 * Runnable that steps the fragment's web view back one history entry when it can, and otherwise
 * finishes the hosting activity; a null web view counts as having no history.
 */
package com.obmevo.navigation.activity.fragment;

final class BackNavigationTask implements Runnable {

    final BrowserFragment fragment;

    BackNavigationTask(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        boolean canGoBack = fragment.getWebView() != null && fragment.getWebView().canGoBack();

        if (canGoBack) {
            fragment.getWebView().goBack();
        } else {
            fragment.getActivity().finish();
        }
    }

}
