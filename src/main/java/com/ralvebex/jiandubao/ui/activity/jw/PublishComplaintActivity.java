/*
 * Screen for composing a complaint from text, up to six images or videos, recorded voice clips and
 * one or more chosen recipients, then saving it as a local Realm draft or submitting it. On
 * submit, media not yet registered are queued in pendingUploads and sent one at a time through the
 * OssUploader instance. Each returned URL is registered through ResourcePresenter, and that
 * presenter's callback starts the next file; once the queue is empty, submitComplaint sends every
 * collected resourceId with postBody. Voice clips upload as soon as recording ends and join
 * uploadedModels the same way. When the screen starts with a positive localId extra, the stored
 * draft is observed asynchronously and fillFromEntity repopulates every list on each change.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.ralvebex.jiandubao.common.UserPermissions;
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
import com.ralvebex.jiandubao.ui.adapter.AddResourceAdapter;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.white.progressview.CircleProgressView;

import butterknife.BindView;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;
import com.socks.library.KLog;
import com.yanzhenjie.album.AlbumFile;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for its own views, the recorder, the uploader and the presenters.
 * displayList and selectedMedia must stay in step: displayList holds a leading null add-button
 * slot whenever fewer than six media are chosen.
 */
public class PublishComplaintActivity extends BasePresenterActivity<SafeCheckPresenter>
        implements View.OnClickListener,
        OnItemClickListener,
        RecordAudioButton.RecordFinishCallback,
        OssConfigPresenter.OssConfigView,
        OssUploader.UploadListener,
        SafeCheckPresenter.SafeCheckView,
        NoticeView,
        OssUploader.CompressCallback {

    /**
     * These fields are assigned by PublishComplaintActivity$$ViewBinder; mTvSubmit is the view
     * with ID tv_send.
     */
    @BindView(R.id.rl_normal)
    RelativeLayout mRlRoot;

    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.base_fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.base_tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.gv_media)
    MyGridView mGvRes;

    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;

    @BindView(R.id.list_view)
    MyListView mListView;

    @BindView(R.id.ll_duty)
    LinearLayout mLlDuty;
    @BindView(R.id.tv_duty)
    TextView mTvDuty;

    @BindView(R.id.ra_btn)
    RecordAudioButton mRABtn;

    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_send)
    TextView mTvSubmit;
    @BindView(R.id.v_back)
    View mBackView;

    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;

    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgress;

    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    //共计展示的item
    ArrayList<AlbumFile> displayList = new ArrayList<>();

    //选择的多媒体资源
    ArrayList<AlbumFile> selectedMedia = new ArrayList<>();

    private AddResourceAdapter resourceAdapter;

    private CustomAlertDialog deleteDialog;

    /**
     * Upload credentials, read from UserPermissions or fetched by requestOssConfig; initUploader
     * needs this to be non-null.
     */
    private OssConfigResponse ossConfig;

    /**
     * Index into audioModels of the clip last previewed; PublishPlayHandler updates that entry
     * while it polls.
     */
    int clickedPosition;

    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>(); //待上传信息

    /**
     * Voice clips in list order. Each new recording is appended, so the callbacks that fill in a
     * URL or resourceId use the last entry.
     */
    List<ResourceModel> audioModels = new ArrayList<>();

    private RecordAdapter recordAdapter;

    /**
     * Every registered resource, media and audio alike, including clips loaded from a draft.
     * submitComplaint sends their resourceIds, and tv_send skips media whose local path already
     * appears here.
     */
    private List<ResourceModel> uploadedModels = new ArrayList<>();

    private SafeCheckPostBody postBody;

    private ResourcePresenter resourcePresenter;

    /**
     * Number of media upload callbacks handled since the current submit began. It is reset to 0
     * before the first file and compared with selectedMedia.size() to decide when to submit.
     */
    private int uploadIndex;

    /**
     * Sum of the chosen media sizes in bytes, recomputed from scratch on each new selection or
     * draft load.
     */
    private long totalSize;

    /**
     * Draft id from the launching intent. 0 means a new complaint; the value is also posted as the
     * event timestamp after submission.
     */
    private long localId;

    /**
     * Handle of the pending asynchronous draft-save transaction.
     */
    private RealmAsyncTask subscription;

    /**
     * Kept so that onDestroy can detach the change listener registered in observeLocalRecord.
     */
    private SafeCheckedEntity draftEntity;

    /**
     * Recipients chosen in the picker screen, kept as full profiles so they can be passed back to
     * it and stored with a draft.
     */
    private List<ProfileModel> dutyProfiles = new ArrayList<>();

    @Override
    protected void setTextSize(int fontSize) {
        // Maps the font size setting to a theme: 0 gives the default style, 2 the large style, and
        // any other value (1 included) the larger style.
        int resId;
        switch (fontSize) {
            case 0:
                resId = R.style.defaultTextSize;
                break;
            case 2:
                resId = R.style.textSizeLarge;
                break;
            default:
                resId = R.style.textSizeLarger;
                break;
        }
        setTheme(resId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_complaint;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which takes the new-complaint branch.
        localId = getIntent().getLongExtra("localId", 0);
        postBody = new SafeCheckPostBody();
        if (localId > 0) {
            // Editing an existing draft hides the save action and its divider, so the draft can
            // only be submitted.
            mTvSave.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            observeLocalRecord();
        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            // A new complaint starts with only the null add-button slot in the grid.
            displayList.add(0, null);
            selectedMedia = new ArrayList<>();
            refreshMediaGrid();

            String time = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datetimePattern);
            // The code is the formatted current time with dashes, spaces and colons stripped out.
            // It is shown on screen and sent as postBody.code.
            time = time.replace("-", "").replace(" ", "").replace(":", "");
            mTvNum.setText(String.format("编号：%s", time));
            postBody.code = time;
        }
    }

    /**
     * 监听本地草稿
     */
    private void observeLocalRecord() {
        if (localId > 0) {
            RealmQuery<SafeCheckedEntity> query = UserPermissions.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", localId);
            query.equalTo("type", 7);
            // findFirstAsync returns an unloaded object at once. The listener fires when the query
            // completes and again on every later change to that row, and each time it rebuilds the
            // screen through fillFromEntity.
            final SafeCheckedEntity entity = query.findFirstAsync();
            entity.addChangeListener(new SafeCheckedChangeListener(this));
            draftEntity = entity;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("问题投诉");
        mFlBack.setOnClickListener(this);
        mLlDuty.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mBackView.setOnClickListener(this);

        //录音按钮
        mRABtn.setRootView(mRlRoot);
        // onRecordFinished on this activity receives each finished clip.
        mRABtn.setFinishCallBack(this);
        // setRecordDir is called only after the permission request succeeds.
        requestRecordPermission();

        // Uses the cached upload config when present. Otherwise it is fetched, and
        // onOssConfigLoaded caches it and initialises the uploader.
        ossConfig = UserPermissions.getOssConfig();
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initUploader();
        }

        // Creates the voice list adapter up front; the list stays hidden while audioModels is
        // empty.
        refreshRecordList();
    }

    /**
     * 请求录音及存储权限
     */
    private void requestRecordPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(aBoolean -> {
                    // RxPermissions emits true only when all the requested permissions are
                    // granted.
                    if (aBoolean) {
                        mRABtn.setRecordDir(new File(StoragePaths.albumDir + "Audio"));
                    }
                });
    }

    /**
     * 获取云存储上传配置
     */
    private void requestOssConfig() {
        OssConfigPresenter presenter = new OssConfigPresenter(this);
        presenter.loadOssConfig();
    }

    /**
     * 初始化OSS上传器
     */
    private void initUploader() {
        // The uploader is a shared instance configured with the current member id, and this
        // activity is registered as its upload and compress listener.
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint,
                ossConfig.bucket, UserPermissions.getMemberId());
        OssUploader.getInstance(this).setUploadListener(this);
        OssUploader.getInstance(this).setCompressCallback(this);
    }

    /**
     * 刷新多媒体资源网格布局
     */
    final void refreshMediaGrid() {
        // The adapter holds displayList itself, so after the first call a change to that list only
        // needs notifyDataSetChanged.
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, displayList, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCompressStart() {
        // Shows the progress panel while a file is compressed before upload.
        mLlProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("压缩中...");
    }

    @Override
    public void onComplete() {
        // Shows the one-based number of the file in progress against the whole selection. For
        // example, uploadIndex 0 with three chosen files reads 1/3.
        int progress = uploadIndex + 1;
        mTvProgress.setText(progress + "/" + selectedMedia.size());
    }

    @Override
    public void onResourceSaved(int type, Object result) {
        // Type 2 matches the resourceType set on recorded clips. Its id goes on the last recorded
        // clip, and the media queue does not advance.
        if (type == 2) {
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceId = result.toString();
            }
        } else {
            if (uploadedModels.size() > 0) {
                uploadedModels.get(uploadedModels.size() - 1).resourceId = result.toString();
            }

            // Media chain: upload, then onFailure registers the resource, then this callback
            // starts the next file. Submission happens once uploadIndex has reached
            // selectedMedia.size() or the queue runs out.
            if (uploadIndex == selectedMedia.size()) {
                submitComplaint();
            } else {
                uploadNextFile();
            }
        }
    }

    @Override
    public void onResourceSaveFailed(int type, String message) {
        // A failed media registration does not stop the chain; it continues exactly as in
        // onResourceSaved.
        if (type != 2) {
            if (uploadIndex == selectedMedia.size()) {
                submitComplaint();
            } else {
                uploadNextFile();
            }
        }
    }

    @Override
    public void onProgress(long current, long total) {
        // Whole-number percent by long division; 512 of 2048 bytes gives 25.
        int progress = (int) (current * 100 / total);
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void onRecordFinished(Uri uri, int seconds) {
        // A clip whose file does not exist is ignored.
        File file = new File(uri.getPath());
        if (file.exists()) {
            mLlProgress.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel model = new ResourceModel();
            model.localPath = uri.getPath();
            model.duration = seconds;
            model.resourceSize = file.length();
            // The upload starts at once. onFailure later receives the returned mp3 URL, attaches
            // it to this clip and registers it.
            model.resourceType = 2;

            ResourceProperty property = new ResourceProperty();
            property.timeSeconds = seconds;
            model.properties = property;
            model.isPlaying = false;

            audioModels.add(model);
            refreshRecordList();
            OssUploader.getInstance(this).upload(file.getAbsolutePath());
        }
    }

    /**
     * Polls the playback state of the clip at clickedPosition; PlayCompletionListener.onStart
     * starts it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PublishPlayHandler(this);

    /**
     * 重置所有语音播放状态
     */
    final void resetAudioState() {
        // Clears every clip so that no entry still shows as playing after playback ends.
        for (ResourceModel recordModel : audioModels) {
            recordModel.playDuration = 0;
            recordModel.isPlaying = false;
        }
    }

    /**
     * 刷新语音列表
     */
    final void refreshRecordList() {
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, audioModels, new ResourceItemChildClickListener(this));
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }

        mListView.setVisibility(audioModels.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null entry is the add-button slot, and both branches below test for it.
        AlbumFile model = displayList.get(position);
        // Remembered for RemovePhotoClickListener, which runs only after the user confirms in the
        // dialog.
        lastClickPosition = position;
        switch (view.getId()) {
            case R.id.iv_res:
                if (model == null) {
                    if (selectedMedia.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                    } else {
                        startMediaPicker();
                    }
                } else {
                    // Maps a grid position to a selection index. When the add slot is present
                    // every media item is shifted by one, so with three items plus the slot,
                    // position 2 maps to index 1.
                    int index = displayList.size() == selectedMedia.size() ? position : position - 1;
                    openMediaBrowser(index);
                }
                break;
            case R.id.iv_delete:
                if (model == null) return;
                showDeleteMediaDialog();
                break;
        }
    }

    int lastClickPosition;

    /**
     * 跳转媒体文件选择
     */
    private void startMediaPicker() {
        Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
        // The current selection is passed in so the picker can start from it; replaceSelectedMedia
        // later replaces it wholesale with the result.
        intent.putExtra("moduleType", 7);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", selectedMedia);
        intent.putExtras(bundle);

        // Request code 256 is matched in onActivityResult, together with RESULT_OK.
        startActivityForResult(intent, 256);
    }

    @Override
    public void onOssConfigLoaded(OssConfigResponse response) {
        // Cached so later screens find the config without fetching it again.
        UserPermissions.saveOssConfig(response);
        ossConfig = response;
        initUploader();
    }

    @Override
    public void showMessage(String message) {
        // Re-enables the submit button after any presenter message, so the user can try again.
        mTvSubmit.setClickable(true);
        showToast(message);
    }

    @Override
    public void onSuccess(String path, String message) {
        // An empty path, a path containing "voice" or an mp3 suffix is treated as a voice clip
        // failure. Any other failure skips that file and carries on with the rest.
        if (isEmpty(path) || path.contains("voice") || path.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
        } else {
            // The counter advances and the queue head is dropped before uploadNextFile, which
            // keeps the two aligned. The skipped file adds nothing to uploadedModels, so it
            // contributes no resourceId.
            uploadIndex++;

            if (pendingUploads.size() > 0) {
                pendingUploads.remove(0);
            }
            uploadNextFile();

            // For example, with three selected files, skipping the second leaves uploadIndex at 2,
            // which equals 3 - 1, so the panel hides.
            if (uploadIndex == selectedMedia.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        }

        showToast(message);
    }

    @Override
    public void onFailure(String resourceUrl) {
        // A URL ending in mp3 is taken as the clip just recorded. It is attached to the last audio
        // model, registered, and added to uploadedModels so that its resourceId is submitted.
        if (resourceUrl.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceUrl = resourceUrl;
                uploadResourceModel(audioModels.get(audioModels.size() - 1));
                uploadedModels.add(audioModels.get(audioModels.size() - 1));
            }
        } else {
            // Any other URL belongs to the head of pendingUploads, which is the file
            // uploadNextFile sent.
            uploadIndex++;
            if (pendingUploads.size() > 0) {
                AlbumFile item = pendingUploads.get(0);

                ResourceModel model = new ResourceModel();
                model.resourceSize = item.getSize();
                model.resourceUrl = resourceUrl;
                model.localPath = item.getPath();
                ResourceProperty property = new ResourceProperty();
                // Album media type 2 becomes resource type 3, with its duration converted from
                // milliseconds to whole seconds (15300 gives 15). Any other type is stored as 1,
                // with pixel dimensions read from the file.
                if (item.getMediaType() == 2) {
                    model.resourceType = 3;
                    property.timeSeconds = (int) item.getDuration() / 1000;
                } else {
                    model.resourceType = 1;
                    property.high = ImageUtils.getHeight(item.getPath());
                    property.width = ImageUtils.getWidth(item.getPath());
                }
                model.properties = property;

                // The model is added before registering because onResourceSaved fills in the id on
                // the last entry. The head is removed only afterwards, since it was read above.
                uploadedModels.add(model);
                uploadResourceModel(model);
                pendingUploads.remove(0);
            }
            // An empty queue means this was the last media file.
            if (pendingUploads.size() == 0) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(int progress) {
        mCircleProgress.setProgress(progress);
    }

    /**
     * 提交已上传的资源信息
     *
     * @param model 资源实体模型
     */
    private void uploadResourceModel(ResourceModel model) {
        // Creates the presenter lazily and attaches this activity, whose onResourceSaved and
        // onResourceSaveFailed then receive the result.
        model.companyId = UserPermissions.getCompanyId();
        if (resourcePresenter == null) {
            resourcePresenter = new ResourcePresenter();
            resourcePresenter.attachView(this);
        }

        resourcePresenter.uploadResource(model);
    }

    @Override
    public void onSafeCheckSubmitted(Long id) {
        showToast("提交成功");
        Intent intent = new Intent(this, ComplaintDetailActivity.class);
        intent.putExtra("safeId", id);
        startActivity(intent);

        AppEvent event = new AppEvent(EventType.ADD_SAFE_CHECKED);
        // The event carries localId in its timestamp field, which is 0 for a new complaint.
        event.timestamp = localId;
        EventBus.getDefault().post(event);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the draft listener so that later Realm changes do not call fillFromEntity on a
        // destroyed activity.
        if (draftEntity != null) {
            draftEntity.removeAllChangeListeners();
        }
        super.onDestroy();
    }

    /**
     * Rebuilds every list and postBody field from a stored draft. It runs on each change
     * notification, so it clears the lists before refilling them rather than appending.
     */
    void fillFromEntity(SafeCheckedEntity entity) {
        mTvNum.setText(String.format("编号：%s", entity.getCode()));
        postBody.code = entity.getCode();

        selectedMedia = new ArrayList<>();
        selectedMedia.clear();
        displayList.clear();
        // Sizes are read from the files on disk because the stored entries supply only paths here.
        totalSize = 0;
        // Resource type 3 maps back to AlbumFile type 2 (video), and anything else maps to 1
        // (image). This is the inverse of the mapping used when saving.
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
                totalSize = totalSize + new File(item.getPath()).length();
                displayList.add(item);
            }
        }
        // The add slot goes in front only when there are fewer than six items, matching
        // replaceSelectedMedia.
        if (displayList.size() < 6) {
            displayList.add(0, null);
        }

        if (!isEmpty(entity.getContent())) {
            mEtContent.setText(entity.getContent());
            postBody.content = entity.getContent();
        }

        // The previous audio models are removed from uploadedModels before audioModels is cleared.
        // A repeated notification therefore leaves no duplicates, while uploaded media stay.
        uploadedModels.removeAll(audioModels);
        audioModels.clear();
        postBody.audioList.clear();
        if (entity.getAudioList() != null && entity.getAudioList().size() > 0) {
            for (ResourceEntity resourceEntity : entity.getAudioList()) {
                ResourceModel model = new ResourceModel();
                model.resourceUrl = resourceEntity.getUrl();
                model.duration = resourceEntity.getDuration();
                model.companyId = UserPermissions.getCompanyId();
                model.localPath = resourceEntity.getPath();
                model.resourceType = 2;
                model.resourceId = resourceEntity.getResourceId();

                ResourceProperty property = new ResourceProperty();
                // The stored duration is truncated to whole seconds for the property.
                property.timeSeconds = (int) resourceEntity.getDuration();
                model.properties = property;

                audioModels.add(model);
                uploadedModels.add(model);
                postBody.audioList.add(model);
            }
        }

        postBody.chargerIdList.clear();
        if (entity.getChargerIdList() != null && entity.getChargerIdList().size() > 0) {
            for (DutyPersonEntity charger : entity.getChargerIdList()) {
                postBody.chargerIdList.add(String.valueOf(charger.getId()));
            }

            // The label shows the first recipient's name alone, or that name followed by the total
            // count when there are several; three recipients render the first name and 3.
            DutyPersonEntity personEntity = entity.getChargerIdList().get(0);
            if (personEntity != null) {
                if (entity.getChargerIdList().size() > 1) {
                    mTvDuty.setText(String.format("%s等%s人", personEntity.getName(), String.valueOf(entity.getChargerIdList().size())));
                } else {
                    mTvDuty.setText(personEntity.getName());
                }
            }
        }

        // The level is not edited on this screen; it is carried over so a submit keeps the draft's
        // value.
        postBody.level = entity.getLevel();
        refreshMediaGrid();
        refreshRecordList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_fl_back:
                finish();
                break;
            case R.id.ll_duty:
                Intent intent = new Intent(this, JiWeiListActivity.class);
                // The current recipients are passed only when some are chosen, so the picker can
                // preselect them.
                if (postBody != null && postBody.chargerIdList.size() > 0) {
                    intent.putExtra("dutyList", new Gson().toJson(dutyProfiles));
                }

                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_save:
                // Disabled while saving to block repeat taps; every early return and
                // DraftSaveErrorCallback turn it back on.
                mTvSave.setClickable(false);
                if (postBody == null) {
                    mTvSave.setClickable(true);
                    return;
                }

                String content = mEtContent.getText().toString();
                // Fewer than two displayList entries means no media, because any media item sits
                // beside the add slot or fills all six places. The slot alone gives size 1.
                if (displayList.size() < 2 && isEmpty(content) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSave.setClickable(true);
                    return;
                }

                SafeCheckedEntity entity = new SafeCheckedEntity();
                // The current time in milliseconds is the new draft's primary key, so each save
                // creates a separate record.
                entity.setId(System.currentTimeMillis());
                entity.setType(7);

                if (dutyProfiles.size() > 0) {
                    RealmList<DutyPersonEntity> list = new RealmList<>();
                    for (ProfileModel model : dutyProfiles) {
                        DutyPersonEntity charger = new DutyPersonEntity();
                        charger.setId(model.getId());
                        charger.setName(model.getName());
                        list.add(charger);
                    }
                    entity.setChargerIdList(list);
                }

                if (selectedMedia != null && selectedMedia.size() > 0) {
                    RealmList<ResourceEntity> list = new RealmList<>();
                    for (AlbumFile item : selectedMedia) {
                        ResourceEntity resourceEntity = new ResourceEntity();
                        resourceEntity.setPath(item.getPath());
                        if (item.getMediaType() == 2) {
                            // Video duration is stored in seconds, converted from milliseconds.
                            resourceEntity.setDuration(item.getDuration() / 1000);
                            resourceEntity.setResourceType(3);
                        } else {
                            resourceEntity.setResourceType(1);
                        }
                        resourceEntity.setResourceSize(item.getSize());
                        list.add(resourceEntity);
                    }
                    entity.setMediaList(list);
                }

                if (audioModels.size() > 0) {
                    RealmList<ResourceEntity> list = new RealmList<>();
                    for (ResourceModel resourceModel : audioModels) {
                        // Only clips that already have an uploaded URL are stored in the draft.
                        if (!isEmpty(resourceModel.resourceUrl)) {
                            ResourceEntity resourceEntity = new ResourceEntity();
                            resourceEntity.setDuration(resourceModel.duration);
                            resourceEntity.setPath(resourceModel.localPath);
                            resourceEntity.setUrl(resourceModel.resourceUrl);
                            resourceEntity.setResourceSize(resourceModel.resourceSize);
                            resourceEntity.setResourceId(resourceModel.resourceId);
                            list.add(resourceEntity);
                        }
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
                entity.setMemberId(UserPermissions.getMemberId());

                // Runs off the UI thread. DraftSaveSuccessCallback opens the record list and
                // finishes this screen; DraftSaveErrorCallback re-enables save.
                subscription = UserPermissions.getRealm().executeTransactionAsync(
                        new SafeCheckedSaveTransaction(this, entity),
                        new DraftSaveSuccessCallback(this),
                        new DraftSaveErrorCallback(this));
                break;
            case R.id.tv_send:
                // Disabled against double submission; showMessage and the early returns re-enable
                // it.
                mTvSubmit.setClickable(false);
                content = mEtContent.getText().toString();
                if (displayList.size() < 2 && isEmpty(content) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSubmit.setClickable(true);
                    return;
                }

                // At least one recipient is required before anything is uploaded.
                if (postBody.chargerIdList.size() == 0) {
                    showToast("请选择发送到人员");
                    mTvSubmit.setClickable(true);
                    return;
                }

                //上传员工id
                postBody.employeeId = UserPermissions.getEmployeeId();
                postBody.content = content;

                trackEvent("ZYB_COMPLAIN_SUBMIT", null, "");

                // Queues every selected file, then drops any whose path already appears in
                // uploadedModels, so a resubmit sends only files that are not yet registered.
                if (selectedMedia.size() > 0) {
                    pendingUploads.clear();
                    pendingUploads.addAll(selectedMedia);
                    if (uploadedModels.size() > 0) {
                        for (AlbumFile mediaItem : selectedMedia) {
                            for (ResourceModel model : uploadedModels) {
                                if (mediaItem.getPath().equals(model.localPath)) {
                                    pendingUploads.remove(mediaItem);
                                    break;
                                }
                            }
                        }
                    }

                    if (pendingUploads.size() > 0) {
                        //开始上传资源文件
                        uploadIndex = 0;
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNextFile();
                        // Returns here because submitComplaint is reached through the upload chain
                        // instead.
                        return;
                    }
                }

                // With no media, or nothing left to upload, the complaint is submitted directly.
                submitComplaint();
                break;
        }
    }

    /**
     * 提交问题投诉
     */
    private void submitComplaint() {
        KLog.d("*************", new Gson().toJson(postBody));

        // The presenter is created lazily if the base class has not provided one.
        if (presenter == null) {
            presenter = new SafeCheckPresenter(this, this);
        }

        List<String> list = new ArrayList<>();
        // Cleared first so a resubmit does not repeat ids. The ids come from every model in
        // uploadedModels, audio included, in the order they were registered.
        postBody.resourceIdList.clear();
        if (uploadedModels.size() > 0) {
            for (ResourceModel model : uploadedModels) {
                list.add(model.resourceId);
            }
            postBody.resourceIdList.addAll(list);
        }
        postBody.moduleType = 7;
        presenter.submitSafeCheck(postBody);
    }


    /**
     * 上传下一张图片或者视频
     */
    private void uploadNextFile() {
        // An empty queue ends the chain by hiding progress and submitting.
        if (pendingUploads == null || pendingUploads.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            submitComplaint();
        } else {
            String path = pendingUploads.get(0).getPath();
            // An entry with an empty path or a missing file is dropped and the next one is tried
            // recursively, without advancing uploadIndex.
            if (TextUtils.isEmpty(path)) {
                pendingUploads.remove(0);
                uploadNextFile();
            } else if (!new File(path).exists()) {
                pendingUploads.remove(0);
                uploadNextFile();
            } else {
                // Resets the circle for the new file and shows its one-based number against the
                // selection size.
                mCircleProgress.setProgress(0);
                int progress = uploadIndex + 1;
                mTvProgress.setText(progress + "/" + selectedMedia.size());
                OssUploader.getInstance(this).upload(path);
            }
        }
    }

    /**
     * 预览音频声音
     *
     * @param position 元素位置
     */
    void previewAudio(int position) {
        // Stored so that PublishPlayHandler updates the right entry while the clip plays.
        clickedPosition = position;
        ResourceModel audioModel = audioModels.get(position);
        // Prefers the local recording and falls back to the uploaded URL; if neither is available,
        // nothing plays.
        if (audioModel.localPath != null) {
            File file = new File(audioModel.localPath);
            if (file.exists()) {
                playAudio(Uri.fromFile(file));
                return;
            }
        }

        if (!isEmpty(audioModel.resourceUrl)) {
            playAudio(Uri.parse(audioModel.resourceUrl));
        }
    }

    /**
     * 播放声音文件
     *
     * @param uri 路径
     */
    private void playAudio(Uri uri) {
        // The listener starts and stops the polling in handler.
        AudioPlayer.getInstance().play(this, uri, new PlayCompletionListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored entirely.
        if (data != null) {
            if (requestCode == 1000) {
                String dutyList = data.getStringExtra("dutyList");
                String name = data.getStringExtra("name");
                // The returned name is shown even when no list comes back, in which case the
                // recipients stay unchanged.
                mTvDuty.setText(name);
                if (!isEmpty(dutyList)) {
                    Gson gson = new Gson();
                    // The TypeToken subclass carries the List<ProfileModel> element type that Gson
                    // needs.
                    List<ProfileModel> profileModels = gson.fromJson(dutyList, new PublishProfileTypeToken(this).getType());
                    postBody.chargerIdList.clear();
                    dutyProfiles.clear();
                    dutyProfiles.addAll(profileModels);
                    for (ProfileModel charger : profileModels) {
                        postBody.chargerIdList.add(String.valueOf(charger.getId()));
                    }
                }
            } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
                // The picker returns the complete new selection, which replaces the old one.
                ArrayList<AlbumFile> list = data.getParcelableArrayListExtra("data");
                replaceSelectedMedia(list);
            }
        }
    }

    /**
     * 替换全部图片列表数据
     *
     * @param list 图片列表数据
     */
    private void replaceSelectedMedia(ArrayList<AlbumFile> list) {
        selectedMedia.clear();
        selectedMedia.addAll(list);
        // Sizes come from the picker's metadata here, not from the files on disk.
        totalSize = 0;
        for (AlbumFile path : list) {
            totalSize = totalSize + path.getSize();
        }
        displayList.clear();
        // With fewer than six items the null slot goes in first, so it stays at index 0 ahead of
        // the media.
        if (selectedMedia.size() < 6) {
            displayList.add(null);
        }
        displayList.addAll(selectedMedia);
        refreshMediaGrid();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked; hiddenKeyBords is called on the focused view when
        // isTouchOutside reports the touch outside it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示删除图片弹窗
     */
    private void showDeleteMediaDialog() {
        // Created once and reused; the item to delete is read from lastClickPosition when the user
        // confirms.
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new RemovePhotoClickListener(this));
        }
        UiUtils.showCenterDialog(deleteDialog);
    }

    /**
     * 预览多媒体文件
     *
     * @param clickedPosition 位置
     */
    private void openMediaBrowser(int clickedPosition) {
        Intent intent = new Intent(PublishComplaintActivity.this, MediaBrowserActivity.class);
        // A negative index (possible only from a position-minus-one mapping) is clamped to the
        // first item.
        clickedPosition = clickedPosition < 0 ? 0 : clickedPosition;
        intent.putExtra("position", clickedPosition);
        List<ResourceModel> models = new ArrayList<>();
        for (AlbumFile item : selectedMedia) {
            ResourceModel model = new ResourceModel();
            // The local path is passed as the URL, and album type 2 is sent as resource type 3,
            // anything else as 1.
            model.resourceUrl = item.getPath();
            model.resourceType = item.getMediaType() == 2 ? 3 : 1;
            models.add(model);
        }
        intent.putExtra("mediaJson", new Gson().toJson(models));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //删除图片
    public final class RemovePhotoClickListener implements CustomAlertDialog.OnCustomDialogListener {
        private final PublishComplaintActivity host;

        RemovePhotoClickListener(PublishComplaintActivity host) {
            this.host = host;
        }

        @Override
        public void onOkClick() {
            // Dismissed first, then both lists are updated in step.
            host.deleteDialog.dismiss();
            //展示列表首位为添加按钮时，所选资源的下标需减一
            int index = host.displayList.size() == host.selectedMedia.size()
                    ? host.lastClickPosition : host.lastClickPosition - 1;
            // For example, with the slot plus three items, deleting position 2 removes
            // selectedMedia index 1 and displayList entry 2.
            host.selectedMedia.remove(index);
            host.displayList.remove(host.lastClickPosition);
            // Dropping from six items (no slot) to five restores the add slot at the front.
            if (host.selectedMedia.size() == 5 && !host.displayList.contains(null)) {
                host.displayList.add(0, null);
            }

            host.refreshMediaGrid();
        }

        @Override
        public void onCancelClick() {

        }
    }

    //删除语音
    public final class ResourceDeleteClickListener implements CustomAlertDialog.OnCustomDialogListener {
        private final PublishComplaintActivity host;
        private final int clickedPosition;

        ResourceDeleteClickListener(PublishComplaintActivity host, int clickedPosition) {
            this.host = host;
            this.clickedPosition = clickedPosition;
        }

        @Override
        public void onOkClick() {
            // The removed model is also dropped from uploadedModels and postBody.audioList
            // wherever that list holds it, so its resourceId is not submitted.
            ResourceModel removed = host.audioModels.remove(clickedPosition);
            host.uploadedModels.remove(removed);
            host.postBody.audioList.remove(removed);
            host.refreshRecordList();
        }

        @Override
        public void onCancelClick() {
        }
    }

    //监听本地草稿变化 RealmChangeListener
    private static class SafeCheckedChangeListener implements RealmChangeListener<SafeCheckedEntity> {
        private final PublishComplaintActivity host;

        SafeCheckedChangeListener(PublishComplaintActivity host) {
            this.host = host;
        }

        @Override
        public void onChange(SafeCheckedEntity element) {
            // Each change to the observed draft row reloads the whole form.
            host.fillFromEntity(element);
        }
    }

    //保存草稿 Transaction
    private static class SafeCheckedSaveTransaction implements Realm.Transaction {
        private final PublishComplaintActivity host;
        private final SafeCheckedEntity entity;

        SafeCheckedSaveTransaction(PublishComplaintActivity host, SafeCheckedEntity entity) {
            this.host = host;
            this.entity = entity;
        }

        @Override
        public void execute(Realm realm) {
            // copyToRealmOrUpdate inserts the entity, or replaces the row with the same primary
            // key.
            realm.copyToRealmOrUpdate(entity);
        }
    }

    //处理播放状态 Handler
    private static class PublishPlayHandler extends Handler {
        private final PublishComplaintActivity host;

        PublishPlayHandler(PublishComplaintActivity host) {
            this.host = host;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing is done once the activity is finishing; only message 1 is used.
            if (!host.isFinishing() && host.handler != null && msg.what == 1) {
                if (AudioPlayer.getInstance().isPlaying()) {
                    // While the clip plays, this records the position and reschedules itself every
                    // 100 ms.
                    host.audioModels.get(host.clickedPosition).isPlaying = true;
                    host.audioModels.get(host.clickedPosition).playDuration = AudioPlayer.getInstance().getCurrentDuration();
                    host.refreshRecordList();
                    host.handler.sendEmptyMessageDelayed(1, 100);
                } else {
                    // Playback has stopped, so the entry is marked not playing and any pending
                    // polls are cancelled.
                    host.audioModels.get(host.clickedPosition).isPlaying = false;
                    host.refreshRecordList();
                    host.handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    //播放完成 PlayListener
    private static class PlayCompletionListener implements AudioPlayer.OnPlayListener {
        private final PublishComplaintActivity host;

        PlayCompletionListener(PublishComplaintActivity host) {
            this.host = host;
        }

        @Override
        public void onStart(Uri uri) {
            // Polling starts once the clip is prepared and playing.
            host.handler.removeCallbacksAndMessages(null);
            // Cancelling before sending keeps a single poll loop when a new clip starts while
            // another is still polled.
            host.handler.sendEmptyMessage(1);
        }

        @Override
        public void onCompletion() {
            // Skipped once the activity is finishing or no clips remain.
            if (!host.isFinishing() && host.audioModels != null && host.audioModels.size() > 0) {
                host.resetAudioState();
                host.refreshRecordList();
                // The player is released only after a clip finishes playing.
                AudioPlayer.getInstance().release();
                host.handler.removeCallbacksAndMessages(null);
            }
        }
    }

    //保存草稿成功
    public static class DraftSaveSuccessCallback implements Realm.Transaction.OnSuccess {
        private final PublishComplaintActivity host;

        public DraftSaveSuccessCallback(PublishComplaintActivity host) {
            this.host = host;
        }

        @Override
        public void onSuccess() {
            // After a successful save the user lands on the complaint record list, and this screen
            // closes.
            Intent intent = new Intent(host, ComplaintRecordActivity.class);
            host.startActivity(intent);
            host.finish();
        }

    }

    //保存草稿失败
    public static class DraftSaveErrorCallback implements Realm.Transaction.OnError {
        private final PublishComplaintActivity host;

        public DraftSaveErrorCallback(PublishComplaintActivity host) {
            this.host = host;
        }

        @Override
        public void onError(Throwable error) {
            // Re-enabling save lets the user retry after the failure.
            host.showToast("保存草稿失败");
            host.mTvSave.setClickable(true);
        }

    }

    //处理语音项点击 OnItemClickListener
    private static class ResourceItemChildClickListener implements OnItemClickListener {
        private final PublishComplaintActivity host;

        ResourceItemChildClickListener(PublishComplaintActivity host) {
            this.host = host;
        }

        @Override
        public void onItemChildClick(View childView, int position) {
            // Clicks that arrive while the activity is finishing are ignored.
            if (!host.isFinishing()) {
                switch (childView.getId()) {
                    case R.id.iv_delete:
                        host.showDeleteAudioDialog(position);
                        break;
                    case R.id.iv_play:
                    // The play icon and the text area both start a preview.
                    case R.id.ll_text:
                        host.previewAudio(position);
                        break;
                }
            }
        }
    }

    //解析负责人列表 TypeToken
    private static class PublishProfileTypeToken extends TypeToken<List<ProfileModel>> {
        PublishProfileTypeToken(PublishComplaintActivity host) {
        }
    }

    //显示删除音频弹窗
    final void showDeleteAudioDialog(int i) {
        // A new dialog is built for each request, bound to the clip position given here.
        CustomAlertDialog dialog = new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除",
                new ResourceDeleteClickListener(this, i));
        UiUtils.showCenterDialog(dialog);
    }

}
