/*
 * Serializable request parameters of several ids, a module type and a search key. Unset numeric
 * fields stay 0 and are still sent.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class RequestBean implements Serializable {
    public long id;
    public long securityPromiseId;
    public int moduleType;
    public long employeeId;
    public long departmentId;
    public String searchKey;
    public long subCompanyId;
}
