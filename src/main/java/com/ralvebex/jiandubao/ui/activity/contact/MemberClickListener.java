/*
 * Click handler tied to one EmployeeDetailResponse.Member; any click passes that member to
 * ProfileActivity.openDepartment, with no check of which view was clicked.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.view.View;

import com.ralvebex.jiandubao.bean.EmployeeDetailResponse;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class MemberClickListener extends SingleClickListener {
    final ProfileActivity activity;
    final EmployeeDetailResponse.Member member;

    MemberClickListener(ProfileActivity activity, EmployeeDetailResponse.Member member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onSingleClick(View v) {
        activity.openDepartment(member);
    }
}
