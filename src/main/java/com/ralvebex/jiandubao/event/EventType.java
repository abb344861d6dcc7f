package com.ralvebex.jiandubao.event;

/**
 * Kinds of AppEvent; reordering them changes every constant's ordinal().
 */
public enum EventType {
    CHANGE_COMPANY,//修改公司
    TOKEN_INVALID,//token失效
    ADDCONTACT,//添加联系人
    UPDATEPROFILE,//修改个人信息
    CHANGE_TEXT_SIZE,//修改字体大小
    ADD_SAFE_CHECKED,
    REPLY_SUCCESS,//回复成功
    CHOOSE_DUTY,
    CONFIDE_SUBMIT,
    SAVE_LOCAL,//保存到本地
    NEW_NOTIFICATION,//新的通知
    DO_RECEIVE_SUCCESS,//接收成功
}
