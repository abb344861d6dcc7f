/*
 * Lets the user compose and submit an exception report with a title, text, up to six pictures or
 * videos, recorded audio and chosen receivers. Picked media are kept in selectedItems and are
 * mirrored in gridItems, where a null add cell leads. Recordings are kept in recordModels. Files
 * go through the OssUploader singleton, which calls back into this activity. Each uploaded file
 * becomes a ResourceModel that is saved through ResourcePresenter, and the saved id is written
 * back onto the model. A saved or failed media resource moves on to the next queued upload, and
 * once uploadQueue is empty, submitConfide copies the ids into postBody and publishes it. The OSS
 * client has to be set up, from cached or loaded config, before any upload can start.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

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
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.AlbumFile;
import rx.functions.Action1;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.common.UserPermissions;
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
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.view.NoticeView;
import com.ralvebex.jiandubao.presenter.ConfidePublishPresenter;
import com.ralvebex.jiandubao.presenter.OssConfigPresenter;
import com.ralvebex.jiandubao.presenter.ResourcePresenter;
import com.ralvebex.jiandubao.contract.view.IdResultView;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.activity.TakePhotoVideoCallbackActivity;
import com.ralvebex.jiandubao.ui.adapter.AddResourceAdapter;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.SingleClickListener;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This one instance takes the grid clicks, the recording callback, the uploader and compression
 * callbacks, the OSS config result, the publish result and the notices, so all of them act on the
 * shared fields below.
 */
public class PublishExceptionActivity extends BasePresenterActivity<ConfidePublishPresenter> implements OnItemClickListener, RecordAudioButton.RecordFinishCallback, OssUploader.UploadListener, OssConfigPresenter.OssConfigView, IdResultView, NoticeView, OssUploader.CompressCallback {
   @SuppressLint("HandlerLeak")
   Handler uiHandler = new PublishPlaybackHandler(this);
   /**
    * Grid cells, where a leading null is the add cell. It is present only while fewer than six
    * items are selected, so grid positions run one ahead of selectedItems while it exists.
    */
   ArrayList<AlbumFile> gridItems = new ArrayList();
   /**
    * Recordings in the order they were made. Upload and save callbacks always update the last one.
    */
   List<ResourceModel> recordModels = new ArrayList();
   /**
    * Models of uploaded files. Recordings are added as the same objects, so ids set on a record
    * also show up here, and submitConfide reads resourceId from these models.
    */
   List<ResourceModel> mediaModels = new ArrayList();
   List<ProfileModel> receiverProfiles = new ArrayList();
   /**
    * Current pick from the media screen, replaced as a whole by each result. Its size is the
    * upload total shown in the progress label.
    */
   ArrayList<AlbumFile> selectedItems;
   /**
    * Counts finished media uploads, shown in the progress label.
    */
   int uploadIndex;
   /**
    * Items still waiting to upload. The head is the one being sent and is removed when its result
    * is handled.
    */
   ArrayList<AlbumFile> uploadQueue = new ArrayList();
   /**
    * Report that gets published. initData sets code, onActivityResult sets the receivers, and
    * submitConfide sets the resources and the cover.
    */
   ConfidePostBody postBody;
   RelativeLayout mRlRoot;
   LinearLayout mToolbar;
   FrameLayout mFlBack;
   TextView mTvTitle;
   TextView mTvNum;
   AppCompatEditText mEtConfideTitle;
   MyGridView mGvRes;
   AppCompatEditText mEtContent;
   MyListView mListView;
   RecordAudioButton mRABtn;
   TextView mTvDuty;
   LinearLayout mLlSafePerson;
   TextView mTvSubmit;
   View mBackView;
   LinearLayout mLlProgress;
   CircleProgressView mCircleProgress;
   TextView mTvProgress;
   private AddResourceAdapter addAdapter;
   private RecordAdapter recordAdapter;
   /**
    * Position in recordModels of the record most recently passed to playRecord.
    */
   int playIndex;
   /**
    * Grid position of the last tapped cell, which the media delete dialog uses as its target.
    */
   int selectedIndex;
   private OssConfigResponse ossConfig;
   private ResourcePresenter resourceUploader;
   private SingleClickListener gridClickListener = new PublishExceptionClickListener(this);
   /**
    * Sum of getSize over the current selection, recomputed from zero on each picker result.
    */
   private long totalSize;
   private CustomAlertDialog deleteDialog;

