/*
 * Handles taps on the safety-report publish screen by reading and writing fields of the owning
 * PublishSafeConfideActivity directly. The person row opens DutyListActivity for a result, the
 * require row shows the yes/no picker, and back finishes the screen. Submit builds or reuses
 * postBody and checks receivers and content. It then copies the staff counts and date into a
 * CompanyInfoParam. Finally it either starts uploading selected files that are not yet uploaded
 * through uploadNext, or calls submitConfide directly.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.yanzhenjie.album.AlbumFile;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.CompanyInfoParam;
import com.ralvebex.jiandubao.bean.ConfidePostBody;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class PublishSafeConfideClickListener extends SingleClickListener {
    final PublishSafeConfideActivity activity;

    PublishSafeConfideClickListener(PublishSafeConfideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_safe_person:
                intent = new Intent(activity, DutyListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("moduleType", 1);
                // The current receivers go to the picker as JSON only when postBody already holds
                // member ids. Request code 1000 is what the activity's onActivityResult sees for
                // this pick.
                if (activity.postBody != null && activity.postBody.receiverMemberIds.size() > 0) {
                    intent.putExtra("dutyList", new Gson().toJson(activity.receivers));
                }
                activity.startActivityForResult(intent, 1000);
                break;
            case R.id.ll_require:
                if (activity.yesNoPicker != null) {
                    activity.yesNoPicker.show();
                }
                break;
            case R.id.fl_back:
                activity.finish();
                break;
            case R.id.tv_submit:
                // The button is disabled first so a repeated tap cannot start a second submission.
                // Each validation return below turns it back on, while the upload and submit paths
                // leave it off.
                activity.mTvSubmit.setClickable(false);
                if (activity.postBody == null) {
                    activity.postBody = new ConfidePostBody();
                }
                // moduleType 1 marks this body as the safety module; the exception screen sets 2
                // on the same ConfidePostBody type.
                activity.postBody.moduleType = 1;

                if (activity.postBody.receiverMemberIds.size() == 0) {
                    activity.showMessage("负责人人至少有一位");

                    activity.mTvSubmit.setClickable(true);

                    return;
                }
                activity.postBody.title = activity.mEtConfideTitle.getText().toString();
                boolean fieldFilled = false;
                // Content counts when the grid holds at least two entries or a recording exists.
                // Any staff count parsed below also counts, so a form with only numbers passes the
                // check.
                if (activity.gridItems.size() >= 2 || activity.recordModels.size() > 0) {
                    fieldFilled = true;
                }

                CompanyInfoParam companyInfoParam = new CompanyInfoParam();
                // parseInt throws on non-numeric text. The catch then skips the remaining fields
                // and the assignment of realtimeCompanyInfoParam, while counts parsed before the
                // failure still set fieldFilled.
                try {

                    String empNum = activity.mEtInNum.getText().toString();
                    String proEmpNum = activity.mEtOutNum.getText().toString();
                    String otherEmpNum = activity.mEtOtherNum.getText().toString();
                    String totalNum = activity.mTvTotalNum.getText().toString();
                    String isReq = activity.mTvRequire.getText().toString();

                    if (!activity.isEmpty(empNum)) {
                        companyInfoParam.employeeNum = Integer.parseInt(empNum);
                        fieldFilled = true;
                    }
                    if (!activity.isEmpty(proEmpNum)) {
                        companyInfoParam.provinceEmployeeNum = Integer.parseInt(proEmpNum);
                        fieldFilled = true;
                    }
                    if (!activity.isEmpty(otherEmpNum)) {
                        companyInfoParam.otherEmployeeNum = Integer.parseInt(otherEmpNum);
                        fieldFilled = true;
                    }
                    if (!activity.isEmpty(totalNum)) {
                        companyInfoParam.totalNum = Integer.parseInt(totalNum);
                        fieldFilled = true;
                    }
                    // isRequire is true only for the exact picker text 是; empty or any other text
                    // gives false.
                    companyInfoParam.isRequire = !activity.isEmpty(isReq) && isReq.equals("是");
                    companyInfoParam.updateTime = DateUtils.parseTime(activity.mTvDate.getText().toString(), DateUtils.chineseDatePattern);
                    activity.postBody.realtimeCompanyInfoParam = companyInfoParam;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!fieldFilled) {
                    activity.showMessage("图片、语音或文字信息至少要有一样");
                    activity.mTvSubmit.setClickable(true);

                    return;
                }
                activity.trackEvent("ZYB_PERSONINFO_SUBMIT", null, "");
                // Files whose path equals the localPath of an uploaded ResourceModel are dropped
                // from the queue, so only the rest are sent; e.g. three selected with one uploaded
                // leaves two pending.
                if (activity.selectedFiles.size() > 0) {
                    activity.pendingFiles.clear();
                    activity.pendingFiles.addAll(activity.selectedFiles);
                    // skip files that were already uploaded
                    if (activity.uploadedModels.size() > 0) {
                        for (AlbumFile item : activity.selectedFiles) {
                            boolean found = false;
                            for (ResourceModel model : activity.uploadedModels) {
                                if (item.getPath().equals(model.localPath)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                activity.pendingFiles.remove(item);
                            }
                        }
                    }
                    if (activity.pendingFiles.size() > 0) {
                        activity.uploadIndex = 0;
                        activity.mLlProgress.setVisibility(View.VISIBLE);
                        activity.mTvProgress.setVisibility(View.VISIBLE);
                        activity.uploadNext();
                        // If anything is still queued after uploadNext returns, the handler stops
                        // here without submitting. submitConfide below runs only when nothing was
                        // queued or the queue is already empty.
                        if (activity.pendingFiles.size() > 0) {
                            break;
                        }
                    }
                }
                activity.submitConfide();
                break;
        }
    }
}
