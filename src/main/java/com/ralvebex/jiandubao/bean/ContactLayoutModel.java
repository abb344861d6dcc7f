/*
 * Row model for a contact layout list: each row fills one of company, department, member or
 * contact, and viewType chooses the display; checked, count, last and isSelf carry row state. The
 * methods convert local database entities into ProfileModel and DepartmentModel. They read no
 * field of this object, so any instance can do the conversion.
 */
package com.ralvebex.jiandubao.bean;

import com.ralvebex.jiandubao.dbentity.DepartmentEntity;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;
import com.ralvebex.jiandubao.dbentity.SubCompanyEntity;

import java.io.Serializable;

public class ContactLayoutModel implements Serializable {

    public CompanyBean company;
    public DepartmentModel department;
    public ProfileModel member;
    public ProfileModel contact;
    public boolean isSelf;

    /**
     * 展示类型： 1：机委，2：角色，3联系人
     */
    public int viewType;

    public boolean checked;

    public int count;

    public boolean last;


    /**
     * Copies eleven fields into a new ProfileModel, with pid becoming uid. Email and
     * employeeRemark are not read, so they keep ProfileModel's empty-string defaults. A null
     * entity throws NullPointerException.
     */
    public ProfileModel getMemberModelFromDB(ProfileEntity entity) {
        ProfileModel profileModel = new ProfileModel();
        profileModel.setAvatar(entity.getAvatar());
        profileModel.setRealname(entity.getRealname());
        profileModel.setName(entity.getName());
        profileModel.setJobName(entity.getJobName());
        profileModel.setPhone(entity.getPhone());
        profileModel.setRemark(entity.getRemark());
        profileModel.setAvatarIcon(entity.getAvatarIcon());
        profileModel.setEmployeeId(entity.getEmployeeId());
        profileModel.setCompanyId(entity.getCompanyId());
        profileModel.setUid(entity.getPid());
        profileModel.setDepartmentId(entity.getDepartmentId());
        return profileModel;

    }

    /**
     * Leaves isSub at its default of false.
     */
    public DepartmentModel getModelFromDB(DepartmentEntity entity) {
        DepartmentModel model = new DepartmentModel();
        model.setCompanyId(entity.getCompanyId());
        model.setId(entity.getDid());
        model.setName(entity.getName());
        model.setEmployeeCount(entity.getEmployeeCount());
        return model;
    }

    /**
     * id comes from subcompanyId and isSub is set true. isSub is the only marker that separates a
     * sub-company from a department built by the other overload.
     */
    public DepartmentModel getModelFromDB(SubCompanyEntity entity) {
        DepartmentModel model = new DepartmentModel();
        model.setCompanyId(entity.getCompanyId());
        model.setId(entity.getSubcompanyId());
        model.setSub(true);
        model.setName(entity.getName());
        model.setEmployeeCount(entity.getEmployeeCount());
        return model;
    }

}
