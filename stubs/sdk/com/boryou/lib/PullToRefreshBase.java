// Stand-in for the obfuscated pull-to-refresh library base class (com.boryou.lib.PullToRefreshBase):
// a vertical layout holding the refreshable view made by a(Context, AttributeSet); a downward drag
// while c() says the view is at its top calls the refresh listener on release.
package com.boryou.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase view);
    }

    private View refreshableView;
    private OnRefreshListener refreshListener;
    private float downY;
    private boolean pulling, refreshing;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The mode argument is ignored in this stub, so only a downward pull from the top exists; in
     * the pull-to-refresh library the mode chooses which ends can be pulled.
     */
    public PullToRefreshBase(Context context, int mode) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = a(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View a(Context context, AttributeSet attrs);

    protected abstract boolean c();

    protected abstract boolean d();

    public final View a() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && ev.getY() - downY > 0 && c()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            if (ev.getY() - downY > getResources().getDisplayMetrics().density * 60 && refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh(this);
            }
        }
        return pulling || ev.getAction() != MotionEvent.ACTION_UP;
    }
}
