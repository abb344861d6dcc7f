/*
 * Loads person lists for a PersonListView, choosing the api call and callback from integer codes.
 * loadPersonList picks by requestType alone and uses a plain CallbackSubscriber.
 * loadPersonListByType also checks buttonType and uses a ProgressSubscriber built from the stored
 * Context. Every branch maps with ResultMapper, composes SchedulersTransformer and ends in a
 * callback that re-encodes the result as JSON for showPersons.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.MvpView;
import com.ralvebex.jiandubao.http.callback.CallbackSubscriber;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;
import com.ralvebex.jiandubao.http.ApiClient.ResultMapper;
import com.ralvebex.jiandubao.http.ApiClient.SchedulersTransformer;

import okhttp3.RequestBody;
import rx.Observable;

public class PersonListPresenter extends BasePresenter {
    /**
     * Used only by loadPersonListByType to build its ProgressSubscriber.
     */
    private Context context;
    /**
     * Package-private so the four person callbacks can reach showPersons and showMessage.
     */
    PersonListView view;

    public interface PersonListView extends MvpView {
        void showPersons(String data);
    }

    public PersonListPresenter(Context context, PersonListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadPersonList(RequestBody data, int requestType) {
        // Raw types let both branches assign their observable and subscriber to one variable each
        // before the single subscribe call.
        Observable observable;
        CallbackSubscriber subscriber;
        // Only 2 selects the receive list; any other value, such as 0 or 5, falls through to the
        // duty list.
        if (requestType == 2) {
            observable = api.loadReceivePersonList(data)
                    .map(new ResultMapper())
                    .compose(new SchedulersTransformer());
            subscriber = new CallbackSubscriber<>(new ReceivePersonListCallback(this));
        } else {
            observable = api.loadDutyPersonList(data)
                    .map(new ResultMapper())
                    .compose(new SchedulersTransformer());
            subscriber = new CallbackSubscriber<>(new DutyPersonListCallback(this));
        }
        // Subscribing here starts the request in whichever branch was chosen, and the callback
        // inside the subscriber receives the outcome.
        observable.subscribe(subscriber);
    }

    public void loadPersonListByType(RequestBody data, int requestType, int buttonType) {
        Observable observable;
        ProgressSubscriber progressSubscriber;
        if (requestType == 2) {
            // buttonType matters only when requestType is 2: 6 picks the epidemic list and any
            // other value picks the receive list.
            if (buttonType == 6) {
                observable = api.loadEpidemicPersonList(data)
                        .map(new ResultMapper())
                        .compose(new SchedulersTransformer());
                progressSubscriber = new ProgressSubscriber<>(context, new EpidemicPersonCallback(this));
            } else {
                observable = api.loadReceivePersonList(data)
                        .map(new ResultMapper())
                        .compose(new SchedulersTransformer());
                progressSubscriber = new ProgressSubscriber<>(context, new ReceivePersonCallback(this));
            }
        } else {
            // Any requestType other than 2 loads the duty list, whatever buttonType is.
            observable = api.loadDutyPersonList(data)
                    .map(new ResultMapper())
                    .compose(new SchedulersTransformer());
            progressSubscriber = new ProgressSubscriber<>(context, new DutyPersonCallback(this));
        }
        // Starts the request chosen above, so the ProgressSubscriber receives its result.
        observable.subscribe(progressSubscriber);
    }
}
