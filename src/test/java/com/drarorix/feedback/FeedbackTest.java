package com.drarorix.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarorix.feedback.activity.FeedbackMainActivity;
import com.drarorix.feedback.activity.FeedbackMineActivity;
import com.melvetro.sbookkeeping.BookKeepingApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.backup.FeedbackSetup;
import app.backup.AppContext;
import app.backup.MineFragment;
import common.feedback.core.model.FeedbackImage;
import stubserver.StubServer;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        FeedbackSetup.initSdk(RuntimeEnvironment.getApplication());
        // the double-tap guard keeps its last tap across tests, while each test's clock starts anew
        org.robolectric.util.ReflectionHelpers.setStaticField(app.backup.ClickUtils.class, "lastClickTime", 0L);
    }

    /** Mine tab, "feedback" row. */
    private FeedbackMainActivity openFeedback() {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(com.melvetro.sbookkeeping.R.id.vg_feedback).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(FeedbackMainActivity.class, intent).setup().get();
    }

    @Test
    public void feedbackWithTextAndPictureShowsInMyFeedback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackMainActivity page = openFeedback();
        page.findViewById(R.id.feedback_tv_func_exc).performClick();
        ((EditText) page.findViewById(R.id.feedback_content_edit_text)).setText("Bills vanish after sync");

        // add a picture through the picker
        page.findViewById(R.id.feedback_show_image_item_1).findViewById(R.id.feedback_show_image_image).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = new File(page.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ArrayList<FeedbackImage> picked = new ArrayList<>();
        picked.add(new FeedbackImage(photo.getAbsolutePath(), "receipt.jpg", 1L, null));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        TextView commit = page.findViewById(R.id.tv_main_commit_button);
        waitFor(Duration.ofMillis(100), () -> page.getString(R.string.feedback_commit_content_text).contentEquals(commit.getText())
                && page.findViewById(R.id.feedback_show_image_item_1).findViewById(R.id.feedback_show_image_close).isShown());

        commit.performClick();
        waitFor(Duration.ofMillis(100), () -> page.getString(R.string.feedback_commit_content_success_tips).equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.feedback_top_title_mine).performClick();
        FeedbackMineActivity mine = Robolectric.buildActivity(FeedbackMineActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.feedback_content_drop_down_list_view);
        waitFor(Duration.ofMillis(100), () -> list.getAdapter().getCount() > 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bills vanish after sync", ((TextView) row.findViewById(R.id.feedback_item_content)).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) row.findViewById(R.id.feedback_item_images)).getChildCount());
    }

    @Test
    public void aPictureThatFailedToUploadIsLeftOutOfTheSentPictureIds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the picture upload fails; the feedback's picture ids are recorded before the stand-in answers
        Map<String, StubServer.Handler> handlers = ReflectionHelpers.getField(StubServers.start(), "handlers");
        StubServer.Handler upload = handlers.get("/feedback/uploadImage");
        StubServer.Handler add = handlers.get("/feedback/add");
        List<String> sentIds = new CopyOnWriteArrayList<>();
        handlers.put("/feedback/uploadImage", r -> "{\"code\":0}");
        handlers.put("/feedback/add", r -> {
            sentIds.add(StubServer.Json.text(((Map<?, ?>) StubServer.Json.parse(StubServer.decrypt(r.params.get("post")))).get("img_ids")));
            return add.handle(r);
        });
        try {
            FeedbackMainActivity page = openFeedback();
            page.findViewById(R.id.feedback_tv_func_exc).performClick();
            ((EditText) page.findViewById(R.id.feedback_content_edit_text)).setText("Bills vanish after sync");
            page.findViewById(R.id.feedback_show_image_item_1).findViewById(R.id.feedback_show_image_image).performClick();
            Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
            File photo = new File(page.getCacheDir(), "receipt.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, 3, 4});
            }
            ArrayList<FeedbackImage> picked = new ArrayList<>();
            picked.add(new FeedbackImage(photo.getAbsolutePath(), "receipt.jpg", 1L, null));
            shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
            TextView commit = page.findViewById(R.id.tv_main_commit_button);
            waitFor(Duration.ofMillis(100), () -> page.getString(R.string.feedback_commit_content_text).contentEquals(commit.getText())
                    && page.findViewById(R.id.feedback_show_image_item_1).findViewById(R.id.feedback_show_image_close).isShown());

            commit.performClick();
            waitFor(Duration.ofMillis(100), () -> page.getString(R.string.feedback_commit_content_success_tips).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, sentIds.size());
            assertEquals("", sentIds.get(0));
        } finally {
            handlers.put("/feedback/uploadImage", upload);
            handlers.put("/feedback/add", add);
        }
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        FeedbackMainActivity page = openFeedback();
        page.findViewById(R.id.feedback_tv_other).performClick();
        TextView commit = page.findViewById(R.id.tv_main_commit_button);
        assertTrue(!commit.isEnabled());
        commit.performClick();
        assertEquals(page.getString(R.string.feedback_commit_empty_content_tips_text), ShadowToast.getTextOfLatestToast());
    }
}
