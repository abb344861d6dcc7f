/*
 * Single view callback that receives the SafeSendMsgResponse returned after a send.
 */
package com.ralvebex.jiandubao.contract.view;

import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;

public interface SafeSendMsgView extends MvpView {

    void showSafeSendResult(SafeSendMsgResponse response);

}
