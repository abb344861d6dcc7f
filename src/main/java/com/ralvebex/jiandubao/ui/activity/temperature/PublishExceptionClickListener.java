/*
 * Handles taps on the exception-report publish screen by acting on fields of the owning
 * PublishExceptionActivity. The person row opens DutyListActivity for a result with moduleType 2,
 * and back finishes the screen. Submit checks that some content and at least one receiver exist,
 * then stores the title and text in postBody. It then queues selected media not yet uploaded and
 * starts uploadNext, or calls submitConfide when nothing is queued. Unlike the safety screen,
 * content is checked before receivers, and typed text alone counts as content.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.yanzhenjie.album.AlbumFile;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ConfidePostBody;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.activity.safe.DutyListActivity;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class PublishExceptionClickListener extends SingleClickListener {
    final PublishExceptionActivity activity;

    PublishExceptionClickListener(PublishExceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_safe_person:
                intent = new Intent(activity, DutyListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("moduleType", 2);
                // Current receiverProfiles go to the picker as JSON only when postBody already has
                // member ids.
                if (activity.postBody != null && activity.postBody.receiverMemberIds.size() > 0) {
                    intent.putExtra("dutyList", new Gson().toJson(activity.receiverProfiles));
                }
                activity.startActivityForResult(intent, 1000);
                break;
            case R.id.fl_back:
                activity.finish();
                break;
            case R.id.tv_submit:
                activity.mTvSubmit.setClickable(false);
                if (activity.postBody == null) {
                    activity.postBody = new ConfidePostBody();
                }
                activity.postBody.moduleType = 2;
                String content = activity.mEtContent.getText().toString();
                // The check fails only when all three are missing: fewer than two grid entries
                // (the grid keeps one entry more than selectedItems), empty text, and no
                // recordings.
                if (activity.gridItems.size() < 2 && activity.isEmpty(content) && activity.recordModels.size() == 0) {
                    activity.showMessage("图片文字和语言至少要有一样");

                    activity.mTvSubmit.setClickable(true);

                    return;
                }
                activity.postBody.title = activity.mEtConfideTitle.getText().toString();
                if (activity.postBody.receiverMemberIds.size() == 0) {
                    activity.showMessage("接收人至少有一位");

                    activity.mTvSubmit.setClickable(true);

                    return;
                }
                activity.postBody.content = content;
                // Items whose path matches an uploaded model's localPath are removed from the
                // queue; e.g. two selected with one already uploaded leaves one to send.
                if (activity.selectedItems.size() > 0) {
                    activity.uploadQueue.clear();
                    activity.uploadQueue.addAll(activity.selectedItems);
                    // skip files that were already uploaded
                    if (activity.mediaModels.size() > 0) {
                        for (AlbumFile item : activity.selectedItems) {
                            boolean found = false;
                            for (ResourceModel model : activity.mediaModels) {
                                if (item.getPath().equals(model.localPath)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                activity.uploadQueue.remove(item);
                            }
                        }
                    }
                    if (activity.uploadQueue.size() > 0) {
                        activity.uploadIndex = 0;
                        activity.mLlProgress.setVisibility(View.VISIBLE);
                        activity.mTvProgress.setVisibility(View.VISIBLE);
                        activity.uploadNext();
                        // A queue that is still non-empty after uploadNext returns means this
                        // handler ends without submitting.
                        if (activity.uploadQueue.size() > 0) {
                            break;
                        }
                    }
                }
                activity.submitConfide();
                break;
        }
    }
}
