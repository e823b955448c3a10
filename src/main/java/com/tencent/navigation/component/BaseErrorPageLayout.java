/*
 * Switches a page between loading, empty and error states; showing any one state hides the other
 * two. Subclasses provide the layout in initViews. The loading and empty views are looked up by id
 * on their first show, and the error page is inflated from a ViewStub on its first show; all three
 * are then cached. A hide call does nothing for a view that was never shown.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.tencent.navigation.model.ErrorRetryListener;
import com.obmevo.navigation.R;

/** 根据不同的页面设置页内容的ui界面wrapper */
public abstract class BaseErrorPageLayout extends RelativeLayout {

    private View loadingView;

    private View emptyView;

    private ErrorPageView errorView;
    
    ErrorRetryListener listener;

    public BaseErrorPageLayout(Context context) {
        this(context, null);
    }

    public BaseErrorPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs from the base constructor, before any subclass constructor body or field
        // initializer.
        initViews();
    }

    /** 初始化界面，由子类实现 */
    protected abstract void initViews();

    /** 显示错误界面 */
    public final void showError() {
        if (errorView == null) {
            // A ViewStub can inflate only once and leaves the hierarchy afterwards, so the cached
            // errorView must be reused on later calls.
            errorView = (ErrorPageView) ((ViewStub) findViewById(R.id.vs_error_page)).inflate();
        }
        if (errorView != null) {
            errorView.setRetryListener(new RetryClickListener(this));
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        hideLoading();
        hideEmpty();
    }

    /** 隐藏错误界面 */
    public final void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** 显示加载界面 */
    public final void showLoading() {
        if (loadingView == null) {
            // If no loading_view is found, the field stays null and the next showLoading looks it
            // up again; showEmpty behaves the same way.
            loadingView = findViewById(R.id.loading_view);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        hideEmpty();
        hideError();
    }

    /** 隐藏加载界面 */
    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /** 显示无数据的界面 */
    public final void showEmpty() {
        if (emptyView == null) {
            emptyView = findViewById(R.id.empty_view);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        hideLoading();
        hideError();
    }

    /** 隐藏无数据的界面 */
    public final void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置重试的listener，在showError时候设置
     */
    public final void setRetryListener(ErrorRetryListener retryListener) {
          listener = retryListener;
    }
}
