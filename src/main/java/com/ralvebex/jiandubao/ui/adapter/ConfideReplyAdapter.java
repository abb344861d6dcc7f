/*
 * Renders reply rows for ConfideReceiverModel entries: who replied, with their job in parentheses,
 * when they confirmed, and a caption chosen by the status passed to the constructor. The status is
 * fixed for the adapter's lifetime, so every row in one adapter shows the same caption.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ConfideReceiverModel;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;

import java.util.List;

public class ConfideReplyAdapter extends BaseListAdapter<ConfideReceiverModel> {
    private int status;

    public ConfideReplyAdapter(Context context, int status, List<ConfideReceiverModel> datas) {
        super(context, datas);
        this.status = status;
    }

    @Override
    protected int getLayoutId(int position, ConfideReceiverModel o) {
        return R.layout.item_confide_reply;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, ConfideReceiverModel model, int position) {
        TextView tvReceiver = holder.getView(R.id.tv_receiver);
        TextView tvConfirmTime = holder.getView(R.id.tv_confirm_time);
        TextView tvReply = holder.getView(R.id.tv_reply);

        // Only the "回复人：" prefix is coloured blue, through a font tag. Name and job stay plain;
        // for example, name X with job Y reads X(Y).
        tvReceiver.setText(Html.fromHtml("<font color='#59A6FD'>回复人：</font>" + model.memberName + "(" + model.jobName + ")"));
        tvConfirmTime.setText(DateUtils.formatTime(model.confirmTime, DateUtils.minutePattern));
        // Status 6 selects "防疫通知回复" and status 2 selects "异常情况回复". Any other value gives the
        // generic "回复".
        tvReply.setText(status == 6 ? "防疫通知回复" : (status == 2 ? "异常情况回复" : "回复"));
    }
}
