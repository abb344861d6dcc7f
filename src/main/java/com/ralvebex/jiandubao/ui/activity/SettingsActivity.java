/*
 * Settings screen driven by MainPresenter. It shows the app version, current company and primary
 * job, toggles notifications, opens the text size, company and job screens, checks for updates and
 * logs out. Every click goes through SettingsClickListener to handleViewClick, which dispatches on
 * the view id. A HomePresenter for version checks is made on the first version tap and is detached
 * with MainPresenter in onDestroy. A SensorWatcher listens only between onResume and onPause.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.AppVersionModel;
import com.ralvebex.jiandubao.common.AppUtils;
import com.ralvebex.jiandubao.common.SensorWatcher;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.presenter.HomePresenter;
import com.ralvebex.jiandubao.presenter.MainPresenter;
import com.ralvebex.jiandubao.view.DetailView;
import com.ralvebex.jiandubao.view.VersionView;
import com.ralvebex.jiandubao.widget.CellLayout;
import com.ralvebex.jiandubao.widget.SingleClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.dialog.UpdateVersionDialog;
import com.igexin.sdk.PushManager;

public class SettingsActivity extends BasePresenterActivity<MainPresenter>
    implements DetailView, VersionView {

  TextView mTvTitle;
  TextView mTvLogout;
  ImageView mCbNotice;
  CellLayout mCLSize;
  CellLayout mCLVersion;
  FrameLayout mFlBack;
  LinearLayout mToolbar;
  CellLayout mClChangeCompany;
  CellLayout mClChangeJob;

  /**
   * 1 means notifications are on, and any other value shows the closed icon; showCount sets it and
   * showData flips it after each switch.
   */
  private int notificationStatus;
  /**
   * Built on the first newer version found and then reused, so later checks show the dialog that
   * holds the first data's url.
   */
  private UpdateVersionDialog updateDialog;
  /**
   * Stays null until the first version tap, which is why onDestroy checks it before detaching.
   */
  private HomePresenter versionPresenter;
  /**
   * Listens for the shake that opens the server switch while the screen is in front.
   */
  private SensorWatcher taskRunner;

  @Override protected int getLayoutId() {
    return R.layout.activity_settings;
  }

  @Override protected void initData() {
    presenter = new MainPresenter();
    presenter.attachView(this);
    // Asks for the current notification status, which comes back through showCount.
    presenter.loadLogStatus();
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    StatusBarUtils.applyStatusBarPadding(this, mToolbar);

    // One shared listener serves all seven views, so a new clickable view also needs a case in
    // handleViewClick.
    mTvLogout.setOnClickListener(clickListener);
    mCLSize.setOnClickListener(clickListener);
    mFlBack.setOnClickListener(clickListener);
    mClChangeCompany.setOnClickListener(clickListener);
    mClChangeJob.setOnClickListener(clickListener);
    mCLVersion.setOnClickListener(clickListener);
    mCbNotice.setOnClickListener(clickListener);

    mTvTitle.setText("设置");
    taskRunner = new SensorWatcher(this);

    // With an app version of 2.3.1 the cell shows "V 2.3.1".
    mCLVersion.setSubText(String.format("%s%s", "V ", AppUtils.getAppVersion(this)));
  }

  private void clearSession() {
    // The local data is cleared once the logout request, which sends the token, has ended.
    trackEvent("ZYB_EXIT", null, "");
    presenter.logout();
  }

  private void goToLogin() {
    // The alias is the user id as a string, and it is unbound before clear() because that id is
    // read from the data manager.
    PushManager.getInstance().unBindAlias(this, String.valueOf(dataManager.getUserId()), true);
    dataManager.clear();
    Intent login = new Intent(this, LoginActivity.class);
    // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from login cannot
    // return to screens of the old session.
    login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(login);
    finish();
  }

  private void confirmLogout() {
    CustomAlertDialog alertDialog =
        new CustomAlertDialog(this, "您是否确定退出登录？", "退出", v -> {
          if (v.getId() == R.id.tv_sure) {
            clearSession();
          }
        });
    UiUtils.showCenterDialogStrict(alertDialog);
  }

  @Override
  protected void setTextSize(int size) {

  }

  /**
   * Both loading callbacks run goToLogin, so whichever one the presenter calls for the logout
   * request ends the session locally and opens login.
   */
  @Override public void showLoading() {
      goToLogin();
  }

  @Override public void hideLoading() {
      goToLogin();

  }

  @Override public void showMessage(String msg) {
    showToast(msg);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
    if (versionPresenter != null) {
      versionPresenter.detachView();
    }
  }

  void handleViewClick(View view) {
    Intent intent;
    switch (view.getId()) {
      case R.id.cl_size:
        intent = new Intent(this, ChangeTextSizeActivity.class);
        startActivity(intent);
        break;
      case R.id.tv_logout:
        confirmLogout();
        break;
      case R.id.fl_back:
        finish();
        break;
      case R.id.cb_notice:
        // Records the state being switched to: a current status of 1 logs 关闭, and any other status
        // logs 开启.
        trackEvent("ZYB_SWITCH_NOTIFICATION", new String[] { "currentStatus" },
            notificationStatus == 1 ? "关闭" : "开启");
        // The icon is not changed here; showData flips it when the presenter reports back.
        presenter.switchLogStatus();
        break;
      case R.id.cl_version:
        // Created and attached on first use; later taps reuse it.
        if (versionPresenter == null) {
          versionPresenter = new HomePresenter();
          versionPresenter.attachView(this);
        }
        versionPresenter.load();
        break;
      case R.id.cl_change_company:
        // Needs at least two companies; with one or none it only shows a toast.
        if(dataManager.getCompanies().size() > 1) {
          trackEvent("ZYB_CHANGE_COMPANY", null, "");
          intent = new Intent(this, ChooseCompanyActivity.class);
          intent.putExtra("fromTag",true);
          startActivity(intent);
        }else{
          showToast("无可切换的公司");
        }

        break;
      case R.id.cl_change_job:
        intent = new Intent(this,ChangeJobActivity.class);
        startActivity(intent);
        break;
    }
  }

  /**
   * A field initialiser runs during construction, so the listener exists before initViews attaches
   * it.
   */
  private SingleClickListener clickListener = new SettingsClickListener(this);

  /**
   * Compares versions by removing the dots and parsing as floats. For example, remote 2.1.0
   * becomes 210 and local 2.0.5 becomes 205, so the dialog shows if effectTime has passed. An
   * empty buildVersion does nothing, and a parse failure is only logged, with no toast.
   */
  @Override public void showVersion(AppVersionModel data) {
    if (!TextUtils.isEmpty(data.buildVersion)) {
      try {
        float newVersion = Float.parseFloat(data.buildVersion.replace(".", ""));
        float currentVersion = Float.parseFloat(AppUtils.getAppVersion(this).replace(".", ""));
        // effectTime is compared with the current epoch milliseconds, so an update whose time is
        // still in the future is reported as up to date.
        if (newVersion > currentVersion && data.effectTime < System.currentTimeMillis()) {
          showUpdateDialog(data);
        } else {
          showToast("当前已是最新版本！");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void showUpdateDialog(AppVersionModel data) {
    if (updateDialog == null) {
      updateDialog = new UpdateVersionDialog(this, data, v -> {
        switch (v.getId()) {
          case R.id.tv_close:
            updateDialog.dismiss();
            break;
          case R.id.btn_update:
            try {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              // The download url is opened through a chooser, so the user picks which app handles
              // it.
              intent.setData(Uri.parse(data.url));
              startActivity(Intent.createChooser(intent, null));
            } catch (Exception e) {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse(data.url));
              startActivity(Intent.createChooser(intent, null));
            }
            break;
          default:
            break;
        }
      });
    }
    UiUtils.showCenterDialogStrict(updateDialog);
  }

  /**
   * A null status is treated as 0, which shows the closed icon.
   */
  @Override public void showCount(Integer data) {
    if (data == null) {
      data = 0;
    }
    notificationStatus = data;
    mCbNotice.setImageResource(data == 1 ? R.drawable.ic_notice_open : R.drawable.ic_notice_close);
  }

  /**
   * Ignores data and flips the local status: 0 becomes 1 with the open icon, and any other value
   * becomes 0 with the closed icon.
   */
  @Override public void showData(Object data) {
    if (notificationStatus == 0) {
      notificationStatus = 1;
      mCbNotice.setImageResource(R.drawable.ic_notice_open);
    } else {
      notificationStatus = 0;
      mCbNotice.setImageResource(R.drawable.ic_notice_close);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    taskRunner.stopListening();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Listening restarts on each resume and stops in onPause.
    if (taskRunner != null)
    {
      taskRunner.startListening();
    }

      // The subtexts refresh on each resume, so a company or job changed in another screen shows
      // on return.
      if(dataManager.getCurrentCompany() != null){

          mClChangeCompany.setSubText(dataManager.getCurrentCompany().getName());
      }

      if(dataManager.getProfile() != null){
          mClChangeJob.setSubText(dataManager.getProfile().getPrimaryJobName());
      }

  }
}
