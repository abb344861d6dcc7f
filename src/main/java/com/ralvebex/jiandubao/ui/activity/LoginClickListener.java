/*
 * Routes each click that passes SingleClickListener to LoginActivity.onViewClick, which keeps the
 * login screen's click handling in the activity.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class LoginClickListener extends SingleClickListener{

	private final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onSingleClick(View v) {
    activity.onViewClick(v);
	}
}
