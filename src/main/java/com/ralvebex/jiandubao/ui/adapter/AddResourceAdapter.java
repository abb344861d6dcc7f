/*
 * Feeds a grid of picked album files, where a null entry shows as an "add" placeholder with no
 * delete or play badge. The constructor computes one square cell size for all cells. getView
 * reuses the Holder stored in a recycled view's tag, fills the cell for the item at that position,
 * and then attaches new click listeners built from this adapter and the current position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.yanzhenjie.album.AlbumFile;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class AddResourceAdapter extends BaseAdapter {

    private Context context;
    private List<AlbumFile> items;
    private LayoutInflater inflater;
    /**
     * Package-private so that click listeners built with this adapter can reach it.
     */
    OnItemClickListener listener;
    private int itemSize;

    public AddResourceAdapter(Context context, List<AlbumFile> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // The cell size is a third of the screen width after subtracting 60dp, and the division
        // truncates. For example, a 1080 px width with 60dp equal to 180 px gives cells of 300 px.
        itemSize = (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(60, context)) / 3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        // A recycled view must be one this adapter inflated, because the cast expects its tag to
        // be a Holder.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_add_resource, parent, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        AlbumFile item = items.get(position);
        // A null entry in the list is the placeholder slot, so it gets the default image and
        // neither badge.
        if (item == null) {
            holder.mIvRes.setImageResource(R.mipmap.add_default_image);
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvPlayer.setVisibility(View.GONE);
        } else {
            holder.mIvDelete.setVisibility(View.VISIBLE);
            // Files with media type 2 get the play badge, and every other type hides it.
            if (item.getMediaType() == 2) {
                holder.mIvPlayer.setVisibility(View.VISIBLE);
            } else {
                holder.mIvPlayer.setVisibility(View.GONE);
            }
            ImageLoader.load(holder.mIvRes, item.getPath());
        }
        // Listeners are replaced on every bind so that a recycled view never reports the position
        // it showed before.
        setItemClickListener(holder.mIvRes, position);
        setItemClickListener(holder.mIvPlayer, position);
        setItemClickListener(holder.mIvDelete, position);
        return view;
    }

    private void setItemClickListener(ImageView imageView, int position) {
        imageView.setOnClickListener(new AddResourceClickListener(this,position));
    }

    class Holder {
        ImageView mIvRes;
        ImageView mIvPlayer;
        ImageView mIvDelete;

        /**
         * The square size is applied once, when the holder is created, and recycled views keep it.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
            ViewGroup.LayoutParams params = mIvRes.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            mIvRes.setLayoutParams(params);
        }
    }
}
