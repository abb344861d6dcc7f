/*
 * View callbacks that show a confide detail response and hand back a second, untyped result
 * object.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.ConfideDetailResponse;

public interface ConfideDetailView extends MvpView {

    void showConfideDetail(ConfideDetailResponse response);

    void showConfideResult(Object o);

}
