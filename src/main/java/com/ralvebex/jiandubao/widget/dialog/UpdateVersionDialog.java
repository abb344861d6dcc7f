/*
 * Shows an update prompt for an app version: onCreate binds the views and fills them from an
 * AppVersionModel, and both the close text and the update button forward their clicks to the
 * listener given by the caller. A forced update hides the close control and stops back-key or
 * outside taps from cancelling the dialog.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.AppVersionModel;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {
  TextView mTvClose;
  TextView mTvVersion;
  TextView mTvContent;
  TextView mBtnUpdate;

  private Context context;
  private AppVersionModel version;
  private View.OnClickListener clickListener;

  public UpdateVersionDialog(Context context, AppVersionModel version, View.OnClickListener listener) {
    // The listener is stored as given; onClick calls it directly, so it must be non-null.
    super(context, R.style.updateVersionDialog);
    this.context = context;
    this.version = version;
    this.clickListener = listener;
  }

  @Override
  public void onClick(View view) {
    // The caller tells close from update by the clicked view's id; the dialog does not dismiss
    // itself here.
    clickListener.onClick(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_update_version);

    ButterKnife.bind(this);
      // isForceUpdate大于0则强制更新
      if (version.isForceUpdate > 0) {
          mTvClose.setVisibility(View.GONE);
          setCancelable(false);   // 取消点击外部/返回键关闭弹窗设置
      } else {
          mTvClose.setVisibility(View.VISIBLE);
          setCancelable(true);
      }
    // A missing buildVersion hides the version line; otherwise it is shown with a leading V.
    if (version.buildVersion != null) {
      mTvVersion.setVisibility(View.VISIBLE);
      mTvVersion.setText(String.format("V%s", version.buildVersion));
    } else {
      mTvVersion.setVisibility(View.GONE);
    }

    String content = version.content;
    // A null content leaves the layout's own text in place.
    if (content != null) {
      mTvContent.setText(content);
    }

    mTvClose.setOnClickListener(this);
    mBtnUpdate.setOnClickListener(this);
  }



}
