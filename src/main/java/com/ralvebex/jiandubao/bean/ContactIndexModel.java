/*
 * Contact index payload: the company, its department and sub-company lists (both as
 * DepartmentModel), the member list, a contact update time and a frequent-contact count. Each
 * field has a plain getter and setter. Lists are stored and returned by reference without copying,
 * so a list changed after it is set shows through the getter.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

public class ContactIndexModel implements Serializable {
    /**
     * Every field stays null or zero until a setter or deserialization fills it, so code that
     * iterates the lists needs a null check.
     */
    private CompanyBean company;

    private List<DepartmentModel> departmentList;

    private List<DepartmentModel> subCompanyList;

    private List<ProfileModel> memberList;

    private long contactUpdateTime;

    private int frequentContactCount;

    public CompanyBean getCompany() {
        return company;
    }

    public long getContactUpdateTime() {
        return contactUpdateTime;
    }

    public List<DepartmentModel> getDepartmentList() {
        return departmentList;
    }

    public int getFrequentContactCount() {
        return frequentContactCount;
    }

    public List<ProfileModel> getMemberList() {
        return memberList;
    }

    public List<DepartmentModel> getSubCompanyList() {
        return subCompanyList;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public void setContactUpdateTime(long contactUpdateTime) {
        this.contactUpdateTime = contactUpdateTime;
    }

    public void setDepartmentList(List<DepartmentModel> departmentList) {
        this.departmentList = departmentList;
    }

    public void setFrequentContactCount(int frequentContactCount) {
        this.frequentContactCount = frequentContactCount;
    }

    public void setMemberList(List<ProfileModel> memberList) {
        this.memberList = memberList;
    }

    public void setSubCompanyList(List<DepartmentModel> subCompanyList) {
        this.subCompanyList = subCompanyList;
    }
}
