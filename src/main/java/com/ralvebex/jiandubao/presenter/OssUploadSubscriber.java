/*
 * Final stage of uploadFile's chain: the URL emitted by OssPutCallback goes to showUploadUrl and
 * an error's message to showMessage, while completion does nothing.
 */
package com.ralvebex.jiandubao.presenter;

import rx.Observer;

class OssUploadSubscriber implements Observer<String> {
    final OssUploadPresenter presenter;

    OssUploadSubscriber(OssUploadPresenter ossUploadPresenter) {
        this.presenter = ossUploadPresenter;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Receives an upload failure from OssPutCallback, with the message to show.
     */
    @Override
    public void onError(Throwable e) {
        this.presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onNext(String url) {
        this.presenter.view.showUploadUrl(url);
    }
}
