package com.ralvebex.jiandubao.dbentity;

import io.realm.La;
import io.realm.internal.t;
import io.realm.ua;
import io.realm.ya;

/**
 * Check item record. It holds the content to verify, a risk status code, the check method, a
 * rectification deadline, the inspector, the risk level, the responsible persons, and media and
 * audio attachments.
 */
public class SafeCheckedEntity extends ya implements La {
    /**
     * id is a boxed Long, unlike the other numeric fields. It is null until set, so getId() can
     * return null, and unboxing that into a long throws NullPointerException.
     */
    private Long        id;
    private String      content;                                // 待核查项
    private String      code;                                   // 风险状态
    private int         type;                                   // 检查方式
    private long        expirationDate;                         // 整改期限
    private long        employeeId;                             // 检查人
    private long        companyId;
    private int         level;                                  // 风险等级
    private long        memberId;
    /**
     * Holds DutyPersonEntity entries.
     */
    private ua<DutyPersonEntity> chargerIdList; // 责任人列表
    private ua<ResourceEntity>   mediaList;
    private ua<ResourceEntity>   audioList;

    /**
     * The three lists start empty, so their getters return a list rather than null until a setter
     * replaces them. id, content and code stay null.
     */
    public SafeCheckedEntity() {
        if (this instanceof t) {
            ((t) this).f();
        }
        // These calls come after the t check, so f() has already run when the lists are assigned.
        realmSet$chargerIdList(new ua<>());
        realmSet$mediaList(new ua<>());
        realmSet$audioList(new ua<>());
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public long realmGet$expirationDate() {
        return expirationDate;
    }

    @Override
    public void realmSet$expirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public long realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public long realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(long companyId) {
        this.companyId = companyId;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public long realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public ua realmGet$chargerIdList() {
        return chargerIdList;
    }

    /**
     * Raw ua parameter: a list of any element type compiles here. setChargerIdList narrows it to
     * DutyPersonEntity; use that, or pass matching items.
     */
    public void realmSet$chargerIdList(ua chargerIdList) {
        this.chargerIdList = chargerIdList;
    }

    @Override
    public ua realmGet$mediaList() {
        return mediaList;
    }

    public void realmSet$mediaList(ua mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public ua realmGet$audioList() {
        return audioList;
    }

    public void realmSet$audioList(ua audioList) {
        this.audioList = audioList;
    }

    public Long getId() {
        return realmGet$id();
    }

    /**
     * Null is accepted and returns the id to its unset state.
     */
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

    public ua<DutyPersonEntity> getChargerIdList() {
        return realmGet$chargerIdList();
    }

    /**
     * Replaces the list made in the constructor. Passing null makes getChargerIdList return null
     * afterward; the same applies to the media and audio setters.
     */
    public void setChargerIdList(ua<DutyPersonEntity> chargerIdList) {
        realmSet$chargerIdList(chargerIdList);
    }

    public ua<ResourceEntity> getMediaList() {
        return realmGet$mediaList();
    }

    public void setMediaList(ua<ResourceEntity> mediaList) {
        realmSet$mediaList(mediaList);
    }

    public ua<ResourceEntity> getAudioList() {
        return realmGet$audioList();
    }

    public void setAudioList(ua<ResourceEntity> audioList) {
        realmSet$audioList(audioList);
    }
}
