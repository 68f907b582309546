package com.drarorix.lyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drarorix.feedback.R;
import com.drarorix.lyb.base.LybActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.backup.ComplaintFragment;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Test
    public void complaintNeedsAReasonAndIsSent() throws Exception {
        StubServers.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("bookName", "Daily");
        ComplaintFragment.launch(host, args);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LybActivity page = Robolectric.buildActivity(LybActivity.class, intent).setup().get();

        ((EditText) page.findViewById(R.id.edt_commit)).setText("wrong chapter order");
        assertTrue(!page.findViewById(R.id.tv_commit).isEnabled());
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) page.findViewById(R.id.lct_tag)).getChildAt(0);
        firstRow.getChildAt(0).performClick();
        assertTrue(page.findViewById(R.id.tv_commit).isEnabled());

        page.findViewById(R.id.tv_commit).performClick();
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.lyb_complaint_success), ShadowToast.getTextOfLatestToast());
    }
}
