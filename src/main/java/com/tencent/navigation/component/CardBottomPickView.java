/*
 * Bottom menu bar for a pick card, with one add-to-list entry. initView inflates the bar and looks
 * up that entry, and initListeners binds it to action code 700003. onActionClicked turns that code
 * into an operation name for reportClick. onColorChanged re-tints the entry from a fixed table of
 * six drawables.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navigation.model.CardInfoWrapper;
import com.obmevo.navigation.R;

/**
 * A view holding menu bar for pick card.
 */
public class CardBottomPickView extends BaseCardBottomView implements
		BaseCardView.CardColorListener {

	private View addToListView;
	/**
	 * Indexed by the color index passed to onColorChanged, so valid indexes run from 0 to 5; any
	 * other value throws ArrayIndexOutOfBoundsException.
	 */
	private static int[] colors = new int[] { R.drawable.bg_card_pick_red,
			R.drawable.bg_card_pick_orange, R.drawable.bg_card_pick_yellow,
			R.drawable.bg_card_pick_green, R.drawable.bg_card_pick_blue,
			R.drawable.bg_card_pick_violet, };

	public CardBottomPickView(Context context) {
		super(context);
	}

	public CardBottomPickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView() {
		inflate(getContext(), R.layout.base_card_view_pick_card_bar, this);

		addToListView = findViewById(R.id.tv_add_to_list);

		setBackgroundResource(R.drawable.bg_card_view_menu_bottom);
	}

	@Override
	protected final void initListeners() {
		// This code must match the case in onActionClicked, which reports it as "add_to_list".
		bindClick(addToListView, 700003);
	}

	@Override
	public final void applyLayoutParams() {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Requires layout params to be attached already and to be MarginLayoutParams; otherwise
		// the dereference or the cast fails.
		layoutParams.height = getDimenPixelOffset(R.dimen.card_view_bottom_height_v2);
		((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = getDimenPixelOffset(R.dimen.card_view_margin_bottom);
	}

	@Override
	protected final void onBindCard(CardInfoWrapper wrapper) {
	}

	@Override
	public final void onColorChanged(int index) {
		// Colors may change before initView has found the view.
		if (addToListView != null) {
			addToListView.setBackgroundResource(colors[index]);
		}
	}

	@Override
	protected final void onActionClicked(int action) {

		// Any action other than 700003 leaves this null, and null is what reaches reportClick.
		String operation = null;
		switch (action) {
		case 700003:
			operation = "add_to_list";
			break;
		default:
		}

		reportClick(operation);
	}
}
