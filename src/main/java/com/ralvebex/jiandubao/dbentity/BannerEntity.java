/*
 * Realm-persisted banner record holding a company id, its own id and two URL strings. Each public
 * getter and setter goes through a matching realmGet$/realmSet$ method, so when Realm hands back a
 * managed proxy, those overrides read and write the stored row instead of the plain fields.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class BannerEntity extends RealmObject{
    private long companyId;
    /**
     * Primary key: Realm keeps one banner per id, so storing a second banner with the same id
     * either fails or replaces the first, depending on the insert call used.
     */
    @PrimaryKey
    private long id;
    private String imgUrl;
    private String linkUrl;

    public BannerEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImgUrl() {
        return realmGet$imgUrl();
    }

    public String getLinkUrl() {
        return realmGet$linkUrl();
    }

    /**
     * On an unmanaged instance this body answers directly; a managed proxy replaces it.
     */
    public long realmGet$companyId() {
        return this.companyId;
    }

    public long realmGet$id() {
        return this.id;
    }

    public String realmGet$imgUrl() {
        return this.imgUrl;
    }

    public String realmGet$linkUrl() {
        return this.linkUrl;
    }

    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void realmSet$linkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImgUrl(String imgUrl) {
        realmSet$imgUrl(imgUrl);
    }

    public void setLinkUrl(String linkUrl) {
        realmSet$linkUrl(linkUrl);
    }
}
