/*
 * Fills the exception list activity's items from the Realm results the first time they arrive,
 * then redraws the list.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class ExceptionListLoadCallback implements RealmChangeListener<RealmResults<SafeSendMsgBean>> {

    final ExceptionListActivity activity;

    ExceptionListLoadCallback(ExceptionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> element) {
        // Once the list has items, later result changes are ignored, so stored rows are never
        // appended twice.
        if(activity.items.size() > 0) return;
        if(element.isValid()){
            activity.items.addAll(element);
            activity.showList();
        }
    }
}
