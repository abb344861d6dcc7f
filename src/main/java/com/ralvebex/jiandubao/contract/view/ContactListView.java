/*
 * Single view callback that receives a contact index model to display as a list.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.ContactIndexModel;

public interface ContactListView extends MvpView {

    void showContactList(ContactIndexModel contactModel);

}
