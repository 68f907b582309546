package com.melvetro.sbookkeeping;

import static com.melvetro.sbookkeeping.lock.PinKeypad.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.melvetro.sbookkeeping.activity.BillCalendarActivity;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.BillSearchActivity;
import com.melvetro.sbookkeeping.activity.ChartDetailActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.SelectThemeActivity;
import com.melvetro.sbookkeeping.lock.LockActivity;
import com.melvetro.sbookkeeping.lock.SetProtectCallback;
import com.melvetro.sbookkeeping.smallwidget.MonthBillBigWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppConfig;
import app.backup.AppContext;
import app.backup.PrefHelper;
import app.backup.ProtectCallbackHolder;
import testsupport.FirstRun;

/** Buttons with placeholder art: each shows in a colour apart from what is behind it, and a tap still works. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsShowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static int middle(Drawable d, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d = d.getConstantState().newDrawable().mutate();
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return bitmap.getPixel(w / 2, h / 2);
    }

    /** The button's image is opaque at its middle and far in colour from the nearest background behind it. */
    private static void assertShows(View button) {
        Drawable image = ((ImageView) button).getDrawable();
        int icon = middle(image, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        View v = button;
        while (v.getBackground() == null) {
            v = (View) v.getParent();
        }
        int back = middle(v.getBackground(), 8, 8);
        int distance = Math.abs(Color.red(icon) - Color.red(back)) + Math.abs(Color.green(icon) - Color.green(back))
                + Math.abs(Color.blue(icon) - Color.blue(back));
        assertEquals(255, Color.alpha(icon));
        assertTrue("icon " + Integer.toHexString(icon) + " on " + Integer.toHexString(back), distance > 150);
    }

    private String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeBarButtonsShowAndOpenTheirPages() throws Exception {
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, FirstRun.agree()).setup().get();
        shadowOf(app).clearNextStartedActivities();
        int[] ids = {R.id.iv_search, R.id.iv_calendar, R.id.iv_theme, R.id.iv_arrow_down};
        for (int id : ids) {
            assertShows(main.findViewById(id));
        }
        main.findViewById(R.id.iv_search).performClick();
        assertEquals(BillSearchActivity.class.getName(), nextStarted());
        main.findViewById(R.id.iv_calendar).performClick();
        assertEquals(BillCalendarActivity.class.getName(), nextStarted());
        main.findViewById(R.id.iv_theme).performClick();
        assertEquals(SelectThemeActivity.class.getName(), nextStarted());
        main.findViewById(R.id.iv_arrow_down).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addButtonsOfWidgetAndChartDetailShowAndOpenTheEditor() throws Exception {
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        FirstRun.agree();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(MonthBillBigWidget.class, R.layout.layout_widget_month_bill_big);
        View add = widgets.getViewFor(id).findViewById(R.id.iv_add);
        assertShows(add);
        add.performClick();
        assertEquals(BillEditActivity.class.getName(), nextStarted());

        Intent home = new Intent(app, MainActivity.class).putExtra("action", "toClassifyChartDetail")
                .putExtra("subType", 4).putExtra("subTypeName", "交通");
        Robolectric.buildActivity(MainActivity.class, home).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!next.getComponent().getClassName().equals(ChartDetailActivity.class.getName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        assertShows(detail.findViewById(R.id.iv_right));
        detail.findViewById(R.id.iv_right).performClick();
        assertEquals(BillEditActivity.class.getName(), nextStarted());
    }

    @Test
    public void lockDeleteKeyShowsAndTakesBackADigit() {
        List<Integer> passed = new ArrayList<>();
        ProtectCallbackHolder.callback = new SetProtectCallback() {
            @Override
            public void onSuccess(int type) {
                passed.add(type);
            }
        };
        PrefHelper.putString(AppConfig.Cache.LOCK_PASSWORD, "2580");
        Intent intent = new Intent(app, LockActivity.class).putExtra("lockType", AppConfig.Protect.LOCK_TYPE_VERIFY);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        typePin(lock, "1");
        View delete = lock.findViewById(R.id.buttonImage);
        assertShows(delete);
        delete.performClick();
        typePin(lock, "2580");
        assertEquals(1, passed.size());
    }
}
