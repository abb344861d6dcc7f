/*
 * Binds each SafeSendMsgBean to an item_safe_send_2 row. Each row shows a media thumbnail or a
 * fallback icon, a colour-coded status label, the responsible person with an optional department,
 * and the record code. Every row uses the same layout. Each bind also attaches a new
 * ComplaintSendClickListener that is built from this adapter and the row position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.SafeSendMsgBean;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * 发送记录类
 */
public class ComplaintSendAdapter extends BaseListAdapter<SafeSendMsgBean> {
    /**
     * Package-private, so other classes in this package can read it. It is set once in the
     * constructor and holds whatever the caller passed, including null.
     */
    OnItemClickListener itemClickListener;
    private Context context;

    public ComplaintSendAdapter(Context context, List<SafeSendMsgBean> datas, OnItemClickListener itemClickListener) {
        super(context, datas);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId(int position, SafeSendMsgBean o) {
        return R.layout.item_safe_send_2;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, SafeSendMsgBean model, int position) {
        LinearLayout llItem = holder.getView(R.id.ll_item);
        ImageView ivLeft = holder.getView(R.id.iv_left);
        ImageView ivVideo = holder.getView(R.id.iv_video);
        ImageView ivLeft2 = holder.getView(R.id.iv_left_2);
        TextView tvLabel1 = holder.getView(R.id.tv_label_1);
        TextView tvValue1 = holder.getView(R.id.tv_value_1);
        TextView tvLabel2 = holder.getView(R.id.tv_label_2);
        TextView tvValue2 = holder.getView(R.id.tv_value_2);
        TextView tvType = holder.getView(R.id.tv_type);
        View viewBottomLine = holder.getView(R.id.view_bottom);
        // Only the last row shows the bottom view. With 5 items, position 4 is VISIBLE and
        // positions 0 to 3 are GONE. Both branches set the visibility so that a recycled row takes
        // the current row's state.
        if (position == getItemCount() - 1) {//最后一个
            viewBottomLine.setVisibility(View.VISIBLE);
        } else {
            viewBottomLine.setVisibility(View.GONE);
        }

        //显示图片
        if (model.getImageUrl() != null) {
            // With a URL present, the rounded thumbnail ivLeft is shown and the fallback icon
            // ivLeft2 is hidden. With no URL, the reverse happens.
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft2.setVisibility(View.GONE);
            // The play overlay appears only when the URL ends exactly in ".mp4". The test is
            // case-sensitive, so ".MP4" gets no overlay.
            if (model.getImageUrl().endsWith(".mp4")) {
                ivVideo.setVisibility(View.VISIBLE);
            } else {
                ivVideo.setVisibility(View.GONE);
            }
            // Both images and videos go through UiUtils.getVideoSnapshotUrl. The corner radius is
            // 5 dp, converted to pixels for this context.
            ImageLoader.loadRounded(ivLeft, UiUtils.getVideoSnapshotUrl(model.getImageUrl()),
                    UiUtils.dpToPx(5, context));
        } else {
            ivLeft.setVisibility(View.GONE);
            ivLeft2.setVisibility(View.VISIBLE);
        }
        // Status 1 shows "已受理" in green, 2 shows "已回复" in dark gray and 4 shows "不受理" in red. Any
        // other value, such as 0 or 3, falls through to orange "未受理". Html.fromHtml turns the font
        // tag into coloured text.
        tvType.setText(Html.fromHtml(model.getStatus() == 1 ? "<font color='#35E023'>已受理</font>" : (model.getStatus() == 2 ? "<font color='#333333'>已回复</font>"
                : (model.getStatus() == 4 ? "<font color='#FF0006'>不受理</font>" : "<font color='#FF9600'>未受理</font>"))));
        tvLabel1.setText("企业责任人");
        // The department is appended in parentheses only when it is non-null. For example,
        // employee A in department B gives "A  (B)" with two spaces, while a null department shows
        // just "A".
        tvValue1.setText(model.getDepartmentName() != null ? model.getEmployeeName() + "  (" + model.getDepartmentName() + ")" : model.getEmployeeName());
        tvLabel2.setText("问题投诉记录");
        tvValue2.setText(model.getCode());

        // A new listener is created on every bind. It holds this adapter and the position value
        // from this call.
        llItem.setOnClickListener(new ComplaintSendClickListener(this, position));
    }
}
