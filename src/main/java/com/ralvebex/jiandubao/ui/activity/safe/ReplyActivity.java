/*
 * Collects a reply to a security check: text, up to six photos or videos, and recorded audio
 * clips, then uploads the media and sends the reply. Audio clips go to the shared OssUploader as
 * soon as recording ends, while picked media wait for submit, when onClick queues them in
 * pendingFiles and uploadNextFile sends them one at a time. The uploader's onFailure callback
 * turns each finished file into a ResourceModel and saves it through ResourcePresenter.
 * onResourceSaved or onResourceSaveFailed then starts the next upload or, once uploadedCount
 * reaches the number of picked files, calls submitReply. The uploader must be set up with an OSS
 * configuration before any upload, and onDestroy unregisters this screen if it is still the
 * listener.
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

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;
import rx.functions.Action1;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ReplyRequestBody;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.common.ImageUtils;
import com.ralvebex.jiandubao.common.OssUploader;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.view.NoticeView;
import com.ralvebex.jiandubao.presenter.OssConfigPresenter;
import com.ralvebex.jiandubao.presenter.SafeCheckReplyPresenter;
import com.ralvebex.jiandubao.presenter.ResourcePresenter;
import com.ralvebex.jiandubao.contract.view.SimpleView;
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

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BasePresenterActivity<SafeCheckReplyPresenter>
        implements View.OnClickListener, RecordAudioButton.RecordFinishCallback, OssConfigPresenter.OssConfigView
        , OssUploader.UploadListener, OnItemClickListener, SimpleView, NoticeView, OssUploader.CompressCallback {
    /**
     * Request code for the photo and video picker; onActivityResult handles only results that
     * carry this code.
     */
    private static final int REQUEST_TAKE_PHOTO_VIDEO = 256;



    RelativeLayout mRlRoot;
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    MyGridView mGvRes;
    AppCompatEditText mEtContent;
    MyListView mListView;
    RecordAudioButton mRABtn;
    TextView mTvSubmit;

    LinearLayout mLlProgress;
    CircleProgressView mCircleProgress;
    TextView mTvProgress;

    private int moduleType;
     /**
      * The current picked media, replaced as a whole by each picker result; its size is the target
      * that uploadedCount must reach before the reply is sent.
      */
     ArrayList<AlbumFile> selectedImages;

     /**
      * Backing list of the grid: a null "add" cell first while fewer than six files are picked,
      * followed by the entries of selectedImages.
      */
     ArrayList<AlbumFile> gridItems = new ArrayList<>();
     private RecordAdapter recordAdapter;
     /**
      * Recorded clips in recording order; the audio upload and save callbacks always update the
      * last entry.
      */
     List<ResourceModel> recordModels = new ArrayList<>();
     int selectedRecordPosition;


    private AddResourceAdapter resourceAdapter;
    private ReplyRequestBody requestBody;

    private OssConfigResponse ossConfig;

    private long totalDuration;
    /**
     * Number of picked files already dealt with in this submit, whether uploaded, skipped for a
     * bad path or uploaded in an earlier attempt.
     */
    private int uploadedCount;

    private ResourcePresenter uploadTask;

    private CustomAlertDialog confirmDialog;

    /**
     * Models saved across submit attempts; their localPath lets a retry skip files already
     * uploaded, and their resourceId values go into the request.
     */
    private List<ResourceModel> uploadedModels = new ArrayList<>();
    /**
     * Upload queue for the current submit; its head is the file being uploaded and is removed once
     * its callback has built a model.
     */
    private ArrayList<AlbumFile> pendingFiles = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new ReplyPlayHandler(this);

    /**
     * Passes the current selection so the picker can start from it; the picker returns its result
     * under the "data" extra.
     */
    private void openTakePhotoVideo() {
        Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
        intent.putExtra("moduleType", moduleType);
        Bundle b = new Bundle();
        b.putParcelableArrayList("results", selectedImages);
        intent.putExtras(b);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO_VIDEO);
    }



    /**
     * Needs a non-null ossConfig. It configures the shared uploader and registers this activity
     * for upload and compress callbacks, which onDestroy clears again.
     */
    private void initOssUpload() {
        OssUploader.getInstance(this)
                .init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint, ossConfig.bucket, UserPermissions.getUploadDir());
        OssUploader.getInstance(this).setUploadListener(this);
        OssUploader.getInstance(this).setCompressCallback(this);
    }

    /**
     * The result arrives in onOssConfigLoaded, which caches it and sets up the uploader.
     */
    private void loadOssConfig() {
        OssConfigPresenter presenter = new OssConfigPresenter(this);
        presenter.loadOssConfig();
    }

    @Override
    public void onOssConfigLoaded(OssConfigResponse result) {
        // Caching the config lets initViews skip this request the next time the screen opens.
        UserPermissions.saveOssConfig(result);
        ossConfig = result;
        initOssUpload();
    }

    @Override
    public void onSuccess(String path, String accessPath) {

    }

    /**
     * A path ending in "mp3" is a recorded clip: the last record takes the path as its URL, is
     * saved and is kept for the request. Any other path belongs to the head of pendingFiles: the
     * file is counted, turned into a model with size, URL, local path and media properties, saved
     * and dequeued. The save result then drives the chain in onResourceSaved.
     */
    @Override
    public void onFailure(String path) {
        if (path.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);
            // Without this check an audio callback with no recorded clip would index -1.
            if (recordModels.size() > 0) {
                recordModels.get(recordModels.size() - 1).resourceUrl = path;
                saveResource(recordModels.get(recordModels.size() - 1));
                uploadedModels.add(recordModels.get(recordModels.size() - 1));
            }
        } else {
            uploadedCount++;
            if (pendingFiles.size() > 0) {
                AlbumFile item = pendingFiles.get(0);
                ResourceModel model = new ResourceModel();
                model.resourceSize = item.getSize();
                model.resourceUrl = path;
                model.localPath = item.getPath();

                ResourceProperty property = new ResourceProperty();
                // getMediaType() == 2 maps to resourceType 3 and any other value maps to 1, the same mapping
                // openMediaBrowser uses.
                if (item.getMediaType() == 2) {
                    model.resourceType = 3;
                    // The cast binds before the division, so whole seconds are dropped, e.g. 12500
                    // ms gives 12.
                    property.timeSeconds = (int) item.getDuration() / 1000;
                } else {
                    model.resourceType = 1;
                    // Width and height are read from the local file, not from the uploaded copy.
                    property.high = ImageUtils.getImageHeight(item.getPath());
                    property.width = ImageUtils.getImageWidth(item.getPath());
                }
                model.properties = property;
                uploadedModels.add(model);
                saveResource(model);
                pendingFiles.remove(0);
            }
            // The panel is hidden once the last picked file is counted, e.g. the third of three.
            if (uploadedCount == selectedImages.size()) {
                mLlProgress.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The presenter is created on first use. Saved resource ids are removed before being added so
     * a second submit does not list them twice, e.g. list [a, b] with saved ids [b, c] becomes [a]
     * and then [a, b, c]. Recorded clips are in uploadedModels as the same objects whose
     * resourceId onResourceSaved fills in, so their ids are sent too.
     */
    private void submitReply() {
        if (presenter == null) {
            presenter = new SafeCheckReplyPresenter(this, this);
        }
        List<String> resIds = new ArrayList<>();
        if (uploadedModels.size() > 0) {
            for (ResourceModel model : uploadedModels) {
                resIds.add(model.resourceId);
            }
            requestBody.resourceIdList.removeAll(resIds);
            requestBody.resourceIdList.addAll(resIds);
        }
        presenter.sendReply(requestBody);
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        // Multiplying before dividing keeps the fraction, e.g. 300 of 1200 gives 30000 / 1200 =
        // 25, where dividing first would give 0.
        int progress = (int) (100 * currentSize / totalSize);
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void onError(int progress) {
        mCircleProgress.setProgress(progress);
    }

    @Override
    public void onComplete() {
        // uploadedCount has not yet counted the current file here, so adding one gives its 1-based
        // place, e.g. "1/3" for the first of three.
        mTvProgress.setText((uploadedCount + 1) + "/" + selectedImages.size());
    }

    @Override
    public void onCompressStart() {
        mLlProgress.setVisibility(View.VISIBLE);
        // Shows the compressing label until the upload counter replaces it.
        mTvProgress.setText("压缩中...");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initData() {
        // The grid starts with only the "add" cell. Missing intent extras default to 0, except
        // moduleType, which defaults to 1, and the ids fill the request body up front.
        selectedImages = new ArrayList<>();
        // the null entry is the "add" cell of the grid
        gridItems.add(0, null);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        long employeeId = getIntent().getLongExtra("employeeId", 0);
        long memberId = getIntent().getLongExtra("memberId", 0);
        long checkId = getIntent().getLongExtra("checkId", 0);
        long relationId = getIntent().getLongExtra("relationId", 0);
        refreshImageGrid();
        requestBody = new ReplyRequestBody();
        requestBody.receiveEmployeeId = employeeId;
        requestBody.receiveMemberId = memberId;
        requestBody.securityCheckId = checkId;
        requestBody.securityCheckMemberRelationId = relationId;
        requestBody.moduleType = moduleType;
    }

    /**
     * The adapter is built once around gridItems itself, so later changes to that list only need a
     * notify.
     */
    final void refreshImageGrid() {
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, gridItems, this);
            mGvRes.setAdapter(resourceAdapter);
        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built like the grid adapter, and the list is hidden while there are no recordings.
     */
    final void refreshRecordList() {
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, recordModels, new ReplyItemClickListener(this));
            mListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }

        if (recordModels.size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Recording permissions are asked for at once. A cached OSS config is reused, otherwise it
        // is fetched, so uploads wait for onOssConfigLoaded.
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("回复");
        mFlBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);
        requestRecordPermission(true);
        ossConfig = UserPermissions.getOssConfig();
        if (null == ossConfig) {
            loadOssConfig();
        } else {
            initOssUpload();
        }
    }

    /**
     * Posts REPLY_SUCCESS on the default EventBus before closing so subscribers can react to the
     * new reply.
     */
    @Override
    public void onReplySent() {
        showToast("回复成功");
        mTvSubmit.setClickable(true);
        EventBus.getDefault().post(new AppEvent(EventType.REPLY_SUCCESS));
        finish();
    }

    /**
     * Type 2 is audio: the new id goes to the last record and nothing else happens. For media, the
     * upload branch adds the model before saving it, so the last entry of uploadedModels is the
     * one just saved. After that, either the next upload starts or, with all files counted, the
     * reply is sent.
     */
    @Override
    public void onResourceSaved(int type, Object item) {
        if (type == 2) {
            if (recordModels.size() > 0) {
                recordModels.get(recordModels.size() - 1).resourceId = item.toString();
            }
        } else {
            if (uploadedModels.size() > 0) {
                uploadedModels.get(uploadedModels.size() - 1).resourceId = item.toString();
            }
            if (uploadedCount == selectedImages.size()) {
                submitReply();
            } else {
                uploadNextFile();
            }
        }
    }

    /**
     * A failed media save still moves the chain on, because onFailure has already counted the
     * file; the reply then goes out without that file's id. A failed audio save does nothing.
     */
    @Override
    public void onResourceSaveFailed(int type, String name) {
        if (type != 2) {
            if (uploadedCount == selectedImages.size()) {
                submitReply();
            } else {
                uploadNextFile();
            }
        }
    }

    private void uploadNextFile() {
        // Entries with an empty or missing path are counted, dropped and the next one is tried. An
        // empty queue hides the progress panel and sends the reply once every file is counted.
        if (null != pendingFiles && pendingFiles.size() != 0) {
            String newPath = pendingFiles.get(0).getPath();
            if (TextUtils.isEmpty(newPath)) {
                pendingFiles.remove(0);
                uploadedCount++;
                uploadNextFile();
                return;
            }

            File file = new File(newPath);
            if (!file.exists()) {
                pendingFiles.remove(0);
                uploadedCount++;
                uploadNextFile();
                return;
            }
            // The ring restarts for each file and the counter shows its 1-based place, e.g. "2/3"
            // when one of three is done.
            mCircleProgress.setProgress(0);
            mTvProgress.setText((uploadedCount + 1) + "/" + selectedImages.size());
            OssUploader.getInstance(this).upload(newPath);
        } else {
            mLlProgress.setVisibility(View.GONE);
            if (uploadedCount == selectedImages.size()) {
                submitReply();
            }
        }
    }

    /**
     * Clears the playback position and playing flag on every recorded clip.
     */
    final void resetRecordPlayState() {
        for (ResourceModel model : recordModels) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    /**
     * Stamps the company id. The presenter is created and attached once and detached in onDestroy,
     * and the result comes back through onResourceSaved or onResourceSaveFailed with a type code.
     */
    private void saveResource(ResourceModel model) {
        model.companyId = UserPermissions.getCompanyId();
        if (uploadTask == null) {
            uploadTask = new ResourcePresenter();
            uploadTask.attachView(this);
        }
        uploadTask.uploadResource(model);
    }

    /**
     * RxPermissions emits one combined result, so the recording directory is set only when all
     * four permissions are granted.
     */
    private void requestRecordPermission(final boolean status) {
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                        .permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            mRABtn.setAudioDir(new File(StoragePaths.albumDir + "Audio"));
                        }
                    }
                });
    }

    /**
     * The position is handed to ReplyDeleteListener, which acts on it when the dialog is
     * confirmed.
     */
    final void confirmDeleteAudio(final int position) {
        CustomAlertDialog audioDialog = new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除",
                new ReplyDeleteListener(this, position));
        UiUtils.showCenterDialog(audioDialog);
    }

    /**
     * Play a record.
     */
    void startRecording(int position) {
        // Delegates to playRecord.
        playRecord(position);
    }

    /**
     * The position is stored before playback starts. If the clip's local file is gone, nothing
     * plays, and the position must be a valid index into recordModels.
     */
    private void playRecord(int position) {
        this.selectedRecordPosition = position;
        ResourceModel model = recordModels.get(position);
        File sound = new File(model.localPath);
        if (sound.exists()) {
            AudioPlayer.getInstance().play(this, Uri.fromFile(sound), new ReplyAudioListener(this));
        }
    }

    /**
     * 0 selects the small theme, 2 the large one and any other value the normal one.
     */
    @Override
    protected void setTextSize(int mTextSize) {
        switch (mTextSize) {
            case 0:
                setTheme(R.style.AppTheme_Small);
                break;
            case 2:
                setTheme(R.style.AppTheme_Large);
                break;
            default:
                setTheme(R.style.AppTheme_Normal);
        }
    }

    /**
     * With six files picked there is no add cell, so the grid and the selection have the same size
     * and the position is used as is. With three picked the grid holds four cells, so position 2
     * opens file 1.
     */
    @Override
    public void onItemChildClick(View view, int position) {
        AlbumFile item = gridItems.get(position);
        switch (view.getId()) {
            case R.id.iv_res:
                if (item == null) {
                    if (selectedImages.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                        return;
                    }
                    openTakePhotoVideo();
                } else {
                    int index = position;
                    // skip the leading "add" cell when it is present
                    if (gridItems.size() != selectedImages.size()) {
                        index = position - 1;
                    }
                    openMediaBrowser(index);
                }
                break;
            case R.id.iv_delete:
                if (item != null) {
                    confirmDeleteMedia(position);
                }
                break;
        }
    }

    /**
     * The position is a grid position, which counts the "add" cell when it is shown.
     */
    private void confirmDeleteMedia(final int position) {
        confirmDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除",
                new ReplyRemoveListener(this, position));
        UiUtils.showCenterDialog(confirmDialog);
    }

    /**
     * Builds preview-only models from the selection and passes them as JSON. A negative start
     * index is clamped to 0.
     */
    private void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        intent.putExtra("position", position < 0 ? 0 : position);
        List<ResourceModel> models = new ArrayList<>();
        for (AlbumFile item : selectedImages) {
            ResourceModel model = new ResourceModel();
            model.resourceUrl = item.getPath();
            model.resourceType = item.getMediaType() == 2 ? 3 : 1;
            models.add(model);
        }
        intent.putExtra("mediaJson", new Gson().toJson(models));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Only a picker result that has data and RESULT_OK changes anything. The selection is replaced
     * and the grid rebuilt, e.g. four files give [add, f1..f4] and six files give six cells with
     * no add cell.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (requestCode == REQUEST_TAKE_PHOTO_VIDEO) {
                if (resultCode == RESULT_OK) {
                    ArrayList<AlbumFile> result = data.getParcelableArrayListExtra("data");
                    selectedImages.clear();
                    selectedImages.addAll(result);

                    totalDuration = 0;
                    for (AlbumFile entity : result) {
                        totalDuration += entity.getSize();
                    }

                    gridItems.clear();
                    if (selectedImages.size() < 6) {
                        gridItems.add(null);
                    }
                    gridItems.addAll(selectedImages);

                    refreshImageGrid();

                }
            }
        }
    }

    /**
     * The clip is added to recordModels before the upload starts, so onFailure's "last record" is
     * this clip. The progress panel shows without its counter because audio is not part of the
     * picked-file count.
     */
    @Override
    public void onRecordFinished(Uri path, int duration) {
        File sound = new File(path.getPath());
        if (sound.exists()) {
            mLlProgress.setVisibility(View.VISIBLE);
            mTvProgress.setVisibility(View.GONE);
            ResourceModel model = new ResourceModel();
            model.localPath = path.getPath();
            model.duration = duration;
            model.resourceSize = sound.length();
            model.resourceType = 2;
            ResourceProperty property = new ResourceProperty();
            property.timeSeconds = duration;
            model.properties = property;
            model.isPlaying = false;
            recordModels.add(model);
            refreshRecordList();
            OssUploader.getInstance(this).upload(sound.getAbsolutePath());
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        mTvSubmit.setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (shouldHideKeyboard(currentFocus, event)) {
                hiddenKeyBords(currentFocus);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_submit:
                // Stays unclickable until showMessage or onReplySent runs, which blocks double
                // sends.
                mTvSubmit.setClickable(false);
                String content = mEtContent.getText().toString().trim();
                requestBody.content = content;
                if (selectedImages.size() > 0) {
                    pendingFiles.clear();
                    pendingFiles.addAll(selectedImages);
                    // files already uploaded in an earlier attempt are not sent again
                    if (uploadedModels.size() > 0) {
                        for (AlbumFile item : selectedImages) {
                            for (ResourceModel model : uploadedModels) {
                                if (item.getPath().equals(model.localPath)) {
                                    // Files match by path alone, and remove drops the first equal
                                    // entry from the queue.
                                    pendingFiles.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                    if (pendingFiles.size() > 0) {
                        // Files skipped as already uploaded count as done, e.g. five picked with
                        // two uploaded earlier leaves three pending and starts the count at 2.
                        uploadedCount = selectedImages.size() - pendingFiles.size();
                        mLlProgress.setVisibility(View.VISIBLE);
                        mTvProgress.setVisibility(View.VISIBLE);
                        uploadNextFile();
                        // break leaves the switch, so the reply is sent from onResourceSaved or
                        // onResourceSaveFailed after the last upload instead of here.
                        break;
                    }
                }
                // Reached with no picked files, or when every picked file was already uploaded
                // earlier.
                submitReply();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops save results from reaching this destroyed activity.
        if (uploadTask != null) {
            uploadTask.detachView();
        }
        // A screen opened meanwhile may already have set itself as the listener.
        if (OssUploader.getInstance(this).getUploadListener() == this) {
            OssUploader.getInstance(this).setUploadListener(null);
            OssUploader.getInstance(this).setCompressCallback(null);
        }
    }

}
