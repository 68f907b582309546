package com.drarorix.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorix.feedback.activity.FeedbackMineActivity;
import com.drarorix.feedback.activity.ProblemsEditActivity;
import com.drarorix.feedback.activity.ProblemsMainActivity;
import com.melvetro.sbookkeeping.BookKeepingApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.backup.AppContext;
import app.backup.FeedbackSetup;
import stubserver.StubServers;

/** Problem feedback: the type list comes from the server; a problem sent is kept there and listed as mine. */
@RunWith(RobolectricTestRunner.class)
public class ProblemsTest {

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FeedbackSetup.initSdk(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typesComeFromTheServerAndOpenTheEditor() throws Exception {
        ProblemsMainActivity page = Robolectric.buildActivity(ProblemsMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProblemsMainActivity.class)).setup().get();
        ListView list = page.findViewById(R.id.feedback_problem_type_listview);
        // the server's four types, then the page's own "other"
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("同步备份问题", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        assertEquals(page.getString(R.string.feedback_problem_other_type),
                ((TextView) list.getAdapter().getView(4, null, list)).getText().toString());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(ProblemsEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, editor.getIntExtra("extra_problem_type_id", 0));
    }

    @Test
    public void problemSentIsListedAsMine() throws Exception {
        ProblemsEditActivity page = Robolectric.buildActivity(ProblemsEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProblemsEditActivity.class)
                        .putExtra("extra_problem_type_id", 2)).setup().get();
        page.findViewById(R.id.feedback_tv_func_exc).performClick();
        ((EditText) page.findViewById(R.id.feedback_content_edit_text)).setText("Backup stops at half way");
        page.findViewById(R.id.tv_main_commit_button).performClick();
        View success = page.findViewById(R.id.feedback_problem_success_layout);
        waitFor(Duration.ofMillis(100), () -> success.getVisibility() == View.VISIBLE);

        FeedbackMineActivity mine = Robolectric.buildActivity(FeedbackMineActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.feedback_content_drop_down_list_view);
        waitFor(Duration.ofMillis(100), () -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Backup stops at half way", ((TextView) row.findViewById(R.id.feedback_item_content)).getText().toString());
    }
}
