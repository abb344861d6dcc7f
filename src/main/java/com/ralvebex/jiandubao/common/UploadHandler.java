/*
 * Runs on the looper the owner's handler was created on and passes each posted message to
 * whichever listener the owner holds at the time it is handled, skipping a listener that is null.
 * Messages 10000 and 10001 go to uploadListener, and 10002 to 10004 go to compressCallback.
 */
package com.ralvebex.jiandubao.common;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {
    final OssUploader owner;

    UploadHandler(OssUploader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000: {
                String endUrl = (String) msg.obj;
                // The screens take the uploaded url in their one-argument callback, and the request
                // tag with the error text in the two-argument one.
                if (owner.uploadListener != null) {
                    owner.uploadListener.onFailure(endUrl);
                }
                break;
            }
            // The UploadResult holds the request tag in url and the service error code or the
            // fixed failure text in objectName.
            case 10001: {
                OssUploader.UploadResult result = (OssUploader.UploadResult) msg.obj;
                if (owner.uploadListener != null) {
                    owner.uploadListener.onSuccess(result.url, result.objectName);
                }
                break;
            }
            case 10002: {
                if (owner.compressCallback != null) {
                    owner.compressCallback.onCompressStart();
                }
                break;
            }
            case 10003: {
                if (owner.compressCallback != null) {
                    owner.compressCallback.onComplete();
                }
                break;
            }
            case 10004: {
                // The boxed Float from the compression listener is unboxed and truncated, so 42.9
                // arrives at the callback's int parameter as 42.
                float percent = (float) msg.obj;
                if (owner.compressCallback != null) {
                    owner.compressCallback.onError((int) percent);
                }
                break;
            }
            default:
                break;
        }
    }
}
