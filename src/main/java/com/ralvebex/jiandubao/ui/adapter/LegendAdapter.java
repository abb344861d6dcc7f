/*
 * Feeds one legend row per department, each a color swatch beside the department name, recycling
 * rows through a holder kept in the view tag. Colors arrive separately through setColors and are
 * matched to departments by index, so they are needed before rows are drawn.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.DepartmentChartModel;

import java.util.List;

public class LegendAdapter extends BaseAdapter{
    private List<DepartmentChartModel> departments;
    private Context context;
    private List<Integer> colors;

    public LegendAdapter(Context context,List<DepartmentChartModel> departments){
        this.context = context;
        this.departments = departments;
    }

    /**
     * Kept by reference and read only inside getView, so new colors appear once rows are redrawn.
     */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return departments.size();
    }

    @Override
    public Object getItem(int position) {
        return departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_statistics_legend, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        try {
            int color = colors.get(position);
            // Masks each channel out of the packed int and drops the alpha byte, so 0x80FF8800
            // gives red 255, green 136, blue 0 and a fully opaque swatch.
            int red = (color & 0xff0000) >> 16;
            int green = (color & 0x00ff00) >> 8;
            int blue = (color & 0x0000ff);
            holder.mTvColor.setBackgroundColor(Color.rgb(red, green, blue));

            holder.mTvLegend.setText(departments.get(position).name);
        } catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    class Holder{
        TextView mTvColor;
        TextView mTvLegend;
        
        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
