package com.ralvebex.jiandubao.ui.activity.place;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.dbentity.DutyPersonEntity;
import com.ralvebex.jiandubao.dbentity.ResourceEntity;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drafts in Realm: a draft with its responsible person and media, saved by the publish screen's
 * transaction, is listed by the unsent list's query and deleted from that list.
 */
public class DraftStoreTest extends AppTestCase {

    @Test
    public void draftIsSavedListedAndDeleted() throws Exception {
        signIn("13800000002");
        SafeCheckedEntity draft = new SafeCheckedEntity();
        draft.setId(System.currentTimeMillis());
        draft.setType(3);
        draft.setCompanyId(session().getCompanyId());
        draft.setEmployeeId(session().getEmployeeId());
        draft.setContent("仓库待消毒");
        DutyPersonEntity person = new DutyPersonEntity();
        person.setId(3);
        person.setName("王强");
        draft.getChargerIdList().add(person);
        ResourceEntity photo = new ResourceEntity();
        photo.setResourceType(1);
        photo.setLocalPath("/sdcard/a.png");
        draft.getMediaList().add(photo);
        Realm realm = session().getRealm();
        realm.executeTransaction(new SaveTransaction(null, draft));

        PlaceDisinfectListActivity list = launch(new Intent(app(), PlaceDisinfectListActivity.class).putExtra("type", 1),
                PlaceDisinfectListActivity.class);
        RecyclerView rows = unsentList(list.findViewById(R.id.view_pager));
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        SafeCheckedEntity stored = realm.where(SafeCheckedEntity.class).equalTo("id", draft.getId()).findFirst();
        assertEquals("王强", stored.getChargerIdList().get(0).getName());
        assertEquals("/sdcard/a.png", stored.getMediaList().get(0).getLocalPath());

        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> realm.where(SafeCheckedEntity.class).equalTo("id", draft.getId()).findFirst() == null);
    }

    /** The unsent page's list: the second RecyclerView in the pager. */
    private static RecyclerView unsentList(View pager) {
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        collect(pager, found);
        return found.get(found.size() - 1);
    }

    private static void collect(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
