/*
 * Screen for composing a check record from picked photos or videos, typed text, recorded audio
 * clips, chosen responsible persons and a result level, which it either saves as a local Realm
 * draft or submits to the server. On submit, files not yet registered go into uploadQueue, and
 * uploadNextFile sends the head file through the shared OssUploader. The path reported back in
 * onFailure becomes a ResourceModel that ResourcePresenter registers. onResourceSaved and
 * onResourceSaveFailed then start the next upload, or call submitRecord once the queue is empty,
 * which sends postBody with the collected resource ids. A positive localId extra loads an earlier
 * draft asynchronously, and fillRecord rebuilds the lists and postBody from it.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.bean.SafeCheckPostBody;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.ImageUtils;
import com.ralvebex.jiandubao.common.OssUploader;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.dbentity.DutyPersonEntity;
import com.ralvebex.jiandubao.dbentity.ResourceEntity;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.OssConfigPresenter;
import com.ralvebex.jiandubao.presenter.ResourcePresenter;
import com.ralvebex.jiandubao.presenter.SafeCheckPresenter;
import com.ralvebex.jiandubao.view.NoticeView;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.activity.TakePhotoVideoCallbackActivity;
import com.ralvebex.jiandubao.ui.activity.safe.DutyListActivity;
import com.ralvebex.jiandubao.ui.adapter.AddResourceAdapter;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.white.progressview.CircleProgressView;

import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmQuery;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishTemperatureActivity extends BasePresenterActivity<SafeCheckPresenter> implements View.OnClickListener, OnItemClickListener, RecordAudioButton.RecordFinishCallback, OssConfigPresenter.OssConfigView, OssUploader.UploadListener,
        SafeCheckPresenter.SafeCheckView, NoticeView, OssUploader.CompressCallback {


    /**
     * Backing list of the media grid. When fewer than six items are picked, its first entry is
     * null and acts as the add cell, so positions here are offset by one from selectedMedia.
     */
    ArrayList<AlbumFile> mediaItems = new ArrayList<>();

    /**
     * Labels for the level picker. A stored level is a 1-based index into this list, so level 2
     * shows levelOptions.get(1). The order must not change.
     */
    ArrayList<String> levelOptions = new ArrayList<>();
    private OptionsPickerView resultPicker;
    private TimePickerView timePicker;
    /**
     * Recordings shown in the audio list. New ones are appended, and callbacks that update "the
     * newest recording" read the last entry.
     */
    List<ResourceModel> audioModels = new ArrayList<>();
    /**
     * Models already registered with the server, in registration order. submitRecord sends their
     * resourceIds, and the submit handler uses their localPath to skip files that need no second
     * upload.
     */
    private List<ResourceModel> uploadedModels = new ArrayList<>();
    private RecordAdapter recordAdapter;
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    private ResourcePresenter resourcePresenter;
    /**
     * The current pick, without the null placeholder, capped at six by onItemClick.
     */
    ArrayList<AlbumFile> selectedMedia;
    private AddResourceAdapter resourceAdapter;
    private OssConfigResponse ossConfig;
    RelativeLayout mRlRoot;
    /**
     * Uploads handled in the current submit. It drives the "n/total" progress text, and the
     * progress view hides when it reaches selectedMedia.size().
     */
    private int uploadIndex;
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    TextView mTvNum;
    MyGridView mGvRes;
    AppCompatEditText mEtContent;
    MyListView mListView;

    LinearLayout mLlDuty;
    TextView mTvDuty;
    LinearLayout mLlLevel;
    TextView mTvLevel;
    LinearLayout mLlTime;
    TextView mTvTime;

    RecordAudioButton mRABtn;
    TextView mTvSave;
    View mLine;
    TextView mTvSubmit;
    View mBackView;
    TextView mTvProgress;

    private CustomAlertDialog deleteDialog;
    /**
     * Files still to upload. The head is the file in flight, and it is removed only by the upload
     * callbacks or when uploadNextFile skips it.
     */
    private ArrayList<AlbumFile> uploadQueue = new ArrayList<>();
    private long totalSize;
    /**
     * Request body that is filled step by step: code in initData or fillRecord, persons from the
     * duty picker, then content, employee and resource ids just before submission.
     */
    SafeCheckPostBody postBody;
    /**
     * Id of the draft being edited, or 0 for a new record.
     */
    private long localId;
    /**
     * Pending asynchronous Realm save, cancelled in onDestroy if it has not finished.
     */
    private RealmAsyncTask pendingTask;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_temperature;
    }


    @Override
    protected void initData() {
        // A missing extra yields 0, which selects the new-record branch.
        localId = getIntent().getLongExtra("localId", 0L);
        selectedMedia = new ArrayList<>();
        postBody = new SafeCheckPostBody();
        // Editing a draft hides the save button and its divider. The fields stay empty until the
        // asynchronous query delivers the entity.
        if (localId > 0) {
            mTvSave.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            loadSafeCheckedRecord();


        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            // The null entry at index 0 makes the grid show only the add cell.
            mediaItems.add(0, null);
            refreshMediaGrid();
            final long now = System.currentTimeMillis();
            // The record code is the formatted current time with every '-', ' ' and ':' removed,
            // so the remaining characters run together as one token.
            final String dateStr = DateUtils.formatTime(now, DateUtils.datetimePattern).replace("-", "").replace(" ", "").replace(":", "");
            mTvNum.setText(String.format("编号：%s", dateStr));

            // The same code is copied into saved drafts and restored by fillRecord.
            postBody.code = dateStr;
        }


    }


    @Override
    public void onResourceSaved(int position, Object item) {
        if (position == 2) {
            if (audioModels.size() > 0) {
                ResourceModel resourceModel = audioModels.get(audioModels.size() - 1);
                resourceModel.resourceId = item.toString();
            }
        } else {
            // For media, store the returned id, then either submit or upload the next item.
            // Submission happens once the upload queue is empty.
            if (uploadedModels.size() > 0) {
                ResourceModel resourceModel = uploadedModels.get(uploadedModels.size() - 1);
                resourceModel.resourceId = item.toString();
            }
            // uploadNextFile runs first. If files remain it starts the next one and submission
            // waits. If not, it only hides the progress view and the record is submitted.
            uploadNextFile();
            if (uploadQueue.isEmpty()) {
                submitRecord();
            }
        }

    }

    @Override
    public void onResourceSaveFailed(int position, String item) {

        // Same continuation as onResourceSaved for non-audio results, used when only a name comes back.
        if (position != 2) {
            uploadNextFile();
            if (uploadQueue.isEmpty()) {
                submitRecord();
            }
        }


    }

    @Override
    public void onProgress(long currentProgress, long totalProgress) {
        // Multiplying before dividing keeps the percentage: 512 of 2048 gives 51200 / 2048 = 25,
        // whereas 512 / 2048 first would give 0. A totalProgress of 0 throws ArithmeticException.
        int progress = (int) (currentProgress * 100 / totalProgress);
        mCircleProgress.setProgress(progress);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new PlaybackHandler(this);


    @Override
    public void onRecordFinished(Uri audioPath, int timeSeconds) {

        File file = new File(audioPath.getPath());
        if (file.exists()) {
            mLlProgress.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.localPath = audioPath.getPath();
            resourceModel.duration = timeSeconds;

            resourceModel.resourceSize = file.length();
            resourceModel.resourceType = 2;
            ResourceProperty property = new ResourceProperty();

            property.timeSeconds = timeSeconds;
            resourceModel.properties = property;

            resourceModel.isPlaying = false;
            audioModels.add(resourceModel);
            refreshAudioList();
            OssUploader.getInstance(this).upload(file.getAbsolutePath());


        }


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {

        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("体温测量采证");
        mFlBack.setOnClickListener(this);
        mLlDuty.setOnClickListener(this);
        mLlLevel.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);

        initLevelPicker();
        initRecordButton();
        this.ossConfig = UserPermissions.getOssConfig();
        if (this.ossConfig == null) {
            requestOssConfig();
        } else {
            initOssUpload();
        }
        // Creates the audio adapter at once, so the list starts hidden while there are no
        // recordings.
        refreshAudioList();
    }


    @Override
    public void onItemClick(View view, int position) {
        AlbumFile item = mediaItems.get(position);
        this.currentMediaIndex = position;
        switch (view.getId()) {
            case R.id.iv_delete:
                if (item == null) {
                    return;
                }
                confirmDeleteMedia();

                break;
            case R.id.iv_res:
                if (item == null) {
                    if (selectedMedia.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                        return;
                    }
                    launchMediaPicker();
                } else {
                    // With no placeholder the positions match selectedMedia. With one, they shift
                    // by one: given three picks, tapping grid position 2 opens browser index 1.
                    openMediaBrowser(mediaItems.size() == selectedMedia.size() ? position : position - 1);
                }
                break;
        }


    }

    @Override
    public void showMessage(String message) {
        mTvSubmit.setClickable(true);
    }

    private void launchMediaPicker() {
        // Passes the current selection so the picker can start from it. The result returns under
        // request code 256.
        Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
        intent.putExtra("moduleType", 2);
        Bundle args = new Bundle();
        args.putParcelableArrayList("results", selectedMedia);
        intent.putExtras(args);
        this.startActivityForResult(intent, 256);
    }

    /**
     * Builds the three-option result picker once. The chosen index is turned into postBody.level
     * by LevelPickerListener.
     */
    private void initLevelPicker() {
        levelOptions.add("体温测量均为正常");
        levelOptions.add("有发热情况");
        levelOptions.add("有其他异常情况");
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new LevelPickerListener(this));
        pickerBuilder.setTitleText("审核结果");
        pickerBuilder.isDialog(false);
        pickerBuilder.setOutSideCancelable(true);
        pickerBuilder.setLineSpacingMultiplier(2.0F);
        pickerBuilder.setSubmitText("确定");
        resultPicker = pickerBuilder.build();
        resultPicker.setPicker(levelOptions);
    }

    /**
     * Requires a non-null ossConfig. Registering this activity as upload and compress listener on
     * the shared uploader routes onProgress, onSuccess, onFailure, onCompressStart and onComplete
     * here.
     */
    private void initOssUpload() {
        OssUploader.getInstance(this).init(this.ossConfig.accessKeyId, this.ossConfig.accessKeySecret, this.ossConfig.endPoint, this.ossConfig.bucket, UserPermissions.getMemberId());
        OssUploader.getInstance(this).setUploadListener(this);
        OssUploader.getInstance(this).setCompressCallback(this);
    }

    private void loadSafeCheckedRecord() {
        if (localId > 0) {
            // Matches the draft by id and type 2, the type the save branch writes. The result is
            // delivered later to the change listener.
            RealmQuery<SafeCheckedEntity> query = UserPermissions.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", localId);
            query.equalTo("type", 2);
            query.findFirstAsync().addChangeListener(new SafeCheckedChangeListener(this));
        }
    }

    private void requestOssConfig() {
        OssConfigPresenter presenter = new OssConfigPresenter(this);
        presenter.loadOssConfig();
    }


    @Override
    public void onOssConfigLoaded(OssConfigResponse response) {
        UserPermissions.saveOssConfig(response);
        this.ossConfig = response;
        this.initOssUpload();
    }

    @Override
    public void onSuccess(String url, String file) {
        if (!isEmpty(url) && !url.contains("voice")) {
            uploadIndex++;
            if (uploadQueue.size() > 0) {
                uploadQueue.remove(0);
            }
            uploadNextFile();
            // With three picks, the third handled upload makes uploadIndex 3 and hides the
            // progress view.
            if (uploadIndex == selectedMedia.size()) {
                mLlProgress.setVisibility(View.GONE);
            }
        } else {
            mLlProgress.setVisibility(View.GONE);
        }

        showToast(file);


    }

    @Override
    public void onCompressStart() {
        mLlProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("压缩中...");
    }

    @Override
    public void onComplete() {
        mTvProgress.setText((uploadIndex + 1) + "/" + selectedMedia.size());
    }

    @Override
    public void onSafeCheckSubmitted(Long safeId) {
        showToast("提交成功");
        Intent intent = new Intent(this, TemperatureRecordDetailActivity.class);
        intent.putExtra("safeId", safeId);
        this.startActivity(intent);

        AppEvent event = new AppEvent(EventType.ADD_SAFE_CHECKED);
        event.timestamp = localId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                //有效点击位置在文本编辑框之外
                hiddenKeyBords(v);

            }
        }
        // The event is always passed on, so taps still reach their views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFailure(String path) {
        // A path ending in mp3 is taken as the newest recording's address. It is registered and
        // added to uploadedModels so its id joins the submission.
        if (path.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
            if (audioModels.size() > 0) {
                ResourceModel resourceModel = audioModels.get(audioModels.size() - 1);
                resourceModel.resourceUrl = path;
                uploadResourceModel(audioModels.get(audioModels.size() - 1));
                uploadedModels.add(audioModels.get(audioModels.size() - 1));
            }
        } else {
            // For media, a model is built from the queue head. A getMediaType() of 2 gives resourceType 3
            // with getDuration()/1000 seconds. Anything else gives type 1 with image size. After
            // registration, onResourceSaved or onResourceSaveFailed continues the chain.
            uploadIndex++;
            if (uploadQueue.size() > 0) {
                AlbumFile item = uploadQueue.get(0);
                ResourceModel resourceModel = new ResourceModel();
                resourceModel.resourceSize = item.getSize();
                resourceModel.resourceUrl = path;
                resourceModel.localPath = item.getPath();
                ResourceProperty property = new ResourceProperty();
                if (item.getMediaType() == 2) {
                    resourceModel.resourceType = 3;
                    // The cast binds before the division, so whole seconds are truncated: 15500 ms
                    // gives 15.
                    property.timeSeconds = (int) item.getDuration() / 1000;


                } else {
                    resourceModel.resourceType = 1;
                    property.high = ImageUtils.getImageHeight(item.getPath());
                    property.width = ImageUtils.getImageWidth(item.getPath());
                }
                resourceModel.properties = property;
                uploadedModels.add(resourceModel);
                uploadResourceModel(resourceModel);
                // The head is removed only after registration starts, so the save callbacks'
                // uploadNextFile moves on to the next file.
                uploadQueue.remove(0);

            }
            if (uploadIndex == selectedMedia.size()) {
                mLlProgress.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onError(int error) {
        mCircleProgress.setProgress(error);
    }

    @Override
    protected void setTextSize(int code) {
        int theme;
        switch (code) {
            case 0:
                theme = R.style.AppTheme_Small;
                break;

            case 2:
                theme = R.style.AppTheme_Large;
                break;
            default:
                theme = R.style.AppTheme_Normal;
        }
        this.setTheme(theme);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored for both requests, including a cancelled media pick.
        if (data != null) {
            switch (requestCode) {
                case 1000:
                    // Request 1000 returns the chosen persons as JSON plus a display name. The
                    // name is shown even when the list is empty, and in that case the earlier
                    // selection stays in postBody.
                    String list = data.getStringExtra("dutyList");
                    String name = data.getStringExtra("name");
                    mTvDuty.setText(name);

                    if (!isEmpty(list)) {
                        List<ProfileModel> profileModelList = new Gson().fromJson(list, new ProfileListType(this).getType());
                        // Both the id list and dutyProfiles are replaced as a whole, with ids
                        // stored as strings.
                        postBody.chargerIdList.clear();
                        dutyProfiles.clear();
                        dutyProfiles.addAll(profileModelList);
                        for (ProfileModel model : profileModelList) {
                            postBody.chargerIdList.add(String.valueOf(model.getId()));
                        }

                    }


                    break;


                case 256:
                    if (resultCode == Activity.RESULT_OK) {
                        // This local list shadows the field, and the grid's list is reached
                        // through this.mediaItems below.
                        List<AlbumFile> mediaItems = data.getParcelableArrayListExtra("data");
                        selectedMedia.clear();
                        selectedMedia.addAll(mediaItems);
                        totalSize = 0;
                        for (int i = 0; i < mediaItems.size(); i++) {

                            // totalSize is the sum of getSize() over the new selection.
                            totalSize = mediaItems.get(i).getSize() + totalSize;


                        }
                        this.mediaItems.clear();
                        // The placeholder is added only under six picks, so the grid never shows
                        // more than six cells: four picks give five cells, six picks give six.
                        if (selectedMedia.size() < 6) {
                            this.mediaItems.add(null);
                        }

                        this.mediaItems.addAll(this.selectedMedia);
                        refreshMediaGrid();


                    }
                    break;
                default:
            }

        }
    }


    final void refreshMediaGrid() {
        // The adapter wraps the mediaItems list object itself, so updates change that list in
        // place and then notify, rather than assigning a new list.
        if (this.resourceAdapter == null) {
            this.resourceAdapter = new AddResourceAdapter(this, this.mediaItems, this);
            this.mGvRes.setAdapter(this.resourceAdapter);
        } else {
            this.resourceAdapter.notifyDataSetChanged();
        }


    }

    final void refreshAudioList() {
        if (this.recordAdapter == null) {
            this.recordAdapter = new RecordAdapter(this, this.audioModels, new ResourceItemClickListener(this));
            this.mListView.setAdapter(this.recordAdapter);
        } else {
            this.recordAdapter.notifyDataSetChanged();
        }
        // The list is hidden whenever no recording remains.
        this.mListView.setVisibility(audioModels.size() == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.ll_level:
                resultPicker.show(true);
                break;
            case R.id.ll_time:
                timePicker.show(true);
                break;


            case R.id.ll_duty:
                // Opens the person picker, sending the current selection as JSON only when ids are
                // already chosen. The result returns under request code 1000.
                Intent intent = new Intent(this, DutyListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("moduleType", 2);
                SafeCheckPostBody body = this.postBody;
                if (body != null && body.chargerIdList.size() > 0) {
                    intent.putExtra("dutyList", new Gson().toJson(dutyProfiles));

                }
                this.startActivityForResult(intent, 1000);
                break;
            case R.id.tv_submit:
                // The button is disabled to block double submits. Each validation exit re-enables
                // it, and after a request showMessage does.
                mTvSubmit.setClickable(false);
                String content = mEtContent.getText().toString();
                // Under two grid entries means nothing was picked, since the placeholder alone
                // gives size 1. One photo gives [null, photo] and passes.
                if (mediaItems.size() < 2 && isEmpty(content) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSubmit.setClickable(true);
                    return;
                }
                if (postBody.chargerIdList.size() == 0) {
                    showToast("请选择整改责任人");
                    mTvSubmit.setClickable(true);
                    return;
                }
                // Level 0 means no result has been picked yet.
                if (postBody.level == 0) {
                    showToast("请选择问题等级");
                    mTvSubmit.setClickable(true);
                    return;
                }
                logEvent("ZYB_TEMP_SUBMIT", null, "");
                postBody.employeeId = UserPermissions.getEmployeeId();
                postBody.content = content;
                postBody.moduleType = 2;

                if (selectedMedia.size() > 0) {
                    uploadQueue.clear();

                    // The queue holds the selection minus the paths already registered, so a
                    // retried submit does not resend files: with three picks and two registered
                    // before a failure, one remains.
                    uploadQueue.addAll(selectedMedia);
                    if (uploadedModels.size() > 0) {
                        // 已上传过的文件不再重复上传
                        for (AlbumFile item : selectedMedia) {

                            for (ResourceModel uploaded : uploadedModels) {

                                if (item.getPath().equals(uploaded.localPath)) {
                                    uploadQueue.remove(item);
                                    break;
                                }
                            }


                        }
                    }


                    // uploadNextFile may drop every entry as missing, leaving the queue empty.
                    // Then the code falls through and submits at once instead of waiting for a
                    // callback.
                    if (uploadQueue.size() > 0) {
                        this.uploadIndex = 0;
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNextFile();
                        if (!uploadQueue.isEmpty()) {
                            return;
                        }
                    }

                }

                // Reached when there is no media or nothing is left to upload.
                submitRecord();
                break;
            case R.id.tv_save:
                // A draft needs content and a level but, unlike submit, no responsible persons,
                // and it is stored only in Realm.
                mTvSave.setClickable(false);
                if(postBody==null){
                    mTvSave.setClickable(true);
                    return;
                }
                String saveContent = mEtContent.getText().toString();
                if (mediaItems.size() < 2 && isEmpty(saveContent) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSave.setClickable(true);
                    return;
                }
                if (postBody.level == 0) {
                    showToast("请选择问题等级");
                    mTvSave.setClickable(true);
                    return;
                }
                logEvent("ZYB_SAVE_SECURITY_CHECK", null, "");
                SafeCheckedEntity recordEntity = new SafeCheckedEntity();
                // The current time in milliseconds becomes the draft id. Type 2 is what
                // loadSafeCheckedRecord queries for.
                recordEntity.setId(System.currentTimeMillis());
                recordEntity.setType(2);
                if (dutyProfiles.size() > 0) {
                    // Persons are stored with id and name so fillRecord can rebuild the label
                    // without another lookup.
                    RealmList<DutyPersonEntity> profiles = new RealmList<>();

                    for (ProfileModel profileModel : dutyProfiles) {
                        DutyPersonEntity personEntity = new DutyPersonEntity();
                        personEntity.setId(profileModel.getId());
                        personEntity.setName(profileModel.getName());
                        profiles.add(personEntity);

                    }
                    recordEntity.setChargerIdList(profiles);
                }
                if (this.selectedMedia != null && this.selectedMedia.size() > 0) {
                    RealmList<ResourceEntity> resourceEntities = new RealmList<>();

                    for (AlbumFile item : selectedMedia) {
                        ResourceEntity resourceEntity = new ResourceEntity();
                        resourceEntity.setPath(item.getPath());
                        if (item.getMediaType() == 2) {
                            // Video entries store getDuration()/1000 as seconds and use resourceType 3.
                            // Others use type 1.
                            resourceEntity.setDuration(item.getDuration() / 1000);
                            resourceEntity.setResourceType(3);
                        } else {
                            resourceEntity.setResourceType(1);

                        }
                        resourceEntity.setResourceSize(item.getSize());
                        resourceEntities.add(resourceEntity);


                    }
                    recordEntity.setMediaList(resourceEntities);

                }

                if (audioModels.size() > 0) {
                    RealmList<ResourceEntity> audioEntities = new RealmList<>();

                    for (ResourceModel resourceModel : audioModels) {
                        // Only recordings with a resourceUrl are kept. A recording whose upload
                        // has not reported back is left out of the draft.
                        if (!isEmpty(resourceModel.resourceUrl)) {
                            ResourceEntity resourceEntity = new ResourceEntity();
                            resourceEntity.setDuration(resourceModel.duration);
                            resourceEntity.setPath(resourceModel.localPath);
                            resourceEntity.setUrl(resourceModel.resourceUrl);
                            resourceEntity.setResourceSize(resourceModel.resourceSize);
                            resourceEntity.setResourceId(resourceModel.resourceId);
                            audioEntities.add(resourceEntity);
                        }
                    }
                    recordEntity.setAudioList(audioEntities);

                }
                if (!isEmpty(saveContent)) {
                    recordEntity.setContent(saveContent);

                }
                if (!isEmpty(postBody.code)) {
                    recordEntity.setCode(postBody.code);

                }
                recordEntity.setCompanyId(UserPermissions.getCompanyId());
                recordEntity.setEmployeeId(UserPermissions.getEmployeeId());
                recordEntity.setLevel(postBody.level);
                recordEntity.setMemberId(UserPermissions.getMemberId());

                // The transaction runs off the main thread. The task is kept so onDestroy can
                // cancel it.
                pendingTask = UserPermissions.getRealm().executeTransactionAsync(new SaveEntityTransaction(this, recordEntity), new SaveSuccessCallback(this), new SaveErrorCallback(this));

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished draft save and detaches the lazily created resource presenter when
        // the screen goes away.
        RealmAsyncTask task = pendingTask;
        if (task != null) {
            if (!task.isCancelled()) {
                task.cancel();
            }
        }
        ResourcePresenter temp = this.resourcePresenter;
        if (temp != null) {
            temp.detachView();
        }
    }


    private void confirmDeleteMedia() {
        if (this.deleteDialog == null) {
            // The dialog is built once and reused for every media deletion.
            this.deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new DeleteImageClickListener(this));
        }
        UiUtils.showCenterDialog(this.deleteDialog);
    }

    private void submitRecord() {
        // Logs the body as JSON. The presenter is created only on first submission.
        com.socks.library.KLog.d("*************", new Gson().toJson(postBody));
        if (presenter == null) {
            presenter = new SafeCheckPresenter(this, this);
        }
        List<String> resourceIdList = new ArrayList<>();
        // Resource ids are rebuilt from uploadedModels in registration order, replacing the
        // previous list. With nothing registered, the existing list is left as it is.
        if (uploadedModels.size() > 0) {

            for (ResourceModel model : uploadedModels) {

                resourceIdList.add(model.resourceId);

            }
            postBody.resourceIdList.clear();
            postBody.resourceIdList.addAll(resourceIdList);
        }

        presenter.submitSafeCheck(postBody);
    }

    private void initRecordButton() {
        RxPermissions request = new RxPermissions(this);
        // With RxPermissions, request emits a single value that is true only when all four
        // permissions are granted. Only then does the button get its save folder.
        request.request(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((rx.functions.Action1<Boolean>) granted -> {
            if (granted) {
                this.mRABtn.setSaveDir(new File(StoragePaths.appRoot + "Audio"));
            }
        });
    }

    final void confirmDeleteAudio(int position) {
        // A new dialog is made for each request because it carries the recording's position.
        CustomAlertDialog dialog = new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除", new DeletePhotoClickListener(this, position));
        UiUtils.showCenterDialog(dialog);

    }


    /**
     * Uploads the queue head. Empty getPath() values and missing files are dropped and the next item is
     * tried. An empty queue hides the progress view.
     */
    private void uploadNextFile() {

        if (uploadQueue == null || uploadQueue.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            return;
        }

        // The head is read but not removed. The upload callbacks remove it once it is handled.
        String path = uploadQueue.get(0).getPath();


        if (TextUtils.isEmpty(path)) {

            uploadQueue.remove(0);
            // Each skipped entry is removed before recursing, so the recursion depth is at most
            // the queue size.
            uploadNextFile();
            return;
        }

        File file = new File(path);

        if (!file.exists()) {

            uploadQueue.remove(0);
            uploadNextFile();

            return;
        }
        mCircleProgress.setProgress(0);
        // The label counts from 1: uploadIndex 1 with three picks shows "2/3".
        mTvProgress.setText(uploadIndex + 1 + "/" + selectedMedia.size());
        OssUploader.getInstance(this).upload(path);

    }

    /**
     * Last tapped grid position, counted with the placeholder included.
     */
    int currentMediaIndex;

    private void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // A negative index is clamped to 0. The browser gets the whole selection as models built
        // from local paths, with media type 2 sent as type 3 and everything else as type 1.
        intent.putExtra("position", position < 0 ? 0 : position);
        List<ResourceModel> models = new ArrayList<>();
        for (AlbumFile item : selectedMedia) {
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.resourceUrl = item.getPath();
            resourceModel.resourceType = item.getMediaType() == 2 ? 3 : 1;
            models.add(resourceModel);
        }
        intent.putExtra("mediaJson", new Gson().toJson(models));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Entry point for the draft query listener, which forwards to fillRecord.
     */
    void refreshChecks(SafeCheckedEntity recordEntity) {
        fillRecord(recordEntity);
    }

    void resourceItemClickListener(int position) {
        playAudio(position);
    }

    /**
     * Clears the playing flag and elapsed time on every recording, so only the one started next
     * shows as playing.
     */
    final void resetResourceStates() {
        for (ResourceModel model : audioModels) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    int currentAudioIndex;

    void playAudio(int position) {
        // A local file that still exists is preferred. Otherwise the stored url is played, and
        // with neither nothing happens.
        currentAudioIndex = position;
        ResourceModel model = audioModels.get(position);
        File file = null;
        if (model.localPath != null) {
            file = new File(model.localPath);
            if (file.exists()) {
                this.openRecordedFile(Uri.fromFile(file));
                return;
            }
        }


        if (!isEmpty(model.resourceUrl)) {

            this.openRecordedFile(Uri.parse(model.resourceUrl));
        }


    }

    private void openRecordedFile(Uri audioPath) {

        // Playback state changes arrive at PlaybackStateListener.
        AudioPlayer.getInstance().play(this, audioPath, new PlaybackStateListener(this));


    }

    private void uploadResourceModel(ResourceModel resourceModel) {
        // Stamps the company before registration. The presenter is created and attached once and
        // reused, and its results arrive at onResourceSaved or onResourceSaveFailed.
        resourceModel.companyId = UserPermissions.getCompanyId();
        if (this.resourcePresenter == null) {
            this.resourcePresenter = new ResourcePresenter();
            this.resourcePresenter.attachView(this);
        }
        this.resourcePresenter.uploadResource(resourceModel);
    }


    /**
     * Rebuilds the screen and postBody from a saved draft, replacing the media, audio and person
     * lists.
     */
    void fillRecord(SafeCheckedEntity recordEntity) {
        mTvNum.setText(String.format("编号：%s", recordEntity.getCode()));
        postBody.code = recordEntity.getCode();


        selectedMedia.clear();
        mediaItems.clear();
        totalSize = 0;
        if (recordEntity.getMediaList() != null && recordEntity.getMediaList().size() > 0) {

            for (ResourceEntity resourceEntity : recordEntity.getMediaList()) {
                AlbumFile item = new AlbumFile();
                item.setPath(resourceEntity.getPath());
                if (resourceEntity.getResourceType() == 3) {

                    item.setMediaType(2);

                } else {
                    item.setMediaType(1);
                }

                selectedMedia.add(item);


                // File.length returns 0 for a missing file, so a deleted file adds nothing to
                // totalSize.
                totalSize = new File(item.getPath()).length() + totalSize;


                mediaItems.add(item);

            }
        }
        // The placeholder goes first only under six items, the same rule onActivityResult applies.
        if (mediaItems.size() < 6) {
            mediaItems.add(0, null);
        }
        if (!isEmpty(recordEntity.getContent())) {
            mEtContent.setText(recordEntity.getContent());
            postBody.content = recordEntity.getContent();
        }

        audioModels.clear();
        postBody.audioList.clear();
        if (recordEntity.getAudioList() != null && recordEntity.getAudioList().size() > 0) {

            for (ResourceEntity entity : recordEntity.getAudioList()) {


                // Restored recordings already carry a url and id, so they are also put into
                // uploadedModels and postBody.audioList, and submit sends their ids without a new
                // upload.
                ResourceModel model = new ResourceModel();
                model.resourceUrl = entity.getUrl();
                model.duration = entity.getDuration();
                model.companyId = UserPermissions.getCompanyId();
                model.localPath = entity.getPath();
                model.resourceType = 2;
                model.resourceId = entity.getResourceId();
                ResourceProperty property = new ResourceProperty();
                property.timeSeconds = (int) entity.getDuration();
                model.properties = property;
                audioModels.add(model);
                uploadedModels.add(model);
                postBody.audioList.add(model);


            }

        }
        postBody.chargerIdList.clear();
        if (recordEntity.getChargerIdList() != null && recordEntity.getChargerIdList().size() > 0) {
            for (DutyPersonEntity dutyPersonEntity : recordEntity.getChargerIdList()) {
                postBody.chargerIdList.add(String.valueOf(dutyPersonEntity.getId()));
            }
            DutyPersonEntity personEntity = recordEntity.getChargerIdList().get(0);

            if (personEntity != null) {
                // Several persons are shown as the first name followed by the total count. A
                // single person is shown by name.
                if (recordEntity.getChargerIdList().size() > 1) {

                    mTvDuty.setText(String.format("%s等%s人", personEntity.getName(), String.valueOf(recordEntity.getChargerIdList().size())));
                } else {
                    mTvDuty.setText(personEntity.getName());
                }
            }


        }
        if (recordEntity.getLevel() > 0) {
            // A level of 0 leaves the label unchanged, but postBody.level is still copied below.
            mTvLevel.setText(levelOptions.get(recordEntity.getLevel() - 1));
        }
        postBody.level = recordEntity.getLevel();


        // Both adapters are refreshed in place only after the lists have been rebuilt.
        refreshMediaGrid();
        refreshAudioList();


    }

    /**
     * People chosen in the duty picker. They are sent back as JSON to reopen the picker with its
     * selection, and their names are stored in drafts.
     */
    private List<ProfileModel> dutyProfiles = new ArrayList<>();


}
