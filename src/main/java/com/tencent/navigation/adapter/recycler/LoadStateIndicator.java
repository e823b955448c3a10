/*
 * Callbacks a load-more footer implements to show the three load states.
 */
package com.tencent.navigation.adapter.recycler;

public interface LoadStateIndicator
{
    void showLoading();

    void showAllLoaded();

    void showLoadFailed();
}
