/*
 * Single view callback that receives a boxed Long id, so callers may pass null.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface IdResultView extends MvpView {

    void showId(Long id);

}
