/*
 * Draws a horizontal bar chart in a RecyclerView, one bar row per profile count plus a scale row
 * wherever the list holds null. Every row uses the same chart width split into six equal segments,
 * and both the scale labels and the bars are sized against the shared maxValue. Taps on a row's
 * progress view go to the listener with that row's position.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.widget.autofittextview.AutoFitTextView;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.white.progressview.HorizontalProgressView;

import java.util.List;

public class SafeHorChartAdapter extends RecyclerView.Adapter<SafeHorChartAdapter.ViewHolder>{
    private List<ProfileModel> profiles;
    private Context context;
    /**
     * Upper end of the scale; raised by the scale row's bind and replaced by setMaxValue.
     */
    private int maxValue;
    /**
     * Set once maxValue has been raised for the current maximum, so rebinding the scale row leaves
     * it alone.
     */
    private boolean maxRaised;
    OnItemClickListener listener;
    /**
     * Screen width less 100 dp; on a 1080 px screen where dpToPx(100) gives 300 this is 780, and
     * each of the six segments is 130.
     */
    private int itemWidth;
    private int segmentWidth;
    private int screenWidth;

    public SafeHorChartAdapter(Context context,int maxValue,List<ProfileModel> profiles,OnItemClickListener listener){
        this.profiles = profiles;
        this.context = context;
        this.maxValue = maxValue;
        screenWidth = UiUtils.getScreenWidth(context);
        itemWidth = screenWidth - UiUtils.dpToPx(100,context);
        segmentWidth = itemWidth/6;
        this.listener = listener;
    }

    /**
     * Prints whole values with no decimal and others to one decimal place in the default locale,
     * so 3.0 gives "3" and 2.5 gives "2.5".
     */
    private String formatNumber(float number){
        int iNumber = (int) number;
        if (number == iNumber){
            return iNumber + "";

        }
        return String.format("%.1f",number);
    }

    /**
     * Only counts strictly above 10000 use 万 and strictly above 1000 use 千: 15000 gives "1.5万",
     * 10000 gives "10千", and 1000 stays "1000".
     */
    private String formatCount(int count){
        if (count > 10000){
            float countf = count/10000f;
            return formatNumber(countf) + "万";
        }else if (count > 1000){
            float countf = count/1000f;
            return formatNumber(countf) + "千";
        }else {
            return formatNumber((float) count);
        }
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfileModel profile = profiles.get(position);
        // a null entry is the axis row holding the scale labels
        if (profile == null){
            holder.mTvName.setText("(件数)");
            holder.mTvName.setGravity(Gravity.BOTTOM);
            // A recycled holder still has its old labels, so they are cleared before six new ones
            // are added.
            holder.mLlCount.removeAllViews();
            holder.mVLine.setVisibility(View.GONE);
            holder.mLlCount.setVisibility(View.VISIBLE);
            holder.mRlItem.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = holder.mLlCount.getLayoutParams();
            params.width = itemWidth;
            holder.mLlCount.setLayoutParams(params);
            // Raises maxValue to the next multiple of six strictly above it: 20 becomes 24 and 24
            // becomes 30. The field itself changes, once per maximum, so bars bound later scale
            // against the raised value. For 24 the labels read 0, 4, 8, 12, 16, 20.
            if (!maxRaised){
                int remain = maxValue%6;
                maxValue += (6-remain);
                maxRaised = true;
            }
            // Labels sit at i/6 of maxValue, from 0 up to five sixths; the maximum itself gets no
            // label.
            for (int i=0;i<6;i++){
                View view = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_count,null);
                TextView mTvCount = (TextView) view.findViewById(R.id.tv_count);
                mTvCount.setText(formatNumber(maxValue/6f * i));
                ViewGroup.LayoutParams layoutParams = mTvCount.getLayoutParams();
                layoutParams.width = segmentWidth;
                mTvCount.setLayoutParams(layoutParams);
                holder.mLlCount.addView(view);
            }
        }else {
            holder.mTvName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // Cleared because a recycled holder would otherwise keep the previous bind's six grid
            // segments and gain six more.
            holder.mLlLine.removeAllViews();
            holder.mVLine.setVisibility(View.VISIBLE);
            holder.mLlCount.setVisibility(View.GONE);
            holder.mRlItem.setVisibility(View.VISIBLE);
            holder.mTvName.setText(profile.getName());
            holder.mProgressBar.setMax(maxValue);
            holder.mProgressBar.setProgress(profile.getCount());
            holder.mTvCount.setText(formatCount(profile.getCount()));
            // Puts the count label just past the bar's end: count 12 against max 24 on a 780 px
            // chart starts at 390, plus 10. Counts above max clamp to the chart width; with
            // maxValue 0 a positive count gives infinity and clamps to full width, and a zero
            // count gives NaN, which casts to 0.
            int startPadding = (int) (itemWidth * (profile.getCount()*1f/maxValue));
            startPadding = Math.min(startPadding,itemWidth);
            holder.mTvCount.setPadding(startPadding + 10, 0, 0, 0);
            ViewGroup.LayoutParams params = holder.mLlLine.getLayoutParams();
            params.width = itemWidth;
            holder.mLlLine.setLayoutParams(params);
            // Six grid segments, each segmentWidth wide, together span the chart width set just
            // above.
            for (int i=0;i<6;i++){
                View view = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_line,null);
                LinearLayout llLine = (LinearLayout) view.findViewById(R.id.ll_line);
                ViewGroup.LayoutParams layoutParams = llLine.getLayoutParams();
                layoutParams.width = segmentWidth;
                llLine.setLayoutParams(layoutParams);
                holder.mLlLine.addView(view);
            }
        }
        // Attached on every bind, scale row included, so a tap reports the current position.
        holder.mProgressBar.setOnClickListener(new HorChartClickListener(this,position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_performance_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clears maxRaised so the next scale-row bind rounds the new maximum up again, then rebinds
     * every row.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        maxRaised = false;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AutoFitTextView mTvName;
        View mVLine;
        LinearLayout mLlLine;
        LinearLayout mLlCount;
        TextView mTvCount;
        HorizontalProgressView mProgressBar;
        RelativeLayout mRlItem;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
