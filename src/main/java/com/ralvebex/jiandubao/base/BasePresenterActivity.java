/*
 * Adds one presenter field of the chosen type; subclasses assign it.
 */
package com.ralvebex.jiandubao.base;

/**
 * 可以依赖注入的基类
 * 继承它声明一个presenter
 */
public abstract class BasePresenterActivity<T extends BasePresenter> extends BaseActivity {

    protected T presenter;
}
