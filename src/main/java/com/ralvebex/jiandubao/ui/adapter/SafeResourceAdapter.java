/*
 * Shows resources as square thumbnails, with a null entry standing for an add button. Cell size is
 * worked out once from the screen width, and each bind sets overlay and delete visibility, loads
 * the image and attaches click listeners carrying the position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeResourceAdapter extends BaseAdapter{
    private List<ResourceModel> resources;
    private Context context;
    private int itemSize;
    private LayoutInflater inflater;
    OnItemClickListener listener;

    public SafeResourceAdapter(Context context, List<ResourceModel> resources,OnItemClickListener listener){
        this.context = context;
        this.resources = resources;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
        int screenWidth = UiUtils.getScreenWidth(this.context);
        // Three cells share the screen width less 60 dp; on a 1080 px screen where dpToPx(60)
        // gives 180, each cell is 300 px square.
        itemSize = (screenWidth - UiUtils.dpToPx(60,this.context))/3;
    }

    /**
     * Builds a new listener with this adapter and the position, replacing whatever a recycled view
     * held.
     */
    private void bindClickListener(ImageView imageView,int position){
        imageView.setOnClickListener(new ResourceClickListener(this,position));
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Object getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_safe_resource, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Hidden first on every bind, for the add entry and real resources alike.
        holder.mIvDelete.setVisibility(View.GONE);

        ResourceModel resource = resources.get(position);

        // A null entry gets the add image, no player overlay and no image load.
        if (resource == null){
            holder.mIvRes.setImageResource(R.mipmap.send_add);
            holder.mIvPlayer.setVisibility(View.GONE);
        }else {
            // Only resourceType 3 shows the player overlay; any other type hides it.
            if (resource.resourceType == 3){
                holder.mIvPlayer.setVisibility(View.VISIBLE);
            }else {
                holder.mIvPlayer.setVisibility(View.GONE);
            }

            ImageLoader.load(holder.mIvRes, resource.resourceUrl);
        }
        // All three image views report the same position, so the listener has only the view passed
        // in to tell which one was tapped.
        bindClickListener(holder.mIvRes,position);
        bindClickListener(holder.mIvPlayer,position);
        bindClickListener(holder.mIvDelete,position);
        return convertView;
    }

    class Holder{
        ImageView mIvRes;
        ImageView mIvPlayer;
        ImageView mIvDelete;

        /**
         * Sizes the thumbnail to itemSize square once per inflated cell, after ButterKnife.bind
         * has set mIvRes.
         */
        public Holder(View view){
            ButterKnife.bind(this,view);
            ViewGroup.LayoutParams params = mIvRes.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            mIvRes.setLayoutParams(params);
        }
    }
}
