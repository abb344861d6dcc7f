/*
 * Fetches chart data for one of two view contracts and hands each result to a callback that holds
 * this presenter. Each request goes through the inherited api, is mapped by ResultMapper, composed
 * with SchedulersTransformer and subscribed through a ProgressSubscriber built with the context.
 * Each constructor fills one view field, so callers must pick the constructor that matches the
 * load they will call.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;
import com.ralvebex.jiandubao.contract.view.DepartmentChartView;
import com.ralvebex.jiandubao.contract.view.DepartmentView;

import okhttp3.RequestBody;

public class ChartPresenter extends BasePresenter {

    /**
     * Set by the DepartmentView constructor and left null by the other one.
     * DepartmentChartCallback and MemberChartCallback read it, so loadMainChart and
     * loadMemberChart need that constructor.
     */
    DepartmentView view;

    /**
     * Set by the DepartmentChartView constructor and read by DepartmentChartViewCallback, which
     * serves loadDepartmentChart.
     */
    DepartmentChartView departmentView;

    private Context context;

    public ChartPresenter(Context context, DepartmentView view) {
        this.context = context;
        this.view = view;
    }

    public ChartPresenter(Context context, DepartmentChartView departmentView) {
        this.context = context;
        this.departmentView = departmentView;
    }

    public void loadMainChart(RequestBody body) {
        api.loadDepartmentMainChart(body).map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new ProgressSubscriber(context, new
                DepartmentChartCallback(this)));
    }

    public void loadMemberChart(RequestBody body) {
        api.loadMemberChart(body).map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new ProgressSubscriber(context, new
                MemberChartCallback(this)));
    }

    public void loadDepartmentChart(RequestBody body) {
        api.loadDepartmentChart(body).map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new ProgressSubscriber(context, new
                DepartmentChartViewCallback(this)));
    }
}
