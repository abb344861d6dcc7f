/*
 * Puts a ListView over the given ChangeSizeModel list into a full-width, content-high popup with a
 * white background. Each row shows an option's title, coloured by its checked flag. Row taps go to
 * the OnItemClickListener set later. notifyDataChanged redraws the rows and closes the popup, so
 * callers change the flags before calling it.
 */
package com.ralvebex.jiandubao.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvebex.jiandubao.bean.ChangeSizeModel;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

/**
 * Drop-down list of filter options; the checked option is shown highlighted and a tap on an
 * option goes to the item click listener with its position.
 */
public class FilterOptionPopupWindow extends PopupWindow {
    private final ArrayAdapter<ChangeSizeModel> adapter;
    private OnItemClickListener listener;

    public FilterOptionPopupWindow(Context context, List<ChangeSizeModel> options) {
        super(context);
        // The platform row layout is a single TextView, which makes the cast below hold. Text and
        // colour are set on every call because a recycled row keeps its old values.
        adapter = new ArrayAdapter<ChangeSizeModel>(context, android.R.layout.simple_list_item_1, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(getItem(position).getTitle());
                tv.setTextColor(Color.parseColor(getItem(position).isCheked() ? "#59A6FD" : "#333333"));
                return tv;
            }
        };
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        // The listener is read at tap time, so one set after construction still gets the taps;
        // with none set, a tap does nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable with a background set lets a touch outside the popup, or the back key,
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the options' new checked state and closes the list.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        dismiss();
    }
}
