/*
 * Recomputes the total whenever the out-count field changes, summing the edited text with the
 * current in and other fields and writing the result to mTvTotalNum.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.text.Editable;
import android.text.TextWatcher;

class OutNumTextWatcher implements TextWatcher {
    
    final PublishSafeConfideActivity activity;
    
    OutNumTextWatcher(PublishSafeConfideActivity activity) {this.activity = activity;}
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        String outNum = s.toString();
        String inNum = activity.mEtInNum.getText().toString();
        String otherNum = activity.mEtOtherNum.getText().toString();
        
        // A field that activity.isEmpty reports as empty adds 0, so out "7", in "2" and other "1"
        // give 10; text Integer.parseInt cannot read throws NumberFormatException.
        int total = 0;
        total += activity.isEmpty(outNum) ? 0 : Integer.parseInt(outNum);
        total += activity.isEmpty(otherNum) ? 0 : Integer.parseInt(otherNum);
        total += activity.isEmpty(inNum) ? 0 : Integer.parseInt(inNum);
        
        activity.mTvTotalNum.setText(String.valueOf(total));
    }
}
