/*
 * Serializable set of employee counts with a required flag and an update time. totalNum is kept as
 * sent; nothing here sums the other counts into it.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class CompanyInfoParam implements Serializable {
    public boolean isRequire;
    /**
     * 机委省级网信员工数
     */
    public int provinceEmployeeNum;
    /**
     * 集团及子公司网信员工数
     */
    public int employeeNum;
    /**
     * 机委其他部门网信员工数
     */
    public int otherEmployeeNum;

    /**
     * 企业网信员工总数
     */
    public int totalNum;

    public long updateTime;
}
