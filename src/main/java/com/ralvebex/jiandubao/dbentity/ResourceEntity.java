/*
 * Describes one attached media item: remote url and resourceUrl, path and localPath, a string id,
 * size, type, width and hight, two durations, a playing flag and a company id. ReplyEntity,
 * SafeCheckedEntity and SafeDetailEntity hold lists of it. Every plain accessor forwards to its
 * realmGet$/realmSet$ pair. No primary key is declared, and the constructor seeds nothing.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class ResourceEntity extends RealmObject {
    /**
     * url, resourceUrl, path and localPath are four independent fields. Nothing here keeps them in
     * step, so each reader sees only the field that was actually set.
     */
    private String     url;
    /**
     * duration is a long and playDuration an int, and each is stored separately. A value above
     * Integer.MAX_VALUE fits only in duration.
     */
    private long       duration;
    private long       companyId;
    private String     path;
    /**
     * Held as a String, unlike the long ids used by the other entities here.
     */
    private String     resourceId;
    private long       resourceSize;
    private String     resourceUrl;
    private int        resourceType;
    private String     localPath;
    private int        width;                   // 宽
    /**
     * The field name is used as it stands by realmGet$hight, getHight and setHight. Realm derives
     * the column name from the field name, so renaming it means renaming those methods and
     * migrating stored data.
     */
    private int        hight;                   // 高
    private int        playDuration;            // 播放时长
    /**
     * Stored along with the resource data. Its plain accessors are isPlaying() and
     * setPlaying(boolean).
     */
    private boolean    isPlaying;

    /**
     * Runs only the proxy context hook. Strings start null and numbers and the flag start at 0 or
     * false.
     */
    public ResourceEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$resourceUrl() {
        return resourceUrl;
    }

    public void realmSet$resourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public long realmGet$duration() {
        return duration;
    }

    public void realmSet$duration(long duration) {
        this.duration = duration;
    }

    public long realmGet$resourceSize() {
        return resourceSize;
    }

    public void realmSet$resourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public String realmGet$path() {
        return path;
    }

    public void realmSet$path(String path) {
        this.path = path;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public String realmGet$resourceId() {
        return resourceId;
    }

    public void realmSet$resourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int realmGet$resourceType() {
        return resourceType;
    }

    public void realmSet$resourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String realmGet$localPath() {
        return localPath;
    }

    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    public int realmGet$width() {
        return width;
    }

    public void realmSet$width(int width) {
        this.width = width;
    }

    public int realmGet$hight() {
        return hight;
    }

    public void realmSet$hight(int hight) {
        this.hight = hight;
    }

    public boolean realmGet$isPlaying() {
        return isPlaying;
    }

    /**
     * The parameter is named playing, so the assignment needs no this qualifier. It still writes
     * the isPlaying field.
     */
    public void realmSet$isPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int realmGet$playDuration() {
        return playDuration;
    }

    public void realmSet$playDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public long realmGet$companyId() {
        return companyId;
    }

    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
    }

    public long getResourceSize() {
        return realmGet$resourceSize();
    }

    public void setResourceSize(long resourceSize) {
        realmSet$resourceSize(resourceSize);
    }

    public String getResourceId() {
        return realmGet$resourceId();
    }

    public void setResourceId(String resourceId) {
        realmSet$resourceId(resourceId);
    }

    public String getResourceUrl() {
        return realmGet$resourceUrl();
    }

    public void setResourceUrl(String resourceUrl) {
        realmSet$resourceUrl(resourceUrl);
    }

    public int getResourceType() {
        return realmGet$resourceType();
    }

    public void setResourceType(int resourceType) {
        realmSet$resourceType(resourceType);
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int getHight() {
        return realmGet$hight();
    }

    public void setHight(int hight) {
        realmSet$hight(hight);
    }

    public int getPlayDuration() {
        return realmGet$playDuration();
    }

    public void setPlayDuration(int playDuration) {
        realmSet$playDuration(playDuration);
    }

    public boolean isPlaying() {
        return realmGet$isPlaying();
    }

    public void setPlaying(boolean playing) {
        realmSet$isPlaying(playing);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }
}
