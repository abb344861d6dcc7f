/*
 * Declares the Retrofit endpoints for the backend. They cover SMS-code login, profile and log
 * switch, notifications, app version, banners, the security-promise flow, the contact directory
 * with its avatar and remark edits, security-check records with their statistics and replies,
 * custom resources and OSS configuration. Each method returns an RxJava Observable of an
 * HttpResult envelope, which ApiClient.ResultMapper can unwrap and SchedulersTransformer can move
 * between threads. Paths are relative to the base URL set in ApiClient.
 */
package com.ralvebex.jiandubao.http;

import com.ralvebex.jiandubao.bean.AddContactRequest;
import com.ralvebex.jiandubao.bean.AppVersionModel;
import com.ralvebex.jiandubao.bean.CommonContactRequest;
import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.bean.ConfideDetailResponse;
import com.ralvebex.jiandubao.bean.ConfidePostBody;
import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.bean.DepartmentChartModel;
import com.ralvebex.jiandubao.bean.EmployeeDetailResponse;
import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.bean.NotificationResponse;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.bean.ReplyRequestBody;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.SafeCheckPostBody;
import com.ralvebex.jiandubao.bean.SafeDetailResponse;
import com.ralvebex.jiandubao.bean.SafeMessageListRequestBody;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.bean.VertifyCodeBean;
import com.ralvebex.jiandubao.http.entity.HttpResult;

