/*
 * Feeds a tab strip through the TabItem interface: the constructor stores a title and two icon
 * ints, and the three overrides return them unchanged.
 */
package com.ralvebex.jiandubao.bean;

import com.ralvebex.jiandubao.widget.tablayout.listener.TabItem;

/**
 * One tab of the home and statistics tab strips: title and selected / unselected icons.
 */
public class TabEntity implements TabItem {
    private String title;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * Nothing is checked here, so a null title or a 0 icon is passed straight to whatever reads
     * the TabItem.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
