/*
 * Lists ProfileModel entries with avatar, name and job, highlighting the row whose uid matches the
 * profile given to the constructor. Each bind attaches two listeners that report the same position
 * to itemClickListener. One sits on the avatar-status view and one on the whole row, so the
 * receiver tells them apart by the view argument.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class ProfileListAdapter extends BaseListAdapter<ProfileModel> {
    OnItemClickListener itemClickListener;
    private Context context;
    /**
     * The profile to highlight. When it is null, no background is set in convert, so rows keep
     * their layout's own background.
     */
    private ProfileModel profile;

    public ProfileListAdapter(Context context, ProfileModel profileModel, List<ProfileModel> datas, OnItemClickListener itemClickListener) {
        super(context, datas);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.profile = profileModel;
    }

    @Override
    protected int getLayoutId(int position, ProfileModel profileItem) {
        return R.layout.item_profile_list;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, ProfileModel m, int position) {
        LinearLayout llItem = holder.getView(R.id.ll_item);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvJobName = holder.getView(R.id.tv_job_name);
        TextView tvAvatarStatus = holder.getView(R.id.tv_avatar_status);

        if (profile != null) {//高亮
            // Rows whose uid equals the highlighted profile's uid get the black border drawable,
            // and every other row gets the white one.
            llItem.setBackground(profile.getUid() == m.getUid() ?
                    context.getResources().getDrawable(R.drawable.black_border_bg)
                    : context.getResources().getDrawable(R.drawable.white_border_bg));
        }
        // A null or empty avatar shows default_avatar directly. Otherwise the image loads with
        // default_avatar as placeholder and 5 dp corners.
        if (TextUtils.isEmpty(m.getAvatar())) {
            ivAvatar.setImageResource(R.mipmap.default_avatar);
        } else {
            ImageLoader.loadRoundedWithPlaceholder(ivAvatar, m.getAvatar(), R.mipmap.default_avatar, UiUtils.dpToPx(5, context));
        }
        tvName.setText(m.getName());
        tvJobName.setText(m.getJobName());
        tvAvatarStatus.setOnClickListener(new ProfileAvatarClickListener(this, position));
        llItem.setOnClickListener(new ProfileItemClickListener(this, position));
    }
}
