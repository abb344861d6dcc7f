/*
 * Shows one employee's profile and lets the viewer call, send a text, edit a private remark, open
 * a department or open the extra-details screen. initViews reads employeeId from the intent and
 * wires the click rows. initData creates the presenter and requests the detail.
 * showEmployeeDetail, the EmployeeDetailView callback, fills the header and one inflated row per
 * membership and stores the response in employee. Calling, texting and the remark prefill read
 * that stored value, so until it arrives they do nothing or pass nothing on, and the "more" screen
 * receives null. A remark edited in AddNoticeActivity returns through onActivityResult, updates
 * employee and the label, and is written to a Realm ProfileEntity once its async query loads.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.EmployeeDetailResponse;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.presenter.EmployeeDetailPresenter;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;
import com.ralvebex.jiandubao.widget.dialog.CallPhoneDialog;

import io.realm.RealmQuery;

import java.util.List;

public class ProfileActivity extends BasePresenterActivity<EmployeeDetailPresenter> implements View.OnClickListener, EmployeeDetailPresenter.EmployeeDetailView {

    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    ImageView mIvHead;
    TextView mTvUserName;
    TextView mTvJobName;
    ImageView mIvGender;
    TextView mTvCompanyName;
    LinearLayout mLlPhone;
    TextView mTvPhone;
    LinearLayout mLlNotice;
    TextView mTvNotice;
    LinearLayout mllDepartment;
    TextView mTvMore;


    /**
     * This is 0 when the intent carries no "employeeId".
     */
    private long employeeId;
    private CallPhoneDialog callPhoneDialog;
    /**
     * This stays null until showEmployeeDetail receives a non-null response; saveRemark reads it
     * without a check.
     */
    private EmployeeDetailResponse employee;

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * The callback reads employee and does nothing until showEmployeeDetail has stored one.
     */
    final void callPhone() {
        // 注意这里的作用域
        new RxPermissions(ProfileActivity.this)
                .request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(b -> {
                    // b is the grant result for CALL_PHONE; a denial only shows a toast.
                    if (b) {
                        if (employee == null) {
                            return;
                        }
                        trackEvent("ZYB_CALL", new String[]{"phone", "employeeId"}, new String[]{employee.phone, String.valueOf(employee.id)});
                        dialPhone(employee.phone);
                    } else {
                        showToast("请打开电话权限");
                    }
                });
    }

    /**
     * Requests SEND_SMS and, if it is granted, opens the messaging app through sendSmsIntent.
     */
    final void sendSms() {
        // 注意这里的作用域
        new RxPermissions(ProfileActivity.this)
                .request(new String[]{Manifest.permission.SEND_SMS})
                .subscribe(b -> {
                    if (b) {
                        sendSmsIntent();
                    } else {
                        showToast("请打开电话权限");
                    }
                });
    }

    /**
     * ACTION_SENDTO with an "smsto:" URI opens a compose screen addressed to the employee with an
     * empty body. Nothing is sent from here.
     */
    private void sendSmsIntent() {
        if (employee == null) {
            return;
        }
        trackEvent("ZYB_SENDMSG", new String[]{"phone", "employeeId"}, new String[]{employee.phone, String.valueOf(employee.id)});
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + employee.phone));
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }

    /**
     * The dialog is built on first use and the same instance is reused for later taps on the phone
     * row.
     */
    private void showCallDialog() {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(this, new ProfileClickListener(this));
        }
        UiUtils.showBottomDialog(callPhoneDialog);
    }

    /**
     * "isSub" is put only for a SUBCOMPANY parent. For any other type the extra is absent rather
     * than false.
     */
    void openDepartment(EmployeeDetailResponse.Member member) {
        Intent it = new Intent(this, DepartmentActivity.class);
        it.putExtra("title", member.parentName);
        it.putExtra("requestId", member.parentId);
        it.putExtra("companyId", member.companyId);
        if (TextUtils.equals(member.parentType, "SUBCOMPANY")) {
            it.putExtra("isSub", true);
        }
        startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        employeeId = getIntent().getLongExtra("employeeId", 0);
        mTvTitle.setText("个人信息");
        mFlBack.setOnClickListener(this);
        mLlPhone.setOnClickListener(this);
        mLlNotice.setOnClickListener(this);
        mTvMore.setOnClickListener(this);

        // The remark row is hidden when the profile being viewed is the signed-in employee's own.
        mLlNotice.setVisibility(UserPermissions.getEmployeeId() == employeeId ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        presenter = new EmployeeDetailPresenter(this, this);
        RequestBean bean = new RequestBean();
        bean.employeeId = employeeId;
        presenter.loadEmployeeDetail(bean);
    }

    @Override
    public void showEmployeeDetail(EmployeeDetailResponse employee) {
        // Clearing before the null check keeps a repeated call from stacking rows. A null response
        // therefore empties the rows but leaves the other fields and the stored employee as they
        // were.
        mllDepartment.removeAllViews();
        if (employee != null) {
            this.employee = employee;
            ImageLoader.loadImage(mIvHead, employee.avatar, R.mipmap.user_icon);
            mTvUserName.setText(employee.name);
            mIvGender.setImageResource(employee.getSexRes());
            mTvPhone.setText(employee.phone);
            // A remark appears only when it is non-empty and the profile is someone else's.
            // Otherwise the label is blanked.
            if (employee.employeeRemark != null && employeeId != UserPermissions.getEmployeeId() && !isEmpty(employee.employeeRemark)) {
                mTvNotice.setText(employee.employeeRemark);
            } else {
                mTvNotice.setText("");
            }

            // For example, subCompanyName "A" and primarydepartmentName "B" give "A-B", an empty
            // subCompanyName with "B" gives "B", and an empty primarydepartmentName gives "暂无"
            // whatever the sub-company is.
            String companyName = "";
            if (isEmpty(employee.subCompanyName)) {
                companyName = isEmpty(employee.primarydepartmentName) ? "暂无" : employee.primarydepartmentName;
            } else {
                companyName = isEmpty(employee.primarydepartmentName) ? "暂无" : employee.subCompanyName + "-" + employee.primarydepartmentName;
            }

            mTvCompanyName.setText(companyName);

            if (isEmpty(employee.primaryJobName)) {
                mTvJobName.setText("");
                mTvJobName.setVisibility(View.GONE);
            } else {
                mTvJobName.setVisibility(View.VISIBLE);
                mTvJobName.setText(employee.primaryJobName);
            }

            List<EmployeeDetailResponse.Member> memberList = employee.memberList;

            if (memberList != null && memberList.size() > 0) {
                mllDepartment.setVisibility(View.VISIBLE);
                for (int i = 0; i < employee.memberList.size(); i++) {
                    EmployeeDetailResponse.Member member = employee.memberList.get(i);
                    View childView = LayoutInflater.from(this).inflate(R.layout.profile_member_item, (ViewGroup) mllDepartment.getParent(), false);
                    RelativeLayout relativeLayout = childView.findViewById(R.id.rl_content);
                    TextView mTvParentName = childView.findViewById(R.id.tv_department_name);
                    TextView mTvJobName = childView.findViewById(R.id.tv_job_name);
                    View mLineView = childView.findViewById(R.id.line_view);
                    ImageView headImageView = childView.findViewById(R.id.iv_department_head);
                    // A DEPARTMENT name is shown plain and a SUBCOMPANY or COMPANY name is wrapped
                    // in 《》. Any other type leaves the text as inflated.
                    if (TextUtils.equals(member.parentType, "DEPARTMENT")) {
                        mTvParentName.setText(member.parentName);
                    } else if (TextUtils.equals(member.parentType, "SUBCOMPANY") || TextUtils.equals(member.parentType, "COMPANY")) {
                        mTvParentName.setText(String.format("《%s》", member.parentName));
                    }
                    mTvJobName.setText(member.jobName);
                    // The divider is hidden only on the last row. With 3 members, the row at i = 2
                    // has no line.
                    mLineView.setVisibility(i == employee.memberList.size() - 1 ? View.GONE : View.VISIBLE);
                    mllDepartment.addView(childView);

                    // setOnClickListener also makes the view clickable, so the COMPANY check must
                    // come after it for setClickable(false) to hold. Those rows also hide their
                    // image.
                    relativeLayout.setOnClickListener(new MemberClickListener(this, member));

                    if (TextUtils.equals(member.parentType, "COMPANY")) {//该部门是总公司
                        relativeLayout.setClickable(false);
                        headImageView.setVisibility(View.GONE);
                    } else {
                        relativeLayout.setClickable(true);
                        headImageView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mllDepartment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setTextSize(int size) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted by resultCode 100 alone; requestCode is not checked.
        if (resultCode == 100 && data != null) {
            String name = data.getStringExtra("name");
            String content = data.getStringExtra("content");

            if (employee != null) {
                // Updating the in-memory employee means a later tap on the remark row pre-fills
                // the new name and content.
                employee.employeeRemark = name;
                employee.employeeRemarkContent = content;
                mTvNotice.setText(name);

                // The ProfileEntity is matched by pid equal to the employee's uid and by the
                // current company id.
                RealmQuery query = UserPermissions.getRealm().where(ProfileEntity.class);
                query.equalTo("pid", Long.valueOf(employee.uid));
                query.equalTo("companyId", Long.valueOf(UserPermissions.getCompanyId()));
                // findFirstAsync returns a Realm object that is not loaded yet. The work on it is
                // therefore left to the change listener, which receives this activity and the
                // entity.
                ProfileEntity entity = (ProfileEntity) query.findFirstAsync();
                entity.addChangeListener(new ProfileEntityCallback(this, entity));
            }
        }
    }

    /**
     * Writes only employee.employeeRemark, not the remark content, inside a begin/commit pair on
     * UserPermissions.getRealm(). Callers must ensure employee is non-null.
     */
    void saveRemark(ProfileEntity entity) {
        UserPermissions.getRealm().beginTransaction();
        entity.setEmployeeRemark(employee.employeeRemark);
        UserPermissions.getRealm().commitTransaction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_phone:
                showCallDialog();
                break;
            case R.id.ll_notice:
                // The current remark is passed for editing only when one exists. The result comes
                // back to onActivityResult with code 100.
                Intent intent = new Intent(this, AddNoticeActivity.class);
                intent.putExtra("employeeId", employeeId);
                if (employee != null && employee.employeeRemark != null) {
                    intent.putExtra("name", employee.employeeRemark);
                    intent.putExtra("content", employee.employeeRemarkContent);
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_profile_more: {
                trackEvent("ZYB_PERSONAL_MORE", (String[]) null, "");
                Intent it = new Intent(this, MoreProfileNoticeActivity.class);
                Bundle bundle = new Bundle();
                // If the detail has not loaded, employee is null here. MoreProfileNoticeActivity
                // then finds no "data" and shows an empty list.
                bundle.putSerializable("data", employee);
                it.putExtras(bundle);
                startActivity(it);
                break;
            }
            default:
                break;
        }
    }
}
