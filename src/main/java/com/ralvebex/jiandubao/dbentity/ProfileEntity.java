/*
 * Stores one person's profile in Realm: avatar, display and real names, job, contact channels,
 * remarks, and the company, subcompany and department ids the person belongs to, keyed by pid.
 * Each field has a realmGet$/realmSet$ pair that reads or writes it directly. Each plain getter
 * and setter calls that pair instead of the field, so any subclass override of the pair also
 * reaches callers of the plain accessors. Construction first runs the proxy context hook and then
 * seeds several text fields with empty strings.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class ProfileEntity extends RealmObject {
    /**
     * Seeded with "" by the constructor, so a freshly built instance returns an empty avatar
     * rather than null until a setter stores something else.
     */
    private String     avatar;               //头像
    private String     name;                 //昵称
    private long       employeeId;
    private String     jobName;              //职位
    private String     contact;              //联系人
    private int        sex;                  //性别
    private String     email;                //工作邮箱
    private String     address;              //工作地址
    /**
     * An int held apart from the avatar string. Nothing in this class links the two, and it reads
     * 0 until set.
     */
    private int        avatarIcon;
    private String     landline;
    /**
     * The plain accessors for this field are isIndex() and setIndex(boolean), but the pair keeps
     * the isIndex name. Realm takes column names from field names, so renaming the field changes
     * the stored schema and needs a migration.
     */
    private boolean    isIndex;
    private String     remark;
    private long       companyId;
    private long       subcompanyId;
    private long       contactUid;
    private int        type;
    private String     realname;
    /**
     * pid is a primitive long, so a profile whose pid was never set carries 0. Realm requires
     * primary key values to be unique within the table, so two unset profiles collide on 0 when
     * both are added as new objects.
     */
    @PrimaryKey
    private long       pid;
    private long       departmentId;
    private String     phone;
    private String     employeeRemark;

    public ProfileEntity() {
        // Only an instance that is also a RealmObjectProxy runs realm$injectObjectContext(); one built
        // with plain new skips it. Keep this before the default setters below so they run after it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These defaults go through the realmSet$ methods rather than plain assignment, so an
        // override of a pair also sees them. Only avatar, phone, email, address, landline, remark
        // and employeeRemark start as ""; name, jobName, contact and realname stay null.
        realmSet$avatar("");
        realmSet$phone("");
        realmSet$email("");
        realmSet$address("");
        realmSet$landline("");
        realmSet$remark("");
        realmSet$employeeRemark("");
    }

    /**
     * Every realmGet$/realmSet$ pair below reads or writes its field with no checks. null is
     * stored as given, so realmSet$avatar(null) replaces the constructor's empty default.
     */
    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public long realmGet$employeeId() {
        return employeeId;
    }

    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String realmGet$jobName() {
        return jobName;
    }

    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    public String realmGet$contact() {
        return contact;
    }

    public void realmSet$contact(String contact) {
        this.contact = contact;
    }

    /**
     * Held as a plain int with no range check; any value is stored as given.
     */
    public int realmGet$sex() {
        return sex;
    }

    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    public String realmGet$email() {
        return email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public String realmGet$address() {
        return address;
    }

    public void realmSet$address(String address) {
        this.address = address;
    }

    public int realmGet$avatarIcon() {
        return avatarIcon;
    }

    public void realmSet$avatarIcon(int avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public String realmGet$landline() {
        return landline;
    }

    public void realmSet$landline(String landline) {
        this.landline = landline;
    }

    public boolean realmGet$isIndex() {
        return isIndex;
    }

    public void realmSet$isIndex(boolean isIndex) {
        this.isIndex = isIndex;
    }

    public String realmGet$remark() {
        return remark;
    }

    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    public long realmGet$companyId() {
        return companyId;
    }

    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    public long realmGet$subcompanyId() {
        return subcompanyId;
    }

    public void realmSet$subcompanyId(long subcompanyId) {
        this.subcompanyId = subcompanyId;
    }

    public long realmGet$contactUid() {
        return contactUid;
    }

    public void realmSet$contactUid(long contactUid) {
        this.contactUid = contactUid;
    }

    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public String realmGet$realname() {
        return realname;
    }

    public void realmSet$realname(String realname) {
        this.realname = realname;
    }

    public long realmGet$pid() {
        return pid;
    }

    public void realmSet$pid(long pid) {
        this.pid = pid;
    }

    public long realmGet$departmentId() {
        return departmentId;
    }

    public void realmSet$departmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String realmGet$phone() {
        return phone;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public String realmGet$employeeRemark() {
        return employeeRemark;
    }

    public void realmSet$employeeRemark(String employeeRemark) {
        this.employeeRemark = employeeRemark;
    }

    /**
     * The plain getters and setters from here on hold no logic of their own. Each forwards to the
     * matching realmGet$/realmSet$ pair, so there is a single path to each field.
     */
    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getEmployeeId() {
        return realmGet$employeeId();
    }

    public void setEmployeeId(long employeeId) {
        realmSet$employeeId(employeeId);
    }

    public String getJobName() {
        return realmGet$jobName();
    }

    public void setJobName(String jobName) {
        realmSet$jobName(jobName);
    }

    public String getContact() {
        return realmGet$contact();
    }

    public void setContact(String contact) {
        realmSet$contact(contact);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public int getAvatarIcon() {
        return realmGet$avatarIcon();
    }

    public void setAvatarIcon(int avatarIcon) {
        realmSet$avatarIcon(avatarIcon);
    }

    public String getLandline() {
        return realmGet$landline();
    }

    public void setLandline(String landline) {
        realmSet$landline(landline);
    }

    /**
     * Named isIndex() rather than getIsIndex(), and paired with setIndex(boolean). The pair
     * methods keep the isIndex field name.
     */
    public boolean isIndex() {
        return realmGet$isIndex();
    }

    public void setIndex(boolean index) {
        realmSet$isIndex(index);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public long getSubcompanyId() {
        return realmGet$subcompanyId();
    }

    public void setSubcompanyId(long subcompanyId) {
        realmSet$subcompanyId(subcompanyId);
    }

    public long getContactUid() {
        return realmGet$contactUid();
    }

    public void setContactUid(long contactUid) {
        realmSet$contactUid(contactUid);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getRealname() {
        return realmGet$realname();
    }

    public void setRealname(String realname) {
        realmSet$realname(realname);
    }

    /**
     * Returns the primary key value, which is 0 if setPid was never called.
     */
    public long getPid() {
        return realmGet$pid();
    }

    public void setPid(long pid) {
        realmSet$pid(pid);
    }

    public long getDepartmentId() {
        return realmGet$departmentId();
    }

    public void setDepartmentId(long departmentId) {
        realmSet$departmentId(departmentId);
    }

    /**
     * phone is one of the fields seeded with "" at construction, so this returns an empty string
     * on a new instance until it is set otherwise.
     */
    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getEmployeeRemark() {
        return realmGet$employeeRemark();
    }

    public void setEmployeeRemark(String employeeRemark) {
        realmSet$employeeRemark(employeeRemark);
    }
}
