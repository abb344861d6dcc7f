/*
 * MVP view contract with one callback that receives a ProfileModel to display.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.ProfileModel;

public interface ProfileEditView extends MvpView {

    //显示个人档案
    void showProfile(ProfileModel profileModel);
}
