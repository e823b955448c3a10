/*
 * Shows a "show next" button and a menu button under a card. The next button refreshes the bound
 * CombineView and plays a rotate animation. The menu button opens a popup of items reported as
 * place_top, share_card (only for shareable cards) and delete_card, each tagged with its action
 * code through bindClick. Button colors come from the per-color arrays in onColorChanged, and
 * onActionClicked maps action codes to report names.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.navigation.model.CardInfoWrapper;
import com.obmevo.navigation.R;

import java.util.Arrays;
import java.util.List;

public class CardBottomMenuView extends BaseCardBottomView implements View.OnClickListener,
        BaseCardView.CardColorListener {

    protected ImageView nextView;

    protected ImageView menuView;

    private PopupWindow menuPopup;

    private Animation rotateAnim;

    private static int[] menuIconRes = {R.drawable.card_menu_red, R.drawable.card_menu_orange,
            R.drawable.card_menu_yellow, R.drawable.card_menu_green, R.drawable.card_menu_blue,
            R.drawable.card_menu_purple};

    private static int[] nextBgRes = {R.drawable.bg_card_show_next_red, R.drawable.bg_card_show_next_orange,
            R.drawable.bg_card_show_next_yellow, R.drawable.bg_card_show_next_green,
            R.drawable.bg_card_show_next_blue, R.drawable.bg_card_show_next_violet};

    private static final int menuBgRes[] = {R.drawable.bg_card_menu_red, R.drawable.bg_card_menu_orange,
            R.drawable.bg_card_menu_yellow, R.drawable.bg_card_menu_green, R.drawable.bg_card_menu_blue,
            R.drawable.bg_card_menu_violet};

    /**
     * Equals the length of nextBgRes, which is six; onColorChanged uses it as the upper bound.
     */
    private static int menuCount = nextBgRes.length;

    public CardBottomMenuView(Context context) {
        super(context);
    }

    public CardBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applyLayoutParams() {
        // Runs after addView in setBottomView. The cast relies on the parent having supplied
        // margin params.
        getLayoutParams().height = getDimenPixelOffset(R.dimen.card_view_bottom_height_v2);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = getDimenPixelOffset(R.dimen.card_view_margin_bottom);
    }

    @Override
    public final void onColorChanged(int colorIndex) {
        // An index at or above menuCount changes nothing; index 6, for example, leaves both
        // backgrounds as they were.
        if (colorIndex < menuCount) {
            if (nextView != null) {
                // An invalid card gets the disabled background.
                nextView.setBackgroundResource(isCardValid() ? nextBgRes[colorIndex]
                        : R.drawable.bg_card_show_next_disable);
            }
            if (menuView != null) {
                menuView.setBackgroundResource(menuBgRes[colorIndex]);
            }
        }
    }

    @Override
    protected final void initView() {
        inflate(getContext(), R.layout.base_card_view_menu_bar, this);
        nextView = (ImageView) findViewById(R.id.tv_show_next);
        menuView = (ImageView) findViewById(R.id.tv_card_menu);
        // The strip's own background is fixed; only the two buttons follow the card color.
        setBackgroundResource(R.drawable.bg_card_view_menu_bottom);
    }

    @Override
    protected final void initListeners() {
        nextView.setOnClickListener(this);
        menuView.setOnClickListener(this);
    }

    @Override
    protected final void onBindCard(CardInfoWrapper card) {
    }

    @Override
    public void onClick(View v) {
        if (v == nextView) {
            // The animation and the show_next report happen only when a refresh actually ran. The
            // animation is loaded once and then reused.
            if (refreshCombine()) {
                nextView.startAnimation(rotateAnim == null ? (rotateAnim = AnimationUtils
                        .loadAnimation(getContext(), R.anim.rotate_right_180)) : rotateAnim);
                onActionClicked(700005);
            }
        } else if (v == menuView) {
            // Builds a new popup on each open; the share entry appears only when the card can be
            // shared.
            if (menuPopup == null || !menuPopup.isShowing()) {
                // Each pair holds an item label and the action code bound to that item.
                List<Pair<String, Integer>> menuList;
                if (isCardShareable()) {
                    menuList =
                            Arrays.asList(new Pair<String, Integer>("置顶",
                                    700002), new Pair<String, Integer>(
                                    "分享", 700004),
                                    new Pair<String, Integer>("删除",
                                            700001));
                } else {
                    menuList =
                            Arrays.asList(new Pair<String, Integer>("置顶",
                                    700002),
                                    new Pair<String, Integer>("删除",
                                            700001));
                }
                LinearLayout layout =
                        (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.menu,
                                null);
                int width =
                        getResources().getDimensionPixelSize(R.dimen.card_menu_item_width);
                int height =
                        getResources().getDimensionPixelSize(R.dimen.card_menu_item_height);
                // The color index must be in 0..5.
                layout.setBackgroundResource(menuIconRes[getColorIndex()]);
                TextView item = null;

                // Every item gets the fixed item size and the shared listener through bindClick,
                // with its action code as the tag.
                for (int i = 0; i < menuList.size(); i++) {
                    item =
                            (TextView) LayoutInflater.from(getContext()).inflate(
                                    R.layout.popmenu_item, null);
                    item.setHeight(height);
                    item.setWidth(width);
                    item.setBackgroundResource(R.drawable.item_selector_setting);
                    item.setText("\u25CF" + "  " + menuList.get(i).first.toString());
                    bindClick(item, menuList.get(i).second);
                    layout.addView(item);
                }
                // The popup height is the item count times the item height; for example, three
                // items at 40 px give 120 px.
                int realHeight = layout.getChildCount() * height;
                menuPopup = new PopupWindow(layout, width, realHeight);
                menuPopup.setFocusable(true);
                menuPopup.setOutsideTouchable(false);
                menuPopup.setBackgroundDrawable(new BitmapDrawable());
                menuPopup.setClippingEnabled(false);
                int[] location = new int[2];
                v.getLocationInWindow(location);
                // The popup's right and bottom edges line up with the menu button's. For example,
                // with the button at (600, 1000) and 80 px square, a popup 200 px wide and 120 px
                // high goes to x = 480, y = 960.
                menuPopup.showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0]
                        + v.getWidth() - width, location[1] + v.getHeight() - realHeight);
                // card_menu is reported only when a popup was actually opened.
                onActionClicked(700006);
            }
        }
    }

    @Override
    protected final void onDetach() {
        // Only a popup that is showing is dismissed; the popup instance itself is kept.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    @Override
    protected final void onActionClicked(int action) {
        String report = null;
        switch (action) {
            case 700005:
                report = "show_next";
                break;
            case 700006:
                report = "card_menu";
                break;
            case 700002:
                report = "place_top";
                break;
            case 700001:
                report = "delete_card";
                break;
            case 700004:
                report = "share_card";
                break;
        }
        // Codes outside the five listed leave report null, and nothing is reported.
        if (report != null) {
            reportClick(report);
        }
    }
}
