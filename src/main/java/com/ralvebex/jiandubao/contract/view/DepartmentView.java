/*
 * View callbacks that show a department chart model or display a plain notice string.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.DepartmentChartModel;

public interface DepartmentView extends MvpView {

    void showDepartmentChart(DepartmentChartModel indexModel);

    void showNotice(String s);
}
