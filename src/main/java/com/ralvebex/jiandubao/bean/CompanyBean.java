/*
 * Serializable data holder for one company: two numeric ids, a name, an English name, a logo
 * string, a checked flag and a nested list of companies of the same type, each reached through
 * plain accessors.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A company the user belongs to. UserSession also stores the company list wrapped in one bean
 * through setCompanys.
 */
public class CompanyBean implements Serializable {
    private long id;
    private long companyId;
    private String name;
    private String nameEn;
    private String logo;
    /**
     * Starts as false, so a newly created or deserialized bean is unchecked until setChecked(true)
     * is called.
     */
    private boolean checked;
    /**
     * Stays null until setCompanys is called; getCompanys hands back the stored list itself, so
     * changes made through it are seen by this bean.
     */
    private List<CompanyBean> companys;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<CompanyBean> getCompanys() {
        return companys;
    }

    public void setCompanys(List<CompanyBean> companys) {
        this.companys = companys;
    }
}
