package com.ralvebex.jiandubao.presenter;

import com.ralvebex.jiandubao.base.MvpPresenter;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;
import com.ralvebex.jiandubao.data.api.CompanyService;
import com.ralvebex.jiandubao.view.CodeView;
import com.ralvebex.jiandubao.view.SafeView;

/**
 * Each instance owns its own CompanyService. JoinedCompanyListCallback checks isViewAttached, so a load
 * can finish after the view leaves without touching it.
 */
public class ContactListPresenter extends MvpPresenter<CodeView> implements SafeView {

    private CompanyService repository = new CompanyService();

    public void loadJoinedCompanies() {
        repository.loadUserJoinCompanyList().map(new ResultMapper()).compose(new
                SchedulersTransformer()).subscribe(new CallbackSubscriber(new
                JoinedCompanyListCallback(this)));
    }
}
