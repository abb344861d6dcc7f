/*
 * Fills the list screen's messages from Realm query results when they change, then refreshes the
 * adapter.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import com.ralvebex.jiandubao.bean.SafeSendMsgBean;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;

/**
 * 数据库留言变更监听
 */
class SafeMessageChangeListener implements RealmChangeListener<RealmResults<SafeSendMsgBean>>
{

    final SafeConfideListActivity activity;

    SafeMessageChangeListener(SafeConfideListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChange(RealmResults<SafeSendMsgBean> results)
    {
        // Once messages holds any item, later changes are ignored, so results are copied in only
        // while the list is empty and never twice.
        if (activity.messages.size() > 0)
            return;
        // Results are copied only when isValid() returns true.
        if (results.isValid())
        {
            activity.messages.addAll(results);
            //放入列表
            activity.refreshAdapter();
        }
    }
}
