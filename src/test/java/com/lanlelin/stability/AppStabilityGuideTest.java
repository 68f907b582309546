package com.lanlelin.stability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lanlelin.stability.main.help.AppStabilityGuideFloatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AppStabilityGuideTest {

    private AppStabilityGuideFloatActivity openGuide(String funcType) {
        Application app = RuntimeEnvironment.getApplication();
        AppStabilityGuideFloatActivity.launch(funcType);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStabilityGuideFloatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppStabilityGuideFloatActivity.class, intent).setup().get();
    }

    @Test
    public void vivoGetsItsBackgroundRunSteps() {
        ShadowBuild.setBrand("vivo");
        AppStabilityGuideFloatActivity guide = openGuide("app_stability_background_run");
        String text = ((TextView) guide.findViewById(R.id.tv_text)).getText().toString();
        assertTrue(text, text.contains("后台耗电管理") && text.contains("允许后台高耗电"));
    }

    @Test
    public void oppoGetsItsOwnAutoStartWording() {
        ShadowBuild.setBrand("OPPO");
        String text = ((TextView) openGuide("app_stability_auto_run").findViewById(R.id.tv_text)).getText().toString();
        assertTrue(text, text.contains("允许应用自启动"));
    }

    @Test
    public void aGuideWithoutStepsClosesAtOnce() {
        assertTrue(openGuide("app_stability_notification").isFinishing());
    }
}
