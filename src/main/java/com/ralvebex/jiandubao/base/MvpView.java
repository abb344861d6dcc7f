/*
 * Contract a view exposes so presenters can show it a message.
 */
package com.ralvebex.jiandubao.base;

public interface MvpView {

    void showMessage(String message);

}
