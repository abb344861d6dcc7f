/*
 * Sort-popup item listener for MemberRecordSendFragment. It toggles the request's sort option,
 * updates the popup selection and the filter header, then closes the popup and reloads.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class MemberRecordSortClickListener implements OnItemClickListener {

    final MemberRecordSendFragment fragment;

    MemberRecordSortClickListener(MemberRecordSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Sort values are the row position plus one, and 0 means no sort: tapping row 1 sets sort
        // to 2, and tapping it again resets sort to 0 and clears the selection.
        if (fragment.listRequest.sort == position + 1) {
            fragment.listRequest.sort = 0;
            fragment.selectOption(fragment.sortModels, -1);
            fragment.updateFilterView(fragment.mTvFilterSort, fragment.mIvFilterSort, false);
        } else {
            fragment.listRequest.sort = position + 1;
            fragment.selectOption(fragment.sortModels, position);
            fragment.updateFilterView(fragment.mTvFilterSort, fragment.mIvFilterSort, true);
        }
        fragment.sortPopup.dismiss();
        fragment.reload();
    }
}
