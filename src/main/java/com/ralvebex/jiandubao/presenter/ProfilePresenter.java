/*
 * Loads profile info through ProfileService.loadProfileInfo and delivers it to the ProfileEditView
 * via ProfileModelCallback. The response passes ApiClient.ResultMapper and
 * ApiClient.SchedulersTransformer before a CallbackSubscriber hands it on.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.ProfileService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.view.ProfileEditView;
import com.ralvebex.jiandubao.view.SortView;

public class ProfilePresenter extends MvpPresenter<ProfileEditView> implements SortView {
    private ProfileService profileModel = new ProfileService();

    /**
     * 加载个人信息
     */
    public void loadProfile() {
        profileModel.loadProfileInfo()
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new ProfileModelCallback(this)));
    }
}
