/*
 * Provides the shared base for the strip at the bottom of a card. The constructor asks subclasses
 * to build their children and listeners, and bind later attaches the card data and the owning
 * CombineView. Helpers then read card state, refresh the combined view and send click statistics.
 * Subclasses mark clickable children with action codes through bindClick, and in onActionClicked
 * they map those codes to report names for reportClick. The card-reading helpers need bind to have
 * run first, because cardInfo stays null until then.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.navigation.activity.FadeCardListActivity;
import com.tencent.navigation.activity.MainActivity;
import com.tencent.navigation.model.CardInfoWrapper;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.stats.StatsReporter;

/**
 * 通用的卡片bottom view
 */
public abstract class BaseCardBottomView extends RelativeLayout {

    CardInfoWrapper cardInfo;

    CombineView combineView;

    CombineView.CardClickListener combineListener;

    private int cardStyle;

    public BaseCardBottomView(Context context) {
        this(context, null);
    }

    public BaseCardBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView and initListeners run inside the base constructor, before any subclass
        // constructor body or field initializer. A subclass field assigned in initView must
        // therefore have no initializer, or that initializer would overwrite the value.
        initView();
        initListeners();
    }

    public int getTopMargin() {
        return 0;
    }

    protected abstract void onBindCard(CardInfoWrapper card);

    /** 初始化子view */
    protected abstract void initView();

    /** 设置子view的点击事件 */
    protected abstract void initListeners();

    /** 添加到卡片后设置布局参数 */
    public void applyLayoutParams() {
    };

    /**
     * combineView must be non-null here because its click listener is read at once. cardStyle is
     * copied before onBindCard, so subclasses can already call getCardStyle there.
     */
    protected final void bind(CombineView combineView, CardInfoWrapper card) {
        this.combineView = combineView;
        cardInfo = card;
        cardStyle = card.getCardStyle();
        combineListener = this.combineView.getCardClickListener();
        onBindCard(card);
    }

    /**
     * One listener object is shared by every view passed to bindClick; the tag set there carries
     * the action code that tells those views apart.
     */
    private OnClickListener clickListener = new BottomClickListener(this);

    protected final void bindClick(View view, int action) {
        view.setOnClickListener(clickListener);
        view.setTag(action);
    }

    /**
     * Returns false while no CombineView is bound, so callers can skip work that depends on a
     * refresh having happened.
     */
    protected final boolean refreshCombine() {
        boolean result = false;
        if (combineView != null) {
            combineView.refreshBatch();
            result = true;
        }
        return result;
    }

    protected final boolean isCardValid() {
        return cardInfo.isValid();
    }

    protected final int getDimenPixelOffset(int key) {
        return getResources().getDimensionPixelOffset(key);
    }

    /**
     * Returns the card's color index; callers use it to index the color resource arrays.
     */
    protected final int getColorIndex() {
        return cardInfo.getColorIndex();
    }

    protected final boolean isCardShareable() {
        return cardInfo.isShareable();
    }

    public final int getCardStyle() {
        return cardStyle;
    }

    protected void onActionClicked(int action) {
    };

    protected void onDetach() {
    };

    /**
     * Null or empty action names are dropped. A "share_card" click is reported with source "more"
     * inside FadeCardListActivity, "home" inside MainActivity and "detail" anywhere else. Every
     * other name goes to the generic click report with the card id and name.
     */
    protected final void reportClick(final String action) {
        if (!TextUtils.isEmpty(action)) {
            Logger.logDebug("report click event : " + action);
            if ("share_card".equals(action)) {
                String source = "detail";
                if(getContext() instanceof FadeCardListActivity){
                    source = "more";
                }else if(getContext() instanceof MainActivity){
                    source = "home";
                }
                StatsReporter.trackShareCard(getContext(), cardInfo.getCardId(), cardInfo.getCardName(), source);
            } else {
                StatsReporter.trackCardClick(getContext(), action, cardInfo.getCardId(), cardInfo.getCardName());
            }
        }
    }
}
