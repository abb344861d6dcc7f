/*
 * Supplies cells that each show an icon and a title from a list of layout entities, recycling
 * cells through a holder stored in the view tag. The holder sets each new cell's height to 120 dp
 * when the view is first inflated, so recycled cells keep that height.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.SafeLayoutEntity;
import com.ralvebex.jiandubao.common.UiUtils;

import java.util.List;

public class SafeMainLayoutAdapter extends BaseAdapter{
    private List<SafeLayoutEntity> entities;
    private Context context;
    /**
     * Created once from the context and reused for every new cell.
     */
    private LayoutInflater inflater;

    public SafeMainLayoutAdapter(Context context,List<SafeLayoutEntity> entities){
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_safe_main_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SafeLayoutEntity entity = entities.get(position);
        // entity.icon is used as a drawable resource id and entity.title as the label text.
        holder.mIvIcon.setImageResource(entity.icon);
        holder.mTvTitle.setText(entity.title);
        return convertView;
    }

    /**
     * Inner rather than static so its constructor can use the adapter's context for the dp
     * conversion.
     */
    class Holder{
        LinearLayout mLlItem;
        ImageView mIvIcon;
        TextView mTvTitle;

        public Holder(View view){
            ButterKnife.bind(this,view);
            // Must follow ButterKnife.bind, which is what assigns mLlItem.
            ViewGroup.LayoutParams params = mLlItem.getLayoutParams();
            params.height = UiUtils.dpToPx(120,context);
            mLlItem.setLayoutParams(params);
        }
    }
}
