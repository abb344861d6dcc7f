package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.c_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Stored banner row. The public getters and setters go through realmGet$/realmSet$, so a managed
 * proxy can redirect them to the database.
 */
public class BannerEntity extends RealmObject implements c_2{
    private long companyId;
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
     * Plain field access here serves only unmanaged instances; a proxy subclass overrides these
     * methods.
     */
    @Override
    public long realmGet$companyId() {
        return this.companyId;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$imgUrl() {
        return this.imgUrl;
    }

    @Override
    public String realmGet$linkUrl() {
        return this.linkUrl;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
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
