/*
 * Capture screen that returns a media list to its caller. It starts from the "results" list passed
 * in. It then adds a captured bitmap as media type 1, adds a file from onPhotoSaved as type 2, or
 * replaces the list with an album pick. Each of these sets RESULT_OK with the list under "data"
 * and finishes. JCameraView reports through the PhotoCallback methods, and the camera view is
 * paused and resumed with the activity.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.album.AlbumFile;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.app.StoragePaths;
import com.ralvebex.jiandubao.widget.customcamera.JCameraView;
import com.ralvebex.jiandubao.widget.customcamera.listener.PhotoCallback;
import com.ralvebex.jiandubao.widget.customcamera.util.PictureSaver;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoVideoCallbackActivity extends BaseActivity
        implements PhotoCallback, View.OnClickListener {

  JCameraView jCameraView;

  TextView mTvNext;

  /**
   * Read from the intent with a default of 1; the values 1, 6 and 7 show the next button and turn
   * on the album entry.
   */
  private int moduleType;
  /**
   * Every exit path returns this list; it is the caller's list when one is passed, otherwise a new
   * empty one.
   */
  private ArrayList<AlbumFile> selectedMedia;

  @Override public void onPhotoError() {
    finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_take_photo_video;
  }

  @Override protected void initData() {

  }

  @Override public void onPhotoCaptured(Bitmap photo) {
    // The bitmap is saved and scanned first, so the returned path points to a file the gallery can
    // see.
    String filePath = PictureSaver.savePicture("Image", photo);
    scanMediaFile(new File(filePath), false);
    AlbumFile model = new AlbumFile();
    model.setPath(filePath);
    model.setMediaType(1);
    selectedMedia.add(model);

    returnResults();
  }

  @Override
  protected void setTextSize(int size) {

  }

  @Override protected void initViews(Bundle savedInstanceState) {
    selectedMedia = getIntent().getParcelableArrayListExtra("results");
    if (selectedMedia == null) {
      selectedMedia = new ArrayList<>();
    }

    // The label shows the count against the limit of 6; for example, two items passed in give
    // 已选(2/6).
    mTvNext.setText(selectedMedia.size() > 0 ? String.format("已选(%s/%s)",
            String.valueOf(selectedMedia.size()), 6) : "已选(0/6)");

    moduleType = getIntent().getIntExtra("moduleType", 1);
    mTvNext.setVisibility(
            moduleType == 1 || moduleType == 6 || moduleType == 7 ? View.VISIBLE : View.GONE);
    if (mTvNext.getVisibility() == View.VISIBLE) {
      jCameraView.setShowAlbum(true);
    }

    File dir = new File(StoragePaths.albumDir);

    if (!dir.exists()) {
      dir.mkdirs();
    }
    mTvNext.setOnClickListener(this);

    //设置视频保存路径
    jCameraView.setDuration(300000);

    // Videos go under the album directory created above, so that directory must exist before
    // recording.
    jCameraView.setSaveVideoPath(dir.getPath() + "/Video");

    jCameraView.setTip("点击拍照，长按录像");

    jCameraView.setMediaQuality(2000000);

    jCameraView.setErrorListener(new CameraErrorListener(this));

    jCameraView.setJCameraLisenter(this);
  }

  @Override public void onPhotoSaved(String filePath, Bitmap photo) {
    scanMediaFile(new File(filePath), true);
    AlbumFile model = new AlbumFile();
    model.setPath(filePath);
    model.setMediaType(2);
    selectedMedia.add(model);
    returnResults();
  }

  @Override public void onPhotoCancelled() {

  }

  @Override public void onPhotoReady() {
    com.yanzhenjie.album.api.AlbumMultipleWrapper picker = (com.yanzhenjie.album.api.AlbumMultipleWrapper) com.yanzhenjie.album.Album.album(this).multipleChoice();
    // Preselects the current list and caps the choice at 6, the same limit the label shows.
    picker.checkedList(selectedMedia);
    picker.selectCount(6);
    com.yanzhenjie.album.api.widget.Widget.Builder widgetBuilder = com.yanzhenjie.album.api.widget.Widget.newDarkBuilder(this);
    widgetBuilder.title(getResources().getString(R.string.app_name));
    widgetBuilder.statusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
    widgetBuilder.toolBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
    picker.widget(widgetBuilder.build());
    picker.columnCount(3);
    // Turns off the picker's own camera entry, since this screen captures photos itself.
    picker.camera(false);
    picker.cameraVideoLimitDuration(15L);
    // A pick replaces the whole list rather than adding to it, then returns at once.
    picker.onResult((com.yanzhenjie.album.Action<ArrayList<AlbumFile>>) items -> {
      selectedMedia.clear();
      selectedMedia.addAll(items);
      returnResults();
    });
    picker.start();
  }

  @Override public void onClick(View v) {

    switch (v.getId()) {
      case R.id.tv_next:
        // With nothing selected, the tap does nothing.
        if (selectedMedia.size() > 0) onPhotoReady();
        break;
      default:
        // Only mTvNext is given this listener, so any other id means the listener was attached
        // somewhere unexpected.
        throw new IllegalStateException("Unexpected value: " + v.getId());
    }
  }

  /**
   * Each capture or pick ends here, so a single new item returns to the caller right away.
   */
  private void returnResults() {
    Intent intent = new Intent();
    Bundle arg = new Bundle();
    arg.putParcelableArrayList("data", selectedMedia);
    intent.putExtras(arg);
    setResult(RESULT_OK, intent);
    finish();
  }

  private void scanMediaFile(File file, boolean isVideo) {
    try {
      Intent mediaScanIntent = null;
      if (isVideo) {
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
      } else {
        mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath()));
      }
      sendBroadcast(mediaScanIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Forwards pause and resume, so the camera view follows the activity's visible state.
   */
  @Override protected void onPause() {
    super.onPause();
    jCameraView.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    jCameraView.onResume();
  }
}
