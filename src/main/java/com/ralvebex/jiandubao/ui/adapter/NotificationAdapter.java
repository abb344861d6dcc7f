/*
 * Renders NotificationBean rows with title, content and a formatted creation time. Each row
 * reports its position to itemClickListener through NotificationClickListener. Rows whose dataType
 * is 0 are made unclickable, so only notifications with another data type respond to taps.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.NotificationBean;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class NotificationAdapter extends BaseListAdapter<NotificationBean> {
    /**
     * Package-private so that NotificationClickListener can call it. That listener does not check
     * it for null.
     */
    OnItemClickListener itemClickListener;

    public NotificationAdapter(Context context, List<NotificationBean> datas, OnItemClickListener listener) {
        super(context, datas);
        this.itemClickListener = listener;
    }

    @Override
    protected int getLayoutId(int position, NotificationBean o) {
        return R.layout.item_notification;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, NotificationBean model, int position) {
        LinearLayout llItem = holder.getView(R.id.ll_notification);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);

        tvTitle.setText(model.title);
        tvContent.setText(model.content);
        tvTime.setText(DateUtils.formatTime(model.createdTime, DateUtils.datetimePattern));
        llItem.setOnClickListener(new NotificationClickListener(this, position));
        // Must run after setOnClickListener, which turns clickability on. For example, dataType 0
        // ends up unclickable, while 1 stays clickable.
        llItem.setClickable(model.dataType != 0);
    }
}
