/*
 * View callbacks that show a loaded common-contact response or ask for the contact list to be
 * refreshed.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.CommonContactResponse;

public interface CommonContactView extends MvpView {

    void showCommonContacts(CommonContactResponse model);

    void refreshCommonContacts();

}
