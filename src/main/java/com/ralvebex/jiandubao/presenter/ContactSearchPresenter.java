/*
 * Sends a contact search with a request body built by the caller and wraps ContactSearchCallback
 * in a CallbackSubscriber. ContactSearchView is the contract a screen implements to receive the
 * resulting CommonContactResponse.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;

import okhttp3.RequestBody;

public class ContactSearchPresenter extends BasePresenter {

    public interface ContactSearchView extends MvpView {
        void onContactSearched(CommonContactResponse data);
    }

    ContactSearchView view;

    public ContactSearchPresenter(ContactSearchView view) {
        this.view = view;
    }

    public void searchContact(RequestBody body) {
        // The body is passed through as given, with no token added, unlike the token-bearing calls
        // in ContactBookPresenter.
        api.searchContact(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber(new ContactSearchCallback(this)));
    }

}
