package com.lanlelin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlelin.widget.dialog.ConfirmDialog;
import com.lanlelin.widget.dialog.TwoButtonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppContext;

@RunWith(RobolectricTestRunner.class)
public class KitDialogTest {
    private FragmentActivity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        if (AppContext.get() == null) {
            AppContext.init(RuntimeEnvironment.getApplication());
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void twoButtonDialogShowsTitleAndButtonsAndCallsBackOnConfirm() {
        TwoButtonDialog dialog = TwoButtonDialog.create(activity)
                .setTitleText("删除账单")
                .setContent("确定删除这条账单吗？")
                .setConfirmText("删除")
                .setClickListener(new TwoButtonDialog.ClickListener() {
                    @Override
                    public void onCancel(TwoButtonDialog d) {
                        clicks.add("cancel");
                    }

                    @Override
                    public void onConfirm(TwoButtonDialog d) {
                        clicks.add("confirm");
                        d.dismiss();
                    }
                });
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("删除账单", text(dialog.findViewById(R.id.tv_title)));
        assertEquals("确定删除这条账单吗？", text(dialog.findViewById(R.id.tv_content)));
        assertEquals("取消", text(dialog.findViewById(R.id.tv_cancel)));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("[confirm]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonDialogCancelClosesFirstAndHidesEmptyTitle() {
        TwoButtonDialog dialog = TwoButtonDialog.create(activity)
                .setContent("只有内容")
                .setClickListener(new TwoButtonDialog.ClickListener() {
                    @Override
                    public void onCancel(TwoButtonDialog d) {
                        clicks.add("cancel:" + d.isShowing());
                    }

                    @Override
                    public void onConfirm(TwoButtonDialog d) {
                        clicks.add("confirm");
                    }
                });
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("[cancel:false]", clicks.toString());
    }

    @Test
    public void confirmDialogWithoutCancelTextHidesCancelAndConfirmDismissesByDefault() {
        ConfirmDialog dialog = ConfirmDialog.newBuilder(activity)
                .setTitle("提示")
                .setMessage("内容")
                .setConfirmText("好的")
                .build();
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals("提示", text(dialog.findViewById(R.id.title)));
        assertEquals("好的", text(dialog.findViewById(R.id.tv_sure)));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
