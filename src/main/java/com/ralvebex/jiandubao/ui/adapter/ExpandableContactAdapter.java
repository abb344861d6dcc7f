/*
 * Drives an expandable contact list where each ExpandableGroupEntity is a header row. Its
 * ProfileModel children appear below it only while the group's expand flag is set. The base
 * adapter asks for counts and layouts, then calls bindGroupHeader and onBindChild. getChildCount
 * reports 0 for collapsed groups, so the expand state lives in the entities themselves.
 * expandGroup and collapseGroup flip that flag first, then send either a per-group insert/remove
 * notification or a full refresh.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ExpandableGroupEntity;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.adapter.BaseExpandableAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;

import java.util.ArrayList;

public class ExpandableContactAdapter extends BaseExpandableAdapter {

    /**
     * Held by reference, not copied. Changes the caller makes to this list reach the views only
     * after a notify call.
     */
    private ArrayList<ExpandableGroupEntity> groups;

    public ExpandableContactAdapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list is reported as zero groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getGroupLayoutId(int groupIndex) {
        return R.layout.item_department;
    }

    @Override
    public void bindGroupHeader(ExpandableViewHolder holder, int groupIndex) {
        ExpandableGroupEntity group = groups.get(groupIndex);
        holder.setText(R.id.tv_group_title, group.getHeader());
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        // The arrow is rotated 90 degrees when the group is expanded and 0 when it is collapsed.
        ivArrow.setRotation(group.isExpand() ? 90 : 0);
    }

    @Override
    public void bindEmptyGroup(ExpandableViewHolder holder, int groupIndex) {

    }

    @Override
    public boolean isGroupSelectable(int groupIndex) {
        // Headers are reported as not selectable, while children are reported as selectable.
        return false;
    }

    @Override
    public int getChildCount(int groupIndex) {
        // A collapsed group contributes no child rows, and an expanded group with a null children
        // list also counts 0.
        if (!isGroupExpanded(groupIndex))
            return 0;
        ArrayList<ProfileModel> models = groups.get(groupIndex).getChildren();
        return models != null ? models.size() : 0;
    }

    @Override
    public int getChildType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayoutId(int groupIndex) {
        return R.layout.item_contact;
    }

    @Override
    public void onBindChild(ExpandableViewHolder holder, int groupPosition, int childPosition) {

        ProfileModel m = groups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.tv_name, m.getRealname());
        TextView tvContent = holder.getView(R.id.tv_job_name);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        //暂无职位时隐藏
        int contentVisibility;
        // The job line hides only when the job name is null or empty and type is not 1. Type 1
        // keeps the line visible even with an empty job name.
        if (TextUtils.isEmpty(m.getJobName()) && m.getType() != 1) {
            contentVisibility = View.GONE;
        } else {
            contentVisibility = View.VISIBLE;
            tvContent.setText(m.getJobName());
        }
        tvContent.setVisibility(contentVisibility);
        // A non-zero local icon resource takes priority over the avatar URL. Otherwise the URL
        // loads with default_avatar as placeholder and 2 dp corners.
        if (m.getAvatarIcon() != 0) {
            ivAvatar.setImageResource(m.getAvatarIcon());
        } else {
            ImageLoader.loadRoundedWithPlaceholder(ivAvatar, m.getAvatar(), R.mipmap.default_avatar, UiUtils.dpToPx(2, context));
        }
    }

    @Override
    public boolean isChildSelectable(int groupIndex) {
        return true;
    }

    /**
     * The flag is cleared first. Then either the children-removed notification for this group or a
     * full notifyDataChanged is sent, depending on isNotify.
     */
    public void collapseGroup(int groupIndex, boolean isNotify) {
        groups.get(groupIndex).setExpand(false);
        if (isNotify) {
            notifyChildrenRemoved(groupIndex);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * The flag is set first. Then either the children-inserted notification for this group or a
     * full notifyDataChanged is sent.
     */
    public void expandGroup(int groupIndex, boolean isNotify) {
        groups.get(groupIndex).setExpand(true);
        if (isNotify) {
            notifyChildrenInserted(groupIndex);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * The quiet variants always take the full-refresh path instead of the per-group notification.
     */
    public void collapseGroupQuietly(int groupIndex) {
        collapseGroup(groupIndex, false);
    }

    public void expandGroupQuietly(int groupIndex) {
        expandGroup(groupIndex, false);
    }

    /**
     * Reads the entity's flag directly. An out-of-range index makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public boolean isGroupExpanded(int groupIndex) {
        return groups.get(groupIndex).isExpand();
    }
}
