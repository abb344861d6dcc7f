/*
 * Drives the record form end to end. fill builds a complete form through the UI plus a faked album
 * result. The tests then submit it, submit it after a media file is deleted, save it as a local
 * draft and reopen it, or submit an empty form to see the validation prompts. Submitted records
 * are read back from the stub server using the id the form passes to the detail screen, and drafts
 * are read from the session's Realm.
 */
package com.ralvebex.jiandubao.personnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvebex.jiandubao.AppTestCase;
import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

/** Collect a personnel record. */
public class PublishSafeTest extends AppTestCase {
    /**
     * Writes three bytes into a new temp file with the given suffix, so every upload has an
     * existing, non-empty file to send.
     */
    static File file(String suffix) throws Exception {
        File f = File.createTempFile("media", suffix);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    /** Fills text, level 2, the first responsible person, a photo, a video and a recording. */
    PublishSafeActivity fill() throws Exception {
        signInWithOss("13800000002");
        PublishSafeActivity a = launch(PublishSafeActivity.class);
        ((TextView) a.findViewById(R.id.et_content)).setText("返岗人员已登记");
        a.findViewById(R.id.ll_level).performClick();
        // pick(1) takes the second level option; the server stores it as level 2, and a reopened
        // draft shows its label.
        pick(1);
        a.findViewById(R.id.ll_duty).performClick();
        pickPerson(a);
        GridView grid = a.findViewById(R.id.gv_resources);
        // Clicking the first grid cell starts the album picker for a result, and the request
        // Intent it sent is answered below.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_res).performClick();
        AlbumFile photo = new AlbumFile();
        photo.setPath(file(".jpg").getPath());
        photo.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(photo);
        AlbumFile video = new AlbumFile();
        video.setPath(file(".mp4").getPath());
        video.setMediaType(AlbumFile.TYPE_VIDEO);
        video.setDuration(4000);
        picked.add(video);
        // The album result is faked as RESULT_OK with a "data" list holding one image and one
        // video of duration 4000.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data", picked));
        // The recording is supplied by calling the activity's callback directly with a temp mp3
        // file.
        a.onRecordFinished(Uri.fromFile(file(".mp3")), 3);
        ListView records = a.findViewById(R.id.record_list_view);
        // A non-null resourceId on the first recording row shows its upload has finished, so later
        // submits include it.
        waitUntil(() -> ((ResourceModel) records.getAdapter().getItem(0)).resourceId != null);
        return a;
    }

    @Test
    public void submitsRecordWithMedia() throws Exception {
        PublishSafeActivity a = fill();
        a.findViewById(R.id.tv_submit).performClick();
        waitUntil(a::isFinishing);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SafeMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject d = api("app/securityCheck/get", "{\"id\":" + detail.getLongExtra("safeId", 0) + "}").getAsJsonObject("data");
        assertEquals("返岗人员已登记", d.get("content").getAsString());
        assertEquals(2, d.get("level").getAsInt());
        assertEquals("王强", d.getAsJsonArray("chargerList").get(0).getAsJsonObject().get("employeeName").getAsString());
        // Three resources: the photo, the video and the recording.
        assertEquals(3, d.getAsJsonArray("resourceList").size());
    }

    /** A picked file deleted before submit is left out; the record still goes with the rest. */
    @Test
    public void submitsWhenAPickedFileIsGone() throws Exception {
        PublishSafeActivity a = fill();
        GridView grid = a.findViewById(R.id.gv_resources);
        // Deletes the file behind grid item 2 after it was picked; the submit must still go
        // through, carrying 2 of the 3 resources.
        new File(((AlbumFile) grid.getAdapter().getItem(2)).getPath()).delete();
        a.findViewById(R.id.tv_submit).performClick();
        waitUntil(a::isFinishing);
        long id = shadowOf(a).getNextStartedActivity().getLongExtra("safeId", 0);
        assertEquals(2, api("app/securityCheck/get", "{\"id\":" + id + "}").getAsJsonObject("data").getAsJsonArray("resourceList").size());
    }

    @Test
    public void savesAndReopensDraft() throws Exception {
        PublishSafeActivity a = fill();
        a.findViewById(R.id.tv_save).performClick();
        waitUntil(a::isFinishing);
        // The saved draft is taken from the session's Realm and reopened through its id in the
        // localId extra.
        SafeCheckedEntity draft = session().getRealm().where(SafeCheckedEntity.class).findFirst();
        PublishSafeActivity b = launch(new Intent(app(), PublishSafeActivity.class).putExtra("localId", draft.getId()), PublishSafeActivity.class);
        assertEquals("返岗人员已登记", ((TextView) b.findViewById(R.id.et_content)).getText().toString());
        // The level picked in fill comes back as this label, so the level was stored with the
        // draft.
        assertEquals("不满足复工条件", ((TextView) b.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("王强", ((TextView) b.findViewById(R.id.tv_duty)).getText().toString());
        assertEquals(3, ((GridView) b.findViewById(R.id.gv_resources)).getAdapter().getCount());
    }

    @Test
    public void promptsForMissingFields() throws Exception {
        signInWithOss("13800000002");
        PublishSafeActivity a = launch(PublishSafeActivity.class);
        a.findViewById(R.id.tv_submit).performClick();
        // Prompt order: an empty submit asks for text, image or voice first. With text filled,
        // submit then asks for a responsible person, while save with the same text stops at the
        // missing level.
        assertEquals("图片文字和语言至少要有一样", toast());
        ((TextView) a.findViewById(R.id.et_content)).setText("返岗人员已登记");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择整改责任人", toast());
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择问题等级", toast());
    }
}
