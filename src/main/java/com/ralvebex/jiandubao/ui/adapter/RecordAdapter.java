/*
 * Lists recorded media items, each with a play or stop button, elapsed and total time, a progress
 * bar and a delete button shown only for items with a local file. Rows are recycled through a
 * holder kept in the view tag, and every bind attaches fresh click listeners carrying the current
 * position. The listener is package-visible so those listener classes can reach it.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class RecordAdapter extends BaseAdapter{
    private List<ResourceModel> resources;
    private Context context;
    OnItemClickListener listener;

    public RecordAdapter(Context context,List<ResourceModel> resources,OnItemClickListener listener){
        this.context = context;
        this.listener = listener;
        this.resources = resources;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_record, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ResourceModel resource = resources.get(position);
        // The elapsed label is capped at the total, so playDuration 95 with duration 90 reads as
        // 90; the progress bar still gets the raw playDuration.
        int count = resource.playDuration > resource.duration ? (int) resource.duration : resource.playDuration;
        holder.mTvPlayTime.setText(DateUtils.formatDuration(count));
        holder.mProgress.setMax((int) resource.duration);
        holder.mProgress.setProgress(resource.playDuration);

        if (resource.isPlaying){
            holder.mIvPlay.setImageResource(R.mipmap.stop_button);
        }else {
            holder.mIvPlay.setImageResource(R.mipmap.play_button);
        }

        // Delete shows only for a non-empty localPath; TextUtils.isEmpty treats null as empty too.
        if (!TextUtils.isEmpty(resource.localPath)){
            holder.mIvDelete.setVisibility(View.VISIBLE);
        }else {
            holder.mIvDelete.setVisibility(View.GONE);
        }

        // Renders as " / " plus the formatted total, meant to sit after the elapsed label.
        holder.mTvTotalTime.setText(String.format(" / %s",DateUtils.formatDuration((int) resource.duration)));
        // Delete and play buttons get separate listener types, both built with this adapter and
        // the position so each tap is tied to this row.
        holder.mIvDelete.setOnClickListener(new RecordItemClickListener(this,position));
        holder.mIvPlay.setOnClickListener(new RecordLayoutClickListener(this,position));

        return convertView;
    }

    class Holder{
        ImageView mIvPlay;
        TextView mTvPlayTime;
        TextView mTvTotalTime;
        ImageView mIvDelete;
        ProgressBar mProgress;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
