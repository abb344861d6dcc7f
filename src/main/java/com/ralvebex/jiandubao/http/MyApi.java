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

import h.g_2;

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
    g_2<HttpResult<VertifyCodeBean>> getVerfityCode(@HeaderMap Map<String, String> params, @Path("mobile") String mobile);

    /**
     * 登录-获取token
     */
    @POST("oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=sms&scope=all")
    g_2<HttpResult<LoginBean>> requestLogin(@HeaderMap Map<String, String> params,
                                               @Query("username") String username,
                                               @Query("code") String smsCode,
                                               @Query("sid") String sid);

    /**
     * 注销登录
     */
    @GET("token/revoke/{token}")
    g_2<HttpResult<Object>> logoutApp(@Path("token") String tokenId);

    /**
     * 获取用户加入的公司列表
     */
    @POST("app/user/companylist")
    g_2<HttpResult<Object>> loadUserJoinCompanyList();

    /**
     * 获取个人信息
     */
    @POST("app/employee/me")
    g_2<HttpResult<ProfileModel>> loadProfileInfo();

    /**
     * 获取日志开关状态
     */
    @POST("app/employee/logStatus")
    g_2<HttpResult<Integer>> loadLogStatus();

    /**
     * 获取员工详情信息
     */
    @POST("app/employee/detail")
    g_2<HttpResult<EmployeeDetailResponse>> getEmployeeDetail(@Body RequestBean requestBody);

    /**
     * 打开/关闭日志开关
     */
    @POST("app/employee/logSwitch")
    g_2<HttpResult<Object>> switchLogStatus();

    /**
     * 获取系统消息列表
     */
    @POST("app/push/list")
    g_2<HttpResult<NotificationResponse>> loadNotificationList(@Body RequestBody requestBody);

    /**
     * 获取系统消息已读（点击后）
     */
    @POST("app/push/read")
    g_2<HttpResult<Object>> readNotification(@Body RequestBody requestBody);

    /**
     * 获取更新日志列表
     */
    @GET("appVersion/get")
    g_2<HttpResult<AppVersionModel>> getAppVersion();

    /**
     * 获取轮播图列表
     */
    @GET("app/banner/list/1")
    g_2<HttpResult<Object>> loadBannerList();

    /**
     * 提交保密施承诺书/添加保密责任人
     */
    @POST("app/security-promise/confirm-receive")
    g_2<HttpResult<Object>> submitConfide(@Body RequestBody requestBody);

    /**
     * 获取保密责任人/保密观察人
     */
    @POST("app/security-promise/receivers")
    g_2<HttpResult<Object>> loadReceivePersonList(@Body RequestBody requestBody);

    /**
     * 获取集团保密管理员
     */
    @POST("app/security-promise/manager/receivers")
    g_2<HttpResult<Object>> loadEpidemicPersonList(@Body RequestBody requestBody);

    /**
     * 获取保密施承诺书列表
     */
    @POST("app/security-promise/list")
    g_2<HttpResult<SafeSendMsgResponse>> loadConfideList(@Body SafeMessageListRequestBody requestBody);

    /**
     * 获取保密施承诺书详情
     */
    @POST("app/security-promise/detail")
    g_2<HttpResult<ConfideDetailResponse>> loadConfideDetail(@Body RequestBean requestBody);

    /**
     * 发起保密施承诺书
     */
    @POST("app/security-promise/add")
    g_2<HttpResult<Long>> publishSafeConfide(@Body ConfidePostBody requestBody);

    /**
     * <p>
     * 获取员工集团加入和部门等信息
     * </p>
     */
    @POST("app/employee/getEmployeeModelForChangeMember")
    g_2<HttpResult<ContactIndexModel>> loadEmployeeJobs();

    /**
     * 知否加入到通讯录
     */
    @POST("app/employee/frequenttoadd")
    g_2<HttpResult<Object>> loadNotInnerContactList(@Body RequestBody params);

    /**
     * 获取通用树形结构
     */
    @POST("app/contact/contacts")
    g_2<HttpResult<CommonContactResponse>> loadCommonContactList(
            @Query("access_token") String access_token,
            @Body CommonContactRequest params);

    /**
     * 通讯录搜索
     */
    @POST("app/contact/search")
    g_2<HttpResult<CommonContactResponse>> searchContact(@Body RequestBody params);

    /**
     * 添加集团外联系人
     */
    @POST("app/contact/out-add")
    g_2<HttpResult<Object>> addOutContact(
            @Query("access_token") String access_token,
            @Body AddContactRequest requestBody);

    /**
     * 修改集团内联系人
     */
    @POST("app/contact/update")
    g_2<HttpResult<Object>> updateContact(@Body AddContactRequest requestBody);

    /**
     * 添加集团内联系人
     */
    @POST("app/contact/inner-add")
    g_2<HttpResult<Object>> addInnerContact(@Body RequestBody requestBody);

    /**
     * 通讯录主页
     */
    @POST("app/contact/index")
    g_2<HttpResult<ContactIndexModel>> loadContactIndexInfo();

    /**
     * 刪除联系人
     */
    @GET("app/contact/delete/{contactId}")
    g_2<HttpResult<Object>> deleteContactById(@Path("contactId") long contactId,
                                              @Query("access_token") String access_token);

    /**
     * 获取集团内部实际人数统计信息，以及添加形象照modelList
     */
    @POST("app/contact/memberList")
    g_2<HttpResult<ContactIndexModel>> loadContactMemberList(@Body RequestBody params);

    /**
     * 添加形象照
     */
    @POST("app/employee/savaEmployeeAvatar")
    g_2<HttpResult<Object>> updateAvatar(@Body RequestBody params);

    /**
     * 添加备注
     */
    @POST("app/employee/saveEmployeeRemark")
    g_2<HttpResult<Object>> addEmployeeRemark(@Body RequestBody params);

    /**
     * 获取部门联系人详情
     */
    @POST("app/contact/department")
    g_2<HttpResult<ContactIndexModel>> loadDepartmentDetail(@Body RequestBean params);

    /**
     * 获取子公司联系人详情
     */
    @POST("app/contact/subcompany")
    g_2<HttpResult<ContactIndexModel>> loadSubCompanyDetail(@Body RequestBean params);

    /**
     * 获取安评数据详情--居委人员
     */
    @POST("app/securityCheck/get")
    g_2<HttpResult<SafeDetailResponse>> loadSafeDataDetailForSafer(@Body RequestBean params);

    /**
     * 接收安评数据
     */
    @POST("app/securityCheck/accept/{id}")
    g_2<HttpResult<Object>> receive(@Path("id") long id);

    /**
     * 取消接收安评数据
     */
    @POST("app/securityCheck/unAccept/{id}")
    g_2<HttpResult<Object>> unReceive(@Path("id") long id);

    /**
     * 获取居委安评打卡记录-列表
     */
    @POST("app/securityCheck/list")
    g_2<HttpResult<SafeSendMsgResponse>> loadSendSafeMessageList(@Body SafeMessageListRequestBody params);

    /**
     * 获取集团管理安评打卡记录统计图
     */
    @POST("app/securityCheck/departmentStatistics/index")
    g_2<HttpResult<DepartmentChartModel>> loadDepartmentMainChart(@Body RequestBody params);

    /**
     * 获取 - 各部门打卡记录统计
     */
    @POST("app/securityCheck/departmentStatistics")
    g_2<HttpResult<DepartmentChartModel>> loadDepartmentChart(@Body RequestBody params);

    /**
     * 获取员工安评打卡记录-列表
     */
    @POST("app/securityCheck/list")
    g_2<HttpResult<SafeSendMsgResponse>> loadMemberSafeMessageList(@Body RequestBody params);

    /**
     * 获取 - 员工打卡记录统计
     */
    @POST("app/securityCheck/memberStatistics")
    g_2<HttpResult<Object>> loadMemberChart(@Body RequestBody params);

    /**
     * 上传人员信息
     */
    @POST("app/securityCheck/add")
    g_2<HttpResult<Long>> addSafeChecked(@Body SafeCheckPostBody params);

    /**
     * 获取上传人员责任人信息配置
     */
    @POST("app/securityCheck/getChargerList")
    g_2<HttpResult<Object>> loadDutyPersonList(@Body RequestBody params);

    /**
     * 获取上传人员纪委信息配置
     */
    @POST("app/securityCheck/getJiWeiList")
    g_2<HttpResult<Object>> loadJiWeiList(@Body RequestBody params);

    /**
     * 纪委处理
     */
    @POST("app/securityCheck/addReply")
    g_2<HttpResult<HttpResult<Object>>> replySafeCheck(@Body ReplyRequestBody params);

    /**
     * 纪委通过
     */
    @POST("app/securityCheck/pass")
    g_2<HttpResult<Object>> passReply(@Body RequestBody params);

    /**
     * 添加自定义资源
     */
    @POST("app/resource/add")
    g_2<HttpResult<Object>> addResource(@Body ResourceModel model);

    /**
     * 获取oss配置信息
     */
    @GET("system/oss/config")
    g_2<HttpResult<OssConfigResponse>> getOssConfig();
}
