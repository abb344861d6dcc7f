package com.ralvebex.jiandubao.widget.dialog;

/**
 * Told when the chosen time is confirmed.
 */
interface OnConfirmListener {
    void onConfirm();
}
