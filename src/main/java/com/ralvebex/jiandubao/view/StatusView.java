package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

/**
 * The status arrives as an Object; implementers cast it to the expected type.
 */
public interface StatusView extends MvpView {//状态View
    /**
     * 返回状态回调
     *
     * @param status 状态
     */
    void showStatus(Object status);
}
