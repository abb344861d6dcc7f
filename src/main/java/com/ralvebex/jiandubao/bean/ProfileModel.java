/*
 * Serializable contact or member record used across contact lists: several ids, names, contact
 * details, job and department data, and UI state such as checked and count. Plain getters and
 * setters hold the state. getDBModel copies part of it into a ProfileEntity, and
 * ContactLayoutModel.getMemberModelFromDB builds one back from such an entity. getSexRes and
 * getSexStr derive an icon and a label from sex with the same test.
 */
package com.ralvebex.jiandubao.bean;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;

import java.io.Serializable;

public class ProfileModel implements Serializable {
    /**
     * avatar, phone, email, address, landline, remark and employeeRemark start as empty strings,
     * so their getters return "" instead of null unless a setter or parsed data stores null.
     */
    private String avatar = "";

    private long id;

    /**
     * getDBModel writes this out as the entity's pid, and getMemberModelFromDB reads it back from
     * getPid. The two names must stay paired.
     */
    private long uid;

    private long employeeId;

    private long companyId;

    private String name;

    private String realname;

    /**
     * Separate from uid; neither getDBModel nor getMemberModelFromDB carries it.
     */
    private long contactUid;

    private String contact;

    private String phone = "";

    private String email = "";

    private String address = "";

    private String landline = "";

    private String remark = "";

    private String memberName;

    /**
     * UI selection state only; getDBModel does not store it.
     */
    private boolean checked;

    private int avatarIcon;

    private String employeeRemark = "";

    private long memberId;

    private long primaryMemberId;

    private String jobName;

    private String primaryJobName;

    private String parentName;

    private long departmentId;

    /**
     * Compared only with 1 by getSexRes and getSexStr. Every other value, including the default 0,
     * takes the other branch.
     */
    private int sex;

    private boolean isJiWei;

    private int type;

    private int count;

    /**
     * 员工所属子公司名称
     */
    private String subCompanyName;

    /**
     * 0：非安全岗位1：安全岗位
     */
    private int securityJobType;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAvatarIcon() {
        return avatarIcon;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getContact() {
        return contact;
    }

    public long getContactUid() {
        return contactUid;
    }

    public int getCount() {
        return count;
    }

    /**
     * Builds a new ProfileEntity from name, jobName, phone, avatar, avatarIcon, companyId,
     * employeeId, uid (as pid), remark, realname, email and employeeRemark. id, memberId,
     * departmentId, address, landline, sex, checked and the other fields are not written, so this
     * path does not keep them. A new stored field needs its own setter call here.
     * getMemberModelFromDB does not read email or employeeRemark back, so both return as empty
     * strings after a round trip.
     */
    public ProfileEntity getDBModel() {
        ProfileEntity profileEntity = new ProfileEntity();
        profileEntity.setName(name);
        profileEntity.setJobName(jobName);
        profileEntity.setPhone(phone);
        profileEntity.setAvatar(avatar);
        profileEntity.setAvatarIcon(avatarIcon);
        profileEntity.setCompanyId(companyId);
        profileEntity.setEmployeeId(employeeId);
        profileEntity.setPid(uid);
        profileEntity.setRemark(remark);
        profileEntity.setRealname(realname);
        profileEntity.setEmail(email);
        profileEntity.setEmployeeRemark(employeeRemark);

        return profileEntity;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public String getEmail() {
        return email;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeRemark() {
        return employeeRemark;
    }

    public long getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }

    public String getLandline() {
        return landline;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrimaryJobName() {
        return primaryJobName;
    }

    public long getPrimaryMemberId() {
        return primaryMemberId;
    }

    public String getRealname() {
        return realname;
    }

    public String getRemark() {
        return remark;
    }

    public int getSecurityJobType() {
        return securityJobType;
    }

    public int getSex() {
        return sex;
    }

    /**
     * 获取性别图标
     *
     * @return 图标资源ID
     */
    public int getSexRes() {
        if (this.sex == 1) {
            // 女
            return R.mipmap.icon_gender_girle;
        } else {
            // 男
            return R.mipmap.icon_gender_boy;
        }
    }

    /**
     * Uses the same test as getSexRes, so the label and icon always agree: sex 1 gives the female
     * label, anything else the male label.
     */
    public String getSexStr() {
        String sex;
        if (this.sex == 1) {
            // 女
            sex = "女";
        } else {
            // 男
            sex = "男";
        }
        return sex;
    }

    public String getSubCompanyName() {
        return subCompanyName;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isJiWei() {
        return isJiWei;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarIcon(int avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }



    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContactUid(long contactUid) {
        this.contactUid = contactUid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeRemark(String employeeRemark) {
        this.employeeRemark = employeeRemark;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJiWei(boolean jiWei) {
        isJiWei = jiWei;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrimaryJobName(String primaryJobName) {
        this.primaryJobName = primaryJobName;
    }

    public void setPrimaryMemberId(long primaryMemberId) {
        this.primaryMemberId = primaryMemberId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSecurityJobType(int securityJobType) {
        this.securityJobType = securityJobType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSubCompanyName(String subCompanyName) {
        this.subCompanyName = subCompanyName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * getDBModel later writes this value as the entity's pid.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }


}
