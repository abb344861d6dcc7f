/*
 * Expandable list group: header and footer text, an expanded flag, and the ProfileModel children
 * shown when the group is open.
 */
package com.ralvebex.jiandubao.bean;

import java.util.ArrayList;

public class ExpandableGroupEntity {

    /**
     * Starts false, so a new group is collapsed until setExpand(true).
     */
    private boolean isExpand;

    private String header;
    private String footer;

    /**
     * Null until setChildren is called, and stored and returned by reference without a copy, so
     * iterating it needs a null check.
     */
    private ArrayList<ProfileModel> children;

    public ArrayList<ProfileModel> getChildren() {
        return children;
    }


    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setChildren(ArrayList<ProfileModel> children) {
        this.children = children;
    }


    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
