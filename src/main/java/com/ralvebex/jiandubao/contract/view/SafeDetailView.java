/*
 * Single view callback that receives a SafeDetailResponse to display.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.SafeDetailResponse;

public interface SafeDetailView extends MvpView {

    void showSafeDetail(SafeDetailResponse response);

}
