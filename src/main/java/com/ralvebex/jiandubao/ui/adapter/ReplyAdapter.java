/*
 * Renders each reply as a row: a header with a recall badge, a grid of non-audio resources, a list
 * of audio resources, the body text, an HTML-colored sender label and a recall/reply action row.
 * On every bind, convert splits the reply's resources into its audio and media lists again, builds
 * new child adapters for them and caches those by position. The sender label depends on the duty
 * list passed to setDutyList and on mode. The injected UserSession decides whether the action row
 * appears. Injection runs in the constructor, so session is set before any bind.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.DutyModel;
import com.ralvebex.jiandubao.bean.ReplyModel;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class ReplyAdapter extends BaseListAdapter<ReplyModel> {

    private Context context;
    /**
     * A mode of 7 hides the recall badge and changes the label shown for duty members.
     */
    private int mode;
    OnItemClickListener itemClickListener;
    ReplyClickListener replyListener;

    UserSession session;
    /**
     * Child adapters are cached by row position; each bind sets a fresh adapter on the row's view
     * and replaces the cached entry.
     */
    private SparseArray<RecordAdapter> recordAdapters;
    /**
     * The media grid adapters are cached the same way as the audio ones, by row position.
     */
    private SparseArray<SafeResourceAdapter> mediaAdapters;
    private List<DutyModel> dutyList;

    public interface ReplyClickListener {
        void onItemClick(View view, int position, int viewType);
    }

    public ReplyAdapter(Context context, int mode, List<ReplyModel> list, OnItemClickListener listener, ReplyClickListener replyListener) {
        super(context, list);
        this.context = context;
        this.mode = mode;
        itemClickListener = listener;
        this.replyListener = replyListener;
        recordAdapters = new SparseArray<>();
        mediaAdapters = new SparseArray<>();
        // The members injector assigns session here, and the check for the action row in convert
        // needs it.
        MyApplication.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId(int viewType, ReplyModel bean) {
        return R.layout.item_reply;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, ReplyModel bean, int position) {
        TextView tvReplyLabel = (TextView) holder.getView(R.id.tv_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        MyGridView gvResource = (MyGridView) holder.getView(R.id.gv_resource);
        TextView tvBody = (TextView) holder.getView(R.id.tv_body);
        MyListView lvVoice = (MyListView) holder.getView(R.id.lv_voice);
        LinearLayout llOptional = (LinearLayout) holder.getView(R.id.ll_optional);
        TextView tvRecall = (TextView) holder.getView(R.id.tv_recall);
        TextView tvReply = (TextView) holder.getView(R.id.tv_reply);
        ImageView ivRecall = (ImageView) holder.getView(R.id.iv_recall);
        LinearLayout llTop = (LinearLayout) holder.getView(R.id.ll_top);

        //是否已撤回
        tvReplyLabel.setText("回复");
        // The badge appears only when the header shows, mode is not 7 and status is 2. For
        // example, mode 3 with status 2 shows it, while mode 7 with status 2 hides it.
        if (bean.showHead) {
            llTop.setVisibility(View.VISIBLE);
            if (mode == 7 || bean.status != 2) {
                ivRecall.setVisibility(View.GONE);
            } else {
                ivRecall.setVisibility(View.VISIBLE);
            }
        } else {
            llTop.setVisibility(View.GONE);
            ivRecall.setVisibility(View.GONE);
        }

        //视频音频资源列表
        bean.audioList.clear();
        bean.mediaList.clear();
        List<ResourceModel> resourceList = bean.resourceList;
        if (resourceList != null && resourceList.size() > 0) {
            for (ResourceModel resource : bean.resourceList) {
                ResourceProperty property = resource.properties;
                // A resource with no properties keeps its existing duration.
                if (property != null) resource.duration = property.timeSeconds;
                // Type 2 goes to the audio list, and every other type, including unknown ones,
                // goes to the media grid.
                if (resource.resourceType == 2) {
                    bean.audioList.add(resource);
                } else {
                    bean.mediaList.add(resource);
                }
            }

            if (bean.mediaList.size() > 0) {
                gvResource.setVisibility(View.VISIBLE);
                // A new adapter is built on each bind and replaces the entry cached at this
                // position.
                SafeResourceAdapter adapter = new SafeResourceAdapter(context, bean.mediaList, new ForwardingClickListener(this, position));
                gvResource.setAdapter(adapter);
                mediaAdapters.put(position, adapter);
            } else {
                gvResource.setVisibility(View.GONE);
            }

            if (bean.audioList.size() > 0) {
                lvVoice.setVisibility(View.VISIBLE);
                // The audio list's adapter is cached so that getRecordAdapters can reach it by row
                // position.
                RecordAdapter adapter = new RecordAdapter(context, bean.audioList, new BoundItemListener(this, position));
                lvVoice.setAdapter(adapter);
                recordAdapters.put(position, adapter);
            } else {
                lvVoice.setVisibility(View.GONE);
            }
        } else {
            // If the reply has no resources, both containers are hidden and no adapter is built.
            gvResource.setVisibility(View.GONE);
            lvVoice.setVisibility(View.GONE);
        }

        //文本内容
        if (bean.content == null || bean.content.equals("")) {
            tvBody.setVisibility(View.GONE);
        } else {
            tvBody.setVisibility(View.VISIBLE);
            tvBody.setText(bean.content);
        }

        //创建时间
        tvTime.setText(DateUtils.formatTime(bean.createdTime, DateUtils.minutePattern));
        //发送人
        String name = String.format("<font color='#59A6FD'>企业负责人：</font>");
        name += String.format("%s(%s)", bean.sendName, bean.sendJobName);
        if (dutyList != null && dutyList.size() > 0) {
            // The sender is compared with each duty entry.
            boolean isDuty = false;
            for (DutyModel duty : dutyList) {
                // The flags are combined with OR, so a single match among the entries marks the
                // sender as a duty member.
                isDuty |= duty.memberId == bean.sendMemberId;
            }
            if (isDuty) {
                // In mode 7 a duty member gets the inspector label, and in any other mode gets the
                // same label as the default.
                if (mode == 7) {
                    name = String.format("<font color='#59A6FD'>纪检监察员：</font>");
                } else {
                    name = String.format("<font color='#59A6FD'>企业负责人：</font>");
                }
                name += String.format("%s(%s)", bean.sendName, bean.sendJobName);
            } else {
                // A sender who is not on a non-empty duty list gets the orange label.
                name = String.format("<font color='#FF6C00'>企业防疫检查员：</font>");
                name += String.format("%s(%s)", bean.sendName, bean.sendJobName);
            }
        }
        // Html.fromHtml turns the font tags into colored text spans.
        tvUserName.setText(Html.fromHtml(name));

        //撤回与回复
        if (session.hasSecurityJobTypeOneOrThree() && session.getPrimaryMemberId() != bean.sendMemberId && bean.status != 2) {
            // The row shows only if the session holds job type one or three, the sender is not the
            // primary member, and the status is not 2.
            llOptional.setVisibility(View.VISIBLE);
        } else {
            llOptional.setVisibility(View.GONE);
        }

        // Listeners are attached on every bind whether or not the row is visible, so each one
        // carries the current position.
        tvRecall.setOnClickListener(new OptionalClickListener(this, position));
        tvReply.setOnClickListener(new OptionalItemClickListener(this, position));

        if (bean.status == 2) {
            tvRecall.setVisibility(View.GONE);
            // setClickable runs after the listener was set, so the disabled state sticks for
            // status 2.
            tvReply.setClickable(false);
            tvReply.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray));
        } else {
            tvReply.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_active));
            tvReply.setClickable(true);
            tvRecall.setVisibility(View.VISIBLE);
        }
    }

    public void setDutyList(List<DutyModel> dutyList) {
        this.dutyList = dutyList;
        // Calling refresh makes the visible rows rebind, so the sender labels pick up the new
        // list.
        refresh();
    }

    public SparseArray<RecordAdapter> getRecordAdapters() {
        // The live array is returned, so callers see entries that later binds overwrite.
        return recordAdapters;
    }

}
