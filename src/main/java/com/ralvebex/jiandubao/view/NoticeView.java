package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface NoticeView extends MvpView {

    /**
     * Items are addressed by an int type; id is untyped and needs casting.
     */
    void onResourceSaved(int type, Object id);//显示子项

    void onResourceSaveFailed(int type, String message);//显示子项的名字
}
