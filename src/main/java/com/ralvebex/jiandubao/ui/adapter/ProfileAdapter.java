/*
 * Fills each profile row from a ProfileModel: the real name, an optional job name, and an avatar
 * taken either from a local drawable or from a remote image. Every position uses the same
 * item_profile layout, and here the stored context serves the dp to pixel conversion of the 2dp
 * avatar corner radius.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class ProfileAdapter extends BaseListAdapter<ProfileModel> {
    /**
     * 上下文
     */
    private Context context;
    private OnItemClickListener listener;

    public ProfileAdapter(Context context, List<ProfileModel> list, OnItemClickListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position, ProfileModel model) {
        return R.layout.item_profile;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, ProfileModel model, int position) {
        //姓名
        holder.setText(R.id.tv_realname, model.getRealname());
        //职位
        TextView mTvJobName = (TextView) holder.getView(R.id.tv_job_name);
        //头像
        ImageView mIvAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        // The job line shows when a job name exists or when type is 1; a type 1 model with no job
        // name still keeps the line visible, just blank.
        if (!TextUtils.isEmpty(model.getJobName()) || model.getType() == 1) {
            mTvJobName.setText(model.getJobName());
            mTvJobName.setVisibility(View.VISIBLE);
        } else {
            mTvJobName.setVisibility(View.GONE);
        }
        //设置头像
        if (model.getAvatarIcon() != 0) {
            mIvAvatar.setImageResource(model.getAvatarIcon());
        } else {
            ImageLoader.loadRoundedWithPlaceholder(mIvAvatar, model.getAvatar(), R.mipmap.default_avatar, UiUtils.dpToPx(2, context));
        }
    }
}
