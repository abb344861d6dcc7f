/*
 * Single view callback that hands back an untyped result, which implementers must cast themselves.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface ObjectResultView extends MvpView {

    void showResult(Object p);

}
