/*
 * Lists companies in a single-text row layout, showing each name and a check mark only for
 * companies flagged as checked. Rows are recycled through a Holder kept in the view tag. The item
 * ID is simply the position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.CompanyBean;

import java.util.List;

public class ChangeCompanyAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyBean> companies;
    private LayoutInflater inflater;

    public ChangeCompanyAdapter(Context context, List<CompanyBean> companies) {
        this.context = context;
        this.companies = companies;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout parameters of the layout's root, and
            // the list supplies its own.
            view = inflater.inflate(R.layout.base_single_text_view, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled row keeps the Holder it was given when first inflated.
            holder = (Holder) view.getTag();
        }
        CompanyBean companyBean = companies.get(position);
        holder.mTvTitle.setText(companyBean.getName());
        // The checked state comes from the bean on every bind, so a recycled row never keeps a
        // stale check mark.
        holder.mIvChecked.setVisibility(companyBean.isChecked() ? View.VISIBLE : View.GONE);
        return view;
    }

    class Holder {
        TextView mTvTitle;
        ImageView mIvChecked;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
