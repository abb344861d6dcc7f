/*
 * Realm-persisted company record with a boxed id as primary key, a name and a nameEn string, a
 * logo string and a frequent-contact count. Public getters and setters delegate to
 * realmGet$/realmSet$ methods so that a managed Realm proxy can redirect them to the stored row.
 * The plain fields are only current on an unmanaged copy.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * 企业实体
 */
public class CompanyEntity extends RealmObject {

    /**
     * Because the key is a boxed Long, a company whose id was never set has a null id. Realm
     * matches stored companies by this key when inserting or updating.
     */
    @PrimaryKey
    private Long id;
    private String name;
    private String nameEn;
    private int frequentContactCount;//常用联系人总数
    private String logo;

    public CompanyEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getFrequentContactCount() {
        return realmGet$frequentContactCount();
    }

    /**
     * Returns the boxed id unchanged, so callers that unbox it must handle a company whose id was
     * never set.
     */
    public Long getId() {
        return realmGet$id();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getNameEn() {
        return realmGet$nameEn();
    }

    public int realmGet$frequentContactCount() {
        return this.frequentContactCount;
    }

    public Long realmGet$id() {
        return this.id;
    }

    public String realmGet$logo() {
        return this.logo;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$nameEn() {
        return this.nameEn;
    }

    public void realmSet$frequentContactCount(int frequentContactCount) {
        this.frequentContactCount = frequentContactCount;
    }

    public void realmSet$id(Long id) {
        this.id = id;
    }

    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$nameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setFrequentContactCount(int frequentContactCount) {
        realmSet$frequentContactCount(frequentContactCount);
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNameEn(String nameEn) {
        realmSet$nameEn(nameEn);
    }
}
