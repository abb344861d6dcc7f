/*
 * Submits an employee remark through the inherited api and reports completion to an
 * EmployeeRemarkView through EmployeeRemarkCallback.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

import okhttp3.RequestBody;

public class EmployeeRemarkPresenter extends BasePresenter {

    EmployeeRemarkView view;

    private Context context;

    public EmployeeRemarkPresenter(Context context, EmployeeRemarkView view) {
        this.context = context;
        this.view = view;
    }

    public void addRemark(RequestBody body) {
        // Passes an empty string to ProgressSubscriber as its text argument, alongside the
        // context.
        api.addEmployeeRemark(body).map(new ResultMapper()).compose(new SchedulersTransformer
                ()).subscribe(new ProgressSubscriber(context, "", new EmployeeRemarkCallback(this)));
    }

    /**
     * View contract for remark submission: onRemarkAdded is called on success, and showMessage
     * from MvpView carries failures.
     */
    public interface EmployeeRemarkView extends MvpView {
        void onRemarkAdded();
    }
}
