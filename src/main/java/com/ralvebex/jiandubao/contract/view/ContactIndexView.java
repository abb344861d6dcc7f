package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.ContactIndexModel;

/**
 * Shows or saves a loaded contact index, and reports a failed index load.
 */
public interface ContactIndexView extends MvpView {

    void saveContactMembers(ContactIndexModel model);

    void showContactIndex(ContactIndexModel model);

    void onContactIndexFailed(String message);
}
