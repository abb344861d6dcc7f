/*
 * Uploads a resource model through this presenter's own ResourceService and hands the outcome to
 * ResourceCallback.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;
import com.ralvebex.jiandubao.data.api.ResourceService;
import com.ralvebex.jiandubao.view.NoticeView;
import com.ralvebex.jiandubao.view.SearchView;

public class ResourcePresenter extends MvpPresenter<NoticeView> implements SearchView {

    /**
     * Created with each presenter instance, so instances share no service object.
     */
    private ResourceService repository = new ResourceService();

    /**
     * The same model is both sent as the request and given to ResourceCallback, so the callback
     * receives the model that was uploaded.
     */
    public void uploadResource(ResourceModel model) {
        repository.addResource(model).map(new ResultMapper()).compose
                (new SchedulersTransformer()).subscribe(new CallbackSubscriber(new
                        ResourceCallback(this, model)));
    }
}
