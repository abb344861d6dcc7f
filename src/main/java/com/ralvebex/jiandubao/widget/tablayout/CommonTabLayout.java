/*
 * Makes one equal-width TextView per TabItem and keeps the current index. setCurrentTab restyles
 * every child through updateTab, which subclasses override for their own look. A tap on another
 * tab selects it and then calls onTabSelect; a tap on the current tab calls onTabReselect instead.
 * This updateTab reads tabs by position, so tabs must hold an item for each title.
 */
package com.ralvebex.jiandubao.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.widget.tablayout.listener.TabItem;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.List;

/**
 * Row of equal tabs, each a title with an optional icon above it; the current tab shows its
 * selected icon and colour. A tap selects a tab and tells the listener.
 */
public class CommonTabLayout extends LinearLayout {
    static final int SELECTED_COLOR = Color.parseColor("#59A6FD");
    private List<? extends TabItem> tabs;
    private int currentTab;
    private TabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(List<? extends TabItem> tabs) {
        this.tabs = tabs;
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.get(i).getTabTitle();
        }
        setTitles(titles);
    }

    void setTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Each click lambda captures its own tab index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setOnClickListener(v -> {
                if (position != currentTab) {
                    // The selection changes before onTabSelect runs, so the listener already sees
                    // the new getCurrentTab.
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the kept index to the new children. It is not clamped, so an index past the
        // new tab count leaves no tab selected.
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            updateTab((TextView) getChildAt(i), i, i == currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    void updateTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? SELECTED_COLOR : Color.parseColor("#999999"));
        TabItem item = tabs.get(position);
        // Only the top slot gets a drawable, so the icon sits above the title, and an id of 0
        // clears it.
        tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? item.getTabSelectedIcon() : item.getTabUnselectedIcon(), 0, 0);
    }
}
