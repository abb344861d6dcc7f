/*
 * Renders ContactLayoutModel rows for picking contacts, using item_check_contact for viewType 0
 * and item_check_box for every other viewType. getLayoutId and convert make the same viewType
 * test, so the ids looked up in convert match the inflated layout. viewType 0 rows show avatar,
 * name, job, parent name and a check icon. The icon image depends on both the row's checked flag
 * and the adapter-wide checkable flag. Taps on that icon reach itemClickListener through
 * ContactCheckClickListener, while other rows only fill the avatar.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * 联系人类
 */
public class ContactSelectAdapter extends BaseListAdapter<ContactLayoutModel> {
    /**
     * Package-private because ContactCheckClickListener reads it. It may be null, which that
     * listener tolerates.
     */
    OnItemClickListener itemClickListener;
    /**
     * Stays false with the three-argument constructor, which selects the non-selectable check
     * icons.
     */
    private boolean checkable = false;
    private Context context;

    public ContactSelectAdapter(Context context, List<ContactLayoutModel> datas, OnItemClickListener itemClickListener) {
        super(context, datas);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public ContactSelectAdapter(Context context, boolean checkable, List<ContactLayoutModel> datas, OnItemClickListener itemClickListener) {
        super(context, datas);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.checkable = checkable;
    }

    @Override
    protected int getLayoutId(int position, ContactLayoutModel ContactLayoutModel) {
        // The layout is chosen per item, so one list can mix both row kinds.
        return ContactLayoutModel.viewType == 0 ?
                R.layout.item_check_contact :
                R.layout.item_check_box;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, ContactLayoutModel m, int position) {
        if (m.viewType == 0) {
            //选人列表
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvJob = holder.getView(R.id.tv_job_name);

            ImageView ivCheck = holder.getView(R.id.iv_check);
            TextView tvParentName = holder.getView(R.id.tv_parent_name);

            ProfileModel profile = m.member;
            // A null member skips only the avatar and text fields. The check icon below is still
            // set and wired.
            if (profile != null) {
                if (TextUtils.isEmpty(profile.getAvatar())) {
                    ivAvatar.setImageResource(R.mipmap.default_avatar);
                } else {
                    ImageLoader.loadRounded(ivAvatar, m.member.getAvatar(), UiUtils.dpToPx(3, context));
                }
                tvName.setText(m.member.getName());
                tvJob.setText(m.member.getJobName());
                tvParentName.setText(m.member.getParentName());
            }
            int checkResId;
            // Four icons cover checked or unchecked crossed with checkable or not. For example,
            // checked with checkable false shows check_status_checked_no_selectable, and unchecked
            // with checkable false shows check_status_noncheck.
            if (m.checked) {
                checkResId = checkable ? R.mipmap.check_status_checked : R.mipmap.check_status_checked_no_selectable;
            } else {
                checkResId = checkable ? R.mipmap.check_status_check : R.mipmap.check_status_noncheck;
            }
            ivCheck.setImageResource(checkResId);
            // The icon receives the click, not the whole row, and the listener carries this bind's
            // position.
            ivCheck.setOnClickListener(new ContactCheckClickListener(this, position));
        } else {
            //通用联系人选人
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            // Uses the same avatar rule as above: null or empty text shows default_avatar,
            // otherwise the image loads with 3 dp rounded corners.
            if (TextUtils.isEmpty(m.member.getAvatar())) {
                ivAvatar.setImageResource(R.mipmap.default_avatar);
            } else {
                ImageLoader.loadRounded(ivAvatar, m.member.getAvatar(), UiUtils.dpToPx(3, context));
            }
        }
    }
}
