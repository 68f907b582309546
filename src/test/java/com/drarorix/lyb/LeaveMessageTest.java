package com.drarorix.lyb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorix.feedback.R;
import com.drarorix.lyb.activity.MainActivity;
import com.drarorix.lyb.activity.MainTStyleActivity;
import com.drarorix.lyb.activity.ProblemTypeActivity;
import com.drarorix.lyb.activity.SelectImageActivity;
import com.drarorix.lyb.entity.ImageEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import stubserver.StubServer;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LeaveMessageTest {

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        FeedbackSetup.initSdk(RuntimeEnvironment.getApplication());
        // the double-tap guard keeps its last tap across tests, while each test's clock starts anew
        org.robolectric.util.ReflectionHelpers.setStaticField(app.backup.ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void messageLeftShowsInTheMessageList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity board = Robolectric.buildActivity(MainActivity.class).setup().get();
        board.findViewById(R.id.lyb_tv_func_exc).performClick();
        ((EditText) board.findViewById(R.id.et_content)).setText("Please add a yearly report");

        // a picture through the board's picker
        board.findViewById(R.id.lyb_show_image_item_1).findViewById(R.id.iv_show_image).performClick();
        Intent picker = shadowOf(board).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(board.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{5, 6, 7});
        }
        ArrayList<ImageEntity> picked = new ArrayList<>();
        picked.add(new ImageEntity(photo.getAbsolutePath(), "screen.png", null));
        shadowOf(board).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_image_result", picked));
        waitFor(Duration.ofMillis(100), () -> board.findViewById(R.id.lyb_show_image_item_1).findViewById(R.id.iv_image_close).isShown());

        board.findViewById(R.id.tv_commit).performClick();
        ListView list = board.findViewById(R.id.lv_leave_message);
        waitFor(Duration.ofMillis(100), () -> "提交留言成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(Duration.ofMillis(100), () -> list.getAdapter().getCount() > 1 && "Please add a yearly report".equals(
                ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_lm_content)).getText().toString()));
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals(1, ((android.view.ViewGroup) row.findViewById(R.id.vg_lm_images)).getChildCount());
        assertEquals("", ((EditText) board.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void aPictureThatFailedToUploadIsLeftOutOfTheSentPictureIds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the picture upload fails; the message's picture ids are recorded before the stand-in answers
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
            MainActivity board = Robolectric.buildActivity(MainActivity.class).setup().get();
            board.findViewById(R.id.lyb_tv_func_exc).performClick();
            ((EditText) board.findViewById(R.id.et_content)).setText("Please add a yearly report");
            board.findViewById(R.id.lyb_show_image_item_1).findViewById(R.id.iv_show_image).performClick();
            Intent picker = shadowOf(board).getNextStartedActivityForResult().intent;
            File photo = new File(board.getCacheDir(), "screen.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{5, 6, 7});
            }
            ArrayList<ImageEntity> picked = new ArrayList<>();
            picked.add(new ImageEntity(photo.getAbsolutePath(), "screen.png", null));
            shadowOf(board).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_image_result", picked));
            waitFor(Duration.ofMillis(100), () -> board.findViewById(R.id.lyb_show_image_item_1).findViewById(R.id.iv_image_close).isShown());

            board.findViewById(R.id.tv_commit).performClick();
            waitFor(Duration.ofMillis(100), () -> "提交留言成功！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, sentIds.size());
            assertEquals("", sentIds.get(0));
        } finally {
            handlers.put("/feedback/uploadImage", upload);
            handlers.put("/feedback/add", add);
        }
    }

    @Test
    public void theProblemTypeChosenIsSentWithTheMessage() throws Exception {
        Map<String, StubServer.Handler> handlers = ReflectionHelpers.getField(StubServers.start(), "handlers");
        StubServer.Handler add = handlers.get("/feedback/add");
        List<String> sentMemos = new CopyOnWriteArrayList<>();
        handlers.put("/feedback/add", r -> {
            sentMemos.add(StubServer.Json.text(((Map<?, ?>) StubServer.Json.parse(StubServer.decrypt(r.params.get("post")))).get("memo")));
            return add.handle(r);
        });
        try {
            ActivityController<MainTStyleActivity> controller = Robolectric.buildActivity(MainTStyleActivity.class).setup();
            MainTStyleActivity board = controller.get();
            board.findViewById(R.id.vg_q).performClick();
            Intent types = shadowOf(board).getNextStartedActivity();
            assertEquals(ProblemTypeActivity.class.getName(), types.getComponent().getClassName());
            ProblemTypeActivity typePage = Robolectric.buildActivity(ProblemTypeActivity.class, types).setup().get();
            ListView list = typePage.findViewById(R.id.lv_problem_type);
            list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
            controller.pause().resume();
            assertEquals("建议新增功能", ((TextView) board.findViewById(R.id.tv_q_select)).getText().toString());

            ((EditText) board.findViewById(R.id.et_content)).setText("Please add a yearly report");
            board.findViewById(R.id.tv_commit).performClick();
            waitFor(Duration.ofMillis(100), () -> "提交留言成功！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, sentMemos.size());
            assertEquals("建议新增功能", sentMemos.get(0));
        } finally {
            handlers.put("/feedback/add", add);
        }
    }
}