   /**
    * Shows the progress panel labelled as compressing. uploadNext and onComplete later overwrite
    * the label with a count.
    */
   @Override
   public void onCompressStart() {
      this.mLlProgress.setVisibility(View.VISIBLE);
      this.mTvProgress.setText("压缩中...");
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_publish_exception;
   }

   @Override
   protected void initData() {
      // Index 0 becomes the add cell, so an empty grid still offers a way to pick media.
      this.gridItems.add(0, null);
      this.selectedItems = new ArrayList();
      this.refreshGrid();
      String nowTimeInfo = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datetimePattern);
      // Removing '-', spaces and ':' leaves a compact string of the current time, which is used as
      // the shown number and as postBody.code.
      nowTimeInfo = nowTimeInfo.replace("-", "").replace(" ", "").replace(":", "");
      this.mTvNum.setText(String.format("编号：%s", nowTimeInfo));
      this.postBody = new ConfidePostBody();
      this.postBody.code = nowTimeInfo;
   }

   @Override
   protected void initViews(Bundle savedInstanceState) {
      StatusBarUtils.applyStatusBarPadding(this, this.mToolbar);
      this.mTvTitle.setText("新建异常情况报告");
      this.mFlBack.setOnClickListener(this.gridClickListener);
      this.mTvSubmit.setOnClickListener(this.gridClickListener);
      this.mBackView.setOnClickListener(this.gridClickListener);
      this.mLlSafePerson.setOnClickListener(this.gridClickListener);
      this.mRABtn.setRootView(this.mRlRoot);
      this.mRABtn.setFinishCallBack(this);
      this.requestRecordPermissions();
      // With cached config the client is set up at once; otherwise it is set up later in
      // onOssConfigLoaded.
      this.ossConfig = UserPermissions.getOssConfig();
      if (this.ossConfig == null) {
         this.requestOssConfig();
      } else {
         this.initOssClient();
      }

   }

   @Override
   public void onItemClick(View view, int position) {
      AlbumFile item = this.gridItems.get(position);
      this.selectedIndex = position;
      switch(view.getId()) {
      case R.id.iv_delete:
         if (item != null) {
            this.confirmDeleteMedia();
         }
         break;
      case R.id.iv_res:
         // an empty cell is the "add" button
         if (item == null) {
            if (this.selectedItems.size() == 6) {
               this.showToast("一次最多只能选择六张图片或视频");
            } else {
               this.openMediaPicker();
            }
         } else {
            // Converts a grid position to a selectedItems index by subtracting one while the add
            // cell leads. With three picked, the grid is [add, a, b, c], and tapping c at position
            // 3 previews index 2; with six picked the sizes match and the position is used
            // unchanged.
            this.previewMedia(this.gridItems.size() != this.selectedItems.size() ? position - 1 : position);
         }
      }

   }

   /**
    * Passes the current selection as results to the pick screen. Its answer comes back to
    * onActivityResult under request code 256.
    */
   private void openMediaPicker() {
      Intent intent = new Intent(this, TakePhotoVideoCallbackActivity.class);
      intent.putExtra("moduleType", 2);
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("results", this.selectedItems);
      intent.putExtras(bundle);
      this.startActivityForResult(intent, 256);
   }

   /**
    * Sets up the shared uploader with the config's key, secret, endpoint and bucket plus the
    * upload folder, then registers this activity for upload and compression callbacks.
    */
   private void initOssClient() {
      OssUploader manager = OssUploader.getInstance(this);
      OssConfigResponse body = this.ossConfig;
      manager.init(body.accessKeyId, body.accessKeySecret, body.endPoint, body.bucket, UserPermissions.getUploadFolder());
      OssUploader.getInstance(this).setUploadListener(this);
      OssUploader.getInstance(this).setCompressCallback(this);
   }

   private void requestOssConfig() {
      (new OssConfigPresenter(this)).loadOssConfig();
   }

   @Override
   public void onOssConfigLoaded(OssConfigResponse body) {
      // The config is cached through UserPermissions before use, so a later initViews can skip
      // loading it.
      UserPermissions.saveOssConfig(body);
      this.ossConfig = body;
      this.initOssClient();
   }

   @Override
   public void showId(Long id) {
      this.showToast("提交成功");
      this.mTvSubmit.setClickable(true);
      AppEvent mAppEvent = new AppEvent(EventType.CONFIDE_SUBMIT);
      org.greenrobot.eventbus.EventBus.getDefault().post(mAppEvent);
      Intent intent = new Intent(this, ExceptionDetailActivity.class);
      intent.putExtra("confideId", id);
      this.startActivity(intent);
      this.finish();
   }

   @Override
   public void showMessage(String msg) {
      this.showToast(msg);
      this.mTvSubmit.setClickable(true);
   }

   /**
    * Publishes postBody through a presenter created on first use. Resources and cover are rebuilt
    * from mediaModels only when that list is not empty; otherwise they keep their earlier values.
    */
   final void submitConfide() {
      KLog.d("*************", (new Gson()).toJson(this.postBody));
      if (this.presenter == null) {
         this.presenter = new ConfidePublishPresenter(this, this);
      }

      List<String> list = new ArrayList();
      if (this.mediaModels.size() > 0) {
         for (ResourceModel mm : this.mediaModels) {
            list.add(mm.resourceId);
         }

         // the first uploaded picture or video becomes the cover
         for (ResourceModel mm : this.mediaModels) {
            // Type 2 is what onRecordFinished gives audio records, so recordings are never picked
            // as the cover.
            if (mm.resourceUrl != null && mm.resourceType != 2) {
               this.postBody.coverImg = mm.resourceId;
               break;
            }
         }

         // Clearing first stops a repeated submit from adding the same ids twice.
         this.postBody.resources.clear();
         this.postBody.resources.addAll(list);
      }

      this.presenter.publishConfide(this.postBody);
   }

   @Override
   public void onRecordFinished(Uri uri, int duration) {
      File file = new File(uri.getPath());
      if (file.exists()) {
         this.mLlProgress.setVisibility(View.GONE);
         OssUploader.getInstance(this).upload(file.getAbsolutePath());
         ResourceModel model = new ResourceModel();
         model.localPath = uri.getPath();
         model.duration = duration;
         model.resourceSize = file.length();
         model.resourceType = 2;
         ResourceProperty properties = new ResourceProperty();
         properties.timeSeconds = duration;
         model.properties = properties;
         model.isPlaying = false;
         this.recordModels.add(model);
         this.refreshRecordList();
      }

   }

   @Override
   public void onResourceSaved(int type, Object o) {
      // Type 2 is an audio record, which gets its id without advancing the media queue. Any other
      // type continues the queue, or submits once the queue is empty.
      if (type == 2) {
         if (this.recordModels.size() > 0) {
            // The newest record gets the id. Because the same object sits in mediaModels, the id
            // reaches submitConfide.
            this.recordModels.get(this.recordModels.size() - 1).resourceId = o.toString();
         }
      } else {
         if (this.mediaModels.size() > 0) {
            this.mediaModels.get(this.mediaModels.size() - 1).resourceId = o.toString();
         }

         this.uploadNext();
         if (this.uploadQueue.isEmpty()) {
            this.submitConfide();
         }
      }

   }

   @Override
   public void onResourceSaveFailed(int type, String name) {
      // Only a failed media save moves the queue on, so one bad item does not hold up submission.
      // Failed audio saves are ignored here.
      if (type != 2) {
         this.uploadNext();
         if (this.uploadQueue.isEmpty()) {
            this.submitConfide();
         }
      }

   }

   /**
    * Builds the grid adapter over gridItems once; after that it only notifies it, because
    * gridItems is edited in place and never reassigned.
    */
   final void refreshGrid() {
      if (this.addAdapter == null) {
         this.addAdapter = new AddResourceAdapter(this, this.gridItems, this);
         this.mGvRes.setAdapter(this.addAdapter);
      } else {
         this.addAdapter.notifyDataSetChanged();
      }

   }

   /**
    * Same create-once pattern for recordings, and the list is hidden while there are none.
    */
   final void refreshRecordList() {
      if (this.recordAdapter == null) {
         this.recordAdapter = new RecordAdapter(this, this.recordModels, new PublishItemClickListener(this));
         this.mListView.setAdapter(this.recordAdapter);
      } else {
         this.recordAdapter.notifyDataSetChanged();
      }

      this.mListView.setVisibility(this.recordModels.size() == 0 ? 8 : 0);
   }

   @Override
   public void onProgress(long current, long total) {
      // Multiplying by 100 before dividing keeps the whole percent. For example, 300 of 1200 gives
      // 25.
      int progress = (int)(100L * current / total);
      this.mCircleProgress.setProgress(progress);
   }

   private void confirmDeleteMedia() {
      // The dialog is built once and reused. The cell to remove is the one stored in selectedIndex
      // by onItemClick.
      if (this.deleteDialog == null) {
         this.deleteDialog = new CustomAlertDialog(this, "是否删除该图片或视频？", "点错了", "删除", new RemoveItemClickListener(this));
      }

      UiUtils.showCenterDialog(this.deleteDialog);
   }

   private void requestRecordPermissions() {
      (new RxPermissions(this)).request("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WAKE_LOCK", "android.permission.READ_EXTERNAL_STORAGE").subscribe((Action1<Boolean>)((aBoolean) -> {
         if (aBoolean) {
            this.mRABtn.setAudioDir(new File(StoragePaths.albumDir + "Audio"));
         }
      }));
   }

   @Override
   public void onSuccess(String fileName, String keyName) {
      if (!this.isEmpty(fileName) && !fileName.contains("voice")) {
         ++this.uploadIndex;
         if (this.uploadQueue.size() > 0) {
            this.uploadQueue.remove(0);
         }

         this.uploadNext();
         if (this.uploadIndex == this.selectedItems.size()) {
            this.mLlProgress.setVisibility(View.GONE);
         }
      } else {
         this.mLlProgress.setVisibility(View.GONE);
      }

      this.showToast(keyName);
   }

   @Override
   public void onComplete() {
      // Labels the next item's number. After one of three is finished it reads 2/3.
      this.mTvProgress.setText(this.uploadIndex + 1 + "/" + this.selectedItems.size());
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         View v = this.getCurrentFocus();
         if (this.isTouchOutside(v, ev)) {
            this.hiddenKeyBords(v);
         }
      }

      return super.dispatchTouchEvent(ev);
   }

   @Override
   public void onFailure(String message) {
      // an uploaded audio record
      if (message.endsWith("mp3")) {
         this.mLlProgress.setVisibility(View.GONE);
         if (this.recordModels.size() > 0) {
            this.recordModels.get(this.recordModels.size() - 1).resourceUrl = message;
            this.uploadResource(this.recordModels.get(this.recordModels.size() - 1));
            this.mediaModels.add(this.recordModels.get(this.recordModels.size() - 1));
         }
      } else {
         ++this.uploadIndex;
         if (this.uploadQueue.size() > 0) {
            AlbumFile item = this.uploadQueue.get(0);
            ResourceModel model = new ResourceModel();
            model.resourceSize = item.getSize();
            model.resourceUrl = message;
            model.localPath = item.getPath();
            ResourceProperty properties = new ResourceProperty();
            if (item.getMediaType() == 2) {
               model.resourceType = 3;
               // The cast applies before the division, so the duration is truncated to whole
               // seconds: 12500 becomes 12.
               properties.timeSeconds = (int)item.getDuration() / 1000;
            } else {
               model.resourceType = 1;
               // Non-type-2 items are stored as type 1 with the image height and width read from
               // the local file.
               properties.high = ImageUtils.getImageHeight(item.getPath());
               properties.width = ImageUtils.getImageWidth(item.getPath());
            }

            model.properties = properties;
            this.mediaModels.add(model);
            this.uploadResource(model);
            this.uploadQueue.remove(0);
         }

         if (this.uploadIndex == this.selectedItems.size()) {
            this.mLlProgress.setVisibility(View.GONE);
         }
      }

   }

   @Override
   public void onError(int percent) {
      this.mCircleProgress.setProgress(percent);
   }

   @Override
   protected void setTextSize(int selectedIndex) {
      // Maps the chosen text size to a theme: 0 gives Small, 2 gives Large, and any other value
      // gives Normal.
      this.setTheme(selectedIndex != 0 ? (selectedIndex != 2 ? R.style.AppTheme_Normal : R.style.AppTheme_Large) : R.style.AppTheme_Small);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (data != null) {
         if (requestCode == 1000) {
            // Request 1000 brings back a display name and a JSON list of profiles. The name is
            // always shown, and a non-empty list replaces both the old receiver ids and
            // receiverProfiles.
            String ids = data.getStringExtra("dutyList");
            String name = data.getStringExtra("name");
            this.mTvDuty.setText(name);
            if (!this.isEmpty(ids)) {
               List<ProfileModel> profiles = (new Gson()).fromJson(ids, (new ProfileListTypeToken(this)).getType());
               this.postBody.receiverMemberIds.clear();
               this.receiverProfiles.clear();
               this.receiverProfiles.addAll(profiles);

               for (ProfileModel profile : profiles) {
                  this.postBody.receiverMemberIds.add(String.valueOf(profile.getId()));
               }
            }
         } else if (requestCode == 256 && resultCode == RESULT_OK) {
            // A picker result replaces the whole selection and rebuilds the grid, placing the add
            // cell first only while there are fewer than six items.
            ArrayList<AlbumFile> results = data.getParcelableArrayListExtra("data");
            this.selectedItems.clear();
            this.selectedItems.addAll(results);
            this.totalSize = 0L;

            for (AlbumFile item : results) {
               this.totalSize += item.getSize();
            }

            this.gridItems.clear();
            if (this.selectedItems.size() < 6) {
               this.gridItems.add(null);
            }

            this.gridItems.addAll(this.selectedItems);
            this.refreshGrid();
         }
      }

   }

   /**
    * Sends the queue head to the uploader. Heads with an empty path or a missing file are removed
    * and skipped by recursing, and an empty queue hides the panel. Before each upload the ring is
    * reset to 0 and the label shows uploadIndex+1 over the selection size, so with none finished
    * out of 4 it reads 1/4.
    */
   final void uploadNext() {
      if (this.uploadQueue != null && this.uploadQueue.size() != 0) {
         String path = this.uploadQueue.get(0).getPath();
         if (TextUtils.isEmpty(path)) {
            this.uploadQueue.remove(0);
            this.uploadNext();
         } else if (!(new File(path)).exists()) {
            this.uploadQueue.remove(0);
            this.uploadNext();
         } else {
            this.mCircleProgress.setProgress(0);
            this.mTvProgress.setText(this.uploadIndex + 1 + "/" + this.selectedItems.size());
            OssUploader.getInstance(this).upload(path);
         }
      } else {
         this.mLlProgress.setVisibility(View.GONE);
      }

   }

   /**
    * Sets the company id, then saves the model through a ResourcePresenter that is created on
    * first use and attached to this activity as its view.
    */
   private void uploadResource(ResourceModel resourceModel) {
      resourceModel.companyId = UserPermissions.getCompanyId();
      if (this.resourceUploader == null) {
         this.resourceUploader = new ResourcePresenter();
         this.resourceUploader.attachView(this);
      }

      this.resourceUploader.uploadResource(resourceModel);
   }

   @Override
   protected void onDestroy() {
      // A screen opened meanwhile may already have set itself as the listener.
      if (OssUploader.getInstance(this).getUploadListener() == this) {
         OssUploader.getInstance(this).setUploadListener(null);
         OssUploader.getInstance(this).setCompressCallback(null);
      }
      super.onDestroy();
      // The resource presenter is detached only if one was ever created.
      if (this.resourceUploader != null) {
         this.resourceUploader.detachView();
      }

   }

   /**
    * Unlike the media dialog, this one is built on every call, because it carries the position of
    * the record to delete.
    */
   final void confirmDeleteAudio(final int position) {
      CustomAlertDialog dialog = new CustomAlertDialog(this, "是否删除该音频？", "点错了", "删除", new PublishDeleteClickListener(this, position));
      UiUtils.showCenterDialog(dialog);
   }

   /**
    * Stores playIndex first, then plays the local file only if it still exists.
    */
   void playRecord(int position) {
      this.playIndex = position;
      File file = new File(this.recordModels.get(position).localPath);
      if (file.exists()) {
         AudioPlayer.getInstance().play(this, Uri.fromFile(file), new PublishExceptionMediaListener(this));
      }

   }

   /**
    * Opens the browser over all selected local files at the given index, using 0 if the index is
    * negative. Items of media type 2 are sent as type 3 and the rest as type 1.
    */
   private void previewMedia(int selectedIndex) {
      Intent intent = new Intent(this, MediaBrowserActivity.class);
      intent.putExtra("position", selectedIndex < 0 ? 0 : selectedIndex);
      List<ResourceModel> localItems = new ArrayList();

      for (AlbumFile item : this.selectedItems) {
         ResourceModel model = new ResourceModel();
         model.resourceUrl = item.getPath();
         model.resourceType = item.getMediaType() == 2 ? 3 : 1;
         localItems.add(model);
      }

      intent.putExtra("mediaJson", (new Gson()).toJson(localItems));
      this.startActivity(intent);
      this.overridePendingTransition(17432576, 17432577);
   }
}
