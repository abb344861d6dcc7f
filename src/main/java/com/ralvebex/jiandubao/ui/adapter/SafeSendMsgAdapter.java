/*
 * Renders each SafeSendMsgBean as a message card in one of two layouts chosen by tab. Tab 2 shows
 * the published block with title, publish time and a read status, while any other tab shows the
 * pending block with code, submitter, a category label and a coloured result. category decides the
 * labels and level wording in the pending block and, for category 1, the role label in the
 * published one. Each row also gets an optional media thumbnail, a bottom line on the last row,
 * and a new ForwardClickListener bound to its position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.SafeSendMsgBean;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeSendMsgAdapter extends BaseListAdapter<SafeSendMsgBean> {
    /**
     * Both tab and category are fixed for the adapter's lifetime, so all rows take the same
     * branches in convert.
     */
    private int tab;
    private int category;
    private Context context;
    OnItemClickListener listener;

    public SafeSendMsgAdapter(Context context, int tab, int category, List<SafeSendMsgBean> list, OnItemClickListener listener) {
        super(context, list);
        this.context = context;
        this.category = category;
        this.listener = listener;
        this.tab = tab;
    }

    @Override
    protected int getLayoutId(int position, SafeSendMsgBean bean) {
        return R.layout.item_safe_send_msg;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, final SafeSendMsgBean bean, int position) {
        LinearLayout mLlItem = (LinearLayout) holder.getView(R.id.ll_item);
        ImageView mIvImage = (ImageView) holder.getView(R.id.iv_image);
        ImageView mIvPlay = (ImageView) holder.getView(R.id.iv_play);
        ImageView mIvEmpty = (ImageView) holder.getView(R.id.iv_empty);
        LinearLayout mLlPending = (LinearLayout) holder.getView(R.id.ll_pending);
        TextView mTvCode = (TextView) holder.getView(R.id.tv_code);
        TextView mTvPublisher = (TextView) holder.getView(R.id.tv_publisher);
        TextView mTvLevel = (TextView) holder.getView(R.id.tv_level);
        TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView mTvTypeLabel = (TextView) holder.getView(R.id.tv_type_label);
        TextView mTvRoleLabel = (TextView) holder.getView(R.id.tv_role_label);
        TextView mTvResultLabel = (TextView) holder.getView(R.id.tv_result_label);
        LinearLayout mLlPublished = (LinearLayout) holder.getView(R.id.ll_published);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_msg_title);
        TextView mTvPublishTime = (TextView) holder.getView(R.id.tv_publish_time);
        TextView mTvStatus1 = (TextView) holder.getView(R.id.tv_status_1);
        View mLineBottom = holder.getView(R.id.line_bottom);
        // Only the row at getDataSize() - 1 shows the bottom divider; for a list of 5 rows, that
        // is position 4.
        if (position == getDataSize() - 1) {
            mLineBottom.setVisibility(View.VISIBLE);
        } else {
            mLineBottom.setVisibility(View.GONE);
        }
        // Any non-null URL counts as media, even an empty one. A .mp4 URL adds the play overlay,
        // and the image is loaded from the URL passed through getVideoSnapshotUrl, with 5dp
        // rounded corners.
        if (bean.getImageUrl() != null) {
            mIvImage.setVisibility(View.VISIBLE);
            mIvEmpty.setVisibility(View.GONE);
            if (bean.getImageUrl().endsWith(".mp4")) {
                mIvPlay.setVisibility(View.VISIBLE);
            } else {
                mIvPlay.setVisibility(View.GONE);
            }
            ImageLoader.loadRounded(mIvImage, UiUtils.getVideoSnapshotUrl(bean.getImageUrl()), UiUtils.dpToPx(5, context));
        } else {
            mIvImage.setVisibility(View.GONE);
            mIvEmpty.setVisibility(View.VISIBLE);
        }
        if (tab == 2) {
            // Status strings carry an HTML font colour, so they go through Html.fromHtml; in this
            // tab any status other than 2 reads as unread.
            String status = "<font color='#272E40'>已审批</font>";
            if (bean.getStatus() != 2) {
                status = "<font color='#59A6FD'>未读</font>";
            }
            mTvStatus.setText(Html.fromHtml(status));
            if (category == 1) {
                mTvRoleLabel.setText("发布人");
            }
            // With a department, the publisher reads name, two spaces, then the department in
            // brackets, for example 'name  (dept)'; a null department gives the bare name.
            mTvPublisher.setText(bean.getDepartmentName() != null ? bean.getPublishName() + "  (" + bean.getDepartmentName() + ")" : bean.getPublishName());
            mLlPending.setVisibility(View.GONE);
            mLlPublished.setVisibility(View.VISIBLE);
            // A null or empty title becomes an empty string.
            mTvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
            mTvPublishTime.setText(DateUtils.formatTime(bean.getCreatedTime(), DateUtils.minutePattern));
            // The published block repeats the same coloured status in its own view.
            mTvStatus1.setText(Html.fromHtml(status));
        } else {
            // Status defaults to awaiting approval; 1 means awaiting confirmation and 2 means
            // approved, so any other value, including 0 or negatives, keeps the default.
            String status = "<font color='#FF9600'>待审批</font>";
            if (bean.getStatus() == 1) {
                status = "<font color='#59A6FD'>待确认</font>";
            } else if (bean.getStatus() == 2) {
                status = "<font color='#272E40'>已审批</font>";
            }
            mTvStatus.setText(Html.fromHtml(status));
            mLlPending.setVisibility(View.VISIBLE);
            mLlPublished.setVisibility(View.GONE);
            // The pending block names the employee rather than the publisher, with the same
            // department suffix.
            mTvPublisher.setText(bean.getDepartmentName() != null ? bean.getEmployeeName() + "  (" + bean.getDepartmentName() + ")" : bean.getEmployeeName());
            mTvCode.setText(bean.getCode());
            // Set before the category branches so that category 6 can override it.
            mTvRoleLabel.setText("企业防疫检查员");
            if (category == 1) {
                mTvTypeLabel.setText("人员信息记录");
                mTvResultLabel.setText("审核结果");
                // Only level 1 counts as ready to resume work; every other level is shown as not
                // ready.
                if (bean.getLevel() == 1) {
                    mTvLevel.setText("满足复工条件");
                    mTvLevel.setTextColor(context.getResources().getColor(R.color.colorGreen));
                } else {
                    mTvLevel.setText("不满足复工条件");
                    mTvLevel.setTextColor(context.getResources().getColor(R.color.colorBlue));
                }
            } else if (category == 2) {
                mTvTypeLabel.setText("体温测量记录");
                mTvResultLabel.setText("测量结果");
                // Level 1 means all temperatures normal and level 2 means fever; anything else,
                // including 0, falls to the other-anomaly text.
                if (bean.getLevel() == 1) {
                    mTvLevel.setText("体温测量均正常");
                    mTvLevel.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else if (bean.getLevel() == 2) {
                    mTvLevel.setText("有发热情况");
                    mTvLevel.setTextColor(context.getResources().getColor(R.color.colorBlue));
                } else {
                    mTvLevel.setText("有其他异常情况");
                    mTvLevel.setTextColor(Color.parseColor("#7800FF"));
                }
            } else if (category == 3) {
                mTvStatus.setText(Html.fromHtml(status));
                mTvTypeLabel.setText("场所消毒记录");
                mTvResultLabel.setText("消毒状况");
                // As with the other categories, any level besides 1 and 2 lands in the last
                // branch, here not disinfected.
                if (bean.getLevel() == 1) {
                    mTvLevel.setText("场所已全部消毒");
                    mTvLevel.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else if (bean.getLevel() == 2) {
                    mTvLevel.setText("场所已部分消毒");
                    mTvLevel.setTextColor(Color.parseColor("#FF9600"));
                } else {
                    mTvLevel.setText("场所未消毒");
                    mTvLevel.setTextColor(Color.parseColor("#FF0018"));
                }
            } else if (category == 4 || category == 5) {
                // Categories 4 and 5 share wording and colours and differ only in the type label.
                mTvTypeLabel.setText(category == 4 ? "工作防护记录" : "用餐防护记录");
                mTvResultLabel.setText("防护状况");
                if (bean.getLevel() == 1) {
                    mTvLevel.setText("防护措施到位");
                    mTvLevel.setTextColor(Color.parseColor("#49D05F"));
                } else if (bean.getLevel() == 2) {
                    mTvLevel.setText("防护措施存在隐患");
                    mTvLevel.setTextColor(Color.parseColor("#FF0006"));
                } else {
                    mTvLevel.setText("防护措施不到位");
                    mTvLevel.setTextColor(Color.parseColor("#7800FF"));
                }
            } else if (category == 6) {
                mTvTypeLabel.setText("防疫通知");
                // Notices override the role label and replace the publisher text with the bare
                // publish name, dropping the department suffix set above.
                mTvRoleLabel.setText("发布人");
                mTvResultLabel.setText("紧急程度");
                mTvPublisher.setText(bean.getPublishName());
                if (bean.getLevel() == 1) {
                    mTvLevel.setText("常规");
                    mTvLevel.setTextColor(Color.parseColor("#333333"));
                } else if (bean.getLevel() == 2) {
                    mTvLevel.setText("紧急");
                    mTvLevel.setTextColor(Color.parseColor("#FF0006"));
                } else {
                    mTvLevel.setText("特急");
                    mTvLevel.setTextColor(Color.parseColor("#7800FF"));
                }
                // This also overwrites the HTML status: status 2 shows all replied, otherwise the
                // reply counts, so read 3 and unread 2 give '3人回复、2人未回复'.
                if (bean.getStatus() == 2) {
                    mTvStatus.setText("全部回复");
                    mTvStatus.setTextColor(Color.parseColor("#2CAC1F"));
                } else {
                    mTvStatus.setText(bean.getReadCount() + "人回复、" + bean.getUnReadCount() + "人未回复");
                    mTvStatus.setTextColor(Color.parseColor("#FFB400"));
                }
            }
        }
        // A new listener on every bind captures this row's position.
        mLlItem.setOnClickListener(new ForwardClickListener(this, position));
    }
}
