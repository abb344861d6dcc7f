/*
 * Deserialized detail of one employee: identity, contact fields, default department and job,
 * remarks, company and sub-company name, custom entries as CustomData, and a memberList of Member
 * entries. Each Member gives a membership's parent id, name and type, plus its member id and job.
 * getSexRes is the only logic and maps sex to a gender icon resource.
 */
package com.ralvebex.jiandubao.bean;

import com.ralvebex.jiandubao.R;
import java.io.Serializable;
import java.util.List;

public class EmployeeDetailResponse implements Serializable {
    /**
     * Null unless the parsed data or caller sets it.
     */
    public List<Member> memberList;

    /**
     * Non-static inner class, so each Member holds a reference to an enclosing response instance.
     */
    public class Member implements Serializable{
        public long companyId;
        public long parentId;
        public String parentName;
        public String parentType;
        public long memberId;
        public String jobName;
    }

    /**
     * 头像
     */
    public String avatar = "";

    /**
     * 员工ID
     */
    public long id;
    /**
     * 员工名称
     */
    public String name;

    /**
     * 用户ID
     */
    public long uid;

    /**
     * 性别 0：男 1：女
     */
    public int sex;

    /**
     * 手机号
     */
    public String phone = "";

    /**
     * 邮箱
     */
    public String email = "";

    /**
     * 地址
     */
    public String address = "";

    /**
     * 座机
     */
    public String landline = "";

    /**
     * 说明
     */
    public String remark = "";

    /**
     * 员工自定义补充信息
     */
    public List<CustomData> userInfoTplDetailList;

    /**
     * 默认所在的部门
     */
    public String primarydepartmentName;

    /**
     * 默认岗位名称
     */
    public String primaryJobName;

    /**
     * 员工备注信息
     */
    public String employeeRemark;

    /**
     * 员工备注内容
     */
    public String employeeRemarkContent;

    /**
     * 员工所属公司ID
     */
    public long companyId;

    /**
     * 员工所属子公司名称
     */
    public String subCompanyName;

    /**
     * 获取性别图标
     *
     * @return 图标资源ID
     */
    public int getSexRes() {
        // Only 1 picks the girl icon. The default 0, or any other value, returns the boy icon.
        if (this.sex == 1) {
            // 女
            return R.mipmap.icon_gender_girle;
        } else {
            // 男
            return R.mipmap.icon_gender_boy;
        }
    }



}
