/*
 * Phone-and-verification-code login screen that drives LoginPresenter through view callbacks. Taps
 * on the send-code and login buttons call the presenter, which reads the phone from getToken, the
 * typed code from getPassword and the value stored by showDialog from getAccount. After showLogin
 * saves the login and asks the presenter to load companies, showSuccess loads the profile with a
 * lazily created ProfilePresenter, and showProfile stores it and opens MainActivity. setToken
 * shows the loading panel and showMessage or showCaptcha hide it, while earlier phone numbers are
 * kept as one comma-separated preference string.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.LoginBean;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.SensorWatcher;
import com.ralvebex.jiandubao.common.StatusBarHelper;
import com.ralvebex.jiandubao.presenter.LoginPresenter;
import com.ralvebex.jiandubao.presenter.ProfilePresenter;
import com.ralvebex.jiandubao.view.LoginView;
import com.ralvebex.jiandubao.view.ProfileEditView;
import com.ralvebex.jiandubao.widget.CountDownTimerButton;
import com.ralvebex.jiandubao.widget.SingleClickListener;

public class LoginActivity extends BasePresenterActivity<LoginPresenter> implements
        LoginView, ProfileEditView {

    /**
     * These package-private fields are filled by LoginActivity$$ViewBinder and must be bound
     * before initViews runs, because initListeners dereferences them.
     */
    FrameLayout mFlDelete;
    AutoCompleteTextView mEtPhone;
    AppCompatEditText mEtCode;
    TextView mTvCode;
    TextView mTvLogin;

    LinearLayout mLlLoad;
    TextView mTvLoad;

    TextView mTvSec;

    private SingleClickListener clickListener;
    private SensorWatcher loadingHelper;
    private CountDownTimerButton countDownTimer;
    /**
     * Set by showDialog and returned unchanged to the presenter by getAccount; it stays null until
     * showDialog runs.
     */
    private String code;

    /**
     * Created on the first showSuccess and reused afterwards, so repeated successes attach no
     * extra presenters.
     */
    private ProfilePresenter codePresenter;

    private void initListeners() {
        // A single listener instance serves all four clickable views.
        clickListener = new LoginClickListener(this);

        mTvLogin.setOnClickListener(clickListener);
        mTvCode.setOnClickListener(clickListener);
        mFlDelete.setOnClickListener(clickListener);
        mTvSec.setOnClickListener(clickListener);

        mEtPhone.addTextChangedListener(new PhoneTextWatcher(this));
    }

    void onViewClick(View view) {
        // The phone is read once before the switch, so both tracking events record the number as
        // typed at tap time.
        String phone = mEtPhone.getText().toString();

        switch (view.getId()) {
            case R.id.fl_delete:
                mEtPhone.setText("");
                break;

            case R.id.tv_login:
                trackEvent("ZYB_LOGIN", new String[]{"phone"}, phone);
                presenter.login();
                break;

            case R.id.tv_code:
                trackEvent("ZYB_CHECKCODE", new String[]{"phone"}, phone);
                presenter.sendVerifyCode();
                break;

            case R.id.tv_sec:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "http://info.example/privatePrivacy.html"));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setFitsSystemWindows(true);
        StatusBarHelper.setLightStatusBar(this);
        mFlDelete.setVisibility(View.GONE);

        initListeners();
        loadingHelper = new SensorWatcher(this);
        // Built once here so that clearInput can start the countdown shown on the code button.
        countDownTimer = new CountDownTimerButton(mTvCode, 60000L, 1000L);
    }

    @Override
    protected void setTextSize(int type) {

    }

    @Override
    protected void initData() {
        // 读取登录记录
        String phone = prefs.getString("login_phone", "");
        // The stored history is comma-separated; for "a,b" the field is prefilled with b, the last
        // one added, and both become dropdown suggestions.
        if (!isEmpty(phone)) {
            String[] ss = phone.split(",");
            if (ss.length > 0)
                mEtPhone.setText(ss[ss.length - 1]);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_list_item_1, ss);
            mEtPhone.setAdapter(adapter);
        }

        // The presenter is created and attached only after the views and history are set up, so
        // its callbacks find them ready.
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showLogin(LoginBean login) {
        // 保存记录
        if (login != null)
            UserPermissions.saveLogin(login);

        // An empty history becomes just the typed number; otherwise the number is appended after a
        // comma unless contains already finds it as a substring of the stored string, which is
        // also true for an empty input.
        String phone = prefs.getString("login_phone", "");
        String inputPhone = mEtPhone.getText().toString();

        if (isEmpty(phone))
            phone = inputPhone;
        else if (!phone.contains(inputPhone)) {
            phone = phone + "," + inputPhone;
        }

        prefs.putString("login_phone", phone);

        // 进行配置
        mTvLoad.setText("配置中...");
        // The loading panel stays visible with the configuring text while companies load, until a
        // callback such as showMessage hides it.
        presenter.loadCompanies();
    }

    @Override
    public void showSuccess() {
        if (codePresenter == null) {
            codePresenter = new ProfilePresenter();
            codePresenter.attachView(this);
        }

        codePresenter.loadProfile();
    }

    @Override
    public void showProfile(ProfileModel profile) {
        UserPermissions.saveProfile(profile);
        // The push alias is bound to the profile's primary member id right after saving, before
        // the screen changes.
        bindPushAlias(profile.getPrimaryMemberId());

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and everything beneath it, so back from
        // MainActivity does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        finish();
    }

    /**
     * This callback opens company selection and closes login, clearing the task the same way as
     * showProfile.
     */
    @Override
    public void hideKeyboard() {
        // 跳转至公司选择页面
        Intent intent = new Intent(this, ChooseCompanyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        mLlLoad.setVisibility(View.GONE);
        showToast(msg);
    }

    @Override
    public void showUser(String user) {
        UserPermissions.saveUser(this, user);
    }

    @Override
    public void showCaptcha() {
        mLlLoad.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(String code) {
        this.code = code;
    }

    @Override
    public void setToken(String msg) {
        mLlLoad.setVisibility(View.VISIBLE);
        mTvLoad.setText(msg);
    }

    @Override
    public void clearInput() {
        // The countdown starts only when this callback arrives, not on the tap itself.
        countDownTimer.start();
    }

    @Override
    public String getToken() {
        // Returns the phone field's text; the presenter reads the phone number through this
        // method.
        return mEtPhone.getText().toString();
    }

    @Override
    public String getAccount() {
        return code;
    }

    @Override
    public String getPassword() {
        // Returns the verification code typed into the code field.
        return mEtCode.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the login presenter attached in initData.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sensor listening runs only while the screen is in the foreground, paired with
        // stopListening in onPause.
        if (loadingHelper != null)
            loadingHelper.startListening();
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadingHelper.stopListening();
    }
}
