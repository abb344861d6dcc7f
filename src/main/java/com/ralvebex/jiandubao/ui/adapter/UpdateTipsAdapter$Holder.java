/*
 * Holds the single text view that the matching binder assigns.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.widget.TextView;

class UpdateTipsAdapter$Holder {
    TextView mTvText;
}
