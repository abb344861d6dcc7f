/*
 * Runs contact requests through ContactService and hands each outcome to its own callback, which
 * reads this presenter's view when the reply arrives. Every method builds the same chain: the
 * service call, ApiClient.ResultMapper, ApiClient.SchedulersTransformer, then a subscriber. Four
 * methods use a ProgressSubscriber bound to the constructor's Context, three of them with a label,
 * while removeContacts uses a plain CallbackSubscriber. The callbacks cast the view to MessageView
 * or ReplyView, so the attached view must implement whichever interface a method's callback
 * expects.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.bean.AddContactRequest;
import com.ralvebex.jiandubao.data.api.ContactService;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.view.SettingView;

import okhttp3.RequestBody;

public class ContactPresenter extends MvpPresenter<MvpView> implements SettingView {
    private ContactService contactRepository;
    private Context context;

    /**
     * The service is created per presenter. The Context is used only by the progress subscribers.
     */
    public ContactPresenter(Context context){
        this.context = context;
        this.contactRepository = new ContactService();
    }

    public void addContact(AddContactRequest requestBody){
        // Only this call passes dataManager.getAccessToken(); the other methods send just their
        // body.
        contactRepository.addOutContact(dataManager.getAccessToken(), requestBody)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, "添加中...", new AddContactCallback(this)));
    }

    public void importContacts(RequestBody body){
        contactRepository.loadNotInnerContactList(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, new ContactListCallback(this)));
    }

    /**
     * index is not sent with the request. AddContactAtIndexCallback keeps it and returns it to the
     * view on success.
     */
    public void addContactAt(RequestBody body, int index) {
        contactRepository.addInnerContact(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, "正在添加...", new AddContactAtIndexCallback(this, index)));
    }

    public void updateContact(AddContactRequest requestBody) {
        contactRepository.updateContact(requestBody)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber<>(context, "更新中...", new UpdateContactCallback(this)));
    }

    /**
     * This calls contactRepository.loadContactList, and its result reaches the view as JSON text
     * through ContactDetailCallback.
     */
    public void removeContacts(RequestBody body) {
        contactRepository.loadContactList(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new CallbackSubscriber<>(new ContactDetailCallback(this)));
    }
}