import rx.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyApi {

    /**
     * 登录-获取验证码
     */
    @POST("public/login/code/{mobile}")
    Observable<HttpResult<VertifyCodeBean>> getVerfityCode(@HeaderMap Map<String, String> params, @Path("mobile") String mobile);

    /**
     * 登录-获取token
     */
    @POST("oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all")
    Observable<HttpResult<LoginBean>> requestLogin(@HeaderMap Map<String, String> params,
                                               @Query("username") String username,
                                               @Query("code") String smsCode,
                                               @Query("sid") String sid);

    /**
     * 注销登录
     */
    @GET("token/revoke/{token}")
    Observable<HttpResult<Object>> logoutApp(@Path("token") String tokenId);

    /**
     * 获取用户加入的公司列表
     */
    @POST("app/user/companylist")
    Observable<HttpResult<Object>> loadUserJoinCompanyList();

    /**
     * 获取个人信息
     */
    @POST("app/employee/me")
    Observable<HttpResult<ProfileModel>> loadProfileInfo();

    /**
     * 获取日志开关状态
     */
    @POST("app/employee/logStatus")
    Observable<HttpResult<Integer>> loadLogStatus();

    /**
     * 获取员工详情信息
     */
    @POST("app/employee/detail")
    Observable<HttpResult<EmployeeDetailResponse>> getEmployeeDetail(@Body RequestBean requestBody);

    /**
     * 打开/关闭日志开关
     */
    @POST("app/employee/logSwitch")
    Observable<HttpResult<Object>> switchLogStatus();

    /**
     * 获取系统消息列表
     */
    @POST("app/push/list")
    Observable<HttpResult<NotificationResponse>> loadNotificationList(@Body RequestBody requestBody);

    /**
     * 获取系统消息已读（点击后）
     */
    @POST("app/push/read")
    Observable<HttpResult<Object>> readNotification(@Body RequestBody requestBody);

    /**
     * 获取更新日志列表
     */
    @GET("appVersion/get")
    Observable<HttpResult<AppVersionModel>> getAppVersion();

    /**
     * 获取轮播图列表
     */
    @GET("app/banner/list/1")
    Observable<HttpResult<Object>> loadBannerList();

    /**
     * 提交保密施承诺书/添加保密责任人
     */
    @POST("app/security-promise/confirm-receive")
    Observable<HttpResult<Object>> submitConfide(@Body RequestBody requestBody);

    /**
     * 获取保密责任人/保密观察人
     */
    @POST("app/security-promise/receivers")
    Observable<HttpResult<Object>> loadReceivePersonList(@Body RequestBody requestBody);

    /**
     * 获取集团保密管理员
     */
    @POST("app/security-promise/manager/receivers")
    Observable<HttpResult<Object>> loadEpidemicPersonList(@Body RequestBody requestBody);

    /**
     * 获取保密施承诺书列表
     */
    @POST("app/security-promise/list")
    Observable<HttpResult<SafeSendMsgResponse>> loadConfideList(@Body SafeMessageListRequestBody requestBody);

    /**
     * 获取保密施承诺书详情
     */
    @POST("app/security-promise/detail")
    Observable<HttpResult<ConfideDetailResponse>> loadConfideDetail(@Body RequestBean requestBody);

    /**
     * 发起保密施承诺书
     */
    @POST("app/security-promise/add")
    Observable<HttpResult<Long>> publishSafeConfide(@Body ConfidePostBody requestBody);

    /**
     * <p>
     * 获取员工集团加入和部门等信息
     * </p>
     */
    @POST("app/employee/getEmployeeModelForChangeMember")
    Observable<HttpResult<ContactIndexModel>> loadEmployeeJobs();

    /**
     * 知否加入到通讯录
     */
    @POST("app/employee/frequenttoadd")
    Observable<HttpResult<Object>> loadNotInnerContactList(@Body RequestBody params);

    /**
     * 获取通用树形结构
     */
    @POST("app/contact/contacts")
    Observable<HttpResult<CommonContactResponse>> loadCommonContactList(
            @Query("access_token") String access_token,
            @Body CommonContactRequest params);

    /**
     * 通讯录搜索
     */
    @POST("app/contact/search")
    Observable<HttpResult<CommonContactResponse>> searchContact(@Body RequestBody params);

    /**
     * 添加集团外联系人
     */
    @POST("app/contact/out-add")
    Observable<HttpResult<Object>> addOutContact(
            @Query("access_token") String access_token,
            @Body AddContactRequest requestBody);

    /**
     * 修改集团内联系人
     */
    @POST("app/contact/update")
    Observable<HttpResult<Object>> updateContact(@Body AddContactRequest requestBody);

    /**
     * 添加集团内联系人
     */
    @POST("app/contact/inner-add")
    Observable<HttpResult<Object>> addInnerContact(@Body RequestBody requestBody);

    /**
     * 通讯录主页
     */
    @POST("app/contact/index")
    Observable<HttpResult<ContactIndexModel>> loadContactIndexInfo();

    /**
     * 刪除联系人
     */
    @GET("app/contact/delete/{contactId}")
    Observable<HttpResult<Object>> deleteContactById(@Path("contactId") long contactId,
                                              @Query("access_token") String access_token);

    /**
     * 获取集团内部实际人数统计信息，以及添加形象照modelList
     */
    @POST("app/contact/memberList")
    Observable<HttpResult<ContactIndexModel>> loadContactMemberList(@Body RequestBody params);

    /**
     * 添加形象照
     */
    @POST("app/employee/savaEmployeeAvatar")
    Observable<HttpResult<Object>> updateAvatar(@Body RequestBody params);

    /**
     * 添加备注
     */
    @POST("app/employee/saveEmployeeRemark")
    Observable<HttpResult<Object>> addEmployeeRemark(@Body RequestBody params);

    /**
     * 获取部门联系人详情
     */
    @POST("app/contact/department")
    Observable<HttpResult<ContactIndexModel>> loadDepartmentDetail(@Body RequestBean params);

    /**
     * 获取子公司联系人详情
     */
    @POST("app/contact/subcompany")
    Observable<HttpResult<ContactIndexModel>> loadSubCompanyDetail(@Body RequestBean params);

    /**
     * 获取安评数据详情--居委人员
     */
    @POST("app/securityCheck/get")
    Observable<HttpResult<SafeDetailResponse>> loadSafeDataDetailForSafer(@Body RequestBean params);

    /**
     * 接收安评数据
     */
    @POST("app/securityCheck/accept/{id}")
    Observable<HttpResult<Object>> receive(@Path("id") long id);

    /**
     * 取消接收安评数据
     */
    @POST("app/securityCheck/unAccept/{id}")
    Observable<HttpResult<Object>> unReceive(@Path("id") long id);

    /**
     * 获取居委安评打卡记录-列表
     */
    @POST("app/securityCheck/list")
    Observable<HttpResult<SafeSendMsgResponse>> loadSendSafeMessageList(@Body SafeMessageListRequestBody params);

    /**
     * 获取集团管理安评打卡记录统计图
     */
    @POST("app/securityCheck/departmentStatistics/index")
    Observable<HttpResult<DepartmentChartModel>> loadDepartmentMainChart(@Body RequestBody params);

    /**
     * 获取 - 各部门打卡记录统计
     */
    @POST("app/securityCheck/departmentStatistics")
    Observable<HttpResult<DepartmentChartModel>> loadDepartmentChart(@Body RequestBody params);

    /**
     * 获取员工安评打卡记录-列表
     */
    @POST("app/securityCheck/list")
    Observable<HttpResult<SafeSendMsgResponse>> loadMemberSafeMessageList(@Body RequestBody params);

    /**
     * 获取 - 员工打卡记录统计
     */
    @POST("app/securityCheck/memberStatistics")
    Observable<HttpResult<Object>> loadMemberChart(@Body RequestBody params);

    /**
     * 上传人员信息
     */
    @POST("app/securityCheck/add")
    Observable<HttpResult<Long>> addSafeChecked(@Body SafeCheckPostBody params);

    /**
     * 获取上传人员责任人信息配置
     */
    @POST("app/securityCheck/getChargerList")
    Observable<HttpResult<Object>> loadDutyPersonList(@Body RequestBody params);

    /**
     * 获取上传人员纪委信息配置
     */
    @POST("app/securityCheck/getJiWeiList")
    Observable<HttpResult<Object>> loadJiWeiList(@Body RequestBody params);

    /**
     * 纪委处理
     */
    @POST("app/securityCheck/addReply")
    Observable<HttpResult<HttpResult<Object>>> replySafeCheck(@Body ReplyRequestBody params);

    /**
     * 纪委通过
     */
    @POST("app/securityCheck/pass")
    Observable<HttpResult<Object>> passReply(@Body RequestBody params);

    /**
     * 添加自定义资源
     */
    @POST("app/resource/add")
    Observable<HttpResult<Object>> addResource(@Body ResourceModel model);

    /**
     * 获取oss配置信息
     */
    @GET("system/oss/config")
    Observable<HttpResult<OssConfigResponse>> getOssConfig();
}
