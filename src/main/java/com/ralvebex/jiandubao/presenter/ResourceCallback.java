/*
 * Reports the outcome of saving one resource for ResourcePresenter. Both success and failure are
 * tagged with the resourceType of the ResourceModel the callback was built with, so the view can
 * match each reply to its resource.
 */
package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

class ResourceCallback implements ResultCallback<Object> {
    final ResourcePresenter presenter;
    /**
     * Only its resourceType is read, and it is read when the reply arrives rather than when the
     * request was made.
     */
    final ResourceModel model;

    ResourceCallback(ResourcePresenter presenter, ResourceModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.isViewAttached()) return;
        presenter.view.onResourceSaved(model.resourceType, data);
    }

    @Override
    public void onFailure(Throwable e) {
        // Failure goes to onResourceSaveFailed for that resource, not to a general error; the view must
        // implement NoticeView.
        if (!presenter.isViewAttached()) return;
        presenter.view.onResourceSaveFailed(model.resourceType, ErrorMessageMapper.getErrorMessage(e, null));
    }
}
