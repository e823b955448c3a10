/*
 * Card view that builds its body from rows of component views described by a CardInfoWrapper.
 * bindData sets up the title, extra title, recommend tag, title bar and bottom bar. It then
 * rebuilds the component grid unless the previously bound card had the same layout, stores the
 * card, and fills the components from the card's current batch. refreshBatch binds the next batch
 * into the existing components without rebuilding, and refresh re-runs bindData on the stored
 * card. A long-click listener given to setOnLongClickListener is only stored, and bindData applies
 * it to the card, every component and the title.
 */
package com.tencent.navigation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.model.CardContext;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.protocol.jce.CardRow;
import com.tencent.navigation.util.ListUtils;
import com.obmevo.navigation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Card View with component-based design
 */
public class CombineView extends BaseCardView implements View.OnClickListener {

	/**
	 * Height of the spacer view placed between rows; it is resolved once, when the class loads.
	 */
	private static final int rowGap = NaviApp.getInstance().getPixelSize(
			R.dimen.combine_view_row_gap);
	/**
	 * Width of the spacer view placed between neighbouring components in a row.
	 */
	private static final int columnGap = NaviApp.getInstance().getPixelSize(
			R.dimen.combine_view_column_gap);
    /**
     * Holds BaseComponentView instances in creation order, row by row and left to right, so index
     * i here receives batch item i in bindBatch.
     */
    private List components;

    private CardClickListener cardClickListener;

    private String pageName;

    public CombineView(Context context) {
        super(context);
    }

