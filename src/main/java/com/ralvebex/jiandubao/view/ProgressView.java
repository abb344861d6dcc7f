/*
 * MVP view contract receiving progress as a plain int, with no range enforced here.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface ProgressView extends MvpView {
    /**
     * 显示进度
     * @param progress 进度
     */
    void showProgress(int progress);
}
