/*
 * Lets the user compose a notice of module type 6 with up to six photos or videos, text, voice
 * recordings, recipients and a level, then save it as a local Realm draft or publish it. A
 * positive localId loads a stored draft asynchronously, and fillFromEntity refills the form from
 * it. On submit, media not yet registered is queued in pendingUploads and uploaded one file at a
 * time through OssUploader. Each upload result becomes a ResourceModel registered through
 * ResourcePresenter, and onResourceSaved then starts the next upload or, once the queue is empty,
 * calls submitPost. Recordings are uploaded as soon as they finish and registered the same way.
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
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import butterknife.BindView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ConfidePostBody;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.dbentity.DutyPersonEntity;
import com.ralvebex.jiandubao.dbentity.ResourceEntity;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.view.NoticeView;
import com.ralvebex.jiandubao.presenter.ConfidePublishPresenter;
import com.ralvebex.jiandubao.presenter.OssConfigPresenter;
import com.ralvebex.jiandubao.presenter.ResourcePresenter;
import com.ralvebex.jiandubao.contract.view.IdResultView;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.activity.TakePhotoVideoCallbackActivity;
import com.ralvebex.jiandubao.ui.activity.safe.DutyListActivity;
import com.ralvebex.jiandubao.ui.adapter.AddResourceAdapter;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.ImageUtils;
import com.ralvebex.jiandubao.common.OssUploader;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.white.progressview.CircleProgressView;

import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishEpidemicActivity extends BasePresenterActivity<ConfidePublishPresenter> implements View.OnClickListener, OnItemClickListener, RecordAudioButton.RecordFinishCallback, OssConfigPresenter.OssConfigView, OssUploader.UploadListener, IdResultView, NoticeView, OssUploader.CompressCallback {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.view_back)
    View mBackView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.gv_res)
    MyGridView mGvRes;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.list_view)
    MyListView mListView;
    @BindView(R.id.ll_duty)
    LinearLayout mLlDuty;
    @BindView(R.id.tv_duty)
    TextView mTvDuty;
    @BindView(R.id.ll_level)
    LinearLayout mLlLevel;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rabtn)
    RecordAudioButton mRABtn;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    /**
     * Total byte size of the selected media; it is recomputed whenever the selection is replaced.
     */
    private long totalSize;
    /**
     * Id of the draft being edited. The default 0, used when the extra is missing, means a new
     * notice; any positive value hides the save button and loads that draft.
     */
    private long localId;
    /**
     * Media the user has chosen, at most six. initData and fillFromEntity create it, and
     * setMediaList refills it in place.
     */
    ArrayList<AlbumFile> mediaList;
    /**
     * Grid adapter data: mediaList with a null first entry that serves as the add cell while fewer
     * than six items are chosen. For example, three photos give four entries with null at index 0.
     */
    ArrayList<AlbumFile> mediaDisplayList = new ArrayList<>();
    /**
     * Upload queue for submit. Index 0 is the file being uploaded, and it is removed only when
     * that file's upload callback arrives.
     */
    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>();
    private OptionsPickerView levelPicker;
    /**
     * Filled only by initLevelPicker, so a stored level n from 1 to 3 is shown as entry n - 1.
     */
    ArrayList<String> levelNames = new ArrayList<>();
    /**
     * Recordings shown in the audio list, in recording order. Audio upload callbacks always update
     * the last entry.
     */
    List<ResourceModel> audioModels = new ArrayList<>();
    private RecordAdapter recordAdapter;
    private AddResourceAdapter resourceAdapter;
    private OssConfigResponse ossConfig;
    private ResourcePresenter resourcePresenter;
    private CustomAlertDialog deleteDialog;
    /**
     * Grid position of the last tapped cell, recorded before a delete confirmation is shown.
     */
    int mediaPosition;
    /**
     * Index into audioModels of the recording that playAudio last started.
     */
    int audioPosition;
    private TimePickerView timePicker;
    /**
     * Handle of the asynchronous Realm save, kept so onDestroy can cancel it if it is still
     * running.
     */
    private RealmAsyncTask uploadTask;
    /**
     * Live result of the draft query, kept so its change listeners can be removed in onDestroy.
     */
    private SafeCheckedEntity draftEntity;
    /**
     * Counts finished media uploads in the current submit. It is shown in the upload progress
     * text.
     */
    private int uploadIndex;
    /**
     * All resources registered for this notice, media and audio alike. submitPost sends their ids,
     * and the submit branch matches their localPath to skip media already uploaded.
     */
    List<ResourceModel> resourceModels = new ArrayList<>();
    /**
     * Chosen recipients, kept in step with postBody.receiverMemberIds so the duty list can show
     * them as selected again.
     */
    private List<ProfileModel> dutyPersons = new ArrayList<>();
    /**
     * Request body filled by the form and sent by submitPost; initData creates a new one.
     */
    ConfidePostBody postBody;

    @SuppressLint("HandlerLeak")
    Handler handler = new EpidemicPlaybackHandler(this);

    private void openMediaPicker() {
        // Opens the capture and pick screen with the current selection attached. The chosen files
        // come back to onActivityResult under request code 256.
        Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
        intent.putExtra("moduleType", 6);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", mediaList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 256);
    }

    private void initLevelPicker() {
        // The order here fixes the level mapping: entry 0 stands for level 1, up to entry 2 for
        // level 3.
        levelNames.add("常规");
        levelNames.add("紧急");
        levelNames.add("特急");
        // The listener receives the picker's selection. The list must be filled before setPicker
        // so all three entries appear.
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new EpidemicLevelSelectListener(this));
        pickerBuilder.setTitleText("审核结果");
        pickerBuilder.isDialog(false);
        pickerBuilder.setOutSideCancelable(true);
        pickerBuilder.setLineSpacingMultiplier(2.0F);
        pickerBuilder.setSubmitText("确定");
        levelPicker = pickerBuilder.build();
        levelPicker.setPicker(levelNames);
    }

    private void initOss() {
        // Requires ossConfig to be non-null. It is reached from initViews when a cached config
        // exists, or from onOssConfigLoaded after a fetch. Setting this activity as both upload
        // and compress listener routes OssUploader results back here.
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint, ossConfig.bucket, dataManager.getMemberId());
        OssUploader.getInstance(this).setUploadListener(this);
        OssUploader.getInstance(this).setCompressCallback(this);
    }

    private void loadLocalEntity() {
        if (localId > 0) {
            // Matches the draft by id and by type 6, the type that the save branch writes.
            RealmQuery<SafeCheckedEntity> query = dataManager.getRealm().where(SafeCheckedEntity.class).equalTo("id", localId).equalTo("type", 6);
            // The async query returns an unloaded object at once. The change listener fires when
            // the row loads, and again on later changes, and fills the form each time.
            SafeCheckedEntity entity = query.findFirstAsync();
            draftEntity = entity;
            entity.addChangeListener(new RealmChangeListener<SafeCheckedEntity>() {
                @Override
                public void onChange(SafeCheckedEntity entity) {
                    fillFromEntity(entity);
                }
            });
        }
    }

    private void requestOssConfig() {
        // The fetched config arrives in onOssConfigLoaded, which caches it and calls initOss.
        OssConfigPresenter presenter = new OssConfigPresenter(this);
        presenter.loadOssConfig();
    }

    private void submitPost() {
        com.socks.library.KLog.d("*************", new Gson().toJson(postBody));
        // Created lazily, with this activity passed for both view roles.
        if (presenter == null) {
            presenter = new ConfidePublishPresenter(this, this);
        }

        // Every registered id, audio included, replaces postBody.resources. Example: models
        // [audio, photo, video] with urls set give three ids and make the photo the cover, because
        // type 2 is skipped. With no models, the body's resources and cover are left as they were.
        List<String> ids = new ArrayList<>();
        if (resourceModels.size() > 0) {
            for (ResourceModel model : resourceModels) {
                ids.add(model.resourceId);
            }
            // The first uploaded non-audio resource becomes the cover image
            for (ResourceModel model : resourceModels) {
                if (model.resourceUrl != null && model.resourceType != 2) {
                    postBody.coverImg = model.resourceId;
                    break;
                }
            }
            postBody.resources.clear();
            postBody.resources.addAll(ids);
        }
        presenter.publish(postBody);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_epidemic;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is the new-notice case.
        localId = getIntent().getLongExtra("localId", 0);
        postBody = new ConfidePostBody();
        if (localId > 0) {
            mTvSave.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            loadLocalEntity();
        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            // A new notice starts with only the add cell in the grid.
            mediaDisplayList.add(0, null);
            mediaList = new ArrayList<>();
            refreshMediaGrid();

            // The number is the current time in datetimePattern with dashes, spaces and colons
            // stripped out. It is both displayed and sent as postBody.code.
            String code = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datetimePattern).replace("-", "").replace(" ", "").replace(":", "");
            mTvNum.setText(String.format("编号：%s", code));
            postBody.code = code;
        }
    }

    private void requestPermissions() {
        // The audio folder is set only when all requested permissions are granted; otherwise the
        // record button keeps whatever directory it already had.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((rx.functions.Action1<Boolean>) granted -> {
            if (granted) {
                mRABtn.setAudioDir(new File(StoragePaths.albumDir + "Audio"));
            }
        });
    }

    final void resetAudioPlayback() {
        // Clears the playback progress and playing flag on every recording in the list.
        for (ResourceModel model : audioModels) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    private void compressMedia(Uri audioPath) {
        // Plays the Uri, whether a local file or a remote url, through the shared AudioPlayer;
        // playback events go to the callback object.
        AudioPlayer.getInstance().play(this, audioPath, new EpidemicPlaybackCallback(this));
    }

    @Override
    public void onCompressStart() {
        // Shows the upload panel in its compressing state before the upload itself starts.
        mLlProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("压缩中...");
    }

    @Override
    public void onComplete() {
        // Shows a 1-based count: uploadIndex 1 with four items gives 2/4.
        mTvProgress.setText((uploadIndex + 1) + "/" + mediaList.size());
    }

    @Override
    public void onResourceSaved(int type, Object obj) {
        // Type 2 is audio, so its id goes to the newest recording. A media id goes to the last
        // added model. After that, the next file uploads, or the post is submitted once
        // the upload queue is empty.
        if (type == 2) {
            // Audio ids do not touch the media queue, so audio results never trigger submitPost.
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceId = obj.toString();
            }
        } else {
            if (resourceModels.size() > 0) {
                resourceModels.get(resourceModels.size() - 1).resourceId = obj.toString();
            }
            uploadNext();
            if (pendingUploads.isEmpty()) {
                submitPost();
            }
        }
    }

    @Override
    public void onResourceSaveFailed(int type, String name) {
        // Non-audio results that arrive without an id continue the same way as in onResourceSaved.
        if (type != 2) {

            uploadNext();
            if (pendingUploads.isEmpty()) {
                submitPost();
            }
        }
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        // The multiplication happens in long before the cast, so large files do not overflow int;
        // 512 of 2048 bytes gives 25. The totalSize parameter hides the field of the same name.
        final int i = (int) (currentSize * 100 / totalSize);
        mCircleProgress.setProgress(i);
    }

    @Override
    public void onRecordFinished(Uri audioPath, int duration) {
        // Nothing happens if the recorder left no file at that path.
        File file = new File(audioPath.getPath());
        if (file.exists()) {
            mLlProgress.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            // Builds a type 2 model and adds it to the list right away so it can be played. Its
            // upload result, handled in onFailure for names ending in mp3, attaches the url to
            // this last entry.
            ResourceModel resourceModel = new ResourceModel();
            resourceModel.localPath = audioPath.getPath();
            resourceModel.duration = duration;
            resourceModel.resourceSize = file.length();
            resourceModel.resourceType = 2;
            ResourceProperty property = new ResourceProperty();
            property.timeSeconds = duration;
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
        // Pads the toolbar so it sits below the status bar.
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("发布防疫通知");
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
        requestPermissions();
        // Uses the cached upload config if one exists. Otherwise it fetches one, and uploads
        // cannot start until onOssConfigLoaded runs initOss.
        ossConfig = dataManager.getOssConfig();
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initOss();
        }
        // Creates the audio adapter early; the list stays hidden while it has no recordings.
        refreshAudioList();
    }

    void fillFromEntity(SafeCheckedEntity entity) {
        mTvNum.setText(String.format("编号：%s", entity.getCode()));
        postBody.code = entity.getCode();
        // Both lists are rebuilt from the stored entity, so repeated change notifications do not
        // pile up items.
        mediaList = new ArrayList<>();
        mediaList.clear();
        mediaDisplayList.clear();
        totalSize = 0;
        if (entity.getMediaList() != null && entity.getMediaList().size() > 0) {
            for (ResourceEntity model : entity.getMediaList()) {
                AlbumFile item = new AlbumFile();
                item.setPath(model.getPath());
                // Stored resource type 3 is a video, media type 2; any other type is treated as an
                // image.
                if (model.getResourceType() == 3) {
                    item.setMediaType(2);
                } else {
                    item.setMediaType(1);
                }
                mediaList.add(item);
                // Here totalSize sums the on-disk file lengths, whereas setMediaList sums getSize() of
                // each item.
                totalSize += new File(item.getPath()).length();
                mediaDisplayList.add(item);
            }
        }
        // The add cell goes at index 0 only when fewer than six media are restored.
        if (mediaDisplayList.size() < 6) {
            mediaDisplayList.add(0, null);
        }

        if (!isEmpty(entity.getContent())) {
            mEtContent.setText(entity.getContent());
            postBody.content = entity.getContent();
        }

        // Stale audio entries leave resourceModels before audioModels is cleared, so a reload adds
        // no duplicates, while registered media models stay.
        resourceModels.removeAll(audioModels);
        audioModels.clear();
        postBody.audioList.clear();
        if (entity.getAudioList() != null && entity.getAudioList().size() > 0) {
            for (ResourceEntity model : entity.getAudioList()) {
                ResourceModel audio = new ResourceModel();
                audio.resourceUrl = model.getUrl();
                audio.duration = model.getDuration();
                audio.companyId = dataManager.getCompanyId();
                audio.localPath = model.getPath();
                // Restored recordings keep their url and resource id, so they are published
                // without another upload.
                audio.resourceType = 2;
                audio.resourceId = model.getResourceId();
                ResourceProperty property = new ResourceProperty();
                property.timeSeconds = (int) model.getDuration();
                audio.properties = property;
                audioModels.add(audio);
                resourceModels.add(audio);
                postBody.audioList.add(audio);
            }
        }

        postBody.receiverMemberIds.clear();
        dutyPersons.clear();
        if (entity.getChargerIdList() != null && entity.getChargerIdList().size() > 0) {
            for (DutyPersonEntity dutyPersonEntity : entity.getChargerIdList()) {
                postBody.receiverMemberIds.add(String.valueOf(dutyPersonEntity.getId()));
                ProfileModel profileModel = new ProfileModel();
                profileModel.setId(dutyPersonEntity.getId());
                profileModel.setName(dutyPersonEntity.getName());
                dutyPersons.add(profileModel);
            }
            // The label shows the first name alone, or the first name plus the total count when
            // several people are chosen.
            DutyPersonEntity dutyPerson = entity.getChargerIdList().get(0);
            if (dutyPerson != null) {
                if (entity.getChargerIdList().size() > 1) {
                    mTvDuty.setText(String.format("%s等%s人", dutyPerson.getName(), String.valueOf(entity.getChargerIdList().size())));
                } else {
                    mTvDuty.setText(dutyPerson.getName());
                }
            }
        }
        // Level 0 means unset and leaves the label alone; levels 1 to 3 index levelNames.
        if (entity.getLevel() > 0) {
            mTvLevel.setText(levelNames.get(entity.getLevel() - 1));
        }
        postBody.level = entity.getLevel();
        refreshMediaGrid();
        refreshAudioList();
    }

    final void refreshMediaGrid() {
        // The adapter is created once over mediaDisplayList, and later calls only notify it. The
        // list must therefore be changed in place, never replaced.
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, mediaDisplayList, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    private void setMediaList(ArrayList<AlbumFile> medias) {
        // mediaDisplayList is refilled in place because the adapter holds it.
        mediaList.clear();
        mediaList.addAll(medias);
        totalSize = 0;
        for (AlbumFile item : medias) {
            totalSize += item.getSize();
        }
        mediaDisplayList.clear();
        // The add cell is added only below six items; with exactly six, the grid shows only media.
        if (mediaList.size() < 6) {
            mediaDisplayList.add(null);
        }
        mediaDisplayList.addAll(mediaList);
        refreshMediaGrid();
    }

    final void refreshAudioList() {
        if (recordAdapter == null) {
            // The adapter is built once over audioModels, with a listener for taps on the rows.
            recordAdapter = new RecordAdapter(this, audioModels, new EpidemicRecordClickListener(this));
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
        // Hides the list when there are no recordings.
        mListView.setVisibility(audioModels.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the display list, so 0 may be the null add cell.
        AlbumFile item = mediaDisplayList.get(position);
        mediaPosition = position;
        switch (view.getId()) {
            case R.id.iv_delete:
                // A delete tap on the add cell is ignored.
                if (item == null) {
                    return;
                }
                confirmDeleteMedia();
                break;
            case R.id.iv_res:
                if (item == null) {
                    // At six items the picker does not open.
                    if (mediaList.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                        return;
                    }
                    openMediaPicker();
                } else {
                    // The grid starts with an "add" placeholder while fewer than six items are selected
                    int pos = mediaDisplayList.size() != mediaList.size() ? position - 1 : position;
                    openMediaBrowser(pos);
                }
                break;
        }
    }

    @Override
    public void showId(Long id) {
        showToast("提交成功");
        mTvSubmit.setClickable(true);
        Intent intent = new Intent(this, EpidemicDetailActivity.class);
        intent.putExtra("confideId", id);
        startActivity(intent);

        // Tells other screens about the new entry; timestamp carries the draft id, or 0 for a
        // fresh notice.
        AppEvent appEvent = new AppEvent(EventType.ADD_SAFE_CHECKED);
        appEvent.timestamp = localId;
        EventBus.getDefault().post(appEvent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // Re-enables submit and hides the upload panel after a failed publish.
        mTvSubmit.setClickable(true);
        mLlProgress.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void onOssConfigLoaded(OssConfigResponse config) {
        dataManager.setOssConfig(config);
        this.ossConfig = config;
        initOss();
    }

    @Override
    public void onSuccess(String resourceUrl, String resourceName) {
        // Empty urls and urls containing voice only hide the panel. Any other result counts as
        // media, advances uploadIndex and moves on to the next queued file.
        if (isEmpty(resourceUrl) || resourceUrl.contains("voice")) {
            mLlProgress.setVisibility(View.GONE);
        } else {
            uploadIndex++;
            if (pendingUploads.size() > 0) {
                pendingUploads.remove(0);
            }
            uploadNext();
            // The panel hides when uploadIndex reaches the last index; with three media, that is
            // after the second result.
            if (uploadIndex == mediaList.size() - 1) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
        // The resource name is toasted for every result.
        showToast(resourceName);
    }

    @Override
    public void onError(int percent) {
        mCircleProgress.setProgress(percent);
    }

    private void uploadNext() {
        // An empty queue ends the upload run and hides the panel.
        if (pendingUploads == null || pendingUploads.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            return;
        }
        String path = pendingUploads.get(0).getPath();
        // An entry with no path, or with a missing file, is dropped and the next one is tried. A
        // queue made only of such entries therefore ends empty, and callers then submit.
        if (TextUtils.isEmpty(path)) {
            pendingUploads.remove(0);
            uploadNext();
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            pendingUploads.remove(0);
            uploadNext();
            return;
        }
        mCircleProgress.setProgress(0);
        // Resets the ring and shows the position of the file about to upload.
        mTvProgress.setText((uploadIndex + 1) + "/" + mediaList.size());
        // The head stays queued until its upload callback removes it.
        OssUploader.getInstance(this).upload(path);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused view, the keyboard is hidden; the event is still
        // passed on in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hiddenKeyBords(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFailure(String resourceName) {
        // Names ending in mp3 belong to the newest recording. Its url is set, it is registered
        // with ResourcePresenter, and it joins resourceModels so its id is published.
        if (resourceName.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceUrl = resourceName;
                uploadModel(audioModels.get(audioModels.size() - 1));
                resourceModels.add(audioModels.get(audioModels.size() - 1));
            }
        } else {
            // Any other name turns the queue head into a model. A getMediaType() of 2 becomes resourceType 3
            // with timeSeconds taken from getDuration(); the cast applies before the division by 1000.
            // Anything else becomes resourceType 1 with the image's height and width.
            uploadIndex++;
            if (pendingUploads.size() > 0) {
                AlbumFile item = pendingUploads.get(0);
                ResourceModel model = new ResourceModel();
                model.resourceSize = item.getSize();
                model.resourceUrl = resourceName;
                model.localPath = item.getPath();
                ResourceProperty property = new ResourceProperty();
                if (item.getMediaType() == 2) {
                    model.resourceType = 3;
                    property.timeSeconds = (int) item.getDuration() / 1000;
                } else {
                    model.resourceType = 1;
                    property.high = ImageUtils.getHeight(item.getPath());
                    property.width = ImageUtils.getWidth(item.getPath());
                }
                model.properties = property;
                resourceModels.add(model);
                uploadModel(model);
                // The head is dequeued only after its model is added, so the id from
                // onResourceSaved lands on this model as the last entry.
                pendingUploads.remove(0);
            }
            if (pendingUploads.size() == 0) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    private void uploadModel(ResourceModel model) {
        // Each model is stamped with the company id before it is registered.
        model.companyId = dataManager.getCompanyId();
        // Created once and attached to this activity, which receives the returned ids through
        // onResourceSaved and onResourceSaveFailed. It is detached in onDestroy.
        if (resourcePresenter == null) {
            resourcePresenter = new ResourcePresenter();
            resourcePresenter.attachView(this);
        }
        resourcePresenter.uploadResource(model);
    }

    @Override
    protected void setTextSize(int fontSize) {
        // 0 selects the small theme, 2 the large one, and any other value the normal one.
        switch (fontSize) {
            case 0:
                setTheme(R.style.AppTheme_Small);
                break;
            case 2:
                setTheme(R.style.AppTheme_Large);
                break;
            default:
                setTheme(R.style.AppTheme_Normal);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data is ignored for both requests.
        if (data == null) {
            return;
        }
        if (requestCode == 1000) {
            // The duty list returns a display name and the chosen people as JSON. The label
            // updates even when the JSON is empty, but recipients change only when it is present.
            String duties = data.getStringExtra("dutyList");
            String names = data.getStringExtra("name");
            mTvDuty.setText(names);
            if (!isEmpty(duties)) {
                // ProfileListToken supplies the generic list type Gson needs to build ProfileModel
                // elements.
                Type tempType = new ProfileListToken(this).getType();
                List<ProfileModel> profiles = (List<ProfileModel>) new Gson().fromJson(duties, tempType);
                postBody.receiverMemberIds.clear();
                dutyPersons.clear();
                dutyPersons.addAll(profiles);
                for (ProfileModel model : profiles) {
                    postBody.receiverMemberIds.add(String.valueOf(model.getId()));
                }
            }
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            // The picker's result replaces the whole selection.
            ArrayList<AlbumFile> items = data.getParcelableArrayListExtra("data");
            setMediaList(items);
        }
    }

    @Override
    public void onClick(View v) {
        BasePickerView dialog;
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_duty:
                Intent intent = new Intent(this, DutyListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("moduleType", 6);
                // Passes the current recipients so the list can show them as chosen.
                if (postBody != null && postBody.receiverMemberIds.size() > 0) {
                    intent.putExtra("dutyList", new Gson().toJson(dutyPersons));
                }
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_level:
                // levelPicker exists once initViews has run.
                dialog = levelPicker;
                dialog.show(true);
                break;
            case R.id.ll_time:
                // The null check makes the time row do nothing while no picker exists.
                dialog = timePicker;
                if (dialog != null) {
                    dialog.show(true);
                }
                break;
            case R.id.tv_save:
                // Disabled while the checks run to block double taps; every early return
                // re-enables it.
                mTvSave.setClickable(false);
                if (postBody == null) {
                    mTvSave.setClickable(true);
                    return;
                }
                String content = mEtContent.getText().toString();
                // A size below 2 means no media, because one photo already makes two entries
                // together with the add cell. At least one of text, media or audio is required.
                if (mediaDisplayList.size() < 2 && isEmpty(content) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSave.setClickable(true);
                    return;
                }
                // Level 0 means no level has been chosen.
                if (postBody.level == 0) {
                    showToast("请选择紧急程度");
                    mTvSave.setClickable(true);
                    return;
                }
                trackEvent("ZYB_SAVE_SECURITY_CHECK", null, "");
                final SafeCheckedEntity entity = new SafeCheckedEntity();
                // Each save takes a fresh id from the clock, so saving twice creates two drafts.
                entity.setId(System.currentTimeMillis());
                entity.setType(6);
                if (dutyPersons.size() > 0) {
                    RealmList<DutyPersonEntity> entities = new RealmList<>();
                    for (ProfileModel dutyPerson : dutyPersons) {
                        DutyPersonEntity duty = new DutyPersonEntity();
                        duty.setId(dutyPerson.getId());
                        duty.setName(dutyPerson.getName());
                        entities.add(duty);
                    }
                    entity.setChargerIdList(entities);
                }
                if (mediaList != null && mediaList.size() > 0) {
                    RealmList<ResourceEntity> entities = new RealmList<>();
                    for (AlbumFile item : mediaList) {
                        ResourceEntity media = new ResourceEntity();
                        media.setPath(item.getPath());
                        if (item.getMediaType() == 2) {
                            // The video duration is divided by 1000, and type 3 marks a video, the
                            // same mapping that fillFromEntity reads back.
                            media.setDuration(item.getDuration() / 1000);
                            media.setResourceType(3);
                        } else {
                            media.setResourceType(1);
                        }
                        media.setResourceSize(item.getSize());
                        entities.add(media);
                    }
                    entity.setMediaList(entities);
                }
                if (audioModels.size() > 0) {
                    RealmList<ResourceEntity> entities = new RealmList<>();
                    for (ResourceModel model : audioModels) {
                        // Recordings without an uploaded url are left out of the draft.
                        if (isEmpty(model.resourceUrl)) {
                            continue;
                        }
                        ResourceEntity voice = new ResourceEntity();
                        voice.setDuration(model.duration);
                        voice.setPath(model.localPath);
                        voice.setUrl(model.resourceUrl);
                        voice.setResourceSize(model.resourceSize);
                        voice.setResourceId(model.resourceId);
                        entities.add(voice);
                    }
                    entity.setAudioList(entities);
                }
                if (!isEmpty(content)) {
                    entity.setContent(content);
                }
                if (!isEmpty(postBody.code)) {
                    entity.setCode(postBody.code);
                }
                entity.setCompanyId(dataManager.getCompanyId());
                entity.setEmployeeId(dataManager.getEmployeeId());
                entity.setLevel(postBody.level);
                entity.setMemberId(dataManager.getMemberId());
                // The save runs asynchronously and reports to the success and error callbacks; the
                // handle lets onDestroy cancel it.
                uploadTask = dataManager.getRealm().executeTransactionAsync(new SaveEntityTransaction(this, entity), new EpidemicSaveSuccessCallback(this), new EpidemicSaveErrorCallback(this));

                break;
            case R.id.tv_submit:
                // Stays disabled until a failed check, showId or showMessage re-enables it.
                mTvSubmit.setClickable(false);
                String mcontent = mEtContent.getText().toString();
                if (mediaDisplayList.size() < 2 && isEmpty(mcontent) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSubmit.setClickable(true);
                    return;
                }
                // Publishing requires at least one recipient.
                if (postBody.receiverMemberIds.size() == 0) {
                    showToast("请选择企业防疫检查员");
                    mTvSubmit.setClickable(true);
                    return;
                }
                if (postBody.level == 0) {
                    showToast("请选择紧急程度");
                    mTvSubmit.setClickable(true);
                    return;
                }
                trackEvent("ZYB_NOTIFICATION_SUBMIT", null, "");
                postBody.content = mcontent;
                postBody.moduleType = 6;
                // Media already registered, matched by path in resourceModels, is not uploaded
                // again. If nothing is left, the post goes out directly; otherwise submitPost runs
                // from onResourceSaved after the last upload.
                if (mediaList.size() > 0) {
                    // The queue is rebuilt from the full selection on every submit.
                    pendingUploads.clear();
                    pendingUploads.addAll(mediaList);
                    // Skip media that has already been uploaded
                    if (resourceModels.size() > 0) {
                        for (AlbumFile item : mediaList) {
                            for (ResourceModel model : resourceModels) {
                                // Media is matched by local path; with two of three photos already
                                // registered, only the third stays queued.
                                if (item.getPath().equals(model.localPath)) {
                                    pendingUploads.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                    if (pendingUploads.size() > 0) {
                        // The counter restarts so the progress text begins at 1.
                        uploadIndex = 0;
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNext();
                        // If uploadNext dropped every entry as unreadable, the queue is empty and
                        // publishing goes ahead at once.
                        if (pendingUploads.size() > 0) {
                            return;
                        }
                    }
                }
                // Reached when nothing needs uploading.
                submitPost();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed first so a late Realm notification cannot refill the views of a
        // destroyed screen.
        if (draftEntity != null) {
            draftEntity.removeAllChangeListeners();
        }
        super.onDestroy();
        // Cancels a draft save that has not finished yet.
        if (uploadTask != null && !uploadTask.isCancelled()) {
            uploadTask.cancel();
        }
        if (resourcePresenter != null) {
            resourcePresenter.detachView();
        }
    }

    private void confirmDeleteMedia() {
        if (deleteDialog == null) {
            // The dialog is built on first use and reused for later deletes.
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new EpidemicPhotoRemoveListener(this));
        }
        UiUtils.showCenterDialog(deleteDialog);
    }

    final void confirmDeleteAudio(int position) {
        // A new dialog is built for each call and carries the row position to delete.
        CustomAlertDialog deleteAudioDialog = new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除", new DeleteLocalFileListener(this, position));
        UiUtils.showCenterDialog(deleteAudioDialog);
    }

    void playAudio(int position) {
        // Plays the local file if it still exists, otherwise the remote url, and does nothing when
        // neither is available.
        audioPosition = position;
        ResourceModel model = audioModels.get(position);
        String localPath = model.localPath;
        if (localPath != null) {
            File localFile = new File(localPath);
            if (localFile.exists()) {
                compressMedia(Uri.fromFile(localFile));
                return;
            }
        }
        if (!isEmpty(model.resourceUrl)) {
            compressMedia(Uri.parse(model.resourceUrl));
        }
    }

    private void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // Negative positions are clamped to 0, so -1 opens the first item.
        intent.putExtra("position", position < 0 ? 0 : position);
        List<ResourceModel> datas = new ArrayList<>();
        for (AlbumFile item : mediaList) {
            ResourceModel model = new ResourceModel();
            // Each item's getPath() goes into resourceUrl. A getMediaType() of 2 maps to type 3 and anything else
            // to 1, the same mapping used when saving.
            model.resourceUrl = item.getPath();
            model.resourceType = item.getMediaType() == 2 ? 3 : 1;
            datas.add(model);
        }
        intent.putExtra("mediaJson", new Gson().toJson(datas));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
