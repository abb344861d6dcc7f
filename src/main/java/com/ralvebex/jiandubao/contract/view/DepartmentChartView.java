/*
 * Single view callback that receives a DepartmentChartModel and displays its detail.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.DepartmentChartModel;

public interface DepartmentChartView extends MvpView {

    void showDepartmentChartDetail(DepartmentChartModel departmentModel);

}
