/*
 * The constructor takes a context, a PrefsStore and an API object that it does not keep, and
 * restores login, profile, company, company list and last-notice time from prefs. Setters update
 * memory first and then write JSON through Gson. Getters mostly fall back to 0, an empty string or
 * a fresh object when data is missing. The encrypted Realm opens only on first use, and
 * getContactUpdateTime queries it by company and member. The permission checks come from the
 * profile's security job type, its employee id and its JiWei flag.
 */
package com.ralvebex.jiandubao.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.AppUtils;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.common.ToastUtils;
import com.ralvebex.jiandubao.dbentity.UserConfigEntity;
import com.ralvebex.jiandubao.http.MyApi;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps login, profile and company state in memory and mirrors it as strings in PrefsStore under
 * "ralveBex_*" keys.
 */
public class UserSession {
    /**
     * Non-null after loadSession, which turns a missing or unreadable value into an empty
     * LoginBean.
     */
    private LoginBean loginBean;
    private PrefsStore prefs;
    /**
     * Only kept in memory and never written to prefs.
     */
    private int currentIndex;
    /**
     * Stays null when nothing was saved or parsing failed. getCompanyId turns that case into 0.
     */
    private CompanyBean company;
    private List<CompanyBean> companies;
    private long lastNoticeTime;
    /**
     * Starts at 0, so the first toast always shows.
     */
    private long lastToastTime = 0;

    private ProfileModel profile;
    private Realm realm;
    private Context context;
    private OssConfigResponse ossConfig;

    public UserSession(Context context, MyApi api, final PrefsStore prefs) {
        this.context = context;
        this.prefs = prefs;
        // loadSession must run before loadLastNoticeTime, because that key needs the profile's
        // primary member id.
        this.loadSession();
        this.loadCompany();
        this.loadCompanyList();
        this.loadLastNoticeTime();
    }

    private void saveCompany() {
        Gson gson = new Gson();
        String companyJson = gson.toJson(this.company);
        this.prefs.putString("ralveBex_company", companyJson);
    }

    /**
     * The argument is a wrapper CompanyBean whose getCompanys holds the list. setCompanies builds
     * this wrapper and loadCompanyList reads it back the same way.
     */
    private void saveCompanyList(CompanyBean companies) {
        Gson gson = new Gson();
        String companyListJson = gson.toJson(companies);
        this.prefs.putString("ralveBex_company_list", companyListJson);
    }

    private void loadCompany() {
        String companyJson = this.prefs.getString("ralveBex_company", "");
        // An empty string means nothing was saved, which is also what clear writes, so parsing is
        // skipped and company keeps its value.
        if (companyJson.length() > 0) {
            try {
                Gson gson = new Gson();
                this.company = gson.fromJson(companyJson, CompanyBean.class);
            } catch (Exception ex) {
                // A malformed stored value is only logged, and company stays as it was.
                ex.printStackTrace();
            }
        }
    }

