/*
 * Binds each company to one shared row layout, showing its name and routing taps on the row to the
 * listener given at construction, tagged with that row's position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class CompanyAdapter extends BaseListAdapter<CompanyBean>{
    /**
     * Package-visible so CompanyClickListener can reach it on each tap.
     */
    OnItemClickListener listener;

    public CompanyAdapter(Context context, List<CompanyBean> mDatas,OnItemClickListener listener) {
        super(context, mDatas);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position, CompanyBean item) {
        return R.layout.layout_company_item;
    }

    @Override
    protected void convert(ExpandableViewHolder viewHolder, CompanyBean item, int position) {
        LinearLayout llItem = (LinearLayout) viewHolder.getView(R.id.ll_item);
        viewHolder.setText(R.id.tv_company,item.getName());
        // A new listener is attached on every bind, so a recycled row reports its current
        // position, not the one it was first built for.
        llItem.setOnClickListener(new CompanyClickListener(this,position));
    }
}
