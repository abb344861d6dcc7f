package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.ContactIndexModel;

/**
 * Adds or removes one model at a time, and filters by a key string.
 */
public interface ContactIndexView extends MvpView {

    void addContact(ContactIndexModel model);

    void showContactIndex(ContactIndexModel model);

    void onContactIndexFailed(String message);
}
