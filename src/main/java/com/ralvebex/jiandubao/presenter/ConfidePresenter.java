/*
 * Loads and submits confide data through the inherited api and sends the results to one of two
 * views. Detail and submit requests report to confideView through a CallbackSubscriber. The list
 * request reports to confideListView through a ProgressSubscriber that takes the context. Each
 * constructor fills one view field, so an instance built for the list view serves only the list
 * calls, and one built for the detail view serves only the detail and submit calls.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.bean.SafeMessageListRequestBody;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;
import com.ralvebex.jiandubao.contract.view.ConfideDetailView;
import com.ralvebex.jiandubao.contract.view.SafeSendMsgView;

import okhttp3.RequestBody;

public class ConfidePresenter extends BasePresenter {

    ConfideDetailView confideView;

    SafeSendMsgView confideListView;

    /**
     * Only loadConfideList uses the context; the other two calls build subscribers without it.
     */
    private Context context;

    public ConfidePresenter(Context context, ConfideDetailView confideView) {
        this.context = context;
        this.confideView = confideView;
    }

    public ConfidePresenter(Context context, SafeSendMsgView confideListView) {
        this.context = context;
        this.confideListView = confideListView;
    }

    public void loadConfideDetail(RequestBean request) {
        api.loadConfideDetail(request).map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new CallbackSubscriber(new ConfideDetailCallback
                (this)));
    }

    public void loadConfideList(SafeMessageListRequestBody body) {
        api.loadConfideList(body).map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new ProgressSubscriber(context, new
                SafeSendCallback(this)));
    }

    public void submitConfide(RequestBody body) {
        api.submitConfide(body).map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new CallbackSubscriber(new ConfideSubmitCallback
                (this)));
    }

    /**
     * Makes the same call as loadConfideList with the same body, so both end in SafeSendCallback.
     */
    public void requestMessageList(SafeMessageListRequestBody body) {
        loadConfideList(body);
    }
}
