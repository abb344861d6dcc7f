/*
 * Serializable pair of a title and an icon resource id.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class SafeLayoutEntity implements Serializable {
    public int icon;
    public String title;

    /**
     * Takes title first and icon second, the reverse of the field order.
     */
    public SafeLayoutEntity(String title, int icon) {
        this.icon = icon;
        this.title = title;
    }
}
