/*
 * Lists CustomData key/value pairs in item_property rows. A gray separator appears for entries
 * flagged as group, and a regular bottom line appears under each row except the last. Both
 * separators are set explicitly on every bind, so recycled rows take the current item's state.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.CustomData;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;

import java.util.List;

/**
 * 自定义数据类
 */
public class CustomDataAdapter extends BaseListAdapter<CustomData> {

    public CustomDataAdapter(Context context, List<CustomData> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int position, CustomData profileItem) {
        return R.layout.item_property;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, CustomData m, int position) {
        TextView tvKey = holder.getView(R.id.tv_property_key);
        TextView tvValue = holder.getView(R.id.tv_property_value);
        View viewBottomLine = holder.getView(R.id.view_bottom_line);
        View viewBottomLineGray = holder.getView(R.id.view_bottom_line_gray);

        // Key and value are shown exactly as given, with no formatting applied here.
        tvKey.setText(m.propertyKey);
        tvValue.setText(m.propertyVal);

        // The gray line depends only on the item's group flag, independently of the position-based
        // line below, so a group entry in the last row shows only the gray line.
        if (m.group) {
            viewBottomLineGray.setVisibility(View.VISIBLE);
        } else {
            viewBottomLineGray.setVisibility(View.GONE);
        }

        // Every row except the last shows the bottom line, so with 4 rows only position 3 hides
        // it. This is the reverse of ComplaintSendAdapter.
        if (position == getItemCount() - 1) {//最后一个
            viewBottomLine.setVisibility(View.GONE);
        } else {
            viewBottomLine.setVisibility(View.VISIBLE);
        }
    }
}
