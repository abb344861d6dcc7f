/*
 * Records one item found during a safety check: what to verify, a code, check type, deadline,
 * checking employee, company, level and member. It also holds the responsible people as
 * DutyPersonEntity and two ResourceEntity lists, one for media and one for audio. The key is a
 * boxed Long id. Unlike the other entities here, the constructor gives each list field an empty
 * RealmList. Plain accessors forward to the realmGet$/realmSet$ pairs.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.RealmObject;

public class SafeCheckedEntity extends RealmObject {
    /**
     * A boxed Long rather than long, so a new instance's id is null until setId. Unboxing getId()
     * into a long before that throws NullPointerException.
     */
    @PrimaryKey
    private Long        id;
    private String      content;                                // 待核查项
    private String      code;                                   // 风险状态
    private int         type;                                   // 检查方式
    /**
     * A plain long stored as given; this class does not interpret or convert it.
     */
    private long        expirationDate;                         // 整改期限
    private long        employeeId;                             // 检查人
    private long        companyId;
    private int         level;                                  // 风险等级
    private long        memberId;
    /**
     * Holds DutyPersonEntity objects, while SafeDetailEntity's chargerList holds DutyEntity. The
     * two lists are not interchangeable.
     */
    private RealmList<DutyPersonEntity> chargerIdList; // 责任人列表
    /**
     * mediaList and audioList share the ResourceEntity element type. Which list an item is placed
     * in is the only grouping; nothing here checks resourceType against the list.
     */
    private RealmList<ResourceEntity>   mediaList;
    private RealmList<ResourceEntity>   audioList;

    /**
     * These are the only defaults in this constructor. The number fields start at 0 and the
     * Strings and id start null, but each list getter returns a non-null empty list until a setter
     * replaces it.
     */
    public SafeCheckedEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These calls come after the RealmObjectProxy check, so realm$injectObjectContext() has already run when the lists are assigned.
        realmSet$chargerIdList(new RealmList<>());
        realmSet$mediaList(new RealmList<>());
        realmSet$audioList(new RealmList<>());
    }

    public Long realmGet$id() {
        return id;
    }

    public void realmSet$id(Long id) {
        this.id = id;
    }

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public String realmGet$code() {
        return code;
    }

    public void realmSet$code(String code) {
        this.code = code;
    }

    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public long realmGet$expirationDate() {
        return expirationDate;
    }

    public void realmSet$expirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public long realmGet$employeeId() {
        return employeeId;
    }

    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public long realmGet$companyId() {
        return companyId;
    }

    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    public int realmGet$level() {
        return level;
    }

    public void realmSet$level(int level) {
        this.level = level;
    }

    public long realmGet$memberId() {
        return memberId;
    }

    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    public RealmList<DutyPersonEntity> realmGet$chargerIdList() {
        return chargerIdList;
    }

    /**
     * Raw RealmList parameter: a list of any element type compiles here. setChargerIdList narrows it to
     * DutyPersonEntity; use that, or pass matching items.
     */
    public void realmSet$chargerIdList(RealmList chargerIdList) {
        this.chargerIdList = chargerIdList;
    }

    public RealmList<ResourceEntity> realmGet$mediaList() {
        return mediaList;
    }

    /**
     * Raw parameter like the other list setters. setMediaList narrows it to
     * RealmList<ResourceEntity>.
     */
    public void realmSet$mediaList(RealmList mediaList) {
        this.mediaList = mediaList;
    }

    public RealmList<ResourceEntity> realmGet$audioList() {
        return audioList;
    }

    public void realmSet$audioList(RealmList audioList) {
        this.audioList = audioList;
    }

    /**
     * Returns the boxed key, which may be null; compare with equals rather than ==, since == on
     * Long compares references.
     */
    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public long getExpirationDate() {
        return realmGet$expirationDate();
    }

    public void setExpirationDate(long expirationDate) {
        realmSet$expirationDate(expirationDate);
    }

    public long getEmployeeId() {
        return realmGet$employeeId();
    }

    public void setEmployeeId(long employeeId) {
        realmSet$employeeId(employeeId);
    }

    public long getCompanyId() {
        return realmGet$companyId();
    }

    public void setCompanyId(long companyId) {
        realmSet$companyId(companyId);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public long getMemberId() {
        return realmGet$memberId();
    }

    public void setMemberId(long memberId) {
        realmSet$memberId(memberId);
    }

    /**
     * Returns the list held by the field, not a copy. Adding people through it changes this
     * entity's list in place.
     */
    public RealmList<DutyPersonEntity> getChargerIdList() {
        return realmGet$chargerIdList();
    }

    public void setChargerIdList(RealmList<DutyPersonEntity> chargerIdList) {
        realmSet$chargerIdList(chargerIdList);
    }

    public RealmList<ResourceEntity> getMediaList() {
        return realmGet$mediaList();
    }

    public void setMediaList(RealmList<ResourceEntity> mediaList) {
        realmSet$mediaList(mediaList);
    }

    public RealmList<ResourceEntity> getAudioList() {
        return realmGet$audioList();
    }

    public void setAudioList(RealmList<ResourceEntity> audioList) {
        realmSet$audioList(audioList);
    }
}
