/*
 * Realm-persisted department node keyed by did that forms a tree. departmentList holds child
 * DepartmentEntity links, parentId stores a parent did as a plain number, and profileList holds
 * ProfileEntity links. companyId and subcompanyId place the node within a company, and
 * employeeCount is a stored int. Public getters and setters go through realmGet$/realmSet$
 * methods, which a managed Realm proxy overrides to read and write the stored row.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class DepartmentEntity extends RealmObject {
    private long companyId;
    /**
     * Self-referencing list: the tree can be walked downward through these links. Going upward
     * needs a lookup by parentId, since no parent link is stored.
     */
    private RealmList<DepartmentEntity> departmentList;
    /**
     * Primary key: Realm keeps one row per did, so re-saving a department with the same did
     * targets the existing row when an update-style insert is used.
     */
    @PrimaryKey
    private long did;
    private int employeeCount;
    private boolean isIndex;
    private String name;
    private long parentId;
    private RealmList<ProfileEntity> profileList;
    private long subcompanyId;

    public DepartmentEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both lists start empty, so getDepartmentList and getProfileList do not return null on a
        // fresh unmanaged instance. A later setter call can still assign null.
        realmSet$departmentList(new RealmList<>());
        realmSet$profileList(new RealmList<>());
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public RealmList<DepartmentEntity> getDepartmentList() {
        return realmGet$departmentList();
    }

    public long getDid() {
        return realmGet$did();
    }


    /**
     * Returns the stored value only; nothing here recounts it from profileList, so the two can
     * differ.
     */
    public int getEmployeeCount() {
        return realmGet$employeeCount();
    }


    public String getName() {
        return realmGet$name();
    }

    public long getParentId() {
        return realmGet$parentId();
    }

    public RealmList<ProfileEntity> getProfileList() {
        return realmGet$profileList();
    }

    public long getSubcompanyId() {
        return realmGet$subcompanyId();
    }

    public boolean isIndex() {
        return realmGet$isIndex();
    }

    public long realmGet$companyId() {
        return this.companyId;
    }

    public RealmList realmGet$departmentList() {
        return this.departmentList;
    }

    public long realmGet$did() {
        return this.did;
    }

    public int realmGet$employeeCount() {
        return this.employeeCount;
    }

    public boolean realmGet$isIndex() {
        return this.isIndex;
    }

    public String realmGet$name() {
        return this.name;
    }

    public long realmGet$parentId() {
        return this.parentId;
    }

    public RealmList realmGet$profileList() {
        return this.profileList;
    }

    public long realmGet$subcompanyId() {
        return this.subcompanyId;
    }

    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    /**
     * Takes a raw RealmList, so a list of any element type can be assigned without a compile
     * error. The typed setDepartmentList is the checked entry point.
     */
    public void realmSet$departmentList(RealmList departmentList) {
        this.departmentList = departmentList;
    }

    public void realmSet$did(long did) {
        this.did = did;
    }

    public void realmSet$employeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void realmSet$isIndex(boolean isIndex) {
        this.isIndex = isIndex;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$parentId(long parentId) {
        this.parentId = parentId;
    }

    public void realmSet$profileList(RealmList profileList) {
        this.profileList = profileList;
    }

    public void realmSet$subcompanyId(long subcompanyId) {
        this.subcompanyId = subcompanyId;
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public void setDepartmentList(RealmList<DepartmentEntity> departmentList) {
        realmSet$departmentList(departmentList);
    }

    public void setDid(long did) {
        realmSet$did(did);
    }

    public void setEmployeeCount(int employeeCount) {
        realmSet$employeeCount(employeeCount);
    }

    public void setIndex(boolean isIndex) {
        realmSet$isIndex(isIndex);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setParentId(long parentId) {
        realmSet$parentId(parentId);
    }

    public void setProfileList(RealmList<ProfileEntity> profileList) {
        realmSet$profileList(profileList);
    }

    public void setSubcompanyId(long subcompanyId) {
        realmSet$subcompanyId(subcompanyId);
    }
}
