/*
 * Debug screen for choosing which server host the app talks to. initData reads the stored net_host
 * preference to label the cell and preselect the matching entry in a two-item picker. Tapping the
 * cell opens the picker, and the choice goes to ServerSelectListener. showRestartDialog builds its
 * dialog once, reuses it, and tells the user the app must be reopened for the switch to apply,
 * with LogoutClickListener on its button.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.widget.CellLayout;
import com.ralvebex.jiandubao.widget.CustomToolbar;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;

import java.util.ArrayList;

public class DebugActivity extends BaseActivity implements View.OnClickListener {

    CustomToolbar mToolbar;
    CellLayout mCellServer;

    private OptionsPickerView serverPicker;
    private CustomAlertDialog restartDialog;

    ArrayList<String> serverNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void setTextSize(int position) {

    }

    @Override
    protected void initData() {
        serverNames.add("线上服务");
        serverNames.add("测试服务");
        // Index 0 is the production entry. Any stored host other than the test host, including the
        // default, selects it.
        int index = 0;
        if (TextUtils.equals(prefs.getString("net_host", "http://monitor-api.example"), "http://test.monitor-api.example")) {
            index = 1;
            mCellServer.setSubText("测试服务");
        } else {
            mCellServer.setSubText("线上服务");
        }

        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new ServerSelectListener(this));
        pickerBuilder.setTitleText("切换服务器");
        pickerBuilder.isDialog(false);
        pickerBuilder.setOutSideCancelable(true);
        // Preselects the row that matches the stored host.
        pickerBuilder.setSelectOptions(index);
        pickerBuilder.setLineSpacingMultiplier(2.0f);
        pickerBuilder.setSubmitText("确定");

        serverPicker = pickerBuilder.build();
        serverPicker.setPicker(serverNames);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Toolbar clicks reach onClick, where fl_back finishes the screen.
        mToolbar.setListener(this);
        mCellServer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cellServer:
                serverPicker.show();
                break;
            case R.id.fl_back:
                finish();
                break;
            default:
                break;
        }
    }

    final void showRestartDialog() {
        // The dialog is built on the first call and reused on later ones.
        if (restartDialog == null) {
            restartDialog = new CustomAlertDialog(this, "已切换服务器，需重新打开App生效", "退出APP",
                    new LogoutClickListener(this));
        }
        UiUtils.showCenterDialog(restartDialog);
    }
}
