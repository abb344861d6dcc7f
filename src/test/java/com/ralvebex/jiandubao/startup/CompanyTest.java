/*
 * Exercises which company and which job a signed-in user works under. There are two routes to a
 * second company: the chooser after login, and the switch screen. Both must leave the session on
 * company 2 with employee 213. A one-company account is refused the switch. In a two-job account,
 * tapping a job makes it the primary one. Here next(...) yields a class name, so it is compared
 * with getName().
 */
package com.ralvebex.jiandubao.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.ChangeCompanyActivity;
import com.ralvebex.jiandubao.ui.activity.ChangeJobActivity;
import com.ralvebex.jiandubao.ui.activity.ChooseCompanyActivity;
import com.ralvebex.jiandubao.ui.activity.MainActivity;
import com.ralvebex.jiandubao.ui.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Choose the company, switch it from the home title, switch the primary job. */
public class CompanyTest extends StartupTestCase {

    @Test
    public void loginWithTwoCompaniesAsksWhichOne() {
        // This account belongs to two companies, so logging in leads to the chooser instead of the
        // home screen.
        assertEquals(ChooseCompanyActivity.class.getName(), next(logIn("13800000001")));
        ChooseCompanyActivity choose = launch(ChooseCompanyActivity.class);
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // needs the second company's row on screen.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals(MainActivity.class.getName(), next(choose));
        assertEquals(2, session().getCompanyId());
        // The employee id changes with the company, so the session holds a per-company profile.
        assertEquals(213, session().getEmployeeId());
    }

    @Test
    public void settingsOfferNoSwitchWithOneCompany() throws Exception {
        signIn("13800000002");
        SettingsActivity settings = launch(SettingsActivity.class);
        settings.findViewById(R.id.cl_change_company).performClick();
        // With a single company the settings cell only shows this toast and starts nothing.
        assertEquals("无可切换的公司", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void companySwitchReloadsTheProfile() throws Exception {
        signIn("13800000001");
        ChangeCompanyActivity change = launch(ChangeCompanyActivity.class);
        ListView list = change.findViewById(R.id.list_view);
        // The companies load after launch, so the list is used only once it holds both.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        // Picking a row alone changes nothing; fl_right confirms the choice and closes the screen.
        change.findViewById(R.id.fl_right).performClick();
        waitUntil(change::isFinishing);
        assertEquals(2, session().getCompanyId());
        assertEquals(213, session().getEmployeeId());
    }

    @Test
    public void jobSwitchMakesTheTappedJobPrimary() throws Exception {
        signIn("13800000006");
        ChangeJobActivity change = launch(ChangeJobActivity.class);
        ListView list = change.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Unlike the company switch, tapping a job is enough to save it and close the screen.
        list.performItemClick(null, 1, 1);
        waitUntil(change::isFinishing);
        assertEquals(314, session().getPrimaryMemberId());
        assertEquals("安全员", session().getProfile().getPrimaryJobName());
        // The new primary job shows in both the member id and the profile's job name, with a
        // success toast.
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }
}
