/*
 * A two-option vote card for a TopicComponent. It shows the topic image and title, treats the
 * first two viewpoints as support and oppose, and shows either vote buttons or result bars.
 * onBindData registers the card with LikeManager and looks up a stored vote for the topic id: a
 * record shows results at once, and otherwise the buttons are enabled with a question between two
 * equal bars. Tapping a button or its description creates and submits a vote record, and onSuccess
 * then raises the matching count and animates the result. supportCount and opposeCount carry the
 * shown totals between these calls.
 */
package com.tencent.navigation.component;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.component.txscrollview.TXImageView;
import com.tencent.navigation.db.dao.VoteDao;
import com.tencent.navigation.manager.LikeManager;
import com.tencent.navigation.protocol.jce.BaseComponent;
import com.tencent.navigation.protocol.jce.TopicComponent;
import com.tencent.navigation.protocol.jce.Viewpoint;
import com.obmevo.navigation.R;

import java.util.ArrayList;

public class Component14 extends BaseComponentView implements View.OnClickListener,
		LikeManager.LikeListener {

	private TXImageView topicImage;
	private TextView titleText;
	private ImageButton supportButton;
	private ImageButton opposeButton;
	private TextView supportPercentText;
	private TextView opposePercentText;
	private ProgressBar supportBar;
	private ProgressBar oppositeBar;
	private TextView supportDescText;
	private TextView opposeDescText;
	private TextView questionText;
	/**
	 * Copied from the first two viewpoints in onBindData and raised by one in onSuccess.
	 * showVoteResult turns them into percentages.
	 */
	private int supportCount;
	private int opposeCount;

	public Component14(Context context, int displayMode) {
		super(context, displayMode);
	}

	public Component14(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindData(JceStruct obj) {
		TopicComponent topicComponent = (TopicComponent) obj;
		// Both buttons are re-enabled first, so a recycled view does not keep the disabled state
		// left by a previous topic's vote.
		opposeButton.setEnabled(true);
		supportButton.setEnabled(true);
		// Registering lets onSuccess and onFailed receive vote outcomes. It happens on every bind,
		// before any click on this card can submit a vote.
		LikeManager.getInstance().addListener(this);

		// The image and title are set only when baseData carries an icon URL. Otherwise these
		// views keep whatever they last showed.
		if (topicComponent.baseData != null
				&& !TextUtils.isEmpty(topicComponent.baseData.iconUrl)) {
			topicImage.setImage(topicComponent.baseData.iconUrl,
					0, TXImageView.TXImageViewType.NETWORK_IMAGE_MIDDLE);
			topicImage.enableWidthAutoSize();
			topicImage.showPlaceholder();
			titleText.setText(topicComponent.baseData.name);
		}

		ArrayList<Viewpoint> viewpointArrayList = topicComponent.getViewpoints();
		// With fewer than two viewpoints, the counts, descriptions and vote views keep their state
		// from the previous bind.
		if (viewpointArrayList != null && viewpointArrayList.size() >= 2) {
			supportCount = viewpointArrayList.get(0).getSupport();
			opposeCount = viewpointArrayList.get(1).getSupport();
			String positive = viewpointArrayList.get(0).getDetail();
			String negative = viewpointArrayList.get(1).getDetail();
			supportDescText.setText(Html.fromHtml(positive));
			opposeDescText.setText(Html.fromHtml(negative));

			// The stored vote is looked up through the bound data field, by the topic's baseData
			// id.
			VoteDao.VoteRecord record = LikeManager.getInstance().getLike(
					((TopicComponent) data).baseData.id);
			if (record != null) {
				showVoteResult(record, false);
			} else {
				// A null record resets both buttons and both descriptions to enabled, with the
				// normal vote backgrounds.
				updateVoteButtons(record);
				supportPercentText.setVisibility(View.GONE);
				opposePercentText.setVisibility(View.GONE);
				final Resources resources = getResources();
				final int barHeight = resources.getDimensionPixelOffset(R.dimen.vote_pb_height);
				questionText.setVisibility(View.VISIBLE);
				// The weights 45, 10 and 45 give two equal bars with the question in a narrow
				// middle share. showVoteResult replaces these params once a vote exists.
				supportBar.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, barHeight, 45));
				questionText.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 10));
				oppositeBar.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, barHeight, 45));
			}
		}
	}

	@Override
	protected final int getLayoutResource(int displayMode) {
		return R.layout.component_14;
	}

	@Override
	protected final String getLink(JceStruct obj) {
		TopicComponent topicComponent = (TopicComponent) obj;
		return topicComponent.baseData.getUrl();
	}

	@Override
	protected final void initContent() {
		titleText = (TextView) findViewById(R.id.tv_topic_title);
		topicImage = (TXImageView) findViewById(R.id.iv_topic);
		supportButton = (ImageButton) findViewById(R.id.positive_btn);
		opposeButton = (ImageButton) findViewById(R.id.negative_btn);
		supportPercentText = (TextView) findViewById(R.id.positive_percent);
		opposePercentText = (TextView) findViewById(R.id.negative_percent);
		supportBar = (ProgressBar) findViewById(R.id.pb_flavor);
		oppositeBar = (ProgressBar) findViewById(R.id.pb_oppose);
		supportDescText = (TextView) findViewById(R.id.positive_desc);
		opposeDescText = (TextView) findViewById(R.id.negative_desc);
		questionText = (TextView) findViewById(R.id.question_txtview);
	}

	@Override
	protected final void setupClick() {
		supportButton.setOnClickListener(this);
		opposeButton.setOnClickListener(this);
		topicImage.setOnClickListener(this);
		supportDescText.setOnClickListener(this);
		opposeDescText.setOnClickListener(this);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void animateProgress(ProgressBar progressBar) {
		// Animates progress from its current value, which showVoteResult has set to 0, up to 100.
		// It runs for 100 * 10 = 1000 ms and slows toward the end.
		final int progress = 100;
		ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progress);
		animator.setDuration(progress * 10);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}

	@Override
	public final int getCardType() {
		return 14;
	}

	@Override
	public void onClick(View v) {
		// Every click is reported before it is handled.
		clickListener.reportClick(v);
		switch (v.getId()) {
		case R.id.iv_topic:
			openLink();
			break;
		case R.id.positive_desc:
		case R.id.positive_btn:
			final LikeManager likeManager = LikeManager.getInstance();
			BaseComponent baseData = ((TopicComponent) data).baseData;
			// Option 0 records support and option 1 records opposition. onSuccess and
			// updateVoteButtons read the same two codes.
			VoteDao.VoteRecord record = likeManager.createLike(baseData.id, baseData.name, 0);
			LikeManager.getInstance().submitVote(record);
			break;
		case R.id.negative_desc:
		case R.id.negative_btn:
			final LikeManager likeManager2 = LikeManager.getInstance();
			BaseComponent baseData2 = ((TopicComponent) data).baseData;
			VoteDao.VoteRecord record2 = likeManager2
					.createLike(baseData2.id, baseData2.name, 1);
			LikeManager.getInstance().submitVote(record2);
			break;
		}
	}

	private void showVoteResult(VoteDao.VoteRecord record, boolean animated) {
		updateVoteButtons(record);
		// Example: 3 support and 1 oppose give round(3 / 4 * 100) = 75, and oppose is 25. When
		// both counts are 0, 0f / 0 is NaN, which Math.round turns into 0, so the card shows 0%
		// and 100%.
		int support = Math.round((float) supportCount / (supportCount + opposeCount) * 100);
		int oppose = 100 - support;
		ProgressBar progressBarPositive = supportBar;
		ProgressBar progressBarNegative = oppositeBar;
		questionText.setVisibility(View.GONE);
		// Each bar's weight is the other side's percentage: with 75 and 25, the support bar gets
		// weight 25 and the oppose bar 75. Both bars are 4 pixels high and end at full progress.
		progressBarPositive.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 4, oppose));
		progressBarNegative.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 4, support));
		progressBarPositive.setMax(100);
		progressBarPositive.setProgress(0);
		progressBarNegative.setMax(100);
		progressBarNegative.setProgress(0);
		// ObjectAnimator is unavailable before Honeycomb, and results shown at bind time are not
		// animated, so in both cases the bars jump straight to full.
		if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
				|| !animated) {
			progressBarNegative.setProgress(100);
			progressBarPositive.setProgress(100);
		} else {
			animateProgress(progressBarPositive);
			animateProgress(progressBarNegative);
		}
		supportPercentText.setVisibility(View.VISIBLE);
		opposePercentText.setVisibility(View.VISIBLE);
		supportPercentText.setText(support + "%");
		opposePercentText.setText(oppose + "%");
	}

	/**
	 * Both buttons and both description texts are enabled or disabled together. Option 0 or 1
	 * disables all four and marks the chosen side's button as voted. Any other option value leaves
	 * the views as they were.
	 */
	private void updateVoteButtons(final VoteDao.VoteRecord record) {
		if (record == null) {
			opposeButton.setEnabled(true);
			supportButton.setEnabled(true);
			supportDescText.setEnabled(true);
			opposeDescText.setEnabled(true);
			opposeButton.setBackgroundResource(R.drawable.vote_down);
			supportButton.setBackgroundResource(R.drawable.vote_up);
		} else {
			if (record.option == 1) {
				opposeButton.setEnabled(false);
				supportButton.setEnabled(false);
				supportDescText.setEnabled(false);
				opposeDescText.setEnabled(false);
				opposeButton.setBackgroundResource(R.drawable.voted_down);
				supportButton.setBackgroundResource(R.drawable.vote_up_disabled);
			} else if (record.option == 0) {
				opposeButton.setEnabled(false);
				supportButton.setEnabled(false);
				supportDescText.setEnabled(false);
				opposeDescText.setEnabled(false);
				opposeButton.setBackgroundResource(R.drawable.vote_down_disabled);
				supportButton.setBackgroundResource(R.drawable.voted_up);
			}
		}
	}

	@Override
	public void onSuccess(VoteDao.VoteRecord record) {
		Viewpoint viewpoint;
		// Only a result for the topic now bound changes this card's counts and viewpoints.
		if (record == null || record.id != ((TopicComponent) data).baseData.id) {
			return;
		}
		if (record.option == 0) {
			// The vote is added to the stored viewpoint as well as to the local count, so a later
			// rebind of this data reads the raised total in onBindData.
			viewpoint = (Viewpoint) ((TopicComponent) data).getViewpoints().get(0);
			supportCount++;
		} else {
			viewpoint = (Viewpoint) ((TopicComponent) data).getViewpoints().get(1);
			opposeCount++;
		}
		viewpoint.setSupport(viewpoint.getSupport() + 1);

		// Unlike the call from onBindData, this one animates the bars.
		showVoteResult(record, true);
	}

	@Override
	public void onFailed(VoteDao.VoteRecord record, int code) {
		if (record == null) {
			return;
		}
		int itemId = record.id;
		int baseDataId = ((TopicComponent) data).baseData.id;
	}
}
