/*
 * Screen for creating or editing a venue disinfection record: up to six photos or videos, free
 * text, voice recordings, responsible persons and a disinfection status level. Save writes a draft
 * to Realm asynchronously. Submit first uploads each selected media file through the shared
 * OssUploader, then registers it through ResourcePresenter, then sends SafeCheckPostBody through
 * SafeCheckPresenter. Upload replies arrive in onSuccess, onFailure, onProgress and onComplete,
 * and registration replies arrive in onResourceSaved and onResourceSaveFailed. displayMedia,
 * selectedMedia, pendingUploads, uploadIndex and newAudioModels are the state these callbacks
 * share. A positive localId switches the screen to editing: it loads the saved entity and fills
 * the fields from it.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.Manifest;
import android.annotation.SuppressLint;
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

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import com.ralvebex.jiandubao.R;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One object serves as click, item, recorder, uploader, compressor and presenter callback.
 * Handlers must tell sources apart by view id, resource type or file path.
 */
public class PublishDisinfectActivity extends BasePresenterActivity<SafeCheckPresenter> implements View.OnClickListener,
        OnItemClickListener, RecordAudioButton.RecordFinishCallback,
        OssConfigPresenter.OssConfigView, OssUploader.UploadListener,
        SafeCheckPresenter.SafeCheckView, NoticeView, OssUploader.CompressCallback {

    /**
     * These view fields are assigned by PublishDisinfectActivity$$ViewBinder from the layout
     * returned by getLayoutId.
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
    /**
     * Created on first use and reused for every media deletion.
     */
    private CustomAlertDialog deleteDialog;
    private TimePickerView timePicker;

    /**
     * Backs the media grid. When fewer than six items are selected, index 0 holds null, which the
     * grid shows as the add cell. That is why a size of 1 means no media.
     */
    ArrayList<AlbumFile> displayMedia = new ArrayList<>();
    /**
     * The real selected items, with no placeholder. It stays null until initData or fillFromEntity
     * creates it.
     */
    ArrayList<AlbumFile> selectedMedia;
    /**
     * Queue of selected items still to upload on submit, with the head at index 0.
     */
    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>();
    private AddResourceAdapter addResourceAdapter;
    /**
     * A stored level n is shown as entry n - 1, so the order of entries matters.
     */
    ArrayList<String> levelOptions = new ArrayList<>();
    private OptionsPickerView resultDialog;
    /**
     * Grid index of the most recent item tap.
     */
    int mediaPosition;
    /**
     * Recordings shown in the audio list, in recording order; the newest is always the last entry.
     */
    List<ResourceModel> audioModels = new ArrayList<>();
    /**
     * Every resource sent for registration, whether a recording or a media file. submitPost sends
     * their resourceIds as resourceIdList.
     */
    List<ResourceModel> newAudioModels = new ArrayList<>();
    private RecordAdapter recordAdapter;
    private OssConfigResponse ossConfig;
    /**
     * Async Realm save started by the save button; onDestroy cancels it if it has not finished.
     */
    private RealmAsyncTask uploadTask;
    /**
     * Result of the async draft query; onDestroy removes its change listener.
     */
    private SafeCheckedEntity draftEntity;
    /**
     * Zero (the intent default) means a new record; a positive value is the id of the saved draft
     * being edited.
     */
    private long localId;
    SafeCheckPostBody postBody;
    private long totalBytes;
    /**
     * Responsible persons picked on the duty list screen. They are sent back to that screen as
     * JSON and copied into the draft on save.
     */
    private List<ProfileModel> chargerProfiles = new ArrayList<>();
    /**
     * Created on first registration and detached in onDestroy.
     */
    private ResourcePresenter resourcePresenter;
    /**
     * Number of selected media items already handled during submit. It drives the "n/total" text
     * and decides when submitPost runs.
     */
    private int uploadIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_disinfect;
    }

    @Override
    protected void initData() {
        localId = getIntent().getLongExtra("localId", 0);
        postBody = new SafeCheckPostBody();
        // An existing draft can only be submitted, so the save button and its divider are hidden.
        // The fields are filled when the async query returns.
        if (localId > 0) {
            mTvSave.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            observeSafeChecked();
        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            // a null entry stands for the "add" cell of the grid
            displayMedia.add(0, null);
            selectedMedia = new ArrayList<>();
            refreshMediaGrid();
            // The record code is the current time formatted with DateUtils.datetimePattern, with
            // every '-', space and ':' removed. It is shown as the number and sent as
            // postBody.code.
            String date = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datetimePattern);
            date = date.replace("-", "").replace(" ", "").replace(":", "");
            mTvNum.setText(String.format("编号：%s", date));
            postBody.code = date;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new PlaybackHandler(this);


    @Override
    public void onResourceSaved(int resourceType, Object resourceUrl) {
        if (resourceType == 2) {
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceId = resourceUrl.toString();
            }
        } else {
            if (newAudioModels.size() > 0) {
                newAudioModels.get(newAudioModels.size() - 1).resourceId = resourceUrl.toString();
            }
            // uploadIndex was already advanced in onFailure before registration started, so
            // equality means the last file is done.
            if (uploadIndex == selectedMedia.size()) {
                submitPost();
            } else {
                uploadNextMedia();
            }
        }
    }

    @Override
    public void onResourceSaveFailed(int resourceType, String resourceUrl) {
        if (resourceType != 2) {
            if (uploadIndex == selectedMedia.size()) {
                submitPost();
            } else {
                uploadNextMedia();
            }
        }
    }

    @Override
    public void onRecordFinished(Uri uri, int duration) {
        File outPutFile = new File(uri.getPath());
        if (outPutFile.exists()) {
            mLlProgress.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel model = new ResourceModel();
            model.localPath = uri.getPath();
            model.duration = duration;
            // Size comes from the file on disk; the duration comes as the recorder reported it.
            model.resourceSize = outPutFile.length();
            model.resourceType = 2;
            ResourceProperty property = new ResourceProperty();
            property.timeSeconds = duration;
            model.properties = property;
            model.isPlaying = false;
            audioModels.add(model);
            refreshAudioList();
            OssUploader.getInstance(this).upload(outPutFile.getAbsolutePath());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("场所消毒采证");
        mFlBack.setOnClickListener(this);
        mLlDuty.setOnClickListener(this);
        mLlLevel.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        // The record button needs the root layout and this callback before recording can report
        // results.
        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);
        initResultDialog();
        requestRecordPermission();
        ossConfig = dataManager.getOssConfig();
        if (ossConfig == null) {
            loadOssConfig();
        } else {
            initOss();
        }
        refreshAudioList();
    }

    private void requestRecordPermission() {
        // RxPermissions emits true only when every listed permission is granted. Otherwise no
        // output folder is set on the record button.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        File dir = new File(StoragePaths.appRoot + "Audio");
                        mRABtn.setOutputFile(dir);
                    }
                });
    }


    @Override
    public void onItemClick(View view, int position) {
        AlbumFile item = displayMedia.get(position);
        mediaPosition = position;
        switch (view.getId()) {
            case R.id.iv_res:
                if (item == null) {          //增加图片
                    if (selectedMedia.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                        return;
                    }
                    startTakePhoto();
                } else {
                    // With the add cell present, displayMedia is one longer than selectedMedia, so
                    // grid index 2 maps to selectedMedia index 1. With six items there is no add
                    // cell and no shift.
                    if (displayMedia.size() != selectedMedia.size()) {
                        position -= 1;
                    }
                    openMediaBrowser(position);
                }
                break;
            case R.id.iv_delete:
                //删除
                if (item == null) {
                    return;
                }
                showDeleteMediaDialog();
                break;
        }
    }


    @Override
    public void onClick(View view) {
        BasePickerView dialog;
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_duty:
                Intent intent = new Intent(this, DutyListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("moduleType", 3);
                // Passes the current persons so the list screen can show them as chosen.
                if (postBody != null && postBody.chargerIdList.size() > 0) {
                    intent.putExtra("dutyList", new Gson().toJson(chargerProfiles));
                }
                // The reply is handled under request code 1000 in onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_level:
                dialog = resultDialog;
                dialog.show(true);
                break;
            case R.id.ll_time:
                dialog = timePicker;
                dialog.show(true);
                break;
            case R.id.tv_save:
                // Disabled to stop double taps; every early return below enables it again.
                mTvSave.setClickable(false);
                if (postBody == null) {
                    mTvSave.setClickable(true);
                    return;
                }
                String draftContent = mEtContent.getText().toString();
                // A size below 2 means only the add cell is present. At least one of media, text
                // or a recording is required.
                if (displayMedia.size() < 2 &&
                        isEmpty(draftContent) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSave.setClickable(true);
                    return;
                }
                // Level 0 means no level was picked. Unlike submit, saving does not require
                // responsible persons.
                if (postBody.level == 0) {
                    showToast("请选择问题等级");
                    mTvSave.setClickable(true);
                    return;
                }
                trackEvent("ZYB_SAVE_SECURITY_CHECK", null, "");
                final SafeCheckedEntity draft = new SafeCheckedEntity();
                // The current time is the draft's id. Type 3 is what observeSafeChecked matches
                // when reopening it.
                draft.setId(System.currentTimeMillis());
                draft.setType(3);
                if (chargerProfiles.size() > 0) {
                    RealmList<DutyPersonEntity> chargerList = new RealmList<>();
                    for (ProfileModel model : chargerProfiles) {
                        DutyPersonEntity item = new DutyPersonEntity();
                        item.setId(model.getId());
                        item.setName(model.getName());
                        chargerList.add(item);
                    }
                    draft.setChargerIdList(chargerList);
                }
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    RealmList<ResourceEntity> resourceList = new RealmList<>();
                    for (AlbumFile item : selectedMedia) {
                        ResourceEntity entity = new ResourceEntity();
                        entity.setPath(item.getPath());
                        // Media type 2 becomes resource type 3, with its duration cut from
                        // milliseconds to whole seconds; everything else becomes type 1.
                        // fillFromEntity reverses this mapping.
                        if (item.getMediaType() == 2) {
                            entity.setDuration(item.getDuration() / 1000);
                            entity.setResourceType(3);
                        } else {
                            entity.setResourceType(1);
                        }
                        entity.setResourceSize(item.getSize());
                        resourceList.add(entity);
                    }
                    draft.setMediaList(resourceList);
                }
                if (audioModels.size() > 0) {
                    RealmList<ResourceEntity> voiceList = new RealmList<>();
                    for (ResourceModel model : audioModels) {
                        // Only recordings that already have a resourceUrl are kept in the draft.
                        if (!isEmpty(model.resourceUrl)) {
                            ResourceEntity voice = new ResourceEntity();
                            voice.setDuration(model.duration);
                            voice.setPath(model.localPath);
                            voice.setUrl(model.resourceUrl);
                            voice.setResourceSize(model.resourceSize);
                            voice.setResourceId(model.resourceId);
                            voiceList.add(voice);
                        }
                    }
                    draft.setAudioList(voiceList);
                }
                if (!isEmpty(draftContent)) {
                    draft.setContent(draftContent);
                }
                if (!isEmpty(postBody.code)) {
                    draft.setCode(postBody.code);
                }
                draft.setCompanyId(dataManager.getCompanyId());
                draft.setEmployeeId(dataManager.getEmployeeId());
                draft.setLevel(postBody.level);
                draft.setMemberId(dataManager.getMemberId());
                // The write runs off the main thread. The handle is kept so onDestroy can cancel
                // it.
                uploadTask = dataManager.getRealm().executeTransactionAsync(
                        new SaveTransaction(this, draft),
                        new SaveSuccessListener(this), new SaveErrorCallback(this));
                break;
            case R.id.tv_submit:
                // Same double-tap guard as save. showMessage enables the button again after a
                // presenter message.
                mTvSubmit.setClickable(false);
                String content = mEtContent.getText().toString();
                if (displayMedia.size() < 2 &&
                        isEmpty(content) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSubmit.setClickable(true);
                    return;
                }
                // Submitting also needs at least one responsible person.
                if (postBody.chargerIdList.size() == 0) {
                    showToast("请选择企业责任人");
                    mTvSubmit.setClickable(true);
                    return;
                }
                if (postBody.level == 0) {
                    showToast("请选择消毒状况");
                    mTvSubmit.setClickable(true);
                    return;
                }
                trackEvent("ZYB_DISINFECTION_SUBMIT", null, "");
                postBody.employeeId = dataManager.getEmployeeId();
                postBody.content = content;
                postBody.moduleType = 3;
                // Items whose local path already matches a registered model are skipped, and
                // uploadIndex starts past them. Example: 4 selected with 1 already registered
                // leaves 3 pending and uploadIndex 1, so the counter shows "2/4".
                if (selectedMedia.size() > 0) {
                    pendingUploads.clear();
                    pendingUploads.addAll(selectedMedia);
                    if (newAudioModels.size() > 0) {
                        for (AlbumFile item : selectedMedia) {
                            for (ResourceModel model : newAudioModels) {
                                if (item.getPath().equals(model.localPath)) {
                                    pendingUploads.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                    if (pendingUploads.size() > 0) {
                        uploadIndex = selectedMedia.size() - pendingUploads.size();
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNextMedia();
                        return;
                    }
                }
                // Reached when there is no media or every item is already registered.
                submitPost();
                break;
        }
    }

    /**
     * Picks are delivered to LevelPickerListener; the picker lists the three status texts in
     * order.
     */
    private void initResultDialog() {
        levelOptions.add("场所已全部消毒");
        levelOptions.add("场所已部分消毒");
        levelOptions.add("场所未消毒");
        com.bigkoo.pickerview.builder.OptionsPickerBuilder resultPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this,
                new LevelPickerListener(this));
        resultPickerBuilder.setTitleText("审核结果");
        resultPickerBuilder.isDialog(false);
        resultPickerBuilder.setOutSideCancelable(true);
        resultPickerBuilder.setLineSpacingMultiplier(2.0f);
        resultPickerBuilder.setSubmitText("确定");
        resultDialog = resultPickerBuilder.build();
        resultDialog.setPicker(levelOptions);
    }


    @Override
    public void onOssConfigLoaded(OssConfigResponse response) {
        dataManager.setOssConfig(response);
        ossConfig = response;
        initOss();
    }

    private void initOss() {
        // Sets up the shared uploader instance with this activity as both upload and compress
        // listener. Replies for recordings and for media therefore both land here, and are told
        // apart by file path.
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret,
                ossConfig.endPoint, ossConfig.bucket, dataManager.getMemberId());
        OssUploader.getInstance(this).setUploadListener(this);
        OssUploader.getInstance(this).setCompressCallback(this);
    }

    private void observeSafeChecked() {
        // Finds the draft by id and type 3 asynchronously. The result arrives through the change
        // listener, which onDestroy removes.
        if (localId > 0) {
            RealmQuery<SafeCheckedEntity> query = dataManager.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", localId);
            query.equalTo("type", 3);
            draftEntity = query.findFirstAsync();
            draftEntity.addChangeListener(new DisinfectCheckedListener(this));
        }
    }

    private void loadOssConfig() {
        OssConfigPresenter ossPresenter = new OssConfigPresenter(this);
        ossPresenter.loadOssConfig();
    }

    @Override
    public void showMessage(String message) {
        mTvSubmit.setClickable(true);
        showToast(message);
    }

    @Override
    public void onCompressStart() {
        mLlProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("压缩中...");
    }

    @Override
    public void onSuccess(String filePath, String fileName) {
        if (!isEmpty(filePath) && !filePath.contains("voice")) {
            ++uploadIndex;
            if (pendingUploads.size() > 0) {
                pendingUploads.remove(0);
            }
            uploadNextMedia();
            if (uploadIndex == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        } else {
            mLlProgress.setVisibility(View.GONE);
        }
        showToast(fileName);
    }

    @Override
    public void onError(int progress) {
        mCircleProgress.setProgress(progress);
    }

    private void uploadNextMedia() {
        // An empty queue ends the chain; this only hides the progress.
        if (pendingUploads == null || pendingUploads.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            return;
        }
        String path = pendingUploads.get(0).getPath();
        // An item with no path, or with a file that no longer exists, is skipped but still
        // counted. If it was the last one, the post goes out. Example: 2 selected and the second
        // missing brings uploadIndex from 1 to 2, which triggers submitPost.
        if (TextUtils.isEmpty(path)) {
            pendingUploads.remove(0);
            if (++uploadIndex == selectedMedia.size()) {
                mLlProgress.setVisibility(View.GONE);
                submitPost();
                return;
            }
            uploadNextMedia();
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            pendingUploads.remove(0);
            if (++uploadIndex == selectedMedia.size()) {
                mLlProgress.setVisibility(View.GONE);
                submitPost();
                return;
            }
            uploadNextMedia();
            return;
        }
        // The ring restarts for each file; the counter is 1-based.
        mCircleProgress.setProgress(0);
        mTvProgress.setText((uploadIndex + 1) + "/" + selectedMedia.size());
        OssUploader.getInstance(this).upload(path);
    }

    @Override
    public void onSafeCheckSubmitted(Long safeCheckedId) {
        showToast("提交成功");
        startActivity(new Intent(this, DisinfectDetailActivity.class)
                .putExtra("safeId", safeCheckedId));
        AppEvent safeCheckedEvent = new AppEvent(EventType.ADD_SAFE_CHECKED);
        safeCheckedEvent.timestamp = localId;
        EventBus.getDefault().post(safeCheckedEvent);
        finish();
    }

    @Override
    public void onFailure(String filePath) {
        if (filePath.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceUrl = filePath;
                uploadResource(audioModels.get(audioModels.size() - 1));
                newAudioModels.add(audioModels.get(audioModels.size() - 1));
            }
        } else {
            // For media, the head of the queue is described, registered and dropped. The reply in
            // onResourceSaved or onResourceSaveFailed decides whether to submit or continue.
            ++uploadIndex;
            if (pendingUploads.size() > 0) {
                AlbumFile item = pendingUploads.get(0);
                ResourceModel model = new ResourceModel();
                model.resourceSize = item.getSize();
                model.resourceUrl = filePath;
                model.localPath = item.getPath();
                ResourceProperty property = new ResourceProperty();
                if (item.getMediaType() == 2) {
                    model.resourceType = 3;
                    // (int) applies to getDuration() before the division, and integer division truncates:
                    // 2500 becomes 2.
                    property.timeSeconds = (int) item.getDuration() / 1000;
                } else {
                    model.resourceType = 1;
                    // Image height and width are read from the local file.
                    property.high = ImageUtils.getImageHeight(item.getPath());
                    property.width = ImageUtils.getImageWidth(item.getPath());
                }
                model.properties = property;
                newAudioModels.add(model);
                uploadResource(model);
                pendingUploads.remove(0);
            }
            // The queue is empty after the last item, so progress is hidden here.
            if (pendingUploads.size() == 0) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setTextSize(int textSize) {
        int themeId = R.style.TextSize7;
        switch (textSize) {
            case 0:
                themeId = R.style.TextSize7Small;
                break;
            case 2:
                themeId = R.style.TextSize7Large;
                break;
        }
        setTheme(themeId);
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 25. A totalBytes of
        // 0 throws ArithmeticException. The parameter hides the field of the same name.
        int progress = (int) (uploadedBytes * 100 / totalBytes);
        mCircleProgress.setProgress(progress);
    }

    private void uploadResource(ResourceModel audioModel) {
        // Stamps the company id on every registered resource. The presenter is created and
        // attached once, and all later registrations reuse it.
        audioModel.companyId = dataManager.getCompanyId();
        if (resourcePresenter == null) {
            resourcePresenter = new ResourcePresenter();
            resourcePresenter.attachView(this);
        }
        resourcePresenter.uploadResource(audioModel);
    }

    /**
     * Rebuilds the screen and postBody from a saved draft. Resource type 3 becomes media type 2,
     * and anything else becomes 1.
     */
    void fillFromEntity(SafeCheckedEntity entity) {
        mTvNum.setText(String.format("编号：%s", entity.getCode()));
        postBody.code = entity.getCode();
        selectedMedia = new ArrayList<>();
        selectedMedia.clear();
        displayMedia.clear();
        totalBytes = 0;
        if (entity.getMediaList() != null && entity.getMediaList().size() > 0) {
            for (ResourceEntity resourceEntity : entity.getMediaList()) {
                AlbumFile item = new AlbumFile();
                item.setPath(resourceEntity.getPath());
                if (resourceEntity.getResourceType() == 3) {
                    item.setMediaType(2);
                } else {
                    item.setMediaType(1);
                }
                selectedMedia.add(item);
                File file = new File(item.getPath());
                // File.length returns 0 for a missing file, so missing media add nothing to the
                // total.
                totalBytes += file.length();
                displayMedia.add(item);
            }
        }
        // The add cell goes in front only while there is room for more media.
        if (displayMedia.size() < 6) {
            displayMedia.add(0, null);
        }
        if (!isEmpty(entity.getContent())) {
            mEtContent.setText(entity.getContent());
            postBody.content = entity.getContent();
        }
        // Drops the previous recordings from newAudioModels before reloading, so a repeated fill
        // does not duplicate them. Each reloaded recording goes into audioModels, newAudioModels
        // and postBody.audioList.
        newAudioModels.removeAll(audioModels);
        audioModels.clear();
        postBody.audioList.clear();
        if (entity.getAudioList() != null && entity.getAudioList().size() > 0) {
            for (ResourceEntity audio : entity.getAudioList()) {
                ResourceModel audioModel = new ResourceModel();
                audioModel.resourceUrl = audio.getUrl();
                audioModel.duration = audio.getDuration();
                audioModel.companyId = dataManager.getCompanyId();
                audioModel.localPath = audio.getPath();
                audioModel.resourceType = 2;
                audioModel.resourceId = audio.getResourceId();
                ResourceProperty property = new ResourceProperty();
                property.timeSeconds = (int) audio.getDuration();
                audioModel.properties = property;
                audioModels.add(audioModel);
                newAudioModels.add(audioModel);
                postBody.audioList.add(audioModel);
            }
        }
        postBody.chargerIdList.clear();
        if (entity.getChargerIdList() != null &&
                entity.getChargerIdList().size() > 0) {
            for (DutyPersonEntity personEntity : entity.getChargerIdList()) {
                postBody.chargerIdList.add(String.valueOf(personEntity.getId()));
            }
            // With several persons, the label shows the first name with the total count; with one,
            // it shows just that name.
            DutyPersonEntity chargerPerson = entity.getChargerIdList().get(0);
            if (chargerPerson != null) {
                if (entity.getChargerIdList().size() > 1) {
                    mTvDuty.setText(String.format("%s等%s人", chargerPerson.getName(),
                            String.valueOf(entity.getChargerIdList().size())));
                } else {
                    mTvDuty.setText(chargerPerson.getName());
                }
            }
        }
        // Level 0 leaves the label as it is; level 2 shows the second entry of levelOptions.
        if (entity.getLevel() > 0) {
            mTvLevel.setText(levelOptions.get(entity.getLevel() - 1));
        }
        postBody.level = entity.getLevel();
        refreshMediaGrid();
        refreshAudioList();
    }

    private void submitPost() {
        // Rebuilds resourceIdList from newAudioModels on every call, so a retry does not send ids
        // twice. The presenter is created if the base class did not provide one.
        com.socks.library.KLog.d("*************", new Gson().toJson(postBody));
        if (presenter == null) {
            presenter = new SafeCheckPresenter(this, this);
        }
        List<String> newIds = new ArrayList<>();
        postBody.resourceIdList.clear();
        if (newAudioModels.size() > 0) {
            for (ResourceModel model : newAudioModels) {
                newIds.add(model.resourceId);
            }
            postBody.resourceIdList.addAll(newIds);
        }
        presenter.submitSafeCheck(postBody);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1000:
                    String dutyListJson = data.getStringExtra("dutyList");
                    String dutyName = data.getStringExtra("name");
                    // The label is updated even when no list comes back, in which case the
                    // previous ids stay.
                    mTvDuty.setText(dutyName);
                    if (!isEmpty(dutyListJson)) {
                        Gson gson = new Gson();
                        Type type = new ProfileListTypeToken(this).getType();
                        List<ProfileModel> profileModels = gson.fromJson(dutyListJson, type);
                        postBody.chargerIdList.clear();
                        chargerProfiles.clear();
                        chargerProfiles.addAll(profileModels);
                        for (ProfileModel profileModel : profileModels) {
                            postBody.chargerIdList.add(String.valueOf(profileModel.getId()));
                        }
                    }
                    break;
                case 256:
                    if (resultCode == RESULT_OK) {
                        final ArrayList<AlbumFile> input = data.getParcelableArrayListExtra("data");
                        appendMedia(input);
                    }
                    break;
            }
        }
    }

    final void refreshAudioList() {
        // The adapter keeps a reference to audioModels, so the list is always changed in place and
        // only needs a refresh afterwards. An empty list is hidden.
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, audioModels,
                    new ResourceItemClickListener(this));
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
        mListView.setVisibility(audioModels.size() == 0 ? View.GONE : View.VISIBLE);
    }

    final void showDeleteAudioDialog(int position) {
        // A new dialog is built each time because the position it deletes differs.
        CustomAlertDialog deleteDialog = new CustomAlertDialog(this, "是否删除该音频？",
                "点错了", "删除", new LocalFileDeleteListener(this, position));
        UiUtils.showCenterDialog(deleteDialog);
    }

    final void confirmDeleteAudio(int position) {
        showDeleteAudioDialog(position);
    }

    private void openMediaBrowser(int position) {
        // A negative position is clamped to 0. Each selected item is passed with its local path as
        // resourceUrl and the same 2-to-3 / else-1 type mapping used for drafts.
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        if (position < 0) {
            position = 0;
        }
        intent.putExtra("position", position);
        List<ResourceModel> medias = new ArrayList<>();
        for (AlbumFile item : selectedMedia) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = item.getPath();
            model.resourceType = item.getMediaType() == 2 ? 3 : 1;
            medias.add(model);
        }
        String mediaJson = new Gson().toJson(medias);
        intent.putExtra("mediaJson", mediaJson);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void startTakePhoto() {
        Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
        intent.putExtra("moduleType", 3);
        Bundle bundle = new Bundle();
        // Passes the current selection so the picker can start from it. Its result returns under
        // request code 256.
        bundle.putParcelableArrayList("results", selectedMedia);
        intent.putExtras(bundle);
        startActivityForResult(intent, 256);
    }

    private void appendMedia(ArrayList<AlbumFile> results) {
        // Replaces the whole selection with results; it does not append. Example: 6 results leave
        // no add cell, and 4 give 5 grid entries.
        selectedMedia.clear();
        selectedMedia.addAll(results);
        totalBytes = 0;
        for (AlbumFile item : results) {
            totalBytes += item.getSize();
        }
        displayMedia.clear();
        if (selectedMedia.size() < 6) {
            displayMedia.add(null);
        }
        displayMedia.addAll(selectedMedia);
        refreshMediaGrid();
    }

    final void refreshMediaGrid() {
        // The adapter keeps a reference to displayMedia, which is only ever mutated in place and
        // never reassigned.
        if (addResourceAdapter == null) {
            addResourceAdapter = new AddResourceAdapter(this, displayMedia, this);
            mGvRes.setAdapter(addResourceAdapter);
        } else {
            addResourceAdapter.notifyDataSetChanged();
        }
    }

    private void showDeleteMediaDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？",
                    "点错了", "删除", new RemoveImageClickListener(this));
        }
        UiUtils.showCenterDialog(deleteDialog);
    }

    final void resetPlayStates() {
        // Clears playback position and playing flags for every recording, for example before
        // another one starts.
        for (ResourceModel model : audioModels) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    void playAudio(int position) {
        // A local file that still exists is preferred; otherwise the remote URL is used. If there
        // is neither, nothing plays.
        audioPosition = position;
        ResourceModel audioModel = audioModels.get(position);
        if (audioModel.localPath != null) {
            File file = new File(audioModel.localPath);
            if (file.exists()) {
                playUri(Uri.fromFile(file));
                return;
            }
        }
        if (!isEmpty(audioModel.resourceUrl)) {
            playUri(Uri.parse(audioModel.resourceUrl));
        }
    }

    private void playUri(Uri uri) {
        AudioPlayer.getInstance().play(this, uri, new DisinfectPlaybackListener(this));
    }

    int audioPosition;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        if (draftEntity != null) {
            draftEntity.removeAllChangeListeners();
        }
        super.onDestroy();
        if (uploadTask != null && !uploadTask.isCancelled()) {
            uploadTask.cancel();
        }
        if (resourcePresenter != null) {
            resourcePresenter.detachView();
        }
    }

    @Override
    public void onComplete() {
        mTvProgress.setText((uploadIndex + 1) + "/" + selectedMedia.size());
    }
}