    public CombineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindData(CardInfoWrapper info) {
        // A null or empty card leaves the view showing whatever it showed before.
        if (null == info || info.isEmpty()) {
            return;
        }

        setTitle(info.getTitle());

        if (info.hasExtraTitle()) {
            info.prepareExtraTitle();
            showExtraTitle(info.getExtraTitle());
        } else {
            info.clearExtraTitle();
            extraTitleView.setVisibility(View.GONE);
        }

        if (info.isRecommended()) {
            enableRecommendTag();
        } else {
            disableRecommendTag();
        }

        if (!info.isTitleBarVisible()) {
            hideTitleBar();
        } else {
            showTitleBar();
        }

		BaseCardBottomView cardBottom = (BaseCardBottomView) getBottomView();
		// The existing bottom view is reused only when its style matches the new card's. If a new
		// one is needed and createBottomView returns null, the old bottom view stays attached but
		// is not rebound.
		boolean reuseBottom = (cardBottom != null && cardBottom.getCardStyle() == info
				.getCardStyle());

		if (!reuseBottom) {
			cardBottom = (BaseCardBottomView) info.createBottomView(getContext());
		}

		if (null != cardBottom) {

			if (!reuseBottom) {
				setBottomView(cardBottom);
			}
			cardBottom.bind(this, info);
		}

		// components can be kept when the previous card had the same layout
		boolean reusable = !ListUtils.isEmpty(components)
				&& (this.cardInfo != null && this.cardInfo.hasSameLayout(info.getLayoutKey()));

        // On rebuild, all old content is cleared and a fresh component list is made, so views from
        // the previous card are never mixed in.
        if (!reusable) {
        	Context context = getContext();
            clearContent();
            LinearLayout contentLayout;
            components = new ArrayList();
            int rowCount = info.getRows().size();
			boolean hasFullRowComponent = false;
			LinearLayout.LayoutParams componentParams;
			for (int row = 0; row < rowCount; row++) {
				CardRow cardRow = (CardRow) info.getRows().get(row);

				// Single-row cards put components straight into the content layout. With several
				// rows the content layout turns vertical and each row gets its own horizontal
				// layout; for example, two rows give two horizontal children.
				if (rowCount > 1) {
					getContentLayout().setOrientation(LinearLayout.VERTICAL);
					contentLayout = new LinearLayout(getContext());
					contentLayout.setOrientation(LinearLayout.HORIZONTAL);
					addContent(contentLayout);
				} else {
					contentLayout = getContentLayout();
					contentLayout.setOrientation(LinearLayout.HORIZONTAL);
				}

				// Width 0 with weight 1 splits the row evenly. The same params object is shared by
				// every component in the row.
				componentParams = new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

				for (int j = 0; j < cardRow.componentCount; j++) {
					// A row holds componentCount views of one component id. Multi-column rows pass
					// display mode 1, which Component04 uses to pick its small layout.
					final int componentId = cardRow.componentId;
					final boolean multiCols = cardRow.componentCount > 1;
					BaseComponentView componentView = ComponentFactory.create(
							context, componentId,
							multiCols ? 1 : 0);
					componentView.setCardKey(info.getCardKey());

					contentLayout.addView(componentView);

					// Adds a columnGap-wide spacer after every component but the last, so three
					// components become C, gap, C, gap, C.
					if (j >= 0 && j < cardRow.componentCount - 1) {
						View divider = new View(getContext());
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								columnGap, 1);
						divider.setLayoutParams(params);
						contentLayout.addView(divider);
					}

					componentView.setLayoutParams(componentParams);

					components.add(componentView);

					// Overwritten for each component and never reset per row, so it reflects the
					// last component built. A row with zero components therefore keeps the
					// previous row's value.
					hasFullRowComponent = componentView.getCardType() == 3;
				}

				// Adds a rowGap spacer between rows, skipped when the row's last component is type
				// 3. Three rows give at most two spacers.
				if (row >= 0 && row < rowCount - 1 && !hasFullRowComponent) {
					View divider = new View(getContext());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							1, rowGap);
					divider.setLayoutParams(params);
					addContent(divider);
				}
            }
        }

        // Assigned only after the reuse check, because that check compares against the previous
        // card's layout.
        cardInfo = info;

        setCardKey(info.getCardKey());
		setColorIndex(info.getColorIndex());
        // bindBatch reads cardInfo's context, so cardInfo must be set before this call.
        bindBatch(info.getCurrentBatch());


        if (longClickListener != null) {
            // Calls super because this class's own override only stores the listener. A listener
            // set after bindData takes effect on the next bind.
            super.setOnLongClickListener(longClickListener);
            for (BaseComponentView component : (List<BaseComponentView>) components) {
                component.setOnLongClickListener(longClickListener);
            }

            if (titleView != null) {
                titleView.setOnLongClickListener(longClickListener);
            }
        }
    }

    public final void refresh() {
        if (cardInfo != null) {
            bindData(cardInfo);
        }
    }

    /**
     * A null batch leaves components untouched. Extra items are ignored, and surplus components
     * turn INVISIBLE, keeping their space; with four components and three items, the fourth is
     * hidden.
     */
    private void bindBatch(CardInfoWrapper.ParsedBatch batch) {
        if (null != batch) {
            int itemCount = batch.size();
            int componentCount = components.size();

            CardContext context = cardInfo.getCardContext();
            BaseComponentView componentView;
            for (int i = 0; i < componentCount; i++) {
                componentView = (BaseComponentView) components.get(i);

                if (i < itemCount) {
                    componentView.bindData((JceStruct) batch.get(i), context);
                    componentView.setVisibility(View.VISIBLE);
                } else
                    componentView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void refreshBatch() {
        if (cardInfo != null) {
            // Reuses the existing component views. Only the data bound into them changes.
            bindBatch(cardInfo.nextBatch());
        }
    }

    /** Shares the card's first component. */
    public final void share() {
        // Needs at least one component built by bindData; otherwise getFirstComponent fails.
        getFirstComponent().share();
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setCardClickListener(CardClickListener listener) {
        cardClickListener = listener;
    }

    public final CardClickListener getCardClickListener() {
        return cardClickListener;
    }

    protected final BaseComponentView getFirstComponent() {
        return (BaseComponentView) components.get(0);
    }

    private OnLongClickListener longClickListener;

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Receives the card view, its wrapper and an integer action code.
     */
    public static interface CardClickListener {
        void onCardClick(CombineView view, CardInfoWrapper wrapper,
                         int action);
    }
}
