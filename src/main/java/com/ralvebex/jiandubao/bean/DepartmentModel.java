/*
 * Mutable department or sub-company record: id, name, company id, employee count and an isSub
 * flag. ContactLayoutModel fills it from either a DepartmentEntity or a SubCompanyEntity.
 */
package com.ralvebex.jiandubao.bean;

public class DepartmentModel {
    private long id;

    private String name;

    private long companyId;

    private int employeeCount;
    /**
     * Defaults to false. Only the SubCompanyEntity conversion sets it true, so a true value means
     * id holds a sub-company id.
     */
    private boolean isSub;

    public long getCompanyId() {
        return companyId;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setId(long departmentId) {
        this.id = departmentId;
    }

    public void setName(String departmentName) {
        this.name = departmentName;
    }

    public void setSub(boolean sub) {
        isSub = sub;
    }
}
