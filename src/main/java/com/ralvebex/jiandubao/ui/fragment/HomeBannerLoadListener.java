/*
 * Realm change listener that rebuilds HomeFragment's banners from BannerEntity rows. It copies the
 * id, image URL and link URL of each row into a new BannerModel, then notifies the banner adapter.
 */
package com.ralvebex.jiandubao.ui.fragment;

import com.ralvebex.jiandubao.bean.BannerModel;
import com.ralvebex.jiandubao.dbentity.BannerEntity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class HomeBannerLoadListener implements RealmChangeListener<RealmResults<BannerEntity>> {

    final HomeFragment fragment;
    final RealmResults results;

    HomeBannerLoadListener(HomeFragment fragment, RealmResults results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void onChange(RealmResults<BannerEntity> bannerEntities) {
        // Reads the results captured at construction rather than the argument; results that are
        // invalid or still loading leave the banners and adapter untouched.
        if (results.isValid() && results.isLoaded()) {
            BannerEntity entity;
            BannerModel model;
            fragment.banners.clear();
            for (Object aResult : results) {
                entity = (BannerEntity) aResult;
                model = new BannerModel();
                model.id = entity.getId();
                model.imgUrl = entity.getImgUrl();
                model.linkUrl = entity.getLinkUrl();
                // Appends to banners, which were cleared before the loop.
                fragment.banners.add(model);
            }
            fragment.bannerAdapter.notifyDataSetChanged();
        }
    }
}
