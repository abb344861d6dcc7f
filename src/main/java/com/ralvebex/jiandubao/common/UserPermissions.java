package com.ralvebex.jiandubao.common;

import android.content.Context;

import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;

import io.realm.Realm;

/**
 * Static access to the injected UserSession, for classes that hold no session of their own: the
 * user's ids, the Realm, the OSS config and what the user's security job allows.
 */
public class UserPermissions extends InjectableBase {

    /**
     * The injection runs again on each call, so the answer always follows the current component.
     */
    private static UserSession session() {
        return new UserPermissions().dataManager;
    }

    public static Realm getRealm() {
        return session().getRealm();
    }

    public static long getCompanyId() {
        return session().getCompanyId();
    }

    public static long getEmployeeId() {
        return session().getEmployeeId();
    }

    public static long getMemberId() {
        return session().getMemberId();
    }

    public static long getUserId() {
        return session().getUserId();
    }

    public static ProfileModel getCurrentUser() {
        return session().getProfile();
    }

    /**
     * Uploads are keyed by the member id, e.g. imgs/42_1600000000000.png.
     */
    public static long getUploadDir() {
        return session().getMemberId();
    }

    public static long getUploadFolder() {
        return getUploadDir();
    }

    /**
     * The toolbar height that HomeFragment stores as the session's current index.
     */
    public static int getToolbarHeight() {
        return session().getCurrentIndex();
    }

    public static int getOffsetHeight() {
        return getToolbarHeight();
    }

    public static OssConfigResponse getOssConfig() {
        return session().getOssConfig();
    }

    public static void setOssConfig(OssConfigResponse config) {
        session().setOssConfig(config);
    }

    public static void saveOssConfig(OssConfigResponse config) {
        setOssConfig(config);
    }

    public static void saveLogin(LoginBean login) {
        session().setLoginBean(login);
    }

    public static void saveProfile(ProfileModel profile) {
        session().setProfile(profile);
    }

    /**
     * Shows the login screen's prompt or error text.
     */
    public static void saveUser(Context context, String message) {
        session().showToast(context, message);
    }

    // 采集、发布：安全员和管理员
    public static boolean canPublish() {
        return session().canPublish();
    }

    public static boolean canPublishSafe() {
        return canPublish();
    }

    public static boolean hasPublishPermission() {
        return canPublish();
    }

    public static boolean hasFullAccess() {
        return canPublish();
    }

    public static boolean isSafer() {
        return canPublish();
    }

    public static boolean canManage() {
        return canPublish();
    }

    public static boolean hasFoodPermission() {
        return canPublish();
    }

    public static boolean canViewUnsent() {
        return canPublish();
    }

    // 防疫通知、通报：管理员
    public static boolean isManager() {
        return session().hasSecurityJobTypeThree();
    }

    public static boolean isPublisher() {
        return isManager();
    }

    public static boolean hasEpidemicPermission() {
        return isManager();
    }

    // 只有责任人回复
    public static boolean isReadOnly() {
        return !session().hasSecurityJobTypeTwo();
    }

    // 投诉：员工都可投诉，纪委处理
    public static boolean canComplain() {
        return session().hasComplaintAccess();
    }

    public static boolean isComplaintHandler() {
        return session().canReceiveComplaint();
    }
}
