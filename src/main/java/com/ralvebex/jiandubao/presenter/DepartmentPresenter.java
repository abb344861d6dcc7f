/*
 * Loads department and sub-company details for a ContactSelectView. Both requests share one
 * mapping and scheduling chain and differ only in the api method and in the callback, which picks
 * the view method.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.contract.view.ContactSelectView;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;

public class DepartmentPresenter extends BasePresenter {
    /**
     * Stored by the constructor; neither request in this class reads it.
     */
    private Context context;

    ContactSelectView view;

    public DepartmentPresenter(Context context, ContactSelectView view) {
        this.context = context;
        this.view = view;
    }

    public void loadDepartmentDetail(RequestBean body) {
        // No token is added here; the RequestBean is sent as given.
        api.loadDepartmentDetail(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber(new DepartmentCallback(this)));
    }

    public void loadSubCompanyDetail(RequestBean body) {
        // Answered through SubCompanyCallback, which calls showContactIndex rather than
        // showContactDetail.
        api.loadSubCompanyDetail(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber(new SubCompanyCallback(this)));
    }
}
