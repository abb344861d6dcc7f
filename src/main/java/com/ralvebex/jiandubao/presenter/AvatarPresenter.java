/*
 * Sends an avatar change to the server and hands the outcome to an AvatarView. updateAvatar wraps
 * the name in a JSON object and posts it. It then subscribes an AvatarCallback that carries the
 * same name back to the view on success.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AvatarPresenter extends BasePresenter {
    AvatarView view;

    public interface AvatarView extends MvpView {
        void showAvatar(String avatar);
    }

    public AvatarPresenter(AvatarView view) {
        this.view = view;
    }

    public void updateAvatar(String avatarName) {
        try {
            JSONObject json = new JSONObject();
            json.put("avatar", avatarName);
            // Builds a body such as {"avatar":"a.png"} and sends it with a JSON, UTF-8 content
            // type using okhttp's create(MediaType, String).
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            api.updateAvatar(requestBody)
                    .map(new ResultMapper())
                    .compose(new SchedulersTransformer())
                    .subscribe(new CallbackSubscriber<>(new AvatarCallback(this, avatarName)));
        } catch (Exception e) {
            // Reached when JSONObject.put throws its checked JSONException or subscribing throws
            // synchronously. The stack trace is printed, and the view gets no callback.
            e.printStackTrace();
        }
    }
}
