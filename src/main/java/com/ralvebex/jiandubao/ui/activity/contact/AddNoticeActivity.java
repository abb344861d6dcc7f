/*
 * Edits a remark name and description for one employee and saves them through
 * EmployeeRemarkPresenter. initData reads the employee id and any existing name and content from
 * the Intent and prefills both fields; the toolbar's right button validates the name, builds a
 * JSON body and calls addRemark. On success onRemarkAdded hands the saved values back to the
 * caller and closes.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.EmployeeRemarkPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddNoticeActivity extends BasePresenterActivity<EmployeeRemarkPresenter> implements View.OnClickListener,
        TextWatcher, EmployeeRemarkPresenter.EmployeeRemarkView {
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    FrameLayout mFlRight;
    TextView mTvRight;
    AppCompatEditText mEtNickName;
    AppCompatEditText mEtDesc;
    /**
     * Taken from the "employeeId" extra, 0 when absent, and sent as employeeBeEvaluatedId.
     */
    private long employeeId;
    /**
     * Starts as the passed-in name, then holds the trimmed value from the last save so
     * onRemarkAdded can return it.
     */
    private String nickName;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_notice;
    }

    @Override
    protected void initData() {
        employeeId = getIntent().getLongExtra("employeeId", 0);
        nickName = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        // Fields stay blank when the extras are missing or empty.
        if (!isEmpty(nickName)) {
            mEtNickName.setText(nickName);
        }
        if (!isEmpty(content)) {
            mEtDesc.setText(content);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("添加备注和描述");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mEtNickName.addTextChangedListener(this);
        // The description field uses a separate NoticeTextWatcher rather than this activity's
        // afterTextChanged.
        mEtDesc.addTextChangedListener(new NoticeTextWatcher(this));
    }

    @Override
    protected void setTextSize(int size) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Only the name is trimmed and required; the description may be empty and is sent
                // as typed.
                nickName = mEtNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    mEtNickName.setError("请输入备注名");
                    showToast("请输入备注名");
                    return;
                }
                content = mEtDesc.getText().toString();
                // Created on the first save and reused for later ones.
                if (presenter == null) {
                    presenter = new EmployeeRemarkPresenter(this, this);
                }
                trackEvent("ZYB_ADD_PERSONAL_DESC", null, "");
                try {
                    JSONObject object = new JSONObject();
                    object.put("employeeBeEvaluatedId", employeeId);
                    object.put("name", nickName);
                    object.put("content", content);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                    presenter.addRemark(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Watches only the name field: save stays clickable while either field has text, e.g.
        // clearing the name with a description left keeps it clickable.
        mFlRight.setClickable(!TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(mEtDesc.getText().toString()));
    }

    @Override
    public void onRemarkAdded() {
        showToast("添加成功!");
        Intent intent = new Intent();
        intent.putExtra("name", nickName);
        intent.putExtra("content", content);
        // The caller receives result code 100 with the saved name and content as extras.
        setResult(100, intent);
        finish();
    }
}
