package com.ralvebex.jiandubao.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;

/**
 * Search box: a search icon (iv_search) and an input field (et_search). With a view click
 * listener set, the box only opens a search screen: the field takes no input and both inner views
 * report their clicks.
 */
public class InputSearch extends LinearLayout {
    private final View ivSearch;
    private final EditText etSearch;

    public InputSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.widget_input_search, this);
        ivSearch = findViewById(R.id.iv_search);
        etSearch = findViewById(R.id.et_search);
    }

    public String getTextString() {
        return etSearch.getText().toString();
    }

    public void setHintText(String hint) {
        etSearch.setHint(hint);
    }

    public void setActionListener(TextView.OnEditorActionListener listener) {
        etSearch.setOnEditorActionListener(listener);
    }

    public void setTextChangeListener(TextWatcher watcher) {
        etSearch.addTextChangedListener(watcher);
    }

    public void setOnViewClickListener(View.OnClickListener listener) {
        etSearch.setFocusable(false);
        etSearch.setOnClickListener(listener);
        ivSearch.setOnClickListener(listener);
    }

    public void requestInputFocus() {
        etSearch.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etSearch, 0);
    }
}
