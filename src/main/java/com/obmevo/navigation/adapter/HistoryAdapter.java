/*
 * Splits visits into three expandable groups by comparing each visit's time with the ranges from
 * groupRange, which HistoryItemMenu also uses to delete a whole group. Group headers show the
 * group name and its child count; child rows show the title over the url and keep the History as
 * their tag. The ranges are worked out from the current clock each time they are asked for.
 */
package com.obmevo.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obmevo.navigation.R;
import com.obmevo.navigation.model.History;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The history in three groups: 0 today, 1 yesterday, 2 older. Each child row holds its History as tag.
 */
public final class HistoryAdapter extends BaseExpandableListAdapter {
    /**
     * A group's index is its position in this array, and the array's length sets how many group
     * lists the constructor makes.
     */
    private static final int[] GROUP_NAMES = {R.string.history_today, R.string.history_yesterday, R.string.history_older};
    private final Context context;
    /**
     * Holds one list per group, all created in the constructor, so getGroup never finds a missing
     * entry.
     */
    private final List<List<History>> groups = new ArrayList<List<History>>();

    public HistoryAdapter(Context context) {
        this.context = context;
        for (int i = 0; i < GROUP_NAMES.length; i++) {
            groups.add(new ArrayList<History>());
        }
    }

    /** The times of a group: from (inclusive), to (exclusive). */
    public static long[] groupRange(int group) {
        // Clearing the fields below the day gives local midnight today; subtracting one calendar
        // day then gives yesterday's midnight.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = c.getTimeInMillis();
        // Group 0 runs from today's midnight with no upper bound, group 1 covers yesterday, and
        // any other value gives everything before yesterday. For example, a visit at 23:00
        // yesterday is at least yesterday's midnight and below today's, so it lands in group 1.
        return group == 0 ? new long[]{today, Long.MAX_VALUE} : group == 1 ? new long[]{yesterday, today} : new long[]{Long.MIN_VALUE, yesterday};
    }

    /** Sorts the entries (latest first) into their groups. */
    public void setHistories(List<History> histories) {
        for (List<History> group : groups) {
            group.clear();
        }
        for (History h : histories) {
            // The ranges do not overlap, so each visit lands in one group. Input order is kept
            // within a group, so a latest-first list stays latest first.
            for (int g = 0; g < groups.size(); g++) {
                long[] range = groupRange(g);
                if (h.getTime() >= range[0] && h.getTime() < range[1]) {
                    groups.get(g).add(h);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return groups.get(group).size();
    }

    @Override
    public List<History> getGroup(int group) {
        return groups.get(group);
    }

    @Override
    public History getChild(int group, int child) {
        return groups.get(group).get(child);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        // The child id is the History's id read from the history table, not its position.
        return getChild(group, child).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) view).setText(context.getString(GROUP_NAMES[group]) + " (" + getChildrenCount(group) + ")");
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        History history = getChild(group, child);
        ((TextView) view.findViewById(android.R.id.text1)).setText(history.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(history.getUrl());
        view.setTag(history);
        return view;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}
