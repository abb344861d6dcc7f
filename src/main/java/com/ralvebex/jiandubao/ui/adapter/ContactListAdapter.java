/*
 * Renders a mixed contact list of ContactLayoutModel rows, all in item_contact_list, where
 * viewType picks one of four renderers: company header, person with several roles, department, or
 * single member. convert first sets the click listener, clickability and the self-highlight
 * background for every row. The chosen renderer then fills the name, avatar, count text and which
 * of the two bottom lines shows. Each renderer sets the visibility of all four views it toggles,
 * so recycled rows never keep another kind's state.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.CompanyBean;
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
public class ContactListAdapter extends BaseListAdapter<ContactLayoutModel> {
    /**
     * Called with the adapter position on each row click. It is invoked without a null check, so
     * it must be non-null whenever rows can be clicked.
     */
    private OnItemClickListener itemClickListener;

    private Context context;

    public ContactListAdapter(Context context, List<ContactLayoutModel> datas, OnItemClickListener itemClickListener) {
        super(context, datas);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId(int position, ContactLayoutModel ContactLayoutModel) {
        return R.layout.item_contact_list;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, ContactLayoutModel m, int position) {
        LinearLayout llItem = holder.getView(R.id.ll_item);
        // The lambda captures this bind's position and is replaced each time the recycled row is
        // bound again.
        llItem.setOnClickListener(v -> {
            itemClickListener.onItemClick(v, position);
        });
        // Re-enabled on every bind because a recycled view may last have shown a company row,
        // which turns clicks off below.
        llItem.setClickable(true);
        // Rows flagged isSelf get the black border drawable and all others get the white one. The
        // background is set on each bind so a recycled row does not keep a stale highlight.
        llItem.setBackground(m.isSelf ? context.getResources().getDrawable(R.drawable.black_border_bg)
                : context.getResources().getDrawable(R.drawable.white_border_bg));

        // Company rows end up unclickable. This setClickable(false) comes after setOnClickListener
        // because setting a listener turns clickability back on.
        if (m.viewType == 1) {//公司
            llItem.setClickable(false);
            bindCompany(holder, m.company, position);
        } else if (m.viewType == 2) {//有其他角色集合
            // Any viewType other than 1, 2 or 3, including 0, falls through to the single-member
            // renderer.
            bindGroupProfile(holder, m.contact, m.count, position);
        } else if (m.viewType == 3) {//部门
            bindDepartment(holder, m, position);
        } else {//单个位置
            bindProfile(holder, m.member, position);
        }
    }

    /**
     * @describe 渲染公司逻辑
     * @params [holder, company公司, position]
     **/
    private void bindCompany(ExpandableViewHolder holder, CompanyBean company, int position) {
        holder.setVisible(R.id.tv_contact_job, false);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        holder.setText(R.id.tv_contact_name, company.getName());
        // A null or empty logo falls back to default_avatar. Otherwise the logo loads with 3 dp
        // rounded corners.
        if (company.getLogo() != null && !company.getLogo().equals("")) {
            ImageLoader.loadRounded(ivAvatar, company.getLogo(), UiUtils.dpToPx(3, context));
        } else {
            holder.setImageResource(R.id.iv_avatar, R.mipmap.default_avatar);
        }
        holder.setVisible(R.id.view_bottom_line, false);
        holder.setVisible(R.id.view_bottom_line_gray, true);
        //部门人数是否显示
        holder.setVisible(R.id.tv_department_count, false);
    }

    /**
     * @describe 渲染个人逻辑
     * @params [holder, profile用户, position]
     **/
    private void bindProfile(ExpandableViewHolder holder, ProfileModel profile, int position) {
        holder.setVisible(R.id.tv_department_count, false);
        holder.setVisible(R.id.view_bottom_line, true);
        holder.setVisible(R.id.view_bottom_line_gray, false);
        holder.setVisible(R.id.tv_contact_job, true);

        holder.setText(R.id.tv_contact_name, profile.getName());
        holder.setText(R.id.tv_contact_job, profile.getJobName());

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // TextUtils.isEmpty covers both null and "", so either one shows default_avatar.
        if (TextUtils.isEmpty(profile.getAvatar())) {
            ivAvatar.setImageResource(R.mipmap.default_avatar);
        } else {
            ImageLoader.loadRounded(ivAvatar, profile.getAvatar(), UiUtils.dpToPx(3, context));
        }
    }

    /**
     * @describe 渲染用有其他role的user
     * @params [holder, profile用户, count其他role数量, position]
     **/
    private void bindGroupProfile(ExpandableViewHolder holder, ProfileModel profile, int count, int position) {
        holder.setVisible(R.id.tv_contact_job, false);

        holder.setText(R.id.tv_contact_name, profile.getName());
        // A fixed group icon is used instead of a loaded avatar, and the count appears in the
        // department-count view. For example, 3 gives "(3人)".
        holder.setImageResource(R.id.iv_avatar, R.mipmap.ic_group_profile);

        holder.setVisible(R.id.tv_department_count, true);
        holder.setText(R.id.tv_department_count, "(" + count + "人)");
        //底边框
        holder.setVisible(R.id.view_bottom_line, false);
        holder.setVisible(R.id.view_bottom_line_gray, true);
    }

    /**
     * @describe 渲染部门集合
     * @params [holder, department部门, position]
     **/
    private void bindDepartment(ExpandableViewHolder holder, ContactLayoutModel department, int position) {
        holder.setVisible(R.id.tv_contact_job, false);

        holder.setText(R.id.tv_contact_name, department.department.getName());
        holder.setImageResource(R.id.iv_avatar, R.mipmap.ic_data_department);

        // The count comes from the department bean; for example, 12 shows "(12人)". Unlike group
        // rows, department rows show view_bottom_line rather than view_bottom_line_gray.
        holder.setText(R.id.tv_department_count, "(" + department.department.getEmployeeCount() + "人)");
        holder.setVisible(R.id.tv_department_count, true);
        //底边框
        holder.setVisible(R.id.view_bottom_line, true);
        holder.setVisible(R.id.view_bottom_line_gray, false);
    }
}
