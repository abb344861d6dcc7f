package com.ralvebex.jiandubao.common;

import com.ralvebex.jiandubao.bean.DepartmentChartModel;

import b.f.a.a.c.i_2;
import b.f.a.a.d.e_2;
import b.j.a.a_2;

import java.util.List;

/**
 * 数字标签格式化处理
 */
public class DepartmentPieFormatter extends e_2 {

    private List<DepartmentChartModel> departments;
    public DepartmentPieFormatter(List<DepartmentChartModel> list)
    {
        this.departments = list;
    }
    @Override
    public String a(float v) {
        a_2.a("PieValueFormatter",v);

        // The float is truncated to a list index, e.g. 2.7 reads entry 2. Values outside the list
        // give an empty label.
        if((int)v>=0 && (int)v<this.departments.size())
        {
            return this.departments.get((int)v).count +"";
        }
        return "";

    }

    @Override
    public String a(float value, i_2 pieEntry) {
        // The entry's a() must return an Integer, otherwise the cast throws.
        return super.a((Integer) pieEntry.a(), pieEntry);
    }
}
