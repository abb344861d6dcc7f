/*
 * MVP view contract for a detail screen: loading toggles, untyped data, and a boxed Integer count
 * that may be null.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

/**
 * 详情页面的view，用于跟presenter交互
 */
public interface DetailView extends MvpView {

    void showLoading();//显示加载中

    void hideLoading();//隐藏加载中

    void showData(Object o);//显示数据

    void showCount(Integer c);//显示数量
}
