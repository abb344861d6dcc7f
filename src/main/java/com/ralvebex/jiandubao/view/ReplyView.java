/*
 * MVP view callbacks: a list position for an added contact, and contacts as JSON.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface ReplyView extends MvpView {

    void onContactAdded(int position);


    void showContacts(String json);
}
