/*
 * MVP view contract that receives an AppVersionModel so the screen can act on the version-update
 * check.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.AppVersionModel;

public interface VersionView extends MvpView {
    /**
     * 判断版本更新
     * @param appVersionModel
     */
    void showVersion(AppVersionModel appVersionModel);

}
