/*
 * Shows the signed-in user's profile from dataManager and lets the user replace the avatar.
 * Tapping the avatar row requests camera and storage permissions; once they are granted, a
 * single-image album picker opens. The chosen image is shown at once, kept in avatarFile, and an
 * OSS config is requested. showOssConfig compresses that file with Luban and hands the result to
 * an OssDownloadCallback built with this activity and the config. uploadAvatar uploads a file
 * under a per-user key, showUploadUrl passes the returned value to an AvatarPresenter, and
 * showAvatar saves the new URL into the stored profile and posts an update event.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.api.BasicAlbumWrapper;
import com.yanzhenjie.album.api.BasicChoiceWrapper;

import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.OssConfigResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.AvatarPresenter;
import com.ralvebex.jiandubao.presenter.OssUploadPresenter;
import com.ralvebex.jiandubao.R;

import top.zibin.luban.Luban;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料
 */
public  class  MyDataActivity extends BasePresenterActivity<OssUploadPresenter> implements View.OnClickListener, OssUploadPresenter.OssUploadView, AvatarPresenter.AvatarView {
    /**
     * Filled by the view binder and set back to null on unbind, so these are usable only between
     * those two calls.
     */
    FrameLayout mFlBack;
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlRight;
    TextView mTvRight;
    LinearLayout mLlHead;
    ImageView mIvHead;
    TextView mTvName;
    TextView mTvGender;
    TextView mTvEmail;
    TextView mTvPhone;
    TextView mTvCompany;
    LinearLayout mLlLoad;
    TextView mTvLoad;