    private void loadCompanyList() {
        String companyListJson = this.prefs.getString("ralveBex_company_list", "");
        if (companyListJson.length() > 0) {
            try {
                Gson gson = new Gson();
                CompanyBean obj = gson.fromJson(companyListJson, CompanyBean.class);
                // If the wrapper or its list is null, companies keeps its value, and getCompanies
                // returns an empty list when that value is null.
                if (obj != null && obj.getCompanys() != null) {
                    this.companies = obj.getCompanys();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void loadLastNoticeTime() {
        // The key is per tag and per member. For example, tag "T" and member 42 give
        // "ralveBex_last_notice_T_42". With no profile the member part is 0.
        this.lastNoticeTime = this.prefs.getLong("ralveBex_last_notice_" + AppUtils.getKeyTag(this.context) + "_" + this.getPrimaryMemberId(), 0);
    }

    /**
     * Writes empty strings instead of removing keys, because the loaders treat an empty string as
     * nothing saved. The company list, the last-notice time, the OSS config and Realm are left as
     * they are.
     */
    public void clear() {
        this.prefs.putString("ralveBex_user", "");
        this.prefs.putString("ralveBex_company", "");
        this.prefs.putString("ralveBex_login", "");
        this.loginBean = new LoginBean();
        this.company = new CompanyBean();
        this.profile = new ProfileModel();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setLastNoticeTime(long time) {
        // Stored under the current member's key, so call this once the profile is set. With no
        // profile the value goes under member 0.
        this.lastNoticeTime = time;
        this.prefs.putLong("ralveBex_last_notice_" + AppUtils.getKeyTag(this.context) + "_" + this.getPrimaryMemberId(), this.lastNoticeTime);
    }

    public void showToast(Context context, String msg) {
        // A null message is dropped without touching the timer.
        if (msg == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Toasts are dropped, not queued. After a toast is shown, others at 1000 ms and 3000 ms
        // show nothing, and one at 3001 ms shows.
        if (now - this.lastToastTime > 3000) {
            ToastUtils.showToast(context, msg);
            this.lastToastTime = System.currentTimeMillis();
        }
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
        this.saveCompany();
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        this.saveSession();
    }

    public void setOssConfig(final OssConfigResponse data) {
        this.ossConfig = data;
        this.prefs.putString("ralveBex_OSS_config", new Gson().toJson(data));
    }

    public void setProfile(ProfileModel profile) {
        this.profile = profile;
        this.saveSession();
    }

    public void setCompanies(List<CompanyBean> companies) {
        this.companies = companies;
        // The list is saved inside a new wrapper CompanyBean and not as a bare JSON array.
        CompanyBean company = new CompanyBean();
        company.setCompanys(companies);
        this.saveCompanyList(company);
    }

    public boolean isBlank(String str) {
        // A string of only whitespace is not blank.
        return str == null || str.length() == 0;
    }

    public CompanyBean getCompany() {
        return this.company;
    }

    public long getCompanyId() {
        return this.company == null ? 0 : this.company.getId();
    }

    public List<CompanyBean> getCompanies() {
        // When nothing is stored, each call returns a new empty list, so adding to it does not
        // change the session.
        return this.companies == null ? new ArrayList<>() : this.companies;
    }

    public long getPlaceholderId() {
        return 0;
    }

    public long getLastNoticeTime() {
        // Prefs are read again on every call, so a change of member switches to that member's
        // stored time.
        this.loadLastNoticeTime();
        return this.lastNoticeTime;
    }

    public Realm getRealm() {
        if (this.realm == null) {
            this.initRealm();
        }
        return this.realm;
    }

    /**
     * Looks in order at the cached object, then the JSON under ralveBex_OSS_config, then a new
     * empty OssConfigResponse. Whatever is found is cached, so later calls skip prefs until
     * setOssConfig replaces it.
     */
    public OssConfigResponse getOssConfig() {
        if (this.ossConfig == null) {
            final String data = this.prefs.getString("ralveBex_OSS_config", "");
            if (!TextUtils.isEmpty(data)) {
                this.ossConfig = new Gson().fromJson(data, OssConfigResponse.class);
            }
        }
        if (this.ossConfig == null) {
            this.ossConfig = new OssConfigResponse();
        }
        return this.ossConfig;
    }

    public String getAccessToken() {
        // The result is never null. It is the token when one is present and not empty, and ""
        // otherwise.
        if (this.loginBean != null
                && !this.isBlank(this.loginBean.getAccess_token())) {
            return this.loginBean.getAccess_token();
        }
        return "";
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public long getProfileId() {
        // 0 stands both for no profile and for a real id of 0. getUid and getPrimaryMemberId
        // follow the same rule.
        if (this.profile == null || this.profile.getId() == 0) {
            return 0;
        } else {
            return this.profile.getId();
        }
    }

    public long getUid() {
        if (this.profile == null || this.profile.getUid() == 0) {
            return 0;
        } else {
            return this.profile.getUid();
        }
    }

    public String getPrimaryJobName() {
        // Never returns null. A missing profile or job name gives "".
        if (this.profile == null || this.profile.getPrimaryJobName() == null) {
            return "";
        } else {
            return this.profile.getPrimaryJobName();
        }
    }

    public long getPrimaryMemberId() {
        if (this.profile == null || this.profile.getPrimaryMemberId() == 0) {
            return 0;
        } else {
            return this.profile.getPrimaryMemberId();
        }
    }

    public ProfileModel getProfile() {
        // A missing profile gives a fresh ProfileModel that is not stored, so changes made to it
        // are lost.
        return this.profile == null ? new ProfileModel() : this.profile;
    }

    /**
     * Each call opens a new instance on "ralveBex.realm" with the AppUtils key and replaces
     * this.realm. getRealm calls it only while realm is null.
     */
    public void initRealm() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("ralveBex.realm");
        builder.encryptionKey(AppUtils.getRealmKey(this.context));
        // When the schema changes, the old file is deleted instead of migrated, so stored rows
        // such as UserConfigEntity are lost.
        builder.deleteRealmIfMigrationNeeded();
        this.realm = Realm.getInstance(builder.build());
    }

    /**
     * A value present in prefs overwrites the field in memory. An empty key leaves the field as it
     * is, and a field that is still null becomes an empty object.
     */
    public void loadSession() {
        String loginJson = this.prefs.getString("ralveBex_login", "");
        if (loginJson.length() > 0) {
            try {
                Gson gson = new Gson();
                this.loginBean = gson.fromJson(loginJson, LoginBean.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String userJson = this.prefs.getString("ralveBex_user", "");
        if (userJson.length() > 0) {
            try {
                Gson gson = new Gson();
                this.profile = gson.fromJson(userJson, ProfileModel.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (this.profile == null) {
            this.profile = new ProfileModel();
        }
        if (this.loginBean == null) {
            this.loginBean = new LoginBean();
        }
    }

    public boolean hasSecurityJobTypeTwo() {
        if (this.profile == null) {
            return false;
        } else {
            // True only when the profile's security job type is exactly 2.
            return this.profile.getSecurityJobType() == 2;
        }
    }

    public boolean isJiWeiUser() {
        if (this.profile == null) {
            return false;
        }
        return this.profile.isJiWei();
    }

    public boolean hasSecurityJobTypeOneOrThree() {
        if (this.profile != null) {
            if (this.profile.getSecurityJobType() != 0) {
                // True only for job type 1 or 3. Type 0, type 2 and any other value give false.
                if (this.profile.getSecurityJobType() == 1
                        || this.profile.getSecurityJobType() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same test as getAccessToken, so a token made only of spaces still counts as present.
     */
    public boolean hasAccessToken() {
        return this.loginBean != null
                && this.loginBean.getAccess_token() != null
                && this.loginBean.getAccess_token().length() > 0;
    }

    public boolean hasSecurityJobTypeThree() {
        if (this.profile != null) {
            if (this.profile.getSecurityJobType() != 0) {
                // True only for job type 3.
                if (this.profile.getSecurityJobType() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both login and profile are written whenever either changes. setLoginBean and setProfile each
     * call this method.
     */
    public void saveSession() {
        Gson gson = new Gson();
        String loginJson = gson.toJson(this.loginBean);
        this.prefs.putString("ralveBex_login", loginJson);

        String userJson = gson.toJson(this.profile);
        this.prefs.putString("ralveBex_user", userJson);
    }

    /**
     * An alias of getPrimaryMemberId, so it also returns 0 when no profile is set.
     */
    public long getMemberId() {
        return this.getPrimaryMemberId();
    }

    public long getEmployeeId() {
        return this.profile == null ? 0 : this.profile.getEmployeeId();
    }

    public long getUserId() {
        return this.getUid();
    }

    public CompanyBean getCurrentCompany() {
        // Returns the stored company as it is, which can be null, unlike getCompanies.
        return this.getCompany();
    }

    public ProfileModel getUserInfo() {
        return this.getProfile();
    }

    public String getToken() {
        return this.getAccessToken();
    }

    /**
     * The contact update time stored with the last contact load of this company and member, or 0.
     */
    public long getContactUpdateTime() {
        // Opens Realm on first use. With no company or no profile, the query uses 0 for that id
        // and takes the first match.
        UserConfigEntity config = this.getRealm().where(UserConfigEntity.class)
                .equalTo("companyId", this.getCompanyId())
                .equalTo("memberId", this.getMemberId())
                .findFirst();
        return config == null ? 0 : config.getUpdateTime();
    }

    /**
     * Keeps the id of the newest notification, per member.
     */
    public void saveNotificationId(long id) {
        // With no profile, the id is stored under member 0.
        this.prefs.putLong("ralveBex_notification_id_" + this.getPrimaryMemberId(), id);
    }

    // 采集、发布：安全员和管理员
    public boolean canPublish() {
        return this.hasSecurityJobTypeOneOrThree();
    }

    /**
     * Uses the employee-id rule, so any profile with an employee id above 0 passes.
     */
    public boolean hasUnsentPermission() {
        return this.hasComplaintAccess();
    }

    // 防疫通知：管理员
    public boolean hasNoticePermission() {
        return this.hasSecurityJobTypeThree();
    }

    // 投诉：员工都可投诉，纪委处理
    public boolean hasComplaintAccess() {
        // A missing profile, an id of 0 and a negative id all give false.
        return this.getEmployeeId() > 0;
    }

    public boolean hasComplaintManageAccess() {
        // Both complaint-management checks come down to the profile's JiWei flag, and give false
        // when no profile is set.
        return this.canReceiveComplaint();
    }

    public boolean canReceiveComplaint() {
        return this.isJiWeiUser();
    }
}
