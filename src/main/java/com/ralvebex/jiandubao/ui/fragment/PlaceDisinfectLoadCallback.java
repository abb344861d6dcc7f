/*
 * Listens to a Realm query and, on each change, logs the results, orders them, copies them into
 * the fragment's list and asks the fragment to redraw.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.socks.library.KLog;

import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Each change replaces records with the results.
 */
class PlaceDisinfectLoadCallback implements RealmChangeListener<RealmResults<SafeCheckedEntity>> {
  final PlaceDisinfectUnSendFragment fragment;

  PlaceDisinfectLoadCallback(PlaceDisinfectUnSendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChange(RealmResults<SafeCheckedEntity> ppsCheckedEntities) {
    KLog.i(ppsCheckedEntities);
    // The highest id comes first; for example, ids 3, 7 and 5 become 7, 5 and 3.
    RealmResults<SafeCheckedEntity> results = ppsCheckedEntities.sort("id", Sort.DESCENDING);

    fragment.records.clear();
    fragment.records.addAll(results);
    fragment.refreshList();
  }
}
