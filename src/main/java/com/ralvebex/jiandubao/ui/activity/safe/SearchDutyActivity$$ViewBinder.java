/*
 * Binds the search screen's views to its fields. bind creates a FieldBinder, and its constructor
 * looks up each view in source by numeric id and assigns it to the matching field of the target.
 * The required lookups are used, so a missing view fails with the quoted field name in its message
 * instead of leaving a null field.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ralvebex.jiandubao.widget.InputSearch;

public class SearchDutyActivity$$ViewBinder<T extends SearchDutyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder holds the target until unbind is called.
        return new FieldBinder<>(target, finder, source);
    }

    protected static class FieldBinder<T extends SearchDutyActivity> implements Unbinder {
        protected T target;

        protected FieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mToolbar = finder.findRequiredViewAsType(source,  2131296714, "field 'mToolbar'", LinearLayout.class);
            target.mFlBack = finder.findRequiredViewAsType(source,  2131296436, "field 'mFlBack'", FrameLayout.class);
            target.mSearch = finder.findRequiredViewAsType(source,  2131296496, "field 'mSearch'", InputSearch.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source,  2131296631, "field 'mRecyclerView'", RecyclerView.class);
            // mBackView is bound as a plain View, with no type check.
            target.mBackView = finder.findRequiredView(source,  2131296341, "field 'mBackView'");
            target.mRvChoose = finder.findRequiredViewAsType(source,  2131296641, "field 'mRvChoose'", RecyclerView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source,  2131296362, "field 'mBtnSubmit'", Button.class);
            target.mLlChoose = finder.findRequiredViewAsType(source,  2131296554, "field 'mLlChoose'", LinearLayout.class);
            target.mLlLoad = finder.findRequiredViewAsType(source,  2131296573, "field 'mLlLoad'", LinearLayout.class);
            target.mTvLoad = finder.findRequiredViewAsType(source,  2131296773, "field 'mTvLoad'", TextView.class);
        }

        @Override
        public void unbind() {
            // unbind only drops this binder's reference; the fields already set on the activity
            // keep their views.
            this.target = null;
        }
    }
}
