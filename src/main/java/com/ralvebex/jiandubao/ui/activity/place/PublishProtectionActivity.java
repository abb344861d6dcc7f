/*
 * Screen for recording a protection check, either work (moduleType 4) or meal (any other type):
 * photos or videos, text, voice notes, responsible people and a result level. The record can be
 * saved as a local Realm draft or submitted to the server. On submit, media files wait in
 * mUploadMedia and are uploaded one at a time to OSS through OssUploader. Each uploaded key is
 * registered through ResourcePresenter, and that reply either starts the next upload or calls
 * submitRecord, which copies the collected resource ids into postBody. Voice notes are uploaded as
 * soon as a recording finishes. When a draft id is passed in, the draft is queried asynchronously
 * and the fields are filled by fillForm.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishProtectionActivity extends BasePresenterActivity<SafeCheckPresenter>
        implements View.OnClickListener,
        OnItemClickListener,
        RecordAudioButton.RecordFinishCallback,
        OssConfigPresenter.OssConfigView, OssUploader.UploadListener,
        SafeCheckPresenter.SafeCheckView, NoticeView {

    /**
     * View fields filled by the generated ViewBinder; they stay null until binding has run.
     */
    RelativeLayout mRlRoot;
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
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
    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;

    private AddResourceAdapter mediaAdapter;
    private RecordAdapter recordAdapter;

    private OptionsPickerView levelPicker;

    /**
     * Files the user has chosen, in picker order. For a draft it is created in fillForm.
     */
    ArrayList<AlbumFile> selectedMedia;
    /**
     * Adapter list for the media grid: the chosen files, plus a null entry at index 0 for the add
     * tile while fewer than six files are chosen.
     */
    ArrayList<AlbumFile> mediaItems = new ArrayList<>();
    /**
     * Upload queue for submit. Index 0 is always the file in flight or the next one to go.
     */
    private ArrayList<AlbumFile> mUploadMedia = new ArrayList<>();

    /**
     * The position of each option plus one is the stored level value; fillForm reads option level
     * - 1.
     */
    ArrayList<String> levelOptions = new ArrayList<>();

    private CustomAlertDialog alertDialog;
    int currentMediaPosition;
    int currentAudioPosition;

    List<ResourceModel> audioModels = new ArrayList<>();

    /**
     * Body sent on submit. The same object also carries the code, level and charger ids that the
     * save path reads.
     */
    SafeCheckPostBody postBody;
    private ResourcePresenter mResourcePresenter;
    private OssConfigResponse ossConfig;
    /**
     * Resources that are already registered or were restored from a draft; their resourceIds
     * become postBody.resourceIdList.
     */
    List<ResourceModel> mUploadedResources = new ArrayList<>();
    private int moduleType;
    private long totalFileSize;
    /**
     * Id of the draft being edited; 0 means a new record.
     */
    private long localId;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    private RealmAsyncTask saveTask;
    private SafeCheckedEntity draftEntity;
    /**
     * Number of media uploads finished so far, used for the "n/total" progress label.
     */
    private int mIndex;
    /**
     * People picked in DutyListActivity, kept so they can be saved in a draft and sent back to the
     * list as its preselection.
     */
    private List<ProfileModel> dutyProfiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_protection;
    }

    @Override
    protected void initData() {
        // Without extras this gives a new record (localId 0) of module type 1, which gets the meal
        // title.
        localId = getIntent().getLongExtra("localId", 0);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        if (moduleType == 4) {
            mTvTitle.setText("工作防护采证");
        } else {
            mTvTitle.setText("用餐防护采证");
        }

        postBody = new SafeCheckPostBody();

        // A draft has no save button or divider; its fields stay empty until the async query
        // delivers the entity.
        if (localId > 0) {
            mTvSave.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            loadSavedRecord();
        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            // The null entry renders as the add tile, so an empty grid still offers a way to add
            // files.
            mediaItems.add(0, null);
            selectedMedia = new ArrayList<>();
            refreshMediaGrid();

            // The record number is the current time formatted with DateUtils.datetimePattern, with
            // every "-", space and ":" removed.
            String code = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datetimePattern).replace("-", "")
                    .replace(" ", "").replace(":", "");
            mTvNum.setText(String.format("编号：%s", code));
            postBody.code = code;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle bundle) {
        // Registers all click targets here, including the keyboard back view, so onClick routes
        // them by view id.
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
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

        // Runs before the OSS setup, and only sets the recorder's save directory if the
        // permissions are granted.
        requestPermissions();

        // A cached OSS config is used straight away; otherwise one is fetched and the uploader is
        // set up later in onOssConfigLoaded.
        ossConfig = UserPermissions.getOssConfig();
        if (ossConfig == null) {
            fetchOssConfig();
        } else {
            initOssUploader();
        }

        // Creates the audio adapter early so the list starts hidden when there are no recordings.
        refreshAudioList();
    }

    @Override
    protected void setTextSize(int id) {
        // Ids 0, 1 and 2 map to the small, normal and large themes; any other id keeps the normal
        // theme.
        int themeId = R.style.NormalAppTheme;
        switch (id) {
            case 0:
                themeId = R.style.SmallAppTheme;
                break;
            case 1:
                themeId = R.style.NormalAppTheme;
                break;
            case 2:
                themeId = R.style.LargeAppTheme;
                break;
        }
        setTheme(themeId);
    }

    /**
     * Appends to levelOptions, so it must run only once per activity; initViews is its only
     * caller.
     */
    private void initLevelPicker() {
        levelOptions.add("防护措施到位");
        levelOptions.add("防护措施存在隐患");
        levelOptions.add("防护措施不到位");
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new ProtectionLevelPickerListener(this));
        builder.setTitleText("审核结果");
        builder.isDialog(false);
        builder.setOutSideCancelable(true);
        builder.setLineSpacingMultiplier(2.0F);
        builder.setSubmitText("确定");
        levelPicker = builder.build();
        levelPicker.setPicker(levelOptions);
    }

    /**
     * Requires ossConfig to be set. It registers this activity as the upload listener, so all OSS
     * callbacks come back to onProgress, onSuccess and onFailure.
     */
    private void initOssUploader() {
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint,
                ossConfig.bucket, UserPermissions.getMemberId());
        OssUploader.getInstance(this).setUploadListener(this);
    }

    private void loadSavedRecord() {
        if (localId > 0) {
            // Matches both id and type, so a draft opened under a different moduleType is not
            // found.
            RealmQuery<SafeCheckedEntity> query = UserPermissions.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", localId);
            query.equalTo("type", moduleType);
            // findFirstAsync returns at once with an object that is not yet loaded. The change
            // listener fires once the query completes, and draftEntity is kept so onDestroy can
            // remove that listener.
            SafeCheckedEntity item = query.findFirstAsync();
            draftEntity = item;
            item.addChangeListener(new ProtectionDataChangeListener(this));
        }

    }

    private void fetchOssConfig() {
        OssConfigPresenter presenter = new OssConfigPresenter(this);
        presenter.loadOssConfig();
    }

    /**
     * Creates the presenter on first use. The server's answer arrives in onSafeCheckSubmitted, or
     * in showMessage, which re-enables the submit button.
     */
    private void submitRecord() {
        com.socks.library.KLog.d("*************", new com.google.gson.Gson().toJson(postBody));
        if (presenter == null) {
            presenter = new SafeCheckPresenter(this, this);
        }
        List<String> resList = new ArrayList<>();

        // The ids of every registered resource, audio and media alike, replace what the body
        // held before.
        postBody.resourceIdList.clear();
        if (mUploadedResources.size() > 0) {
            for (ResourceModel model : mUploadedResources) {
                resList.add(model.resourceId);
            }
            postBody.resourceIdList.addAll(resList);
        }

        presenter.submitSafeCheck(postBody);
    }

    private void requestPermissions() {
        // If any permission is refused the recorder's save directory is never set.
        new RxPermissions(this).request("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.WAKE_LOCK", "android.permission.READ_EXTERNAL_STORAGE").subscribe(aBoolean -> {
            if (aBoolean) {
                mRABtn.setSaveDirectory(new File(StoragePaths.appRoot + "Audio"));
            }
        });
    }

    @Override
    public void onRecordFinished(Uri uri, int duration) {
        File file = new File(uri.getPath());
        if (file.exists()) {
            mLlProgress.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel model = new ResourceModel();
            model.localPath = uri.getPath();
            model.duration = duration;
            model.resourceSize = file.length();
            model.resourceType = 2;
            ResourceProperty properties = new ResourceProperty();
            properties.timeSeconds = duration;
            model.properties = properties;
            model.isPlaying = false;
            audioModels.add(model);
            refreshAudioList();
            OssUploader.getInstance(this).upload(file.getAbsolutePath());
        }

    }

    /**
     * Marks every audio model as stopped with zero progress, so only one row can show as playing.
     */
    final void resetAudioPlayback() {
        for (ResourceModel m : audioModels) {
            m.playDuration = 0;
            m.isPlaying = false;
        }
    }

    /**
     * A local file that still exists is preferred; otherwise the remote URL is played. If there is
     * neither, nothing plays, but currentAudioPosition has still been updated.
     */
    private void playAudio(int position) {
        currentAudioPosition = position;
        ResourceModel model = audioModels.get(position);
        if (model.localPath != null) {
            File file = new File(model.localPath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                handleMediaUri(uri);
                return;
            }
        }

        if (!isEmpty(model.resourceUrl)) {
            handleMediaUri(Uri.parse(model.resourceUrl));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new PublishProtectionPlaybackHandler(this);

    int audioPosition;

    final void refreshAudioItem(int position) {
        playAudio(position);
    }

    /**
     * Every playback goes through the shared AudioPlayer, with a listener bound to this activity.
     */
    private void handleMediaUri(Uri uri) {
        AudioPlayer.getInstance().play(this, uri, new ProtectionPlayerListener(this));
    }

    /**
     * i indexes selectedMedia, not the grid.
     */
    private void openMediaBrowser(int i) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // A negative index is clamped to 0. getMediaType() of 2 maps to resourceType 3 and anything else to
        // 1, the same mapping used when saving and uploading.
        intent.putExtra("position", i < 0 ? 0 : i);
        List<ResourceModel> models = new ArrayList<>();
        for (AlbumFile item : selectedMedia) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = item.getPath();
            model.resourceType = item.getMediaType() == 2 ? 3 : 1;
            models.add(model);
        }

        intent.putExtra("mediaJson", new com.google.gson.Gson().toJson(models));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Builds the adapter on the first call and only notifies it afterwards, so audioModels must
     * stay the same list instance.
     */
    final void refreshAudioList() {
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, audioModels, new ProtectionRecordClickListener(this));
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
        if (audioModels.size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the time and level rows set a picker. It is shown after the switch, so the other
        // cases leave it null.
        com.bigkoo.pickerview.view.BasePickerView dialog = null;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_time:
                dialog = timePicker;
                break;
            case R.id.ll_level:
                dialog = levelPicker;
                break;
            case R.id.ll_duty:
                // The current people are sent for preselection only when charger ids exist. The
                // result comes back under request code 1000.
                Intent intent = new Intent(this, DutyListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("moduleType", moduleType);

                if (postBody != null) {
                    if (postBody.chargerIdList.size() > 0) {
                        String json = new com.google.gson.Gson().toJson(dutyProfiles);
                        intent.putExtra("dutyList", json);
                    }
                }

                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_save:
                // Disabled to stop repeated taps, and re-enabled on every validation failure.
                mTvSave.setClickable(false);
                if (postBody == null) {
                    mTvSave.setClickable(true);
                    return;
                }

                String content = mEtContent.getText().toString();
                // mediaItems holds the null add tile, so a size below 2 means no file is chosen;
                // for example, one photo gives [null, photo], which is size 2.
                if (mediaItems.size() < 2 && isEmpty(content) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSave.setClickable(true);
                    return;
                }

                if (postBody.level == 0) {
                    showToast("请选择防护效果");
                    mTvSave.setClickable(true);
                    return;
                }

                trackEvent("ZYB_SAVE_SECURITY_CHECK", null, "");
                SafeCheckedEntity entity = new SafeCheckedEntity();
                // The current time in milliseconds serves as the draft's primary key.
                entity.setId(System.currentTimeMillis());
                entity.setType(moduleType);

                if (dutyProfiles.size() > 0) {
                    RealmList<DutyPersonEntity> dutys = new RealmList<>();
                    for (ProfileModel profileModel : dutyProfiles) {
                        DutyPersonEntity e = new DutyPersonEntity();
                        e.setId(profileModel.getId());
                        e.setName(profileModel.getName());
                        dutys.add(e);
                    }
                    entity.setChargerIdList(dutys);
                }

                if (selectedMedia != null && selectedMedia.size() > 0) {
                    RealmList<ResourceEntity> list = new RealmList<>();
                    for (AlbumFile item : selectedMedia) {
                        ResourceEntity media = new ResourceEntity();

                        media.setPath(item.getPath());
                        // Media type 2 is stored as a video (resourceType 3), with its duration
                        // converted from milliseconds to seconds; everything else is stored as an
                        // image (resourceType 1).
                        if (item.getMediaType() == 2) {
                            media.setDuration(item.getDuration() / 1000);
                            media.setResourceType(3);
                        } else {
                            media.setResourceType(1);
                        }
                        media.setResourceSize(item.getSize());
                        list.add(media);
                    }
                    entity.setMediaList(list);
                }

                if (audioModels.size() > 0) {
                    RealmList<ResourceEntity> list = new RealmList<>();
                    for (ResourceModel m : audioModels) {
                        // Recordings with no remote URL, meaning their upload never reported back,
                        // are left out of the draft.
                        if (isEmpty(m.resourceUrl)) {
                            continue;
                        }

                        ResourceEntity audioEntity = new ResourceEntity();
                        audioEntity.setDuration(m.duration);
                        audioEntity.setPath(m.localPath);
                        audioEntity.setUrl(m.resourceUrl);
                        audioEntity.setResourceSize(m.resourceSize);
                        audioEntity.setResourceId(m.resourceId);
                        list.add(audioEntity);
                    }
                    entity.setAudioList(list);
                }

                if (!isEmpty(content)) {
                    entity.setContent(content);
                }

                if (!isEmpty(postBody.code)) {
                    entity.setCode(postBody.code);
                }

                entity.setCompanyId(UserPermissions.getCompanyId());
                entity.setEmployeeId(UserPermissions.getEmployeeId());
                entity.setLevel(postBody.level);
                entity.setMemberId(UserPermissions.getMemberId());

                // An async write; the task is kept so onDestroy can cancel it if the screen closes
                // first.
                saveTask = UserPermissions.getRealm()
                        .executeTransactionAsync(new SafeCheckedWriteTransaction(this, entity),
                                new ProtectionSaveSuccessCallback(this),
                                new ProtectionSaveErrorCallback(this));
                break;
            case R.id.tv_submit:
                mTvSubmit.setClickable(false);
                String content2 = mEtContent.getText().toString();
                // Same content rule as saving, but submitting also needs at least one responsible
                // person.
                if (mediaItems.size() < 2 && isEmpty(content2) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSubmit.setClickable(true);
                    return;
                }

                if (postBody.chargerIdList.size() == 0) {
                    showToast("请选择整改责任人");
                    mTvSubmit.setClickable(true);
                    return;
                }

                if (postBody.level == 0) {
                    showToast("请选择防护效果");
                    mTvSubmit.setClickable(true);
                    return;
                }

                if (moduleType == 4) {
                    trackEvent("ZYB_WORK_PROTECT_SUBMIT", null, "");
                } else {
                    trackEvent("ZYB_MEAL_PROTECT_SUBMIT", null, "");
                }
                postBody.employeeId = UserPermissions.getEmployeeId();
                postBody.content = content2;
                postBody.moduleType = moduleType;

                // Builds the upload queue from the selection. Files whose path matches the
                // localPath of a resource already registered are removed, so a retry does not
                // upload them again.
                if (selectedMedia.size() > 0) {
                    mUploadMedia.clear();
                    mUploadMedia.addAll(selectedMedia);
                    if (mUploadedResources.size() > 0) {
                        for (AlbumFile m : selectedMedia) {
                            for (ResourceModel mo : mUploadedResources) {
                                if (m.getPath().equals(mo.localPath)) {
                                    mUploadMedia.remove(m);
                                    break;
                                }
                            }
                        }
                    }

                    // Leading entries whose files are gone are dropped. If anything is left, the
                    // chain starts at index 0 and returns; submitRecord then runs from the
                    // resource callbacks once the queue is empty.
                    dropMissingFiles();
                    if (mUploadMedia.size() > 0) {
                        mIndex = 0;
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNextFile();
                        return;
                    }
                }
                submitRecord();
                break;
        }

        if (dialog != null) {
            dialog.show(true);
        }

    }

    @Override
    public void onOssConfigLoaded(OssConfigResponse ossConfig) {
        // Caches the fetched config so later screens can skip the request.
        UserPermissions.saveOssConfig(ossConfig);
        this.ossConfig = ossConfig;
        initOssUploader();
    }

    private void confirmDeleteMedia() {
        // Built once and reused, so its listener is fixed when the dialog is first created.
        if (alertDialog == null) {
            alertDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new ProtectionPhotoRemoveListener(this));
        }
        UiUtils.showCenterDialog(alertDialog);
    }

    final void confirmDeleteAudio(int position) {
        // A new dialog is built for each call so its listener carries this row's position.
        CustomAlertDialog dialog = new CustomAlertDialog(this,
                "是否删除该音频？", "点错了", "删除", new ProtectionPhotoDeleteListener(this, position));
        UiUtils.showCenterDialog(dialog);
    }

    private void startTakePhoto() {
        Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
        intent.putExtra("moduleType", moduleType);

        Bundle bundle = new Bundle();
        // Passes the current selection so the picker opens with it. The result returns under
        // request code 256.
        bundle.putParcelableArrayList("results", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 256);
    }

    @Override
    public void showMessage(String msg) {
        // Re-enables submit so the user can retry after an error message.
        mTvSubmit.setClickable(true);
        showToast(msg);
    }

    @Override
    public void onProgress(long uploaded, long total) {
        // Whole percent of bytes sent; for example, 512 of 2048 bytes gives 25.
        int percent = (int) (uploaded * 100 / total);
        mCircleProgress.setProgress(percent);
    }

    @Override
    public void onSuccess(String url, String msg) {
        // A non-empty URL without "voice" counts as a media upload: the counter moves on, the
        // queue head is dropped and the next file starts. With three chosen files, the progress
        // view hides when mIndex reaches 2.
        if (!isEmpty(url) && !url.contains("voice")) {
            mIndex++;
            if (mUploadMedia.size() > 0) {
                mUploadMedia.remove(0);
            }
            uploadNextFile();
            if (mIndex == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        } else {
            mLlProgress.setVisibility(View.GONE);
        }
        showToast(msg);
    }

    @Override
    public void onResourceSaved(int type, Object value) {
        // Type 2 is audio. Its id goes to the most recently added recording, so the replies must
        // arrive in the order the recordings were registered.
        if (type == 2) {
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceId = value.toString();
            }
        } else {
            if (mUploadedResources.size() > 0) {
                mUploadedResources.get(mUploadedResources.size() - 1).resourceId = value.toString();
            }
            // Once the upload queue is empty the record is submitted. Otherwise the
            // chain moves to the next file.
            dropMissingFiles();
            if (mUploadMedia.size() == 0) {
                submitRecord();
            } else {
                uploadNextFile();
            }
        }
    }

    @Override
    public void onResourceSaveFailed(int type, String message) {
        // Non-audio replies continue the chain exactly as onResourceSaved does, so a reply for one file
        // does not stall submission.
        if (type != 2) {
            dropMissingFiles();
            if (mUploadMedia.size() == 0) {
                submitRecord();
            } else {
                uploadNextFile();
            }
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // position indexes mediaItems, where a null entry is the add tile.
        AlbumFile item = mediaItems.get(position);
        currentMediaPosition = position;
        switch (view.getId()) {
            case R.id.iv_delete:
                if (item == null) {
                    return;
                }
                confirmDeleteMedia();
                break;
            case R.id.iv_res:
                if (item == null) {
                    // Six files is the limit, which matches the point where the add tile
                    // disappears from the grid.
                    if (selectedMedia.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                        return;
                    }
                    startTakePhoto();
                } else {
                    // With six files there is no add tile, so grid positions match selectedMedia.
                    // Otherwise the tile at 0 shifts them by one: for [null, a, b, c], position 2
                    // maps to index 1, which is b.
                    int index = (mediaItems.size() == selectedMedia.size()) ?
                            position : position - 1;
                    openMediaBrowser(index);
                }
                break;
        }

    }

    @Override
    public void onSafeCheckSubmitted(Long responseId) {
        showToast("提交成功");
        Intent intent = new Intent(this, ProtectionDetailActivity.class);
        intent.putExtra("safeId", responseId);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
        // The event's timestamp carries localId, which is 0 for a new record and the draft's id
        // otherwise.
        AppEvent event = new AppEvent(EventType.ADD_SAFE_CHECKED);
        event.timestamp = localId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, whatever the request code.
        if (data != null) {
            if (requestCode == 1000) {
                String dutyString = data.getStringExtra("dutyList");
                String postName = data.getStringExtra("name");

                // The returned name is shown even when the list is empty. The charger ids and
                // dutyProfiles are replaced only when list JSON is present.
                mTvDuty.setText(postName);
                if (!isEmpty(dutyString)) {
                    List<ProfileModel> modelList = new com.google.gson.Gson().fromJson(dutyString, new ProtectionProfileListTypeToken(this).getType());
                    postBody.chargerIdList.clear();
                    dutyProfiles.clear();
                    dutyProfiles.addAll(modelList);
                    for (ProfileModel m : modelList) {
                        postBody.chargerIdList.add(String.valueOf(m.getId()));
                    }
                }
            } else if (requestCode == 256) {
                // The local mediaItems here shadows the field, which is why the field is reached
                // through this.mediaItems below.
                if (resultCode == RESULT_OK) {
                    ArrayList<AlbumFile> mediaItems = data.getParcelableArrayListExtra("data");
                    selectedMedia.clear();
                    selectedMedia.addAll(mediaItems);
                    totalFileSize = 0L;
                    for (AlbumFile item : mediaItems) {
                        totalFileSize = totalFileSize + item.getSize();
                    }
                    this.mediaItems.clear();
                    // Rebuilds the grid the same way as the other paths: the add tile first while
                    // fewer than six files are chosen, then the files.
                    if (selectedMedia.size() < 6) {
                        this.mediaItems.add(null);
                    }
                    this.mediaItems.addAll(selectedMedia);
                    refreshMediaGrid();
                }
            }

        }
    }

    private void uploadResource(ResourceModel model) {
        // Sets the company on the model before registering it. The presenter is created and
        // attached on first use, and its replies arrive in onResourceSaved or
        // onResourceSaveFailed.
        model.companyId = UserPermissions.getCompanyId();
        if (mResourcePresenter == null) {
            mResourcePresenter = new ResourcePresenter();
            mResourcePresenter.attachView(this);
        }

        mResourcePresenter.uploadResource(model);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused view hides the keyboard. The event is always passed on, so
        // the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFailure(String key) {
        // Receives an uploaded object key. A key ending in "mp3" belongs to the latest recording:
        // it becomes that recording's URL, and the recording is registered and counted as
        // uploaded.
        if (key.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceUrl = key;
                uploadResource(audioModels.get(audioModels.size() - 1));
                mUploadedResources.add(audioModels.get(audioModels.size() - 1));
            }
        } else {
            // For other keys, the queue head is turned into a resource: a video (resourceType 3)
            // gets its length in seconds, an image (resourceType 1) gets its height and width. It
            // is then registered and popped from the queue.
            mIndex++;

            if (mUploadMedia.size() > 0) {
                AlbumFile item = mUploadMedia.get(0);

                ResourceModel model = new ResourceModel();
                model.resourceSize = item.getSize();
                model.resourceUrl = key;
                model.localPath = item.getPath();

                ResourceProperty properties = new ResourceProperty();
                if (item.getMediaType() == 2) {
                    model.resourceType = 3;
                    // The cast binds before the division, so the milliseconds are truncated to an
                    // int before being divided; 12345 ms gives 12.
                    properties.timeSeconds = (int) item.getDuration() / 1000;
                } else {
                    model.resourceType = 1;
                    properties.high = ImageUtils.getImageHeight(item.getPath());
                    properties.width = ImageUtils.getImageWidth(item.getPath());
                }

                model.properties = properties;
                mUploadedResources.add(model);
                uploadResource(model);
                mUploadMedia.remove(0);
            }
            if (mUploadMedia.size() == 0) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed first so the async draft query cannot call fillForm on a finished
        // screen.
        if (draftEntity != null) {
            draftEntity.removeAllChangeListeners();
        }
        super.onDestroy();
        // Cancels a draft write that is still running and detaches the presenter so late replies
        // are not delivered to this activity.
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel();
        }

        if (mResourcePresenter != null) {
            mResourcePresenter.detachView();
        }
    }

    private void uploadNextFile() {
        // An empty queue only hides the progress; it never submits.
        if (mUploadMedia == null || mUploadMedia.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            return;
        }

        String path = mUploadMedia.get(0).getPath();
        // Entries with an empty path or a missing file are popped and the method recurses, so it
        // uploads the first usable file or nothing at all.
        if (TextUtils.isEmpty(path)) {
            mUploadMedia.remove(0);
            uploadNextFile();
            return;
        }

        if (!new File(path).exists()) {
            mUploadMedia.remove(0);
            uploadNextFile();
            return;
        }

        mCircleProgress.setProgress(0);
        // Shows finished-plus-one over the total chosen; for example, mIndex 1 with three files
        // reads "2/3".
        mTvProgress.setText((mIndex + 1) + "/" + selectedMedia.size());
        OssUploader.getInstance(this).upload(path);
    }

    /**
     * Pops unusable entries from the head until an existing file is found or the queue is empty.
     * Unlike uploadNextFile, it never starts an upload.
     */
    private void dropMissingFiles() {
        while (mUploadMedia.size() > 0) {
            String path = mUploadMedia.get(0).getPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return;
            }
            mUploadMedia.remove(0);
        }
    }

    /**
     * Creates the adapter once over mediaItems; later calls only notify it, so that list must not
     * be replaced.
     */
    final void refreshMediaGrid() {
        if (mediaAdapter == null) {
            mediaAdapter = new AddResourceAdapter(this, mediaItems, this);
            mGvRes.setAdapter(mediaAdapter);
        } else {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    void fillForm(SafeCheckedEntity entity) {
        mTvNum.setText(String.format("编号：%s", entity.getCode()));
        postBody.code = entity.getCode();
        // A new list is created because a draft screen has no selection until this point.
        selectedMedia = new ArrayList<>();
        selectedMedia.clear();
        mediaItems.clear();
        totalFileSize = 0L;
        if (entity.getMediaList() != null && entity.getMediaList().size() > 0) {
            for (ResourceEntity mediaEntity : entity.getMediaList()) {
                AlbumFile m = new AlbumFile();
                m.setPath(mediaEntity.getPath());
                // resourceType 3 is restored as media type 2 (video); everything else becomes type
                // 1.
                if (mediaEntity.getResourceType() == 3) {
                    m.setMediaType(2);
                } else {
                    m.setMediaType(1);
                }
                selectedMedia.add(m);
                totalFileSize = totalFileSize + new File(m.getPath()).length();
                mediaItems.add(m);
            }
        }

        // The add tile goes in front, matching the grid layout that onItemChildClick's index
        // mapping expects.
        if (mediaItems.size() < 6) {
            mediaItems.add(0, null);
        }

        if (!isEmpty(entity.getContent())) {
            mEtContent.setText(entity.getContent());
            postBody.content = entity.getContent();
        }

        // The current audio models are dropped from mUploadedResources before both lists are
        // rebuilt, so each restored recording is added once.
        mUploadedResources.removeAll(audioModels);
        audioModels.clear();
        postBody.audioList.clear();
        if (entity.getAudioList() != null && entity.getAudioList().size() > 0) {
            for (ResourceEntity audioEntity : entity.getAudioList()) {
                ResourceModel model = new ResourceModel();
                model.resourceUrl = audioEntity.getUrl();
                model.duration = audioEntity.getDuration();
                model.companyId = UserPermissions.getCompanyId();
                model.localPath = audioEntity.getPath();
                model.resourceType = 2;
                model.resourceId = audioEntity.getResourceId();
                ResourceProperty properties = new ResourceProperty();
                properties.timeSeconds = (int) audioEntity.getDuration();
                model.properties = properties;
                audioModels.add(model);
                mUploadedResources.add(model);
                postBody.audioList.add(model);
            }

        }

        postBody.chargerIdList.clear();
        if (entity.getChargerIdList() != null && entity.getChargerIdList().size() > 0) {
            for (DutyPersonEntity e : entity.getChargerIdList()) {
                postBody.chargerIdList.add(String.valueOf(e.getId()));
            }

            // The first person's name is shown. With several people the label appends 等 and the
            // count; three people give the first name followed by 等3人.
            DutyPersonEntity e = entity.getChargerIdList().get(0);
            if (e != null) {
                if (entity.getChargerIdList().size() > 1) {
                    mTvDuty.setText(String.format("%s等%s人", e.getName(), String.valueOf(entity.getChargerIdList().size())));
                } else {
                    mTvDuty.setText(e.getName());
                }
            }

        }

        // Level 0 means nothing was chosen; otherwise option level - 1 is shown, so level 2 shows
        // 防护措施存在隐患.
        if (entity.getLevel() > 0) {
            mTvLevel.setText(levelOptions.get(entity.getLevel() - 1));
        }

        postBody.level = entity.getLevel();

        refreshMediaGrid();
        refreshAudioList();
    }
}
