/*
 * Labels MPAndroidChart pie slices with a department's count, reading the drawn value as an index
 * into the list given to the constructor. getPieLabel passes the entry's attached data on to the
 * base label step in place of the slice value, and that step ends in getFormattedValue.
 */
package com.ralvebex.jiandubao.common;

import com.ralvebex.jiandubao.bean.DepartmentChartModel;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.socks.library.KLog;

import java.util.List;

/**
 * 数字标签格式化处理
 */
public class DepartmentPieFormatter extends ValueFormatter {

    private List<DepartmentChartModel> departments;
    public DepartmentPieFormatter(List<DepartmentChartModel> list)
    {
        this.departments = list;
    }
    @Override
    public String getFormattedValue(float v) {
        KLog.d("PieValueFormatter",v);

        // The float is truncated, e.g. 2.7 → index 2. Any index outside the list gives an empty
        // label.
        if((int)v>=0 && (int)v<this.departments.size())
        {
            return this.departments.get((int)v).count +"";
        }
        return "";

    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // The entry's getData() must return an Integer, otherwise the cast throws.
        return super.getPieLabel((Integer) pieEntry.getData(), pieEntry);
    }
}
