/*
 * Adds a new external contact, or updates an existing one, through ContactPresenter, choosing by
 * whether a ProfileModel arrives in the "data" extra. In update mode the fields are prefilled and
 * the phone locked, and the button sends an update keyed by the contact's id instead of an add
 * keyed by the current employee. Either success posts an ADDCONTACT event on EventBus and closes
 * the screen.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.AddContactRequest;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ContactPresenter;
import com.ralvebex.jiandubao.view.MessageView;

import org.greenrobot.eventbus.EventBus;

public class AddOutContactActivity extends BasePresenterActivity<ContactPresenter>
        implements View.OnClickListener, MessageView {
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    AppCompatEditText mEtName;
    AppCompatEditText mEtPhone;
    AppCompatEditText mEtRemark;
    Button mBtnAdd;
    /**
     * Null means add mode; read once in initData, it sets the labels and picks the presenter call
     * in onClick.
     */
    private ProfileModel contact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_out_contact;
    }

    @Override
    protected void initData() {
        contact = (ProfileModel) getIntent().getSerializableExtra("data");
        if (contact != null) {
            mEtName.setText(contact.getRealname());
            mEtPhone.setText(contact.getContact());
            mEtRemark.setText(contact.getRemark());
            // These three calls lock the phone field, so an update keeps the number it was opened
            // with; the value is still sent as contact.
            mEtPhone.setFocusable(false);
            mEtPhone.setFocusableInTouchMode(false);
            mEtPhone.setEnabled(false);
            // Gray text marks the field as read-only.
            mEtPhone.setTextColor(getResources().getColor(R.color.text_gray));
            mTvTitle.setText("外部联系人");
            mBtnAdd.setText("立即更新");
        } else {
            mTvTitle.setText("添加外部联系人");
            mBtnAdd.setText("立即添加");
        }
        // onDestroy detaches this presenter, so it relies on initData having created it.
        presenter = new ContactPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mFlBack.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
    }

    @Override
    protected void setTextSize(int size) {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The update and add callbacks differ only in their toast; both post ADDCONTACT and finish.
     */
    @Override
    public void onContactUpdated(String json) {
        showToast("更新成功");
        AppEvent event = new AppEvent(EventType.ADDCONTACT);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onContactAdded(Object data) {
        showToast("添加成功");
        AppEvent event = new AppEvent(EventType.ADDCONTACT);
        EventBus.getDefault().post(event);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // The keyboard is hidden before the screen closes.
                hiddenKeyBords(v);
                finish();
                break;
            case R.id.btn_add:
                // Values are read as typed, with no trimming.
                String name = mEtName.getText().toString();
                String phone = mEtPhone.getText().toString();
                String remark = mEtRemark.getText().toString();
                // Name is checked before phone; the first empty one gets an inline error and
                // nothing is sent. Remark may be empty.
                if (isEmpty(name)) {
                    mEtName.setError("输入联系人姓名");
                    return;
                }
                if (isEmpty(phone)) {
                    mEtPhone.setError("输入联系人手机号");
                    return;
                }
                AddContactRequest request = new AddContactRequest();
                request.contact = phone;
                request.realname = name;
                request.remark = remark;
                // An add carries the current employee id; an update carries contactId instead and
                // does not set employeeId.
                if (contact == null) {
                    request.employeeId = UserPermissions.getEmployeeId();
                    trackEvent("ZYB_ADD_EXTERNAL", new String[]{"phone"}, phone);
                    presenter.addContact(request);
                } else {
                    request.contactId = contact.getId();
                    trackEvent("ZYB_UPDATE_EXTERNAL", new String[]{"phone"}, phone);
                    presenter.updateContact(request);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
