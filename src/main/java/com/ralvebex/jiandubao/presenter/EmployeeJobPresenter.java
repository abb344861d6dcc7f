/*
 * Fetches the employee job list with no parameters and shows it through a ContactListView. The
 * request is subscribed with a ProgressSubscriber built from the stored Context and an
 * EmployeeJobCallback.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.contract.view.ContactListView;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

public class EmployeeJobPresenter extends BasePresenter {
    private Context context;
    /**
     * Package-private so EmployeeJobCallback can call the view when the response arrives.
     */
    ContactListView view;

    public EmployeeJobPresenter(Context context, ContactListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadEmployeeJobs() {
        api.loadEmployeeJobs()
                .map(new ResultMapper())
                .compose(new SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, new EmployeeJobCallback(this)));
    }
}
