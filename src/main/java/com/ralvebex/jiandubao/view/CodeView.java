/*
 * MVP view contract with one callback, showCode, that receives a code string.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface CodeView extends MvpView {

    void showCode(String code);

}
