/*
 * Lists job profiles in a single-text row layout with a check mark for the checked profile. A
 * title is prefixed with its sub-company name when there is one. Rows are recycled through a
 * Holder stored in the view tag, and the item ID is the position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

public class ChangeJobAdapter extends BaseAdapter {

    private Context context;
    private List<ProfileModel> profiles;
    private LayoutInflater inflater;

    public ChangeJobAdapter(Context context, List<ProfileModel> profiles) {
        this.context = context;
        this.profiles = profiles;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public Object getItem(int position) {
        return profiles.get(position);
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
            // No parent is given, so the root layout parameters from the layout are not applied.
            view = inflater.inflate(R.layout.base_single_text_view, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        ProfileModel profileModel = profiles.get(position);
        // TextUtils.isEmpty treats both null and "" as empty. For example, sub-company "East" and
        // job "Clerk" show as "East-Clerk", while an empty sub-company shows just "Clerk".
        if (!TextUtils.isEmpty(profileModel.getSubCompanyName())) {
            holder.mTvTitle.setText(String.format("%s-%s", profileModel.getSubCompanyName(), profileModel.getJobName()));
        } else {
            holder.mTvTitle.setText(profileModel.getJobName());
        }
        // Visibility is set on every bind so a recycled row drops an earlier check mark.
        holder.mIvChecked.setVisibility(profileModel.isChecked() ? View.VISIBLE : View.GONE);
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
