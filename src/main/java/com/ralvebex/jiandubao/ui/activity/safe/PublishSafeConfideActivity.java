/*
 * Screen for composing and publishing a safety report: the user captures up to six photos or
 * videos, records audio clips, enters counts and picks receivers, and the report is posted through
 * ConfidePublishPresenter. Each media file passes two stages: OssUploader sends it and calls back
 * onSuccess or onFailure, and the ResourceModel built in onFailure is registered through
 * ResourcePresenter, whose onResourceSaved or onResourceSaveFailed callback stores the id and
 * advances the queue. pendingFiles is that queue, consumed from its head one file at a time by
 * uploadNext; once it is empty after a save callback, submitConfide gathers the saved ids into
 * postBody and publishes. Audio clips are uploaded as soon as recording ends and are told apart in
 * the callbacks by an mp3 ending, a "voice" fragment or type 2. A returned report id opens the
 * detail screen and finishes this one.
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

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;

import butterknife.BindView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ConfidePostBody;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.ImageUtils;
import com.ralvebex.jiandubao.common.OssUploader;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.contract.view.IdResultView;
import com.ralvebex.jiandubao.presenter.ConfidePublishPresenter;
import com.ralvebex.jiandubao.presenter.OssConfigPresenter;
import com.ralvebex.jiandubao.presenter.ResourcePresenter;
import com.ralvebex.jiandubao.view.NoticeView;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.activity.TakePhotoVideoCallbackActivity;
import com.ralvebex.jiandubao.ui.adapter.AddResourceAdapter;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.MyScrollView;
import com.ralvebex.jiandubao.widget.SingleClickListener;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.white.progressview.CircleProgressView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublishSafeConfideActivity extends BasePresenterActivity<ConfidePublishPresenter>
    implements OnItemClickListener, RecordAudioButton.RecordFinishCallback, OssUploader.UploadListener, OssConfigPresenter.OssConfigView, IdResultView, NoticeView, OssUploader.CompressCallback {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.toolbar)
    LinearLayout mToolbar;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.et_confide_title)
    AppCompatEditText mEtConfideTitle;

    @BindView(R.id.gv_res)
    MyGridView mGvRes;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.et_in_num)
    AppCompatEditText mEtInNum;

    @BindView(R.id.et_out_num)
    AppCompatEditText mEtOutNum;

    @BindView(R.id.et_other_num)
    AppCompatEditText mEtOtherNum;

    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;

    @BindView(R.id.ll_require)
    LinearLayout mLlRequire;

    @BindView(R.id.tv_require)
    TextView mTvRequire;

    @BindView(R.id.listView)
    MyListView mListView;

    @BindView(R.id.mRABtn)
    RecordAudioButton mRABtn;

    @BindView(R.id.mScrollView)
    MyScrollView mScrollView;

    @BindView(R.id.tv_duty)
    TextView mTvDuty;

    @BindView(R.id.ll_safe_person)
    LinearLayout mLlSafePerson;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.view_back)
    View mBackView;

    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;

    @BindView(R.id.circleProgress)
    CircleProgressView mCircleProgress;

    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    /**
     * Grid position last tapped in onItemClick, counted with the add cell included when it is
     * present.
     */
    int selectedIndex;

    /**
     * 要显示在格子中的模型
     */
    ArrayList<AlbumFile> gridItems = new ArrayList<>();

    /**
     * 拍照或视频后选中的模型
     */
    ArrayList<AlbumFile> selectedFiles = new ArrayList<>();

    /**
     * 录音的模型
     */
    List<ResourceModel> recordModels = new ArrayList<>();

    /**
     * 已上传完成的模型
     */
    List<ResourceModel> uploadedModels = new ArrayList<>();

    /**
     * 接收人员
     */
    List<ProfileModel> receivers = new ArrayList<>();

    /**
     * Created in initData with only its code; receivers, cover and resources are filled in later
     * and the whole object is sent on submit.
     */
    ConfidePostBody postBody;
    /**
     * Upload queue whose head is the file currently being sent; the head is removed once its
     * upload callback has been handled.
     */
    ArrayList<AlbumFile> pendingFiles = new ArrayList<>();
    private RecordAdapter recordAdapter;
    private AddResourceAdapter resourceAdapter;
    /**
     * Number of media uploads already handled, shown in the progress label.
     */
    int uploadIndex;
    /**
     * Created on first use in uploadResource and detached in onDestroy.
     */
    private ResourcePresenter resourceUploader;
    /**
     * Sum of getSize() over the latest capture result, recomputed from zero each time.
     */
    private long totalSize;
    /**
     * Either the cached config from UserPermissions or the one loaded by OssConfigPresenter;
     * initUploader needs it non-null.
     */
    private OssConfigResponse ossConfig;
    private CustomAlertDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_safe_confide;
    }

    /**
     * Receives this activity so its messages can act on the screen's state.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PublishSafeConfidePlayHandler(this);

    private SingleClickListener clickListener = new PublishSafeConfideClickListener(this);

    OptionsPickerView yesNoPicker;
    ArrayList<String> yesNoOptions = new ArrayList<>();

    /**
     * Index into recordModels of the clip last passed to previewResource.
     */
    int currentPosition;

    @Override
    protected void initData() {
        // Puts a null add cell first whenever fewer than six files are held, so the grid always
        // offers one more capture until the cap.
        if (selectedFiles != null) { //来自拍照列表的结果

            if (selectedFiles.size() < 6) {
                //只要拍照的张数小于6，列表第一位都加一个null作为加号
                gridItems.add(0, null);
            }

            // Files follow the add cell, so with the cell present grid position p maps to file p -
            // 1.
            gridItems.addAll(selectedFiles);

        } else {
            // With no earlier selection the grid holds only the add cell and an empty list is put
            // in place.
            gridItems.add(0, null);
            selectedFiles = new ArrayList<>();
        }

        // Creates the adapter on first call, later only notifies it.
        refreshResourceGrid();

        String date = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datetimePattern);
        // Strips dashes, spaces and colons from the formatted current time so the report code is a
        // run of digits.
        String num = date.replace("-", "").replace(" ", "").replace(":", "");
        mTvNum.setText(String.format("编号：%s", num));

        postBody = new ConfidePostBody();
        // The same digits shown in the title line become the code sent to the server.
        postBody.code = num;

    }

    /**
     * Callback from ResourcePresenter once a resource is registered; id may be any object and is
     * kept as its string form.
     */
    @Override
    public void onResourceSaved(int type, Object id) {
        // Type 2 is audio, the resourceType set on recordings in onRecordFinished.
        if (type == 2) {

            if (recordModels.size() > 0) {
                // The newest recording is the same object that the mp3 branch of onFailure
                // appended to uploadedModels, so submitConfide sees this id too.
                recordModels.get(recordModels.size() - 1).resourceId = id.toString();
            }

        } else {

            if (uploadedModels.size() > 0) {
                // Relies on the save just answered belonging to the newest entry, which holds
                // while media files are sent one at a time.
                uploadedModels.get(uploadedModels.size() - 1).resourceId = id.toString();
            }

            // This check is repeated in onResourceSaveFailed: start the next upload, or submit once the
            // queue is empty.
            uploadNext();
            // Checked after uploadNext, which drops entries with an empty path or missing file, so
            // an empty queue here means nothing uploadable is left.
            if (pendingFiles.isEmpty()) {
                submitConfide();
            }
        }
    }

    @Override
    public void onResourceSaveFailed(int type, String name) {
        // Only media failures advance the queue; a failed audio save leaves every list and the
        // queue unchanged.
        if (type != 2) {

            uploadNext();
            if (pendingFiles.isEmpty()) {
                submitConfide();
            }

        }
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
        // Multiplies in long before dividing to keep precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25. The totalSize parameter hides the field of the same name.
        int pro = (int) (100L * currentSize / totalSize);
        mCircleProgress.setProgress(pro);
    }

    @Override
    public void onCompressStart() {
        mLlProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("压缩中...");
    }

    @Override
    public void onComplete() {
        // Shows the file being sent over the selection size, e.g. uploadIndex 0 of three files
        // reads "1/3".
        mTvProgress.setText((uploadIndex + 1) + "/" + selectedFiles.size());
    }

    @Override
    public void onError(int status) {
        mCircleProgress.setProgress(status);
    }

    @Override
    public void onRecordFinished(Uri uri, int duration) {
        // The recorder reports a file URI, so its path locates the clip on disk; nothing happens
        // if that file does not exist.
        File recordFile = new File(uri.getPath());
        if (recordFile.exists()) {
            mLlProgress.setVisibility(View.GONE);
            // Starts the OSS upload before the model is listed; its result comes back through
            // onFailure's mp3 branch or onSuccess.
            OssUploader.getInstance(this).upload(recordFile.getAbsolutePath());

            ResourceModel resourceModel = new ResourceModel();
            resourceModel.localPath = uri.getPath();
            resourceModel.duration = duration;
            resourceModel.resourceSize = recordFile.length();
            // Type 2 marks audio, which onResourceSaved and submitConfide rely on to keep clips
            // apart from media.
            resourceModel.resourceType = 2;

            ResourceProperty property = new ResourceProperty();
            property.timeSeconds = duration;
            resourceModel.properties = property;
            resourceModel.isPlaying = false;

            recordModels.add(resourceModel);
            refreshRecordList();
        }
    }

    @Override
    protected void initViews(Bundle state) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        mTvTitle.setText("人员信息报告");
        mFlBack.setOnClickListener(clickListener);
        mTvSubmit.setOnClickListener(clickListener);
        mBackView.setOnClickListener(clickListener);
        mLlRequire.setOnClickListener(clickListener);
        mLlSafePerson.setOnClickListener(clickListener);

        // Attaches one watcher to each of the three count fields.
        bindNumberWatchers();

        // The record button needs the root layout and this activity as its finish callback before
        // any recording can be reported.
        mRABtn.setRootView(mRlRoot);
        mRABtn.setFinishCallBack(this);
        mTvDate.setText(DateUtils.formatDate(new Date(), DateUtils.chineseDatePattern));

        initYesNoPicker();
        // Without the granted permissions the record button never receives its audio directory.
        requestRecordPermissions();

        ossConfig = UserPermissions.getOssConfig();

        // Until initUploader runs, this activity is not the uploader's listener and compress
        // callback, so no upload results reach it.
        if (ossConfig == null) {
            requestOssConfig();
        } else {
            initUploader();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        AlbumFile item = gridItems.get(position);
        // Recorded before the switch so the shared delete dialog can act on the tapped position.
        selectedIndex = position;

        switch (view.getId()) {
            case R.id.iv_delete:
                // The add cell has no delete action.
                if (item == null) {
                    return;
                }

                showDeleteDialog();
                break;

            case R.id.iv_res:
                if (item == null) {

                    // Six is the selection cap, matching the add-cell rule in initData and
                    // onActivityResult.
                    if (selectedFiles.size() == 6) {
                        showToast("一次最多只能选择六张图片或视频");
                    } else {
                        launchCameraCapture();
                    }

                } else {
                    // Subtracts one when the add cell occupies position 0: with three files the
                    // grid is [add, f0, f1, f2], so tapping position 2 opens file index 1.
                    openMediaBrowser(gridItems.size() != selectedFiles.size() ? position - 1 : position);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onOssConfigLoaded(OssConfigResponse config) {
        // Cached so later screens can skip the request.
        UserPermissions.setOssConfig(config);
        ossConfig = config;
        initUploader();
    }

    @Override
    public void showId(Long id) {
        showToast("提交成功");
        // Lets the user tap submit again now that the request has answered.
        mTvSubmit.setClickable(true);

        AppEvent event = new AppEvent(EventType.CONFIDE_SUBMIT);
        // Broadcast on the default EventBus before this screen closes.
        EventBus.getDefault().post(event);

        Intent intent = new Intent(this, SafeConfideDetailActivity.class);
        // The detail screen receives the new report's id as "confideId".
        intent.putExtra("confideId", id);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // A failed publish also re-enables submit so the user can retry.
        mTvSubmit.setClickable(true);
    }

    @Override
    public void onSuccess(String url, String message) {

        // A non-empty URL without "voice" counts as a media file: the counter advances, the queue
        // head is dropped and the next file starts; any other URL only hides the progress panel.
        if (!isEmpty(url) && !url.contains("voice")) {
            uploadIndex++;

            if (pendingFiles.size() > 0) {
                pendingFiles.remove(0);
            }

            uploadNext();

            // The panel closes once the counter reaches the selection size, e.g. on the third
            // result of three files.
            if (uploadIndex == selectedFiles.size()) {
                mLlProgress.setVisibility(View.GONE);
            }

        } else {
            mLlProgress.setVisibility(View.GONE);
        }

        showToast(message);
    }

    @Override
    public void onFailure(String url) {

        // An mp3 URL belongs to the newest recording, which gets the URL, is registered and is
        // added to uploadedModels as the same object.
        if (url.endsWith("mp3")) {
            mLlProgress.setVisibility(View.GONE);

            if (recordModels.size() > 0) {
                recordModels.get(recordModels.size() - 1).resourceUrl = url;
                uploadResource(recordModels.get(recordModels.size() - 1));
                uploadedModels.add(recordModels.get(recordModels.size() - 1));
            }

        } else {
            // Counts this file as handled even when the queue is already empty.
            uploadIndex++;

            if (pendingFiles.size() > 0) {
                // The head is the file whose upload just reported back, since uploadNext always
                // sends the head.
                AlbumFile item = pendingFiles.get(0);

                ResourceModel resource = new ResourceModel();
                resource.resourceSize = item.getSize();
                resource.resourceUrl = url;
                resource.localPath = item.getPath();

                ResourceProperty property = new ResourceProperty();
                // getMediaType() == 2 becomes resource type 3 with duration in whole seconds (getDuration() divided by
                // 1000, e.g. 4500 gives 4). Anything else becomes type 1 with image height and
                // width.
                if (item.getMediaType() == 2) {
                    resource.resourceType = 3;
                    property.timeSeconds = ((int) item.getDuration()) / 1000;
                } else {
                    resource.resourceType = 1;
                    property.high = ImageUtils.getImageHeight(item.getPath());
                    // Height and width are read from the local file, not from the uploaded copy.
                    property.width = ImageUtils.getImageWidth(item.getPath());
                }

                resource.properties = property;
                uploadedModels.add(resource);
                // The model is appended before registration so onResourceSaved can put the
                // returned id on the last entry.
                uploadResource(resource);

                // Removed only after registration starts; the following file is sent from
                // onResourceSaved or onResourceSaveFailed through uploadNext.
                pendingFiles.remove(0);
            }

            if (uploadIndex == selectedFiles.size()) {
                mLlProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setTextSize(int type) {
        // Maps 0 to the large theme, 2 to the small one and every other value to the normal theme.
        switch (type) {
            case 0:
                setTheme(R.style.BigTheme);
                break;

            case 2:
                setTheme(R.style.LittleTheme);
                break;

            default:
                setTheme(R.style.NormalTheme);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Only a new touch is checked; when it lands outside the focused view the keyboard is
        // hidden.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isTouchOutside(v, me)) {
                hiddenKeyBords(v);
            }
        }

        // Always passes the event on, so touches still reach the views beneath.
        return super.dispatchTouchEvent(me);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored for both requests.
        if (data != null) {

            // The receiver request is handled without checking resultCode.
            if (requestCode == 1000) { //选择接收人员的结果

                String receiverStr = data.getStringExtra("dutyList");
                String receiverName = data.getStringExtra("name");
                // The name is shown even when the list string is empty, in which case the earlier
                // receivers stay in postBody.
                mTvDuty.setText(receiverName);

                if (!isEmpty(receiverStr)) {
                    // ConfideCallback's getType supplies the generic list type Gson needs to build
                    // ProfileModel items.
                    Type type = new ConfideCallback(this).getType();
                    List<ProfileModel> dutyStaff = new Gson().fromJson(receiverStr, type);

                    // Both lists are replaced rather than merged, and ids are stored as strings.
                    postBody.receiverMemberIds.clear();
                    receivers.clear();
                    receivers.addAll(dutyStaff);

                    for (ProfileModel receiver : dutyStaff) {
                        postBody.receiverMemberIds.add(String.valueOf(receiver.getId()));
                    }
                }

            } else if (requestCode == 256 && resultCode == RESULT_OK) { //实现拍照或视频后的回调
                ArrayList<AlbumFile> files = data.getParcelableArrayListExtra("data");
                // The returned list replaces the whole selection, so a file left out on the
                // capture screen is dropped here.
                selectedFiles.clear();
                selectedFiles.addAll(files);
                totalSize = 0;

                for (AlbumFile file : files) {
                    totalSize += file.getSize();
                }

                // Rebuilt with the same add-cell rule as initData, reusing the list object the
                // adapter holds.
                gridItems.clear();
                if (selectedFiles.size() < 6) {
                    gridItems.add(null);
                }

                gridItems.addAll(selectedFiles);
                refreshResourceGrid();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when no resource was ever registered.
        if (resourceUploader != null) {
            resourceUploader.detachView();
        }

        // A screen opened meanwhile may already have set itself as the listener.
        if (OssUploader.getInstance(this).getUploadListener() == this) {
            OssUploader.getInstance(this).setUploadListener(null);
            OssUploader.getInstance(this).setCompressCallback(null);
        }
    }

    private void requestRecordPermissions() {
        new RxPermissions(this)
            .request(Manifest.permission.RECORD_AUDIO
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.WAKE_LOCK
                , Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe((rx.functions.Action1<Boolean>) granted -> {
            // RxPermissions emits true only when every requested permission is granted.
            if (granted) {
                // The suffix is appended to albumDir as is, with no separator added.
                File dir = new File(StoragePaths.albumDir + "Audio");
                mRABtn.setAudioDir(dir);
            }
        });
    }

    private void launchCameraCapture() {
        Intent intent = new Intent(PublishSafeConfideActivity.this, TakePhotoVideoCallbackActivity.class);
        int moduleType = 1;
        intent.putExtra("moduleType", moduleType);
        Bundle bundle = new Bundle();
        // The current selection travels to the capture screen as "results" and comes back under
        // request code 256.
        bundle.putParcelableArrayList("results", selectedFiles);
        intent.putExtras(bundle);
        startActivityForResult(intent, 256);
    }

    private void bindNumberWatchers() {
        mEtInNum.addTextChangedListener(new InNumTextWatcher(this));
        mEtOutNum.addTextChangedListener(new OutNumTextWatcher(this));
        mEtOtherNum.addTextChangedListener(new OtherNumTextWatcher(this));
    }

    private void requestOssConfig() {
        // The result arrives through onOssConfigLoaded.
        OssConfigPresenter presenter = new OssConfigPresenter(this);
        presenter.loadOssConfig();
    }

    private void initYesNoPicker() {
        // Picker indices follow this list, so index 0 is 是 and index 1 is 否.
        yesNoOptions.add("是");
        yesNoOptions.add("否");

        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new PublishSafeConfideOptionListener(this));

        pickerBuilder.setTitleText("是否符合要求");
        pickerBuilder.isDialog(false);
        pickerBuilder.setOutSideCancelable(true);
        pickerBuilder.setLineSpacingMultiplier(2.0F);
        pickerBuilder.setSubmitText("确定");
        yesNoPicker = pickerBuilder.build();

        yesNoPicker.setPicker(yesNoOptions);
    }

    private void initUploader() {
        // Configures the shared uploader instance with the loaded credentials and the user id.
        OssUploader.getInstance(this).init(ossConfig.accessKeyId, ossConfig.accessKeySecret, ossConfig.endPoint,
            ossConfig.bucket, UserPermissions.getUserId());
        // Makes this activity the target of the shared uploader's callbacks, replacing any earlier
        // listener.
        OssUploader.getInstance(this).setUploadListener(this);
        OssUploader.getInstance(this).setCompressCallback(this);
    }

    /**
     * The adapter keeps gridItems itself, so the list must be changed in place, never replaced.
     */
    final void refreshResourceGrid() {
        if (resourceAdapter == null) {
            resourceAdapter = new AddResourceAdapter(this, gridItems, this);
            mGvRes.setAdapter(resourceAdapter);

        } else {
            resourceAdapter.notifyDataSetChanged();
        }
    }

    final void refreshRecordList() {
        if (recordAdapter == null) {
            // One listener serves both row buttons, told apart by the clicked view's id.
            recordAdapter = new RecordAdapter(this, recordModels, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_play:
                            previewResource(position);
                            break;

                        case R.id.iv_delete:
                            showDeleteAudioDialog(position);
                            break;
                    }
                }
            });

            mListView.setAdapter(recordAdapter);

        } else {
            recordAdapter.notifyDataSetChanged();
        }

        // The list is hidden whenever no recording is held.
        if (recordModels.size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    private void showDeleteDialog() {
        // Built once and reused, so it carries no position; it relies on selectedIndex set by
        // onItemClick just before.
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new PublishSafeConfideRemoveListener(this));
        }

        UiUtils.showCenterDialog(confirmDialog);
    }

    final void submitConfide() {
        // Logs the body as it stands before resources and cover are filled in below.
        String json = new Gson().toJson(postBody);
        com.socks.library.KLog.d("*************", json);

        // Created here when not already present so publishing works whichever path reaches this
        // method.
        if (presenter == null) {
            presenter = new ConfidePublishPresenter(this, this);
        }

        List<String> ids = new ArrayList<>();

        // With nothing uploaded, resources and coverImg keep whatever they held before.
        if (uploadedModels.size() > 0) {

            for (ResourceModel model : uploadedModels) {
                // Ids keep the order in which uploads finished, audio and media alike.
                ids.add(model.resourceId);
            }

            for (ResourceModel resource : uploadedModels) {

                // The cover is the first entry with a URL that is not audio, e.g. with [audio,
                // image, video] the image's id.
                if (resource.resourceUrl != null && resource.resourceType != 2) {
                    postBody.coverImg = resource.resourceId;
                    break;
                }
            }

            // Cleared first so a repeated submit does not duplicate ids.
            postBody.resources.clear();
            postBody.resources.addAll(ids);
        }

        presenter.publishConfide(postBody);
    }

    final void uploadNext() {

        // An empty queue hides the progress panel and also ends the recursion below.
        if (pendingFiles == null || pendingFiles.size() == 0) {
            mLlProgress.setVisibility(View.GONE);
            return;
        }

        String path = pendingFiles.get(0).getPath();

        if (TextUtils.isEmpty(path)) {
            // Entries with an empty path or missing file are dropped and the next one tried, one
            // recursive call per skipped entry.
            pendingFiles.remove(0);
            uploadNext();
            return;
        }

        File file = new File(path);

        if (!file.exists()) {
            pendingFiles.remove(0);
            uploadNext();
            return;
        }

        // The ring restarts at zero for each file, and the label uses the same count as
        // onComplete.
        mCircleProgress.setProgress(0);
        mTvProgress.setText((uploadIndex + 1) + "/" + selectedFiles.size());
        // The outcome returns through onSuccess or onFailure.
        OssUploader.getInstance(this).upload(path);
    }

    private void uploadResource(ResourceModel recordModel) {
        // The company id is stamped on the model before it is sent.
        recordModel.companyId = UserPermissions.getCompanyId();
        // Attached on first use so the save callbacks reach this activity.
        if (resourceUploader == null) {
            resourceUploader = new ResourcePresenter();
            resourceUploader.attachView(this);
        }

        resourceUploader.uploadResource(recordModel);
    }

    final void showDeleteAudioDialog(int position) {
        // A new dialog per call, since each one carries the position of the clip to delete.
        CustomAlertDialog confirmDialog = new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除", new PublishSafeConfideDeleteListener(this, position));
        UiUtils.showCenterDialog(confirmDialog);
    }

    void playRecord(int position) {
        previewResource(position);
    }

    private void previewResource(int position) {
        // Stored even when the file is missing; playback only starts if the local file exists.
        currentPosition = position;
        ResourceModel resource = recordModels.get(position);
        File file = new File(resource.localPath);

        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            AudioPlayer.getInstance().play(this, uri, new PublishSafeConfideAudioListener(this));
        }
    }

    private void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // Clamps a negative index to the first item.
        intent.putExtra("position", position < 0 ? 0 : position);

        List<ResourceModel> resources = new ArrayList<>();

        // Built from selectedFiles rather than gridItems, so the add cell never appears and local
        // paths are sent as resourceUrl.
        for (AlbumFile file : selectedFiles) {
            ResourceModel resource = new ResourceModel();
            resource.resourceUrl = file.getPath();
            // Uses the same type mapping as the upload path: getMediaType() == 2 gives type 3, anything else
            // type 1.
            resource.resourceType = file.getMediaType() == 2 ? 3 : 1;
            resources.add(resource);
        }

        Gson gson = new Gson();
        String json = gson.toJson(resources);
        intent.putExtra("mediaJson", json);
        startActivity(intent);
        // Replaces the default screen transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
