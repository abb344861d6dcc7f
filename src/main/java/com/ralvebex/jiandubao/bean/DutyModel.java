/*
 * Serializable duty entry: employee and member ids, employee name and a status string.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class DutyModel implements Serializable {
    public long employeeId;
    public String status;
    public String employeeName;
    public long memberId;
}
