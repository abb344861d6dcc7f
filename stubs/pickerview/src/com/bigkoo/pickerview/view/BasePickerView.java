// Stand-in for Android-PickerView 4.1's BasePickerView: only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A dialog with a bar (cancel, title, submit) over the picker that a subclass adds to
 * contentContainer; submit hands the choice to the listener through returnData and closes the
 * dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button submit = new Button(context);
        submit.setText(options.textContentConfirm != null ? options.textContentConfirm : context.getString(android.R.string.ok));
        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(bar);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.getWindow().setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }

    /** The stand-in does not animate, so this is show(). */
    public void show(boolean withAnim) {
        show();
    }

    /** Hands the current choice to the builder's listener. */
    public abstract void returnData();
}
