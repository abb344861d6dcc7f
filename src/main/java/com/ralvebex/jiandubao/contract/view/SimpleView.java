package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;

/**
 * Only signals an empty state and carries no data.
 */
public interface SimpleView extends MvpView {

    void showEmptyState();

}
