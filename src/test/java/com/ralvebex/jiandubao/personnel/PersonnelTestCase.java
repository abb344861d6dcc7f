package com.ralvebex.jiandubao.personnel;

import com.ralvebex.jiandubao.AppTestCase;

import org.robolectric.shadows.ShadowToast;

/** Personnel tests: the app's prompts read one after another. */
abstract class PersonnelTestCase extends AppTestCase {
    /** The latest toast, with the app's one-toast-in-3-s throttle reset for the next one. */
    String toast() throws Exception {
        java.lang.reflect.Field f = session().getClass().getDeclaredField("lastToastTime");
        f.setAccessible(true);
        f.setLong(session(), 0);
        return ShadowToast.getTextOfLatestToast();
    }
}
