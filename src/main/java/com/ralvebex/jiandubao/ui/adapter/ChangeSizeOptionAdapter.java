/*
 * Adapts a list of ChangeSizeModel options to single-text rows for an AdapterView; count, items
 * and ids all come straight from the list passed in, which is held by reference rather than
 * copied.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ChangeSizeModel;

import java.util.List;

/**
 * The text size options. The check mark mirrors each option's checked flag, so selection lives in
 * the models.
 */
public class ChangeSizeOptionAdapter extends BaseAdapter {

    private List<ChangeSizeModel> options;
    private LayoutInflater inflater;

    public ChangeSizeOptionAdapter(Context context, List<ChangeSizeModel> options) {
        this.options = options;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the title and the check mark are rewritten on every
        // call, so nothing from its previous option survives.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.base_single_text_view, null);
        }
        ChangeSizeModel option = options.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(option.getTitle());
        ImageView checked = (ImageView) convertView.findViewById(R.id.iv_checked);
        // GONE rather than INVISIBLE, so an unchecked row gives up the icon's space.
        checked.setVisibility(option.isCheked() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
