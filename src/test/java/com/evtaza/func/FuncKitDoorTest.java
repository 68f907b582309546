package com.evtaza.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.module.door.test.FuncKitTestFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FuncKitDoorTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FunctionKit.init(app, new FuncKitConfig.Builder().setHttpKey("123").setPackageName("com.example.host").build());
    }

    /** Opens the keypad through the kit's API and types the keys. */
    private FragmentContainerFuncKitActivity openKeypadAndType(String keys) {
        FunctionKit.openBackDoor();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<FragmentContainerFuncKitActivity> controller =
                Robolectric.buildActivity(FragmentContainerFuncKitActivity.class, intent).setup();
        FragmentContainerFuncKitActivity keypad = controller.get();
        ShadowLooper.idleMainLooper();
        for (char key : keys.toCharArray()) {
            View button = findKey(keypad.getWindow().getDecorView(), String.valueOf(key));
            button.performClick();
        }
        TextView input = keypad.findViewById(keypad.getResources().getIdentifier("tv_input", "id", app.getPackageName()));
        assertEquals(keys, input.getText().toString());
        return keypad;
    }

    private View findKey(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isClickable()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findKey(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theKitsCodeOpensTheTestPage() {
        openKeypadAndType("*#1024#");
        Intent next = shadowOf(app).getNextStartedActivity();
        FragmentContainerFuncKitActivity page = Robolectric.buildActivity(FragmentContainerFuncKitActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof FuncKitTestFragment);
        RecyclerView list = shown.getView().findViewById(R.id.func_kit_rcv_test);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getAdapter().getItemCount() > 0);
        TextView firstValue = list.getChildAt(0).findViewById(R.id.func_kit_tv_value);
        assertEquals("com.example.host", firstValue.getText().toString());
    }

    @Test
    public void anotherCodeOpensNothing() {
        openKeypadAndType("*#1025#");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
