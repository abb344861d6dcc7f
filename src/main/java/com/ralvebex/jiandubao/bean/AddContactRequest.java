/*
 * Serializable request payload of employee and contact ids with contact, name and remark text for
 * adding a contact.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class AddContactRequest implements Serializable {
    public long employeeId;
    public long contactId;
    public String contact;
    public String realname;
    public String remark;
}
