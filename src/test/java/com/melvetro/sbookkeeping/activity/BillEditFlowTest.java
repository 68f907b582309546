package com.melvetro.sbookkeeping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.shows;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import app.backup.FormatUtils;
import app.backup.PrefHelper;
import testsupport.FirstRun;
import testsupport.Views;
import testsupport.Waits;

/**
 * The home tab's bill jobs, driven as a user would: type a bill on the keypad, see it in the
 * bill list under its day, edit it, delete it from its detail page, find it by its note; the
 * category grid's "添加" tile opens the category settings, whose changes the open editor shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BillEditFlowTest {

    @Before
    public void setUp() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FirstRun.agree();   // the default book and categories as the first start seeds them
    }

    private static void type(Activity activity, int... keys) {
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    private static Activity openEditor(Intent intent) throws Exception {
        Activity editor = Robolectric.buildActivity(BillEditActivity.class, intent).setup().get();
        // the book's classifies load off the main thread; the first one is picked
        waitFor(() -> ((BillEditActivity) editor).getSubTypeName().equals("餐饮"));
        return editor;
    }

    private static List<BillEntity> bills() {
        Calendar now = Calendar.getInstance();
        return DbManager.getInstance().listBillsOfMonth(BookIdProvider.getCurrentBookId(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private Activity addLunch() throws Exception {
        Activity editor = openEditor(new Intent(RuntimeEnvironment.getApplication(), BillEditActivity.class));
        type(editor, R.id.btnNumber1, R.id.btnNumber2);
        ((EditText) editor.findViewById(R.id.etRemark)).setText("午饭");
        editor.findViewById(R.id.btnDone).performClick();
        waitFor(editor::isFinishing);
        return editor;
    }

    private static Activity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @Test
    public void addedBillsShowUnderTheirDayWithMonthTotals() throws Exception {
        addLunch();
        Activity editor = Robolectric.buildActivity(BillEditActivity.class).setup().get();
        editor.findViewById(R.id.tv_income).performClick();
        waitFor(() -> ((BillEditActivity) editor).getSubTypeName().equals("工资"));
        type(editor, R.id.btnNumber5, R.id.btnNumber0, R.id.btnNumber0);
        editor.findViewById(R.id.btnDone).performClick();
        waitFor(editor::isFinishing);

        Activity main = home();
        View list = main.findViewById(R.id.recyclerView);
        waitFor(() -> shows(list, "工资") && shows(list, "+500.00"));
        // the day's line sums both bills
        assertTrue(shows(list, "收入 500.00  支出 12.00"));
        assertTrue(shows(list, FormatUtils.formatDate(System.currentTimeMillis())));
        assertEquals("12.00", ((TextView) main.findViewById(R.id.tv_expend)).getText().toString());
        assertEquals("500.00", ((TextView) main.findViewById(R.id.tv_income)).getText().toString());
    }

    @Test
    public void editingTheBillChangesTheList() throws Exception {
        addLunch();
        for (int key : new int[] {R.id.btnNumber2, R.id.btnNumber3}) {   // edited twice; the member stays
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillEditActivity.class);
            intent.putExtra("bill", bills().get(0));
            Activity editor = openEditor(intent);
            // the first key replaces the amount being edited
            type(editor, key, R.id.btnNumber0);
            editor.findViewById(R.id.btnDone).performClick();
            waitFor(editor::isFinishing);
        }

        assertEquals(1, bills().size());
        assertTrue(bills().get(0).extra3.contains("\"*#自己#*\""));
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), SingleBillDetailActivity.class);
        SingleBillDetailActivity shown = Robolectric.buildActivity(SingleBillDetailActivity.class,
                detail.putExtra("bill", bills().get(0))).setup().get();
        assertEquals("自己", shown.memberView.getText().toString());
        Activity main = home();
        View list = main.findViewById(R.id.recyclerView);
        waitFor(() -> shows(list, "-30.00"));
        assertFalse(shows(list, "-12.00"));
    }

    @Test
    public void deletingFromTheDetailRemovesTheBill() throws Exception {
        addLunch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleBillDetailActivity.class);
        intent.putExtra("bill", bills().get(0));
        Activity detail = Robolectric.buildActivity(SingleBillDetailActivity.class, intent).setup().get();
        assertTrue(shows(detail.getWindow().getDecorView(), "午饭"));
        detail.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(detail::isFinishing);
        waitFor(() -> bills().isEmpty());
    }

    @Test
    public void searchFindsTheBillByItsNote() throws Exception {
        addLunch();
        Activity search = Robolectric.buildActivity(BillSearchActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("午");
        waitFor(() -> shows(search.findViewById(R.id.rlv_bill), "午饭"));
    }

    @Test
    public void theCalendarListsTheBillsOfTheDayShown() throws Exception {
        addLunch();
        Activity calendar = Robolectric.buildActivity(BillCalendarActivity.class).setup().visible().get();
        waitFor(() -> shows(calendar.findViewById(R.id.rlv_bill), "午饭"));
    }

    @Test
    public void homeOpensWhenTheStoredBookIsGone() throws Exception {
        PrefHelper.putString("current_used_book_id", "gone");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            home();
            Waits.settle();
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void savingWithoutAnAmountIsRefused() throws Exception {
        Activity editor = openEditor(new Intent(RuntimeEnvironment.getApplication(), BillEditActivity.class));
        editor.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(bills().isEmpty());
    }

    @Test
    public void aLoneMinusLeftAfterSubtractingIsRefusedNotACrash() throws Exception {
        Activity editor = openEditor(new Intent(RuntimeEnvironment.getApplication(), BillEditActivity.class));
        // 3-5 folds to -2 when minus is pressed again; deleting the 2 leaves the minus sign alone
        type(editor, R.id.btnNumber3, R.id.btnDecrease, R.id.btnNumber5, R.id.btnDecrease, R.id.btnDel, R.id.btnDel,
                R.id.btnDone);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金额要大于0", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(bills().isEmpty());
    }

    /** The rows of a list, laid out, in order. */
    private static List<View> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        Views.layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> grid(Activity editor) {
        List<String> names = new ArrayList<>();
        for (View row : rows(editor, R.id.recycler_view)) {
            names.add(((TextView) row.findViewById(R.id.tv_subtype)).getText().toString());
        }
        return names;
    }

    /** Taps the editor's "添加" tile; the category settings open on the page returned. */
    private static ActivityController<ClassifySettingActivity> tapAddTile(ActivityController<BillEditActivity> editor) throws Exception {
        waitFor(() -> grid(editor.get()).contains("添加"));
        List<String> names = grid(editor.get());
        rows(editor.get(), R.id.recycler_view).get(names.indexOf("添加")).performClick();
        Intent next = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(ClassifySettingActivity.class.getName(), next.getComponent().getClassName());
        editor.pause().stop();
        return Robolectric.buildActivity(ClassifySettingActivity.class, next).setup();
    }

    private static void back(ActivityController<ClassifySettingActivity> settings, ActivityController<BillEditActivity> editor) {
        settings.pause().stop().destroy();
        editor.restart().resume();
        // the page sends its choice again as it resumes; that opens nothing
        assertEquals(null, shadowOf(editor.get()).getNextStartedActivity());
    }

    @Test
    public void theAddTileOpensTheCategorySettingsWhoseChangesTheOpenEditorShows() throws Exception {
        Activity main = home();   // after the first start of setUp
        main.findViewById(R.id.home_tab_layout).findViewById(R.id.new_bill).performClick();
        ActivityController<BillEditActivity> editor =
                Robolectric.buildActivity(BillEditActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        editor.get().findViewById(R.id.tv_income).performClick();
        ActivityController<ClassifySettingActivity> settings = tapAddTile(editor);
        assertEquals(1, ((ViewPager2) settings.get().findViewById(R.id.view_pager)).getCurrentItem());
        back(settings, editor);

        editor.get().findViewById(R.id.tv_expend).performClick();
        settings = tapAddTile(editor);
        Activity page = settings.get();
        assertEquals(0, ((ViewPager2) page.findViewById(R.id.view_pager)).getCurrentItem());
        waitFor(() -> rows(page, R.id.rv_classify).size() > 2);
        List<String> before = grid(editor.get());
        // the library's drag callback moves the top row onto the second; the finger then lifts
        SwipeRecyclerView rv = page.findViewById(R.id.rv_classify);
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        ((DefaultItemTouchHelper) helper.get(rv)).getOnItemMoveListener()
                .onItemMove(rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // adding needs VIP, which a new user lacks: the third one is deleted instead
        rows(page, R.id.rv_classify).get(2).findViewById(R.id.tv_delete).performClick();
        back(settings, editor);

        List<String> after = new ArrayList<>(before);
        after.remove(2);
        after.set(0, before.get(1));
        after.set(1, before.get(0));
        waitFor(() -> grid(editor.get()).equals(after));
    }
}
