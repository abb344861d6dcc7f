/*
 * Shows a short toast with the text unless any caller has set the shared enabled switch to false.
 */
package com.ralvebex.jiandubao.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static boolean enabled = true;
    public static void showToast(Context context, CharSequence message)
    {

        if(enabled)
        {
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        }
    }
}
