/*
 * Builds the card frame from base_card_view: a title bar with an optional clickable extra title, a
 * content area that callers fill, and a bottom slot holding one BaseCardBottomView. The card's
 * color index is applied to the extra title background. Through CardColorListener it also reaches
 * the bottom view, but only when that view implements the interface; setBottomView decides which
 * listener receives those calls. dispatchDraw draws a recommend tag over the children when the
 * flag is set and the title bar is visible.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navigation.link.LinkHandler;
import com.tencent.navigation.model.CardInfoWrapper;
import com.obmevo.navigation.R;
import com.obmevo.navigation.stats.StatsReporter;

public class BaseCardView extends LinearLayout implements View.OnClickListener {

    /** 卡片的主题颜色 */
    public static int[] colorPalette = {-2734022, -30658, -607388, -14570854, -14591361, -12180410};

    protected String cardKey;

    public TextView titleView;// 标题标签

    public TextView extraTitleView;// 额外标题

    private View titleBar;// 标题

    private LinearLayout contentLayout;// 内容区

    private LinearLayout topLayout;

    private LinearLayout bottomLayout;

    protected String titleText;

    private String linkUrl;

    private boolean showRecommendTag;

    protected CardInfoWrapper cardInfo;

    public BaseCardView(Context context) {
        this(context, null);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(false);
        setClickable(false);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.base_card_view, this);

        titleBar = findViewById(R.id.vg_title_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        extraTitleView = (TextView) findViewById(R.id.tv_title_extra);
        contentLayout = (LinearLayout) findViewById(R.id.vg_content);
        topLayout = (LinearLayout) findViewById(R.id.vg_top);
        bottomLayout = (LinearLayout) findViewById(R.id.vg_bottom);
    }

    public final void setCardKey(String key) {
        cardKey = key;
    }

    /** 显示标题栏 */
    public final void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /** 隐藏标题栏 */
    public final void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 清空当前内容区（contentLayout）
     */
    public final void clearContent() {
        contentLayout.removeAllViews();
    }

    /**
     * 添加子View到内容区中间
     */
    public final void addContent(View view) {
        contentLayout.addView(view);
    }

    /**
     * 得到主题内容区的LinearLayout
     */
    public final LinearLayout getContentLayout() {
        return contentLayout;
    }

    /** 设置标题 */
    public final void setTitle(CharSequence title) {
        // title must be non-null. Its string copy is kept in titleText for the click report sent
        // from the extra title.
        titleText = title.toString();
        titleView.setText(title);
    }

    /**
     * 显示额外标题，点击时打开传入的链接
     */
    public final void showExtraTitle(String link) {
        // The link is stored and opened later from onClick; calling this again replaces the
        // previous link.
        extraTitleView.setVisibility(View.VISIBLE);
        linkUrl = link;
        extraTitleView.setOnClickListener(this);
    }

    public final void showMoreLink(String moreLink) {
        getContext().getString(R.string.more);
        showExtraTitle(moreLink);
    }

    @Override
    public void onClick(View v) {
        // Only the extra title registers this listener, so no other view reaches this method. The
        // report uses titleText, which stays null until setTitle has been called.
        if (v == extraTitleView) {
            LinkHandler.open(getContext(), linkUrl);
            StatsReporter.trackCardClick(getContext(), "title_extra", cardInfo.getCardId(), titleText);
        }
    }

    /** 显示推荐标签 */
    public final void enableRecommendTag() {
        showRecommendTag = true;
        invalidate();
    }

    /** 隐藏推荐标签 */
    public final void disableRecommendTag() {
        showRecommendTag = false;
        invalidate();
    }

    /**
     * 画推荐标签
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the tag above every child. The tag's right edge sits rightInset
        // pixels from the card's right edge, matching the content padding. For example, a
        // 600-pixel-wide card with a 40-pixel tag and 16 pixels of padding places the tag's left
        // edge at x = 544.
        super.dispatchDraw(canvas);

        int rightInset = contentLayout.getPaddingRight();
        boolean isTitleBarShow = titleBar.getVisibility() == View.VISIBLE;

        // Both conditions are checked on every draw, so hiding the title bar alone removes the tag
        // even while the flag stays set.
        if (showRecommendTag && isTitleBarShow) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_recommond_tag);
            int width = drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, width, drawable.getIntrinsicHeight());

            // save and restore keep the translation from affecting any later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(getWidth() - width - rightInset,
                    getResources().getDimensionPixelOffset(R.dimen.card_view_margin_top));
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /** 用于标题栏更多的图片 */
    private static int[] moreIconRes = {R.drawable.bg_card_more_red, R.drawable.bg_card_more_orange,
            R.drawable.bg_card_more_yellow, R.drawable.bg_card_more_green, R.drawable.bg_card_more_blue,
            R.drawable.bg_card_more_violet};

    /**
     * Receives color changes. Only setBottomView assigns it, and it is null whenever the current
     * bottom view does not implement CardColorListener.
     */
    private CardColorListener colorListener;

    /** 通过颜色索引来设置卡片颜色 */
    public final void setColorIndex(int colorIndex) {
        // colorIndex must be a valid index into moreIconRes, which has six entries (0 to 5); a
        // larger value throws ArrayIndexOutOfBoundsException when the extra title exists. The
        // listener is called before that lookup.
        if (colorListener != null) {
            colorListener.onColorChanged(colorIndex);
        }
        if (extraTitleView != null) {
            extraTitleView.setBackgroundResource(moreIconRes[colorIndex]);
        }
    }

    public final void setBottomView(BaseCardBottomView bottomView) {
        // The old view and listener are cleared first, so passing null leaves an empty slot with
        // no color callbacks.
        bottomLayout.removeAllViews();
        colorListener = null;
        if (bottomView != null) {
            // applyLayoutParams runs only after addView, because a view gets its layout params
            // from the parent when it is added; before that, getLayoutParams can return null. The
            // top margin comes from getTopMargin, which is 0 unless a subclass overrides it.
            bottomLayout.addView(bottomView);
            ((ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams()).topMargin = bottomView
                    .getTopMargin();
            bottomView.applyLayoutParams();
            // Only a bottom view that is a color listener gets color callbacks.
            if (bottomView instanceof CardColorListener) {
                colorListener = (CardColorListener) bottomView;
            }
        }
    }

    protected final View getBottomView() {
        // Returns the first child only, since setBottomView keeps at most one view in the slot.
        return bottomLayout.getChildCount() == 0 ? null : bottomLayout.getChildAt(0);
    }

    /** 设置主布局和上下间的布局背景图片 */
    public final void setCardBackground(int bottomRes) {
        // This one background covers the whole card. The inner layouts lose their own backgrounds
        // and padding so it shows through with no inset.
        setBackgroundResource(bottomRes);
        topLayout.setBackgroundDrawable(null);
        bottomLayout.setBackgroundDrawable(null);
        topLayout.setPadding(0, 0, 0, 0);
        bottomLayout.setPadding(0, 0, 0, 0);
    }

    public interface CardColorListener {
        /** 颜色变化回调方法 */
        public void onColorChanged(int colorIndex);
    }
}
