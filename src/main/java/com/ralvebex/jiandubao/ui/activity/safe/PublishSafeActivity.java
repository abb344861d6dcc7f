/*
 * Screen for collecting a safety check record. The user picks photos or videos into a grid, types
 * text, records voice clips, and chooses responsible people and a level, then either saves a local
 * Realm draft or submits to the server. Submitting first queues the media not yet uploaded and
 * sends each file through the shared OssUploader. Each result is registered with
 * ResourcePresenter, and only when nothing uploadable is left in the queue does SafeCheckPresenter
 * receive the body with the collected resource ids. Recorded audio goes through the same uploader
 * and registration as soon as recording ends. gridItems, mediaItems, pendingUploads, audioModels
 * and uploadedModels are shared by these callbacks and have to stay in step with each other.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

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

import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import butterknife.BindView;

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
import java.util.Iterator;
import java.util.List;

/**
 * 采集人员安全信息
 */
public class PublishSafeActivity extends BasePresenterActivity<SafeCheckPresenter> implements View.OnClickListener
        , OnItemClickListener, RecordAudioButton.RecordFinishCallback, OssConfigPresenter.OssConfigView,
        OssUploader.UploadListener, SafeCheckPresenter.SafeCheckView,
        NoticeView, OssUploader.CompressCallback {
    /**
     * These fields are assigned by the view binder from the same ids, and each id must exist in
     * activity_publish_safe.
     */
    @BindView(R.id.root_layout)
    RelativeLayout mRlRoot;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.ib_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.gv_resources)
    MyGridView mGvRes;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.record_list_view)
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
    @BindView(R.id.record_btn)
    RecordAudioButton mRABtn;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.back_view)
    View mBackView;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgress;
    @BindView(R.id.tvProgress)
    TextView mTvProgress;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Adapter data for the resource grid: the picked media, preceded at index 0 by a null add tile
     * whenever fewer than six are picked. While that tile is present, a grid position is one ahead
     * of the matching mediaItems position.
     */
    ArrayList<AlbumFile> gridItems = new ArrayList<>();

    /**
     * The picked photos and videos in order, without the add tile; this list is handed to the
     * capture screen and the media browser and is written into drafts.
     */
    ArrayList<AlbumFile> mediaItems = new ArrayList<>();

    /**
     * Upload queue used during submit; index 0 is the file currently being uploaded, and entries
     * are removed from the head as each upload completes.
     */
    private ArrayList<AlbumFile> pendingUploads = new ArrayList<>();

    /**
     * Labels for the review picker, filled in initReviewPicker; a stored level n is shown as label
     * n - 1, so level 1 is the first option and 0 means nothing chosen.
     */
    ArrayList<String> levelOptions = new ArrayList<>();

    /**
     * Voice clips shown in the record list; a new recording is appended, so the last element is
     * the one that its upload and registration callbacks update.
     */
    List<ResourceModel> audioModels = new ArrayList<>();

    private AddResourceAdapter resourceAdapter;
    private RecordAdapter recordAdapter;


    private CustomAlertDialog deleteDialog;

    /**
     * Number of media uploads completed in the current submit, used for the n/total progress text.
     */
    private int uploadIndex;

    private com.bigkoo.pickerview.view.OptionsPickerView reviewDialog;

    /**
     * Request body filled in across the screen and sent by submitSafeCheck; a level of 0 blocks
     * both save and submit.
     */
    SafeCheckPostBody postBody;
    private ResourcePresenter resourcePresenter;

    /**
     * Id of a saved draft passed in the intent; 0 when the screen starts a new record.
     */
    private long localId;
    /**
     * Draft insert running on Realm's background thread, cancelled in onDestroy if it has not
     * finished.
     */
    private RealmAsyncTask pendingTask;

    /**
     * currentMediaIndex holds the tapped grid position, which includes the add tile, not a
     * mediaItems position.
     */
    int currentAudioIndex, currentMediaIndex;

    /**
     * Models whose files were uploaded, plus audio restored from a draft. Their resourceIds become
     * postBody.resourceIdList, and their localPaths mark media to skip when a submit is retried.
     */
    private List<ResourceModel> uploadedModels = new ArrayList<>();

    private long totalMediaSize;

    private OssConfigResponse ossConfig;

    /**
     * People chosen in DutyListActivity, kept so the selection can be sent back when the list is
     * reopened and written into a saved draft.
     */
    private List<ProfileModel> dutyProfiles = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new PublishPlaybackHandler(this);

    /**
     * Called by OssUploader before it compresses a file; shows the progress panel with a
     * compressing label.
     */
    @Override
    public void onCompressStart() {
        mLlProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("压缩中...");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_safe;
    }

    /**
     * A positive localId means editing a stored draft: the save button and its divider are hidden
     * and the draft is loaded asynchronously. Otherwise the grid starts with only the add tile.
     * The record code is then the current time formatted with DateUtils.datetimePattern, with
     * every dash, space and colon removed.
     */
    @Override
    protected void initData() {
        localId = getIntent().getLongExtra("localId", 0);
        postBody = new SafeCheckPostBody();
        if (localId > 0) {
            mTvSave.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            observeSafeCheckedEntity();
        } else {
            mTvSave.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            gridItems.add(0, null);
            mediaItems = new ArrayList<>();
            refreshResourceGrid();
            String number = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datetimePattern);
            number = number.replace("-", "")
                    .replace(" ", "")
                    .replace(":", "");
            mTvNum.setText(String.format("编号：%s", number));
            postBody.code = number;
        }
    }


    /**
     * Sends the current media along so the capture screen can return the complete new selection;
     * request code 256 routes that result to replaceMediaList in onActivityResult.
     */
    private void startTakePhotoActivity() {
        Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
        intent.putExtra("moduleType", 1);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", mediaItems);
        intent.putExtras(bundle);
        startActivityForResult(intent, 256);
    }

    /**
     * Must run before fillFromEntity can be reached, because fillFromEntity reads the level label
     * from levelOptions by index.
     */
    private void initReviewPicker() {
        levelOptions.add("满足复工条件");
        levelOptions.add("不满足复工条件");
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new LevelPickerListener(this));
        pickerBuilder.setTitleText("审核结果");
        pickerBuilder.isDialog(false);
        pickerBuilder.setOutSideCancelable(true);
        //设置选项上下间隔
        pickerBuilder.setLineSpacingMultiplier(2.0F);
        pickerBuilder.setSubmitText("确定");
        reviewDialog = pickerBuilder.build();
        reviewDialog.setPicker(levelOptions);
    }

    /**
     * OssUploader is a shared instance, so this screen registers itself here as both its upload
     * listener and its compress callback; ossConfig must be non-null at this point.
     */
    private void initOssUploader() {
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret,
                ossConfig.endPoint, ossConfig.bucket, UserPermissions.getMemberId());
        OssUploader.getInstance(this).setUploadListener(this);
        OssUploader.getInstance(this).setCompressCallback(this);
    }

    /**
     * findFirstAsync returns an entity that is not loaded yet, and the change listener fires once
     * Realm has loaded it. The query matches type 1, the same type the save button writes.
     */
    private void observeSafeCheckedEntity() {
        if (localId > 0) {
            RealmQuery<SafeCheckedEntity> query = UserPermissions.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", localId);
            query.equalTo("type", 1);
            SafeCheckedEntity entity = query.findFirstAsync();
            entity.addChangeListener(new SafeCheckedSaveTransaction(this));
        }
    }

    private void fetchOssConfig() {
        new OssConfigPresenter(this).loadOssConfig();
    }

    /**
     * resourceIdList is cleared and rebuilt from uploadedModels on every call, so a repeated
     * submit sends each id once rather than appending them again. This includes audio, whose
     * models are also kept in uploadedModels. The presenter is created here if it is still null.
     */
    private void submitSafeCheck() {
        com.socks.library.KLog.d("*************", new com.google.gson.Gson().toJson(postBody));
        if (presenter == null) {
            presenter = new SafeCheckPresenter(this, this);
        }
        List<String> ids = new ArrayList<>();
        postBody.resourceIdList.clear();
        if (uploadedModels.size() > 0) {
            for (ResourceModel model : uploadedModels) {
                ids.add(model.resourceId);
            }
            postBody.resourceIdList.addAll(ids);
        }
        postBody.moduleType = 1;
        presenter.submitSafeCheck(postBody);
    }

    /**
     * The recorder gets its output directory only when all four permissions are granted; if any is
     * denied, the directory is left unset.
     */
    private void requestRecordPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((rx.functions.Action1<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        mRABtn.setRecordDir(new File(StoragePaths.albumDir + "Audio"));
                    }
                });
    }

    /**
     * Marks every clip as stopped with a shown position of 0, so the list can be redrawn with no
     * active clip.
     */
    final void resetAudioPlayback() {
        Iterator iterator = audioModels.iterator();
        while (iterator.hasNext()) {
            ResourceModel model = (ResourceModel) iterator.next();
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    /**
     * Plays the uri with the shared AudioPlayer; nothing is uploaded here, and
     * PublishAudioListener receives the playback events.
     */
    private void uploadMediaUri(Uri uri) {
        AudioPlayer.getInstance().play(this, uri, new PublishAudioListener(this));
    }


    /**
     * Registers an uploaded file with the server under the current company. The presenter is
     * attached once and reused. onResourceSaved or onResourceSaveFailed receives the outcome, and
     * onDestroy detaches the presenter.
     */
    private void uploadResource(ResourceModel model) {
        model.companyId = UserPermissions.getCompanyId();
        if (resourcePresenter == null) {
            resourcePresenter = new ResourcePresenter();
            resourcePresenter.attachView(this);
        }
        resourcePresenter.uploadResource(model);
    }

    /**
     * Rebuilds the screen state from a stored draft. Resource type 3 maps back to video media type
     * 2 and anything else to image type 1. Audio clips already carry their url and resourceId, so
     * they go straight into uploadedModels and postBody.audioList and are not uploaded again.
     */
    void fillFromEntity(SafeCheckedEntity item) {
        mTvNum.setText(String.format("编号：%s", item.getCode()));
        postBody.code = item.getCode();
        mediaItems = new ArrayList<>();
        mediaItems.clear();
        gridItems.clear();
        totalMediaSize = 0;
        if (item.getMediaList() != null
                && item.getMediaList().size() > 0) {
            Iterator iterator = item.getMediaList().iterator();
            while (iterator.hasNext()) {
                ResourceEntity resourceEntity = (ResourceEntity) iterator.next();
                AlbumFile mediaItem = new AlbumFile();
                mediaItem.setPath(resourceEntity.getPath());
                if (resourceEntity.getResourceType() == 3) {
                    mediaItem.setMediaType(2);
                } else {
                    mediaItem.setMediaType(1);
                }
                mediaItems.add(mediaItem);
                // File.length() returns 0 for a missing file, so a draft whose media files were
                // deleted still loads.
                totalMediaSize += new File(mediaItem.getPath()).length();
                gridItems.add(mediaItem);
            }
        }
        // For example, a draft with 4 media gives a gridItems size of 5 with null first, while 6
        // media leave no add tile.
        if (gridItems.size() < 6) {
            gridItems.add(0, null);
        }
        if (!isEmpty(item.getContent())) {
            mEtContent.setText(item.getContent());
            postBody.content = item.getContent();
        }
        audioModels.clear();
        postBody.audioList.clear();
        if (item.getAudioList() != null && item.getAudioList().size() > 0) {
            Iterator iterator = item.getAudioList().iterator();
            while (iterator.hasNext()) {
                ResourceEntity resourceEntity = (ResourceEntity) iterator.next();
                ResourceModel model = new ResourceModel();
                model.resourceUrl = resourceEntity.getUrl();
                model.duration = resourceEntity.getDuration();
                model.companyId = UserPermissions.getCompanyId();
                model.localPath = resourceEntity.getPath();
                model.resourceType = 2;
                model.resourceId = resourceEntity.getResourceId();

                ResourceProperty property = new ResourceProperty();
                property.timeSeconds = (int) resourceEntity.getDuration();
                model.properties = property;

                audioModels.add(model);
                uploadedModels.add(model);
                postBody.audioList.add(model);
            }
        }
        postBody.chargerIdList.clear();
        if (item.getChargerIdList() != null && item.getChargerIdList().size() > 0) {
            Iterator iterator = item.getChargerIdList().iterator();
            while (iterator.hasNext()) {
                DutyPersonEntity dutyPersonEntity = (DutyPersonEntity) iterator.next();
                postBody.chargerIdList.add(String.valueOf(dutyPersonEntity.getId()));
            }
            // The label is the first person's name alone, or that name followed by the total count
            // when more than one person is stored; for example, three people show the first name
            // with 3.
            DutyPersonEntity dutyPersonEntity = (DutyPersonEntity) item.getChargerIdList().get(0);
            if (dutyPersonEntity != null) {
                if (item.getChargerIdList().size() > 1) {
                    String duty = String.format("%s等%s人", dutyPersonEntity.getName(), String.valueOf(item.getChargerIdList().size()));
                    mTvDuty.setText(duty);
                } else {
                    mTvDuty.setText(dutyPersonEntity.getName());
                }
            }
        }
        // Level 0 leaves the label as it is; any other level indexes levelOptions, which must
        // already hold the picker labels.
        if (item.getLevel() > 0) {
            mTvLevel.setText(levelOptions.get(item.getLevel() - 1));
        }
        postBody.level = item.getLevel();
        refreshResourceGrid();
        refreshAudioList();
    }

    /**
     * The adapter is created once around gridItems; later calls only notify it that this list
     * changed.
     */
    final void refreshResourceGrid() {
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, gridItems, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For example, 2 picked items give gridItems of null, a, b, and 6 items give the six with no
     * add tile. totalMediaSize becomes the sum of the sizes the items report.
     */
    private void replaceMediaList(ArrayList<AlbumFile> newList) {
        mediaItems.clear();
        mediaItems.addAll(newList);
        totalMediaSize = 0;
        for (AlbumFile item : newList) {
            totalMediaSize += item.getSize();
        }
        gridItems.clear();
        if (mediaItems.size() < 6) {
            gridItems.add(null);
        }
        gridItems.addAll(mediaItems);
        refreshResourceGrid();
    }

    /**
     * The list view is hidden while there are no clips and shown otherwise.
     */
    final void refreshAudioList() {

        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, audioModels, new PublishItemClickListener(this));
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
        mListView.setVisibility(audioModels.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The dialog is built once and reused, and PublishImageRemoveListener handles the
     * confirmation.
     */
    private void confirmDeleteMedia() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除",
                    new PublishImageRemoveListener(this));
        }
        UiUtils.showCenterDialog(deleteDialog);
    }

    /**
     * Starts the upload of the queue head. An entry with an empty path or a missing file is
     * dropped and the next one is tried recursively, and an empty queue hides the progress panel.
     * The counter is uploadIndex + 1 over the size of mediaItems, so the first of 3 media shows
     * 1/3, and the total still counts media that were skipped as already uploaded.
     */
    private void uploadNextMedia() {
        if (pendingUploads == null || pendingUploads.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            return;
        }
        String compressPath = pendingUploads.get(0).getPath();
        if (TextUtils.isEmpty(compressPath)) {
            pendingUploads.remove(0);
            uploadNextMedia();
            return;
        }
        File file = new File(compressPath);
        if (!file.exists()) {
            pendingUploads.remove(0);
            uploadNextMedia();
        } else {
            mCircleProgress.setProgress(0);
            mTvProgress.setText((uploadIndex + 1) + "/" + mediaItems.size());
            OssUploader.getInstance(this).upload(compressPath);
        }
    }

    /**
     * Unlike uploadNextMedia, this drops nothing; it only reports whether any queued entry has a
     * non-empty path to an existing file.
     */
    private boolean hasUploadablePending() {
        for (AlbumFile item : pendingUploads) {
            if (!TextUtils.isEmpty(item.getPath()) && new File(item.getPath()).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new dialog is made on each call because its listener captures the position to delete.
     */
    final void confirmDeleteAudio(final int position) {
        CustomAlertDialog deleteDialog = new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除",
                new PublishDeleteClickListener(this, position));
        UiUtils.showCenterDialog(deleteDialog);
    }

    /**
     * Prefers the local recording while its file still exists and otherwise plays resourceUrl;
     * when there is neither, nothing plays.
     */
    void playAudio(int position) {
        currentAudioIndex = position;
        ResourceModel model = audioModels.get(position);

        String filePath = model.localPath;
        if (filePath != null) {
            File albumMp3 = new File(filePath);
            if (albumMp3.exists()) {
                uploadMediaUri(Uri.fromFile(albumMp3));
                return;
            }
        }

        if (!isEmpty(model.resourceUrl)) {
            uploadMediaUri(Uri.parse(model.resourceUrl));
        }
    }

    /**
     * Builds one model per picked item, mapping video media type 2 to resource type 3 and
     * everything else to 1, and passes them as JSON with the start position; a negative position
     * is raised to 0.
     */
    private void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        if (position < 0)
            position = 0;
        intent.putExtra("position", position);
        List<ResourceModel> models = new ArrayList<>();
        for (AlbumFile item : mediaItems) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = item.getPath();
            model.resourceType = item.getMediaType() == 2 ? 3 : 1;
            models.add(model);
        }
        intent.putExtra("mediaJson", new com.google.gson.Gson().toJson(models));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onResourceSaved(int code, Object data) {
        // Code 2 carries an audio resource id, which is stored on the last audio model. Any other
        // code carries a media id for the last uploaded model; then either the next upload starts
        // or, once no uploadable item is left in the queue, the record is submitted. Because the id
        // always goes to the last element, only one registration may be outstanding at a time.
        if (code == 2) {
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceId = data.toString();
            }
        } else {
            if (uploadedModels.size() > 0) {
                uploadedModels.get(uploadedModels.size() - 1).resourceId = data.toString();
            }
            if (!hasUploadablePending()) {
                submitSafeCheck();
            } else {
                uploadNextMedia();
            }
        }
    }

    @Override
    public void onResourceSaveFailed(int code, String data) {
        // Same continuation as onResourceSaved, without storing an id.
        switch (code) {
            case 2:
                break;
            default:
                if (!hasUploadablePending()) {
                    submitSafeCheck();
                } else {
                    uploadNextMedia();
                }
                break;
        }
    }

    /**
     * Turns byte counts into a percentage; for example, 512 of 2048 gives 25. total must be
     * non-zero, because long division by zero throws.
     */
    @Override
    public void onProgress(long progress, long total) {
        int p = (int) (progress * 100 / total);
        mCircleProgress.setProgress(p);
    }

    /**
     * Called by the record button with the finished file, and does nothing if that file is
     * missing. The clip is appended to audioModels at once so it can be shown and played locally,
     * and then it is uploaded. The mp3 branch of onFailure later fills in its url and registers
     * it.
     */
    @Override
    public void onRecordFinished(Uri uri, int duration) {
        File oldFile = new File(uri.getPath());
        if (oldFile.exists()) {
            mLlProgress.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel model = new ResourceModel();
            model.localPath = uri.getPath();
            model.duration = duration;
            model.resourceSize = oldFile.length();
            model.resourceType = 2;
            ResourceProperty property = new ResourceProperty();
            property.timeSeconds = duration;
            model.properties = property;
            model.isPlaying = false;
            audioModels.add(model);
            refreshAudioList();
            OssUploader.getInstance(this).upload(oldFile.getAbsolutePath());
        }
    }

    /**
     * Wires the click targets, builds the review picker, and asks for the recording permissions.
     * The uploader is initialised from the cached OSS config, or later in onOssConfigLoaded when
     * no config is cached yet.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("人员信息采集");
        mFlBack.setOnClickListener(this);
        mLlDuty.setOnClickListener(this);
        mLlLevel.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mBackView.setOnClickListener(this);

        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);
        initReviewPicker();
        requestRecordPermissions();

        ossConfig = UserPermissions.getOssConfig();
        if (ossConfig == null) {
            fetchOssConfig();
        } else {
            initOssUploader();
        }

        refreshAudioList();
    }

    /**
     * position is a gridItems position. While the add tile is present, gridItems is one longer
     * than mediaItems, so the position is shifted down by one before the browser opens; for
     * example, grid position 3 with 4 media opens media index 2. Tapping delete on the add tile
     * does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        AlbumFile item = gridItems.get(position);
        currentMediaIndex = position;
        switch (view.getId()) {
            case R.id.iv_delete:
                if (null == item) {
                    return;
                }
                confirmDeleteMedia();
                break;
            case R.id.iv_res:
                if (item == null) {
                    if (mediaItems.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                        return;
                    }
                    startTakePhotoActivity();
                } else {
                    if (gridItems.size() != mediaItems.size()) {
                        position--;
                    }
                    openMediaBrowser(position);
                }
                break;
        }
    }

    /**
     * Caches the loaded config for later screens, then initialises the uploader with it.
     */
    @Override
    public void onOssConfigLoaded(OssConfigResponse model) {
        UserPermissions.setOssConfig(model);
        ossConfig = model;
        initOssUploader();
    }

    /**
     * Refreshes the n/total text after an upload step.
     */
    @Override
    public void onComplete() {
        mTvProgress.setText((uploadIndex + 1) + "/" + mediaItems.size());
    }

    /**
     * Re-enables the submit button that onClick disabled, so the user can submit again.
     */
    @Override
    public void showMessage(String message) {
        mTvSubmit.setClickable(true);
    }

    /**
     * A voice upload, meaning an empty url or one containing voice, only hides the panel. For
     * media, the head entry is counted and removed and the next upload is started, and the panel
     * is hidden once nothing uploadable remains. The fileType text is shown as a toast in both
     * cases.
     */
    @Override
    public void onSuccess(String fileUrl, String fileType) {
        if (isEmpty(fileUrl) || fileUrl.contains("voice")) {
            mLlProgress.setVisibility(View.GONE);
        } else {
            uploadIndex++;
            if (pendingUploads.size() > 0) {
                pendingUploads.remove(0);
            }
            uploadNextMedia();
            if (!hasUploadablePending()) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
        showToast(fileType);
    }

    /**
     * Opens the detail screen for the returned id and posts ADD_SAFE_CHECKED carrying localId,
     * which is 0 for a new record, then closes this screen.
     */
    @Override
    public void onSafeCheckSubmitted(Long safeId) {
        showToast("提交成功");
        Intent intent = new Intent(this, SafeMessageDetailActivity.class);
        intent.putExtra("safeId", safeId);
        startActivity(intent);
        AppEvent event = new AppEvent(EventType.ADD_SAFE_CHECKED);
        event.timestamp = localId;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * On each touch down outside the focused view the keyboard is hidden, and the event is always
     * passed on to the normal dispatch.
     */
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

    /**
     * Completes an upload identified by its file path. A path ending in mp3 belongs to the newest
     * clip: it becomes that clip's resourceUrl, and the clip is registered and added to
     * uploadedModels so submit sends its id. Any other path belongs to the head of pendingUploads.
     */
    @Override
    public void onFailure(String filePath) {
        if (filePath.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
            if (audioModels.size() > 0) {
                audioModels.get(audioModels.size() - 1).resourceUrl = filePath;
                uploadResource(audioModels.get(audioModels.size() - 1));
                uploadedModels.add(audioModels.get(audioModels.size() - 1));
            }
        } else {
            uploadIndex++;
            if (pendingUploads.size() > 0) {
                AlbumFile mediaItem = pendingUploads.get(0);
                // The model is built from the queue head before that entry is removed. It is added
                // to uploadedModels so that onResourceSaved can set its id and submitSafeCheck can send
                // it.
                ResourceModel model = new ResourceModel();
                model.resourceSize = mediaItem.getSize();
                model.resourceUrl = filePath;
                model.localPath = mediaItem.getPath();
                ResourceProperty property = new ResourceProperty();
                if (mediaItem.getMediaType() == 2) {
                    model.resourceType = 3;
                    // The item's getDuration() value is divided by 1000 for timeSeconds; for example, 15000
                    // gives 15.
                    property.timeSeconds = (int) mediaItem.getDuration() / 1000;
                } else {
                    model.resourceType = 1;
                    property.high = ImageUtils.getImageHeight(mediaItem.getPath());
                    property.width = ImageUtils.getImageWidth(mediaItem.getPath());
                }
                model.properties = property;
                uploadedModels.add(model);
                uploadResource(model);
                pendingUploads.remove(0);
            }
            if (!hasUploadablePending()) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The error code is written to the progress ring unchanged.
     */
    @Override
    public void onError(int code) {
        mCircleProgress.setProgress(code);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // The current selection is passed along only when people are already chosen, and the
            // result returns under request code 1000.
            case R.id.ll_duty:
                Intent dutyIntent = new Intent(this, DutyListActivity.class);
                dutyIntent.putExtra("type", 1);
                dutyIntent.putExtra("moduleType", 1);
                if (postBody != null && postBody.chargerIdList.size() > 0) {
                    dutyIntent.putExtra("dutyList", new com.google.gson.Gson().toJson(dutyProfiles));
                }
                startActivityForResult(dutyIntent, 1000);
                break;
            case R.id.ll_level:
                reviewDialog.show(true);
                break;
            case R.id.ll_time:
                timePicker.show(true);
                break;
            case R.id.tv_save:

                // Saving writes a local draft and needs content and a level, but not a responsible
                // person. The button is disabled while the checks run and enabled again on each
                // early return.
                mTvSave.setClickable(false);
                if (postBody == null) {
                    mTvSave.setClickable(true);
                    return;
                }
                String draftContent = mEtContent.getText().toString();
                // gridItems smaller than 2 means only the add tile is present, so no media has
                // been picked.
                if (gridItems.size() < 2
                        && isEmpty(draftContent) && audioModels.size() == 0) {
                    showToast("图片文字和语言至少要有一样");
                    mTvSave.setClickable(true);
                    return;
                }
                if (postBody.level == 0) {
                    showToast("请选择问题等级");
                    mTvSave.setClickable(true);
                    return;
                }
                trackEvent("ZYB_SAVE_SECURITY_CHECK", null, "");
                SafeCheckedEntity entity = new SafeCheckedEntity();
                // The current time serves as the draft id, and type 1 is the type that
                // observeSafeCheckedEntity queries for.
                entity.setId(System.currentTimeMillis());
                entity.setType(1);
                if (dutyProfiles.size() > 0) {
                    RealmList<DutyPersonEntity> dutyList = new RealmList<DutyPersonEntity>();
                    for (ProfileModel model : dutyProfiles) {
                        DutyPersonEntity personEntity = new DutyPersonEntity();
                        personEntity.setId(model.getId());
                        personEntity.setName(model.getName());
                        dutyList.add(personEntity);
                    }
                    entity.setChargerIdList(dutyList);
                }
                if (mediaItems != null && mediaItems.size() > 0) {
                    RealmList<ResourceEntity> resourceEntities = new RealmList<>();

                    Iterator iterator = mediaItems.iterator();
                    while (iterator.hasNext()) {
                        AlbumFile item = (AlbumFile) iterator.next();
                        ResourceEntity resourceEntity = new ResourceEntity();
                        resourceEntity.setPath(item.getPath());
                        // Videos are stored with resource type 3 and their duration in seconds,
                        // and images with type 1; fillFromEntity reverses this mapping.
                        if (item.getMediaType() == 2) {
                            resourceEntity.setDuration(item.getDuration() / 1000);
                            resourceEntity.setResourceType(3);
                        } else {
                            resourceEntity.setResourceType(1);
                        }
                        resourceEntity.setResourceSize(item.getSize());
                        resourceEntities.add(resourceEntity);
                    }
                    entity.setMediaList(resourceEntities);
                }
                if (audioModels.size() > 0) {
                    RealmList<ResourceEntity> resourceEntities = new RealmList<>();
                    Iterator iterator = audioModels.iterator();
                    while (iterator.hasNext()) {
                        ResourceModel model = (ResourceModel) iterator.next();
                        // Clips whose upload has not yet returned a url are left out of the draft.
                        if (isEmpty(model.resourceUrl)) {
                            continue;
                        }
                        ResourceEntity resourceEntity = new ResourceEntity();
                        resourceEntity.setDuration(model.duration);
                        resourceEntity.setPath(model.localPath);
                        resourceEntity.setUrl(model.resourceUrl);
                        resourceEntity.setResourceSize(model.resourceSize);
                        resourceEntity.setResourceId(model.resourceId);
                        resourceEntities.add(resourceEntity);

                    }
                    entity.setAudioList(resourceEntities);
                }
                if (!isEmpty(draftContent)) {
                    entity.setContent(draftContent);
                }
                if (!isEmpty(postBody.code)) {
                    entity.setCode(postBody.code);
                }
                entity.setCompanyId(UserPermissions.getCompanyId());
                entity.setEmployeeId(UserPermissions.getEmployeeId());
                entity.setLevel(postBody.level);
                entity.setMemberId(UserPermissions.getMemberId());
                // The insert runs on Realm's background thread, and SaveSuccessCallback and
                // SaveErrorCallback receive the outcome. The task is kept so that onDestroy can
                // cancel it.
                pendingTask = UserPermissions.getRealm().executeTransactionAsync(new
                                SafeCheckedInsertTransaction(this, entity),
                        new SaveSuccessCallback(this),
                        new SaveErrorCallback(this));
                break;
            case R.id.tv_submit:
                // Submitting also requires at least one responsible person. The button stays
                // disabled while uploads run, and showMessage enables it again.
                mTvSubmit.setClickable(false);
                String content = mEtContent.getText().toString();
                if (gridItems.size() < 2
                        && isEmpty(content) && audioModels.size() == 0) {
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
                    showToast("请选择问题等级");
                    mTvSubmit.setClickable(true);
                    return;
                }
                trackEvent("ZYB_SUBMIT_SECURITY_CHECK", null, "");
                postBody.employeeId = UserPermissions.getEmployeeId();
                postBody.content = content;
                // When some picked media still needs uploading, the queue is started and
                // submitSafeCheck waits for onResourceSaved or onResourceSaveFailed; otherwise the
                // record is submitted at once.
                if (mediaItems.size() > 0) {
                    pendingUploads.clear();
                    pendingUploads.addAll(mediaItems);
                    // media already uploaded in an earlier attempt is skipped
                    if (uploadedModels.size() > 0) {
                        for (AlbumFile mediaItem : mediaItems) {
                            for (ResourceModel model : uploadedModels) {
                                // For example, with media a, b and c where b's path matches an
                                // uploaded model, the queue holds a and c.
                                if (mediaItem.getPath().equals(model.localPath)) {
                                    pendingUploads.remove(mediaItem);
                                    break;
                                }
                            }
                        }
                    }
                    if (hasUploadablePending()) {
                        uploadIndex = 0;
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNextMedia();
                        return;
                    }
                }
                submitSafeCheck();

                break;
        }
    }

    /**
     * Picks the font theme: 0 gives standard, 2 gives large, and any other value gives small.
     */
    @Override
    protected void setTextSize(int checkedId) {
        int themeId;
        switch (checkedId) {
            case 0:
                themeId = R.style.FontStandard;
                break;
            case 2:
                themeId = R.style.FontLarge;
                break;
            default:
                themeId = R.style.FontSmall;
        }
        setTheme(themeId);
    }


    /**
     * A null result intent is ignored. Code 256 replaces the media only on RESULT_OK. Code 1000
     * shows the returned names first, and then, when a JSON list is present, replaces both
     * dutyProfiles and postBody.chargerIdList with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        switch (requestCode) {
            case 256:
                if (resultCode == RESULT_OK) {
                    ArrayList<AlbumFile> selected = data.getParcelableArrayListExtra("data");
                    replaceMediaList(selected);
                }
                break;
            case 1000:
                String dutyList = data.getStringExtra("dutyList");
                String names = data.getStringExtra("name");
                mTvDuty.setText(names);
                if (isEmpty(dutyList)) {
                    return;
                }
                List<ProfileModel> selectedList = new com.google.gson.Gson().fromJson(dutyList, new PublishSafeCallback(this).getType());
                postBody.chargerIdList.clear();
                dutyProfiles.clear();
                dutyProfiles.addAll(selectedList);
                for (ProfileModel model : selectedList) {
                    postBody.chargerIdList.add(String.valueOf(model.getId()));
                }
                break;
        }
    }

    /**
     * Cancels a draft save that is still running and detaches the resource presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingTask != null && !pendingTask.isCancelled()) {
            pendingTask.cancel();
        }
        if (resourcePresenter != null) {
            resourcePresenter.detachView();
        }
    }

}
