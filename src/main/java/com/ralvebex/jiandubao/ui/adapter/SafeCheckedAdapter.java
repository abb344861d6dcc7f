/*
 * Renders each SafeCheckedEntity as a record card whose title, label and content depend on the tab
 * passed to the constructor, plus a thumbnail of the first attached media. Tabs 1, 2 and 7 list
 * the names of the responsible persons, tabs 3 to 6 turn the level into a fixed phrase, and an
 * empty case falls back to the placeholder text. Each bind attaches a new ItemClickListener, which
 * reaches back into the package-private listener field to report the row position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.dbentity.DutyPersonEntity;
import com.ralvebex.jiandubao.dbentity.ResourceEntity;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

public class SafeCheckedAdapter extends BaseListAdapter<SafeCheckedEntity> {
    private Context context;
    /**
     * Set once per adapter, so every row in the list takes the same branch of convert.
     */
    private int tab;
    /**
     * Package-private so that ItemClickListener in this package can call it.
     */
    OnItemClickListener listener;

    public SafeCheckedAdapter(Context context, int tab, List<SafeCheckedEntity> list, OnItemClickListener listener) {
        super(context, list);
        this.tab = tab;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position, SafeCheckedEntity entity) {
        return R.layout.item_safe_checked;
    }

    @Override
    protected void convert(ExpandableViewHolder holder, SafeCheckedEntity entity, int position) {
        LinearLayout mLlItem = (LinearLayout) holder.getView(R.id.ll_item);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_record_title);
        TextView mTvLabel = (TextView) holder.getView(R.id.tv_label);
        TextView mTvTime = (TextView) holder.getView(R.id.tv_time);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_content);
        TextView mIvEmpty = (TextView) holder.getView(R.id.iv_empty);
        ImageView mIvImage = (ImageView) holder.getView(R.id.iv_image);
        ImageView mIvPlay = (ImageView) holder.getView(R.id.iv_play);
        // The entity id is formatted as a time value, and then every hyphen, space and colon is
        // removed, so the pattern's fields run together as one compact string.
        mTvTime.setText(DateUtils.formatTime(entity.getId(), DateUtils.datetimePattern).replace("-", "").replace(" ", "").replace(":", ""));
        // Placeholder shown whenever a tab finds no names or a level of zero or less.
        String textEmpty = "暂无";
        if (tab == 1) {
            mTvTitle.setText("人员信息记录");
            mTvLabel.setText("企业负责人");
            if (entity.getChargerIdList() != null && entity.getChargerIdList().size() > 0) {
                String text = "";
                // Each valid name is put in front of the text built so far, so persons A, B, C
                // give 'A', then 'B,A', then 'C,B,A': the shown order is the reverse of the list.
                // Null persons and empty names are skipped.
                for (DutyPersonEntity person : entity.getChargerIdList()) {
                    if (person != null && !TextUtils.isEmpty(person.getName())) {
                        if (!TextUtils.isEmpty(text)) {
                            text = person.getName() + "," + text;
                        } else {
                            text = person.getName();
                        }
                    }
                }
                // If every entry was skipped, the placeholder remains.
                if (!TextUtils.isEmpty(text)) {
                    textEmpty = text;
                }
            }
            mTvContent.setText(textEmpty);
        } else if (tab == 2) {
            mTvTitle.setText("体温测量记录");
            mTvLabel.setText("防疫负责人");
            if (entity.getChargerIdList() != null && entity.getChargerIdList().size() > 0) {
                String text = "";
                for (DutyPersonEntity person : entity.getChargerIdList()) {
                    if (person != null && !TextUtils.isEmpty(person.getName())) {
                        if (!TextUtils.isEmpty(text)) {
                            text = person.getName() + "," + text;
                        } else {
                            text = person.getName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(text)) {
                    textEmpty = text;
                }
            }
            mTvContent.setText(textEmpty);
        } else if (tab == 3) {
            mTvTitle.setText("场所消毒记录");
            mTvLabel.setText("消毒状况");
            // Levels 1 to 3 map to fully, partly and not disinfected; a level above 3 matches no
            // branch and sets no content here.
            if (entity.getLevel() <= 0) {
                mTvContent.setText(textEmpty);
            } else if (entity.getLevel() == 1) {
                mTvContent.setText("场所已全部消毒");
            } else if (entity.getLevel() == 2) {
                mTvContent.setText("场所已部分消毒");
            } else if (entity.getLevel() == 3) {
                mTvContent.setText("场所未消毒");
            }
        } else if (tab == 4 || tab == 5) {
            // Tabs 4 and 5 share the same level wording and differ only in the title.
            mTvTitle.setText(tab == 4 ? "工作防护记录" : "用餐防护记录");
            mTvLabel.setText("防护状况");
            if (entity.getLevel() > 0) {
                if (entity.getLevel() == 1) {
                    mTvContent.setText("防护措施到位");
                } else if (entity.getLevel() == 2) {
                    mTvContent.setText("防护措施存在隐患");
                } else if (entity.getLevel() == 3) {
                    mTvContent.setText("防护措施不到位");
                }
            } else {
                mTvContent.setText(textEmpty);
            }
        } else if (tab == 6) {
            mTvTitle.setText("防疫通知");
            mTvLabel.setText("紧急程度");
            // Levels 1 to 3 read routine, urgent and most urgent, with the same fallback as the
            // other level tabs.
            if (entity.getLevel() > 0) {
                if (entity.getLevel() == 1) {
                    mTvContent.setText("常规");
                } else if (entity.getLevel() == 2) {
                    mTvContent.setText("紧急");
                } else if (entity.getLevel() == 3) {
                    mTvContent.setText("特急");
                }
            } else {
                mTvContent.setText(textEmpty);
            }
        } else if (tab == 7) {
            mTvTitle.setText("问题投诉记录");
            mTvLabel.setText("纪检监察员");
            if (entity.getChargerIdList() != null && entity.getChargerIdList().size() > 0) {
                String text = "";
                for (DutyPersonEntity person : entity.getChargerIdList()) {
                    if (person != null && !TextUtils.isEmpty(person.getName())) {
                        if (!TextUtils.isEmpty(text)) {
                            text = person.getName() + "," + text;
                        } else {
                            text = person.getName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(text)) {
                    textEmpty = text;
                }
            }
            mTvContent.setText(textEmpty);
        }
        // Only the first media entry becomes the thumbnail; an empty list shows the empty marker
        // and hides both the image and the play icon.
        if (entity.getMediaList().size() > 0) {
            mIvEmpty.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
            ResourceEntity resourceEntity = entity.getMediaList().get(0);
            // A null first entry leaves the image visible but unloaded, and the play icon keeps
            // its previous visibility.
            if (resourceEntity != null) {
                // Concatenating with an empty string turns a null path into the text 'null', so
                // endsWith cannot throw; a path ending in .mp4 shows the play overlay on the
                // thumbnail.
                String url = "" + resourceEntity.getPath();
                if (url.endsWith(".mp4")) {
                    mIvPlay.setVisibility(View.VISIBLE);
                } else {
                    mIvPlay.setVisibility(View.GONE);
                }
                ImageLoader.loadRounded(mIvImage, url, UiUtils.dpToPx(5, context));
            }
        } else {
            mIvEmpty.setVisibility(View.VISIBLE);
            mIvImage.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
        }
        // New on every bind, so the listener carries this row's current position.
        mLlItem.setOnClickListener(new ItemClickListener(this, position));
    }
}
