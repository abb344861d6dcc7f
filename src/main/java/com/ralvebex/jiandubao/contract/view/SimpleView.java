package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;

/**
 * Only signals a sent reply and carries no data.
 */
public interface SimpleView extends MvpView {

    void onReplySent();

}
