/*
 * Starts four contact-book requests on the inherited api. Each request is mapped through
 * ApiClient.ResultMapper, composed with ApiClient.SchedulersTransformer and subscribed with a
 * CallbackSubscriber around a callback that holds this presenter. The callbacks reach the views
 * through the package-visible fields, so the view chosen by the constructor decides which requests
 * can report back.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.bean.CommonContactRequest;
import com.ralvebex.jiandubao.contract.view.CommonContactView;
import com.ralvebex.jiandubao.contract.view.ContactIndexView;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Each constructor sets only one of commonContactView and contactIndexView, and the other stays
 * null. Use the CommonContactView constructor before deleteContact or loadCommonContacts, whose
 * callbacks use commonContactView, and the ContactIndexView one before loadContactIndex or
 * loadContactMembers.
 */
public class ContactBookPresenter extends BasePresenter {

    private Context context;

    /**
     * Package-visible so callbacks in this package, such as DeleteContactCallback, can report
     * through it.
     */
    CommonContactView commonContactView;

    ContactIndexView contactIndexView;

    public ContactBookPresenter(Context context, CommonContactView commonContactView) {
        this.context = context;
        this.commonContactView = commonContactView;
    }

    public ContactBookPresenter(Context context, ContactIndexView contactIndexView) {
        this.contactIndexView = contactIndexView;
        this.context = context;
    }

    public void loadContactIndex() {
        // No token is sent here. deleteContact and loadCommonContacts do send one, read from
        // dataManager.getToken() at each call.
        api.loadContactIndexInfo()
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber(new ContactIndexCallback(this)));
    }

    public void deleteContact(long id) {
        // The token is read when the call is made, so a token changed between calls is used by the
        // next call.
        api.deleteContactById(id, dataManager.getToken())
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber(new DeleteContactCallback(this)));
    }

    public void loadCommonContacts(CommonContactRequest body) {
        api.loadCommonContactList(dataManager.getToken(), body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber(new CommonContactCallback(this)));
    }

    public void loadContactMembers(long contactUpdateTime) {
        // JSONObject.put declares the checked JSONException, hence the try. Any exception here is
        // only printed, so the request is not sent and no view is told.
        try {
            JSONObject object = new JSONObject();
            // For a contactUpdateTime of 0 the body text is {"contactUpdateTime":0}, sent with the
            // UTF-8 JSON media type below.
            object.put("contactUpdateTime", contactUpdateTime);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            api.loadContactMemberList(body)
                    .map(new ApiClient.ResultMapper())
                    .compose(new ApiClient.SchedulersTransformer())
                    .subscribe(new CallbackSubscriber(new ContactIndexViewCallback(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
