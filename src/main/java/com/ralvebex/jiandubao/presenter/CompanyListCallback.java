/*
 * Processes the company list returned by LoginPresenter.loadCompanies. The response object is
 * turned back into JSON with Gson and reparsed as List<CompanyBean> using CompanyListTypeToken. A
 * non-empty list is stored in the presenter's dataManager, and a single company is also made the
 * current one. An empty result, an empty list or a failed request clears dataManager and shows a
 * message together with the captcha.
 */
package com.ralvebex.jiandubao.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.http.ErrorMessageMapper;
import com.ralvebex.jiandubao.http.callback.ResultCallback;

import java.util.List;

class CompanyListCallback implements ResultCallback<Object> {
    final LoginPresenter presenter;

    CompanyListCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.isViewAttached()) return;
        // data arrives as a plain Object, so it is serialised and read back with the type token to
        // get typed CompanyBean elements.
        String result = new Gson().toJson(data);
        if (!TextUtils.isEmpty(result)) {
            List<CompanyBean> companies = (List<CompanyBean>) new Gson().fromJson(result, new CompanyListTypeToken(this).getType());
            if (companies != null && companies.size() > 0) {
                presenter.dataManager.setCompanies(companies);
                // With two or more companies none is selected here and the view only hides the
                // keyboard. With exactly one, that company becomes the current company and
                // showSuccess follows.
                if (companies.size() > 1) {
                    presenter.view.hideKeyboard();
                } else {
                    CompanyBean company = companies.get(0);
                    presenter.dataManager.setCompany(company);
                    presenter.view.showSuccess();
                }
            } else {
                // No companies: the same fixed message, showCaptcha and dataManager.clear() are
                // used as for an empty JSON string.
                presenter.view.showUser("当前用户无法使用");
                presenter.view.showCaptcha();
                presenter.dataManager.clear();
            }
        } else {
            presenter.view.showUser("当前用户无法使用");
            presenter.view.showCaptcha();
            presenter.dataManager.clear();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (!presenter.isViewAttached()) return;
        // Stored company data is cleared before the error is shown, so a failed reload leaves
        // nothing from an earlier list.
        presenter.dataManager.clear();
        presenter.view.showUser(ErrorMessageMapper.getErrorMessage(e, null));
        presenter.view.showCaptcha();
    }
}
