/*
 * Grid adapter for the home screen: each SafeLayoutEntity becomes a cell with an icon and a title,
 * and the cell's Holder is kept in the view tag for reuse. The constructor computes one cell width
 * from the screen width, and each new Holder sets its row and vertical divider to that height.
 * getView rebinds the icon, the title and a fresh click listener on every call, including calls
 * with a reused view.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.SafeLayoutEntity;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class HomeSafeLayoutAdapter extends BaseAdapter {
    private Context context;
    private List<SafeLayoutEntity> entities;
    private LayoutInflater inflater;
    private int itemWidth;
    OnItemClickListener listener;

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public HomeSafeLayoutAdapter(Context context, List<SafeLayoutEntity> entities, OnItemClickListener listener) {
        this.context = context;
        this.entities = entities;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
        // Three columns share the screen minus 3dp of dividers; on a 1080px screen at density 3
        // this is (1080 - 9) / 3 = 357px per cell, with integer division dropping any remainder.
        this.itemWidth = (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(3, context)) / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_safe_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SafeLayoutEntity entity = entities.get(position);
        holder.mIvIcon.setImageResource(entity.icon);
        holder.mTvTitle.setText(entity.title);
        // A new listener is created on every bind, so a reused view reports its current position
        // rather than the one it was first built for.
        holder.mLlItem.setOnClickListener(new HomeSafeClickListener(this, position));
        return convertView;
    }

    class Holder {
        ImageView mIvIcon;
        LinearLayout mLlItem;
        View mLineH;
        View mLineV;
        TextView mTvTitle;

        public Holder(View view) {
            // Binding must come first because mLlItem and mLineV stay null until ButterKnife fills
            // them; Holder is an inner class so it can read itemWidth.
            ButterKnife.bind(this, view);
            ViewGroup.LayoutParams params = mLlItem.getLayoutParams();
            params.height = itemWidth;
            mLlItem.setLayoutParams(params);
            params = mLineV.getLayoutParams();
            params.height = itemWidth;
            mLineV.setLayoutParams(params);
        }
    }
}
