/*
 * Serializable name and content pair for an employee remark.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class EmployeeRemark implements Serializable {

    /**
     * 名称
     */
    public String name;

    /**
     * 备注内容
     */
    public String content;
}
