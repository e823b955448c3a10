/*
 * Shows a follow count and a share button under a card. Binding reads the card's first component
 * to get the count and whether it is already followed. Clicks on the two buttons carry action
 * codes that onActionClicked turns into the "fellow" and "share_card" reports.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.obmevo.navigation.R;

/** 带关注和分享按钮的卡片bottom view */
public class CardBottomFollowAndShareView extends BaseCardBottomView implements BaseCardView.CardColorListener {
    private TextView followView;

    private View shareView;

    public CardBottomFollowAndShareView(Context context) {
        super(context);
    }

    public CardBottomFollowAndShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applyLayoutParams() {
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        // This cast works only after the view is in its parent, as BaseCardView.setBottomView
        // arranges. The side margins are twice the card margin.
        params.rightMargin = params.leftMargin = getDimenPixelOffset(R.dimen.card_view_margin) * 2;
        params.height = getDimenPixelOffset(R.dimen.card_view_bottom_height);
    }

    @Override
    public final void onColorChanged(int colorIndex) {

    }

    @Override
    protected final void initView() {
        inflate(getContext(), R.layout.base_card_view_fellow_share_bar, this);
        followView = (TextView) findViewById(R.id.tv_fellow);
        shareView = findViewById(R.id.tv_share);
    }

    @Override
    protected final void initListeners() {
        // These codes are the ones matched in onActionClicked.
        bindClick(shareView, 700004);
        bindClick(followView, 700007);
    }

    @Override
    protected final void onBindCard(CardInfoWrapper card) {
        // The card must hold at least one component, because get(0) is called unconditionally.
        BaseComponent component =
                ComponentFactory.getBaseComponent((JceStruct) card.getComponents().get(0));
        if (component != null) {
            int fellowCount = component.getFlowersNum();
            // A count of 0 shows the follow label; any other count shows the number, so 12 shows
            // "12". The button is disabled once the component is already followed.
            if (fellowCount == 0) {
                followView.setText(R.string.fellow);
            } else {
                followView.setText("" + fellowCount);
            }
            followView.setEnabled(!component.isFlowers);
        }
    }

    @Override
    protected final void onActionClicked(int action) {
        String report = null;
        switch (action) {
            case 700007:
                report = "fellow";
                break;
            case 700004:
                report = "share_card";
                break;
        }
        // Any other code leaves report null, and reportClick ignores null.
        reportClick(report);
    }
}
