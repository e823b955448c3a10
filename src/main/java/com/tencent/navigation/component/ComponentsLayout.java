/*
 * A ViewGroup that holds rows of component views and a CardStyle. Without a card style it measures
 * as a plain ViewGroup and its onLayout places nothing. With a style, onMeasure resets
 * measuredRowCount and walks rows as a list of lists of child views, skipping null or empty inner
 * lists.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navigation.protocol.jce.CardStyle;
import com.tencent.navigation.util.ListUtils;

import java.util.List;

public class ComponentsLayout extends ViewGroup {
	/**
	 * A raw list whose elements are themselves lists of View objects. onMeasure casts both levels.
	 */
	private List rows;
	private CardStyle cardStyle;
	private int measuredRowCount;

	public ComponentsLayout(Context context) {
		super(context);
	}

	public ComponentsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ComponentsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no style, measuring falls back to the default ViewGroup behaviour.
		if (cardStyle == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		measuredRowCount = 0;
		for (Object row : this.rows) {
			List innerRows = (List) row;
			if (ListUtils.isEmpty(innerRows))
				continue;
			for (int i = 0, sz = innerRows.size(); i < sz; i++) {
				View childView = (View) innerRows.get(i);
				LayoutParams lp = childView.getLayoutParams();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (cardStyle == null) {
			return;
		}

	}
}
