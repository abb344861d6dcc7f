/*
 * Blocks or unblocks a partner by id through ReceiveService, using unReceive for a block and
 * receive for an unblock. Each call is mapped with ApiClient.ResultMapper, scheduled with
 * ApiClient.SchedulersTransformer and subscribed with a CallbackSubscriber. BlockCallback and
 * UnblockCallback then report success with different showProgress values.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.data.api.ReceiveService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.view.ProgressView;
import com.ralvebex.jiandubao.view.ShareView;

public class ContactStatusPresenter extends MvpPresenter<ProgressView> implements ShareView {
    private ReceiveService statusModel = new ReceiveService();

    /**
     * 屏蔽指定用户
     *
     * @param partnerId 伙伴ID
     */
    public void blockContact(long partnerId) {
        // partnerId is not checked locally; the service receives it as given.
        statusModel.unReceive(partnerId)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<Object>(new BlockCallback(this)));
    }


    /**
     * 解除屏蔽指定用户
     *
     * @param partnerId 伙伴ID
     */
    public void unblockContact(long partnerId) {
        statusModel.receive(partnerId)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<Object>(new UnblockCallback(this)));
    }
}
