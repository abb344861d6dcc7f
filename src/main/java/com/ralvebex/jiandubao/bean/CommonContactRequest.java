/*
 * Paged request for an employee's common contacts: employee id plus page number and page size.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class CommonContactRequest implements Serializable {

    public long employeeId;
    public int page;
    public int pageSize;
}
