/*
 * Shows browsing history in an expandable list whose groups are labelled today, yesterday and
 * earlier. onCreateView builds the list and clear button, then onViewCreated attaches a
 * HistoryAdapter, expands the first group and starts LoadHistoryTask. Tapping a row opens its URL
 * in BrowserActivity, a long press on a row offers deleting it or clearing its group, and the
 * clear button asks for confirmation through HistoryDeleteCallback.
 */
package com.obmevo.navigation.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.tencent.navigation.AppConst;
import com.tencent.navigation.util.DialogFactory;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.adapter.HistoryAdapter;
import com.obmevo.navigation.model.History;
import com.obmevo.navigation.report.FileLogger;

public class HistoryFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener 
{
	private static final String TAG = HistoryFragment.class.getSimpleName();
	private ExpandableListView historyListView;
	HistoryAdapter adapter;
	Button clearButton;
	/**
	 * Indexed by the adapter's group position, so the adapter must have no more than three groups
	 * or the lookup in onItemLongClick fails.
	 */
	private static final String[] GROUP_LABELS = { "今天", "昨天", "更早" };

	public HistoryFragment()
	{
	}

	/**
	 * Notifies the adapter, then starts a fresh load.
	 */
	static void refreshHistory(HistoryFragment fragment) {
		fragment.adapter.notifyDataSetChanged();
		fragment.loadHistory();
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = layoutInflater.inflate(R.layout.fragment_history,
				container, false);
		this.historyListView = ((ExpandableListView) rootView
				.findViewById(R.id.list_history));
		this.historyListView.setGroupIndicator(null);
		this.historyListView.setDividerHeight(0);
		this.historyListView.setOnChildClickListener(this);
		this.historyListView.setOnItemLongClickListener(this);
		this.clearButton = ((Button) rootView.findViewById(R.id.button_clear));
		this.clearButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.adapter = new HistoryAdapter(getActivity());
		this.historyListView.setAdapter(this.adapter);
		this.historyListView.expandGroup(0);
		this.loadHistory();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_clear:
			DialogFactory.showConfirm(
					getActivity(),
					new HistoryDeleteCallback(
							HistoryFragment.this),
					getString(R.string.ask_clear_history));
			FileLogger.logMessage("2|3|5");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent,
			View view, int groupPosition, int childPosition, long id) {
		History history;
		try {
			// The row's History comes from the view tag; any failure reading it or opening the
			// page is caught, and the click is still reported as handled.
			history = (History) view.getTag();
			BrowserActivity.open(getActivity(), history.getUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileLogger.logMessage("2|3|2");
		return true;
	}

	/**
	 * Only child rows get the menu and return true; long presses on group headers return false.
	 * The options are delete and clear plus the group label, e.g. group 1 offers clearing
	 * yesterday.
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent,
			View view, int position, long id) {
		boolean result = false;
		ExpandableListView expandableListView = (ExpandableListView) parent;
		long packedPosition = expandableListView
				.getExpandableListPosition(position);
		int type = ExpandableListView.getPackedPositionType(packedPosition);
		int group = ExpandableListView.getPackedPositionGroup(packedPosition);
		String label = GROUP_LABELS[group];
		switch (type) {
		case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
			History history = (History) view.getTag();
			AppConst.SingleChoiceOption option = new HistoryItemMenu(this, history,
					group, label);
			option.label = getString(R.string.please_choose);
			option.items = new String[] { "删除", "清除" + label };
			DialogFactory.showSingleChoice(getActivity(), option);
			result = true;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * A new LoadHistoryTask is created on each call, since an AsyncTask instance can run only
	 * once.
	 */
	final void loadHistory() {
		new LoadHistoryTask(this).execute(new Void[0]);
	}
}
