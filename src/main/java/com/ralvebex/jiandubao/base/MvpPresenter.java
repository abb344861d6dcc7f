/*
 * Presenter holding one view reference; attachView sets it, detachView clears it, and
 * isViewAttached reports whether it is non-null.
 */
package com.ralvebex.jiandubao.base;

public class MvpPresenter<V extends MvpView> extends BasePresenter {
    public V view;

    public MvpPresenter() {
    }

    public void detachView() {
        this.view = null;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public boolean isViewAttached() {
        return this.view != null;
    }
}
