/*
 * Loads one employee's detail for an EmployeeDetailView. loadEmployeeDetail sends the caller's
 * RequestBean, maps and schedules the result, and subscribes a ProgressSubscriber. That subscriber
 * is built from the stored Context and an EmployeeDetailCallback that reads this presenter's view.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.EmployeeDetailResponse;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

public class EmployeeDetailPresenter extends BasePresenter {
    /**
     * Used only to build the ProgressSubscriber for each request.
     */
    private Context context;
    /**
     * Package-private so EmployeeDetailCallback can reach the view when the response arrives.
     */
    EmployeeDetailView view;

    public interface EmployeeDetailView extends MvpView {
        void showEmployeeDetail(EmployeeDetailResponse data);
    }

    public EmployeeDetailPresenter(Context context, EmployeeDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void loadEmployeeDetail(RequestBean data) {
        api.getEmployeeDetail(data)
                .map(new ResultMapper())
                .compose(new SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, new EmployeeDetailCallback(this)));
    }
}
