package com.ralvebex.jiandubao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The media browser's video player; its callers use only VideoView's own members.
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
