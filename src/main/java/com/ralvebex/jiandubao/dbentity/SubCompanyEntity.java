/*
 * Realm model of a sub-company with its parent companyId, name, employee count and an index flag,
 * plus to-many links to its departments and profiles. It has only plain getters and setters, and
 * Realm needs the public no-argument constructor to create instances.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SubCompanyEntity extends RealmObject {
    /**
     * Primary key: Realm rejects inserting a second object with an existing subcompanyId unless
     * the write is done as an update.
     */
    @PrimaryKey
    private long subcompanyId;
    private long companyId;
    private String name;
    private int employeeCount;
    private boolean isIndex;
    private RealmList<DepartmentEntity> departmentList;
    private RealmList<ProfileEntity> profileList;

    /**
     * Both lists start out empty, so the list getters of a new unmanaged object return empty lists
     * rather than null until a setter stores null.
     */
    public SubCompanyEntity() {
        this.departmentList = new RealmList<>();
        this.profileList = new RealmList<>();
    }

    public long getSubcompanyId() {
        return subcompanyId;
    }

    public void setSubcompanyId(long subcompanyId) {
        this.subcompanyId = subcompanyId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public boolean isIndex() {
        return isIndex;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    public RealmList<DepartmentEntity> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(RealmList<DepartmentEntity> departmentList) {
        this.departmentList = departmentList;
    }

    public RealmList<ProfileEntity> getProfileList() {
        return profileList;
    }


    public void setProfileList(RealmList<ProfileEntity> profileList) {
        this.profileList = profileList;
    }
}
