/*
 * View callbacks that both take a ContactIndexModel, one to show the index and one to show a
 * detail.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.ContactIndexModel;

public interface ContactSelectView extends MvpView {

    void showContactIndex(ContactIndexModel contactIndexModel);

    void showContactDetail(ContactIndexModel contactModel);
}
