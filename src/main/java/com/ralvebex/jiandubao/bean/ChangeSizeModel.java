/*
 * Mutable, serializable pair of a title and a checked flag. The constructor sets both, and setters
 * change them later.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class ChangeSizeModel implements Serializable {

    private String title;
    /**
     * The flag is spelled cheked throughout, and its getter is isCheked. Any code or JSON keyed on
     * these names must use the same spelling.
     */
    private boolean cheked;

    public ChangeSizeModel(String title, boolean cheked) {
        this.title = title;

        this.cheked = cheked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
