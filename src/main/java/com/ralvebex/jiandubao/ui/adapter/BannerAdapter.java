/*
 * Pages a list of banner models, with one freshly inflated image page for each position.
 * instantiateItem loads the image URL, adds the page to the container and returns the view itself
 * as the page key. destroyItem removes that view, and isViewFromObject matches pages by identity.
 * Clicks go through a listener built from this adapter and the position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.BannerModel;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerModel> banners;
    private LayoutInflater inflater;
    OnItemClickListener listener;

    public BannerAdapter(Context context, List<BannerModel> banners, OnItemClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The view is inflated without being attached, then added to the container explicitly
        // below.
        View view = inflater.inflate(R.layout.item_banner, container, false);
        Holder holder = new Holder(view);
        BannerModel bannerModel = banners.get(position);
        ImageLoader.load(holder.mIvBanner, bannerModel.imgUrl);
        holder.mIvBanner.setOnClickListener(new BannerClickListener(this, position));
        // This call must come after setOnClickListener, because setting a listener makes the view
        // clickable again. A null or empty linkUrl leaves the banner unclickable.
        holder.mIvBanner.setClickable(bannerModel.linkUrl != null && !bannerModel.linkUrl.equals(""));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because instantiateItem returns the view as its key.
        return view == object;
    }

    class Holder {
        ImageView mIvBanner;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