    private ProfileModel profile;
    /**
     * Created when the first upload value arrives, with this activity passed in, then reused for
     * later uploads.
     */
    private AvatarPresenter errorPresenter;
    private File avatarFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data;
    }

    /**
     * Leaves the theme untouched for every index, so this screen keeps whatever theme it already
     * has.
     */
    @Override
    protected void setTextSize(int index) {

    }

    @Override
    protected void initData() {
        profile = dataManager.getProfile();

        // An empty avatar skips the network load and shows the default icon; otherwise the URL is
        // loaded with the same default resource passed along.
        if (isEmpty(profile.getAvatar())) {
            mIvHead.setImageResource(R.mipmap.icon_default_avatar);
        } else {
            ImageLoader.loadImage(mIvHead, profile.getAvatar(), R.mipmap.icon_default_avatar);
        }
        mTvName.setText(profile.getName());
        mTvGender.setText(profile.getSexStr());
        mTvEmail.setText(profile.getEmail());
        mTvPhone.setText(profile.getPhone());
        List<CompanyBean> list = dataManager.getCompanies();
        // With companies {1: A, 2: B}, a profile company id of 2 shows B and returns from
        // initData. An id of 3 matches none and falls through to an empty text, and an empty list
        // also gives an empty text.
        if (list.size() <= 0) {
            mTvCompany.setText("");
        } else {
            for (CompanyBean bean : list) {
                if (bean.getId() == profile.getCompanyId()) {
                    mTvCompany.setText(bean.getName());
                    return;
                }
            }
            mTvCompany.setText("");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        mFlRight.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mLlHead.setOnClickListener(this);

        mTvTitle.setText("我的资料");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These ids match the binder: R.id.fl_back is mFlBack and R.id.ll_head is mLlHead, the
            // avatar row.
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_head:
                askPermissionsThenPick();
                break;
            default:
                break;
        }
    }

    /**
     * RxPermissions emits one Boolean that is true only when all three permissions are granted; on
     * any denial nothing happens and the picker never opens.
     */
    private void askPermissionsThenPick() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((rx.functions.Action1<Boolean>) granted -> {
                    if (granted) {
                        pickAvatar();
                    }
                });
    }

    private void pickAvatar() {
        // The casts all refer to the same wrapper object, configured in place with a dark widget
        // titled with the app name, primary-coloured bars, a three-column grid and a camera entry,
        // and then started.
        BasicAlbumWrapper albumChoice = (com.yanzhenjie.album.api.ImageSingleWrapper) com.yanzhenjie.album.Album.image(this).singleChoice();
        com.yanzhenjie.album.api.widget.Widget.Builder widgetBuilder = com.yanzhenjie.album.api.widget.Widget.newDarkBuilder(this);
        widgetBuilder.title(getResources().getString(R.string.app_name));
        widgetBuilder.statusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
        widgetBuilder.toolBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary));
        albumChoice.widget(widgetBuilder.build());
        BasicChoiceWrapper columnChoice = (com.yanzhenjie.album.api.ImageSingleWrapper) albumChoice;
        columnChoice.columnCount(3);
        BasicChoiceWrapper cameraChoice = (com.yanzhenjie.album.api.ImageSingleWrapper) columnChoice;
        cameraChoice.camera(true);
        BasicAlbumWrapper resultChoice = (com.yanzhenjie.album.api.ImageSingleWrapper) cameraChoice;
        // Single choice means the result list holds the one picked AlbumFile, so only index 0 is
        // read and its path goes to onAvatarPicked.
        resultChoice.onResult((com.yanzhenjie.album.Action<ArrayList>) paths -> onAvatarPicked(((com.yanzhenjie.album.AlbumFile) paths.get(0)).getPath()));
        ((com.yanzhenjie.album.api.ImageSingleWrapper) resultChoice).start();
    }

    private void onAvatarPicked(String path) {
        // Kept in a field because showOssConfig, called later, reads it as the source file.
        avatarFile = new File(path);
        ImageLoader.load(mIvHead, path);
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoad.setText("压缩中...");
        trackEvent("ZYB_CHANGE_AVATAR", null, "");
        // The upload presenter is created on first use and reused for later picks; the flow
        // continues when the config reaches showOssConfig.
        if (presenter == null) {
            presenter = new OssUploadPresenter(this, this);
        }
        presenter.loadOssConfig();
    }

    @Override
    public void showOssConfig(OssConfigResponse ossConfig) {
        Luban.Builder builder = Luban.with(this);
        builder.load(avatarFile);
        // Luban leaves files under 100 KB as they are. The filter also skips empty paths and GIFs
        // in any letter case, so photo.GIF lowercases to photo.gif and returns false.
        builder.ignoreBy(100);
        builder.filter(path -> {
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            return !path.toLowerCase().endsWith(".gif");
        });
        builder.setCompressListener(new OssDownloadCallback(this, ossConfig));
        builder.launch();
    }

    void uploadAvatar(OssConfigResponse ossConfig, File photoFile) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoad.setText("正在上传...");
        // Keys take the form user-avatar/<userId>_<millis>.png, so user 42 at 1234 ms gives
        // user-avatar/42_1234.png. The timestamp gives each upload of the same user a different
        // key, and the extension is png whatever the source format.
        String keyInOss = "user-avatar/" + dataManager.getUserId() + "_" + System.currentTimeMillis() + ".png";
        presenter.uploadFile(ossConfig, Uri.parse(photoFile.toString()), keyInOss);
    }

    @Override
    public void showMessage(String msg) {
        // Hiding the loading bar before the toast keeps a failed step from leaving the progress
        // text on screen.
        mLlLoad.setVisibility(View.GONE);
        showToast(msg);
    }

    @Override
    public void showAvatar(String avatarUrl) {
        // Reads the profile afresh from dataManager rather than using the profile field, stores
        // the new avatar URL in it, and posts UPDATEPROFILE so EventBus subscribers can refresh.
        ProfileModel profileModel = dataManager.getProfile();
        profileModel.setAvatar(avatarUrl);
        dataManager.setProfile(profileModel);
        EventBus.getDefault().post(new AppEvent(EventType.UPDATEPROFILE));
    }

    @Override
    public void showUploadUrl(String value) {
        // The upload has finished once this value arrives, so the loading bar is hidden before the
        // avatar update is sent.
        mLlLoad.setVisibility(View.GONE);
        if (errorPresenter == null) {
            errorPresenter = new AvatarPresenter(this);
        }
        errorPresenter.updateAvatar(value);
    }

}
