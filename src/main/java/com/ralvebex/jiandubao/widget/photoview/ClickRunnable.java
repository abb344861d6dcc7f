/*
 * Runnable that reports a click on its photo view to that view's click listener, doing nothing
 * while none is set.
 */
package com.ralvebex.jiandubao.widget.photoview;

/**
 * Click event handler runnable
 **/
class ClickRunnable implements Runnable {

    final PhotoView photoView;

    ClickRunnable(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void run() {
        if (photoView.clickListener != null) {
            photoView.clickListener.onClick(photoView);
        }
    }
}
