/*
 * MVP view contract with one callback, showPhone, whose String parameter is named code.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface RegisterView extends MvpView {

        void showPhone(String code);
}
