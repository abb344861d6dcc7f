/*
 * MVP view callbacks for contact updates as JSON text and contact additions as untyped objects.
 */
package com.ralvebex.jiandubao.view;

import com.ralvebex.jiandubao.base.MvpView;

public interface MessageView extends MvpView {

    void onContactUpdated(String json);

    void onContactAdded(Object o);

}
