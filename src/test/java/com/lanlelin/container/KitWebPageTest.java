package com.lanlelin.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlelin.container.activity.CysFragmentContainerKitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.backup.AppContext;
import app.backup.CysWebViewFragment;

@RunWith(RobolectricTestRunner.class)
public class KitWebPageTest {

    @Before
    public void setUp() {
        if (AppContext.get() == null) {
            AppContext.init(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void webPageOpensInTheContainerWithItsTitleAndBackClosesIt() {
        CysWebViewFragment.launchUrl("使用帮助", "about:blank");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CysFragmentContainerKitActivity.class.getName(), intent.getComponent().getClassName());

        CysFragmentContainerKitActivity activity = Robolectric.buildActivity(CysFragmentContainerKitActivity.class, intent).setup().get();
        TextView title = activity.findViewById(com.lanlelin.widget.R.id.tv_cys_title_bar_title);
        assertEquals("使用帮助", title.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(com.lanlelin.widget.R.id.tv_cys_title_bar_right).getVisibility());

        activity.findViewById(com.lanlelin.widget.R.id.tv_cys_title_bar_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
