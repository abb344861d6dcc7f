/*
 * Chart node with a count, a name, a data id and type, and nested sumList children, so nodes form
 * a tree.
 */
package com.ralvebex.jiandubao.bean;

import android.text.TextUtils;

import java.util.List;

public class DepartmentChartModel {
    public int count;
    public List<DepartmentChartModel> sumList;
    public long dataId;
    public String dataType;
    public String name;

    /**
     * Null-safe, exact-case mapping: "COMPANY" gives 1, "DEPARTMENT" 2, "MEMBER" 3 and
     * "SUBCOMPANY" 4. Null, lowercase "company" or any other text gives 0.
     */
    public long getDataType() {
        if (TextUtils.equals(dataType, "COMPANY")) {
            return 1;
        } else if (TextUtils.equals(dataType, "DEPARTMENT")) {
            return 2;
        } else if (TextUtils.equals(dataType, "MEMBER")) {
            return 3;
        } else if (TextUtils.equals(dataType, "SUBCOMPANY")) {
            return 4;
        }
        return 0;
    }
}
