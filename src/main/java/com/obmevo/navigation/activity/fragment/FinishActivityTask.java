/*
 * Runnable that finishes the activity hosting the browser fragment; the fragment must still be
 * attached when it runs.
 */
package com.obmevo.navigation.activity.fragment;

final class FinishActivityTask implements Runnable {

    final BrowserFragment fragment;

    FinishActivityTask(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getActivity().finish();
    }

}
