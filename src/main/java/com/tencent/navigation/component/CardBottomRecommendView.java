/*
 * Bottom bar for a recommended card: it shows the card's recommendation text and offers delete and
 * add-to-list actions. initView inflates the bar and caches its views. onBindCard copies the
 * wrapper's recommend text into the bar. Clicks map codes 700001 and 700003 to operation names for
 * reportClick. It also sets side, bottom and top margins that differ from the pick bar's, and
 * ignores color changes.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.navigation.model.CardInfoWrapper;
import com.obmevo.navigation.R;

/**
 * A view holding menu bar for recommend card.
 */
public class CardBottomRecommendView extends BaseCardBottomView implements
		BaseCardView.CardColorListener {

	private TextView recommendText;
	private View deleteView;
	private View addToListView;

	public CardBottomRecommendView(Context context) {
		super(context);
	}

	public CardBottomRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView() {
		inflate(getContext(), R.layout.base_card_view_recommend_bar, this);

		recommendText = (TextView) findViewById(R.id.tv_recommendation);
		deleteView = findViewById(R.id.tv_delete_card);
		addToListView = findViewById(R.id.tv_add_to_list);

		setBackgroundResource(R.drawable.bg_recommend_bar);
	}

	@Override
	protected final void initListeners() {
		// Codes 700001 and 700003 must match the cases in onActionClicked.
		bindClick(deleteView, 700001);
		bindClick(addToListView, 700003);
	}

	@Override
	protected final void onBindCard(CardInfoWrapper wrapper) {
		// Relies on initView having run first; before that recommendText is null.
		recommendText.setText(wrapper.getRecommendText());
	}

	@Override
	protected final void onActionClicked(int action) {
		// Unknown codes leave operation null, and null is then reported.
		String operation = null;
		switch (action) {
		case 700001:
			operation = "delete_recommend_card";
			break;
		case 700003:
			operation = "add_recommend_card";
			break;
		default:
		}

		reportClick(operation);
	}

	@Override
	public final void applyLayoutParams() {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

		int margin = getDimenPixelOffset(R.dimen.card_view_margin);
		// Both side margins take the same card_view_margin value, so the bar is inset evenly.
		params.leftMargin = params.rightMargin = margin;

		// The layout params must already be MarginLayoutParams, or the cast above throws.
		params.bottomMargin = getDimenPixelOffset(R.dimen.card_view_bottom_recommend_margin_bottom);
	}

	@Override
	public final int getTopMargin() {
		// Supplies its own top spacing from a recommend-specific dimension instead of inheriting
		// one.
		return getDimenPixelOffset(R.dimen.card_view_recommend_bar_margin_top);
	}

	/**
	 * Intentionally empty: the recommend bar keeps the fixed background set in initView whatever
	 * the card color.
	 */
	@Override
	public final void onColorChanged(int index) {
	}
}
