/*
 * Realm transaction that takes the first NotificationEntity whose id equals the bean's id as a
 * Long. It sets that entity's valid value to -1 and leaves the row in place, so other code can
 * filter the notification out by that flag.
 */
package com.ralvebex.jiandubao.ui.activity;

import com.ralvebex.jiandubao.bean.NotificationBean;
import com.ralvebex.jiandubao.dbentity.NotificationEntity;

import io.realm.Realm;
import io.realm.RealmQuery;

class NotificationDeleteTransaction implements Realm.Transaction {

  private final NotificationActivity activity;
  private final NotificationBean bean;

  NotificationDeleteTransaction(NotificationActivity activity, NotificationBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override public void execute(Realm realm) {
    RealmQuery<NotificationEntity> query = realm.where(NotificationEntity.class);
    query.equalTo("id", Long.valueOf(bean.id));
    NotificationEntity first = query.findFirst();
    first.setValid(-1);
  }
}
