/*
 * Wires a DutyListActivity's ten view fields to views looked up by id in the given source through
 * ButterKnife's Finder. bind hands the work to DutyListUnbinder, whose constructor does every
 * lookup at once, so the fields are set as soon as bind returns. Each lookup is required and
 * typed. A layout that lacks one of these ids, or holds a view of another class there, fails
 * during binding instead of leaving a field null.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.InputSearch;

public class DutyListActivity$$ViewBinder<T extends DutyListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DutyListUnbinder<>(target, finder, source);
    }

    protected static class DutyListUnbinder<T extends DutyListActivity> implements Unbinder {
        protected T target;

        protected DutyListUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted text names the field in the error raised when the view is missing.
            target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mFlRight = finder.findRequiredViewAsType(source, R.id.fl_right, "field 'mFlRight'", FrameLayout.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.mInputSearch = finder.findRequiredViewAsType(source, R.id.input_search, "field 'mInputSearch'", InputSearch.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
            target.mRvChoose = finder.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRvChoose'", RecyclerView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
            target.mLlChoose = finder.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Only the reference to the activity is dropped; the view fields already set on it
            // keep their values.
            this.target = null;
        }
    }
}
