/*
 * Binds the twelve views of the reply screen into fields of ReplyActivity through Butter Knife's
 * Finder. bind returns an unbinder whose constructor does every lookup at once and keeps the
 * target so unbind can drop it. Each lookup is a required one, so a missing view or a view of the
 * wrong class makes binding throw instead of leaving a null field.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.support.v7.widget.AppCompatEditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.audio.RecordAudioButton;
import com.white.progressview.CircleProgressView;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The lookups run inside the unbinder's constructor, so every field is filled before bind
        // returns.
        return new ViewBinderUnbinder<>(target, finder, source);
    }

    protected static class ViewBinderUnbinder<T extends ReplyActivity> implements Unbinder {
        protected T target;

        /**
         * The quoted string names the field in the error raised when a view is missing or has the
         * wrong type.
         */
        protected ViewBinderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
            target.mToolbar = finder.findRequiredViewAsType(source, 2131296714, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mGvRes = finder.findRequiredViewAsType(source, R.id.gv_res, "field 'mGvRes'", MyGridView.class);
            target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", AppCompatEditText.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", MyListView.class);
            target.mRABtn = finder.findRequiredViewAsType(source, 2131296800, "field 'mRABtn'", RecordAudioButton.class);
            target.mTvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
            target.mLlProgress = finder.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
            target.mCircleProgress = finder.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
            target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        }

        @Override
        public void unbind() {
            // Only the unbinder's reference is cleared; the view fields on the activity keep their
            // values.
            this.target = null;
        }
    }
}
