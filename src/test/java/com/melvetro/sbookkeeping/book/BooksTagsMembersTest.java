package com.melvetro.sbookkeeping.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.AddClassifyActivity;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.BookDetailActivity;
import com.melvetro.sbookkeeping.activity.BookEditActivity;
import com.melvetro.sbookkeeping.activity.BookListActivity;
import com.melvetro.sbookkeeping.activity.ClassifySettingActivity;
import com.melvetro.sbookkeeping.activity.MemberEditActivity;
import com.melvetro.sbookkeeping.activity.MemberSettingActivity;
import com.melvetro.sbookkeeping.activity.TagSettingActivity;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import testsupport.FirstRun;
import testsupport.Views;
import app.backup.SettingsNavigator;

/**
 * Books, categories, tags and members as the Mine tab's settings rows open them.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksTagsMembersTest {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FirstRun.agree();   // the default book and categories as the first start seeds them
        UserHelper.setPriceVip(false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The row of the list that shows the text, once laid out; null when none does. */
    private static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        Views.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private <T extends Activity> T open(Runnable row, Class<T> cls) {
        row.run();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static int vipIndex(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(VipPrivilegeActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("index", -1);
    }

    private static void save(Activity editor, String name) {
        ((EditText) editor.findViewById(editor instanceof BookEditActivity ? R.id.et_new_name : R.id.et_name)).setText(name);
        editor.findViewById(R.id.tv_right).performClick();
    }

    /** The fill colour of a placeholder shape. */
    private static int fill(Drawable shape) {
        return ((GradientDrawable) shape).getColor().getDefaultColor();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addedBookSwitchedToTakesTheNewBills() throws Exception {
        BookListActivity list = open(() -> SettingsNavigator.toBookManager(host), BookListActivity.class);
        list.findViewById(R.id.vg_add_new).performClick();
        Activity editor = next(list, BookEditActivity.class);
        save(editor, "旅行账本");
        waitFor(editor::isFinishing);

        waitFor(() -> row(list, R.id.recyclerView, "旅行账本") != null);
        row(list, R.id.recyclerView, "旅行账本").performClick();
        String travel = BookIdProvider.getCurrentBookId();
        assertEquals("旅行账本", DbManager.getInstance().getBookById(travel).name);

        Activity bill = Robolectric.buildActivity(BillEditActivity.class).setup().get();
        bill.findViewById(R.id.btnNumber5).performClick();
        bill.findViewById(R.id.btnDone).performClick();
        waitFor(() -> DbManager.getInstance().listBillsByBook(travel).size() == 1);
    }

    @Test
    public void bookDetailCountsTheBooksBills() throws Exception {
        for (int[] keys : new int[][] {{R.id.btnNumber8, R.id.btnNumber0}, {R.id.btnNumber3, R.id.btnNumber5}}) {
            BillEditActivity bill = Robolectric.buildActivity(BillEditActivity.class).setup().get();
            waitFor(() -> bill.getSubTypeName().equals("餐饮"));
            for (int key : keys) {
                bill.findViewById(key).performClick();
            }
            bill.findViewById(R.id.btnDone).performClick();
            waitFor(bill::isFinishing);
        }
        BookListActivity list = open(() -> SettingsNavigator.toBookManager(host), BookListActivity.class);
        waitFor(() -> row(list, R.id.recyclerView, "日常账本") != null);
        row(list, R.id.recyclerView, "日常账本").performLongClick();
        Activity detail = next(list, BookDetailActivity.class);
        assertEquals("2笔", ((TextView) detail.findViewById(R.id.billCountTv)).getText().toString());
        assertEquals("115.00", ((TextView) detail.findViewById(R.id.expendMoneyTv)).getText().toString());
        assertEquals("¥ -115.00", ((TextView) detail.findViewById(R.id.totalBalanceTv)).getText().toString());
    }

    @Test
    public void bookRenamedThenDeletedLeavesTheList() throws Exception {
        BookEntity old = new BookEntity();
        old.bookId = BookIdProvider.createBookId();
        old.name = "旧账本";
        DbManager.getInstance().insertBook(old);
        BookListActivity list = open(() -> SettingsNavigator.toBookManager(host), BookListActivity.class);
        waitFor(() -> row(list, R.id.recyclerView, "旧账本") != null);
        row(list, R.id.recyclerView, "旧账本").performLongClick();
        Activity detail = next(list, BookDetailActivity.class);
        detail.findViewById(R.id.imageView).performClick();
        Activity editor = next(detail, BookEditActivity.class);
        save(editor, "老账本");
        waitFor(() -> row(list, R.id.recyclerView, "老账本") != null);

        detail.findViewById(R.id.deleteTv).performClick();
        TextView ok = dialog().findViewById(R.id.ok);   // white text on the white dialog
        assertNotEquals(Color.WHITE, fill(ok.getBackground()));
        ok.performClick();
        waitFor(detail::isFinishing);
        waitFor(() -> row(list, R.id.recyclerView, "老账本") == null);
        assertTrue(row(list, R.id.recyclerView, "日常账本") != null);
    }

    @Test
    public void tagIsAddedRenamedAndDeleted() throws Exception {
        TagSettingActivity tags = open(() -> SettingsNavigator.toTagManager(host), TagSettingActivity.class);
        tags.findViewById(R.id.vg_add).performClick();
        ((EditText) dialog().findViewById(R.id.et_tag)).setText("出差");
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> row(tags, R.id.rv_tag, "#出差") != null);
        int edit = fill(((ImageView) row(tags, R.id.rv_tag, "#出差").findViewById(R.id.iv_edit)).getDrawable());
        int del = fill(((ImageView) row(tags, R.id.rv_tag, "#出差").findViewById(R.id.iv_del)).getDrawable());
        assertNotEquals(Color.WHITE, edit);   // on a white row, and apart from each other
        assertNotEquals(Color.WHITE, del);
        assertNotEquals(edit, del);

        row(tags, R.id.rv_tag, "#出差").findViewById(R.id.iv_edit).performClick();
        ((EditText) dialog().findViewById(R.id.et_tag)).setText("公干");
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> row(tags, R.id.rv_tag, "#公干") != null);
        assertNull(row(tags, R.id.rv_tag, "#出差"));

        row(tags, R.id.rv_tag, "#公干").findViewById(R.id.iv_del).performClick();
        TextView yes = dialog().findViewById(R.id.tv_cancel);   // the delete dialog's 确认 sits in the cancel slot
        assertEquals("确认", yes.getText().toString());
        yes.performClick();
        waitFor(() -> row(tags, R.id.rv_tag, "#公干") == null);
    }

    @Test
    public void categoriesKeepTheOrderDraggedTo() throws Exception {
        ClassifySettingActivity page = open(() -> SettingsNavigator.toClassifyManager(host), ClassifySettingActivity.class);
        waitFor(() -> row(page, R.id.rv_classify, "购物") != null);
        SwipeRecyclerView rv = page.findViewById(R.id.rv_classify);
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        // The library's drag callback moves the top row onto the second; the finger then lifts.
        ((DefaultItemTouchHelper) helper.get(rv)).getOnItemMoveListener()
                .onItemMove(rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> DbManager.getInstance().listClassifies(BookIdProvider.getCurrentBookId(), 0).get(0).subTypeName.equals("购物"));
        assertEquals("餐饮", DbManager.getInstance().listClassifies(BookIdProvider.getCurrentBookId(), 0).get(1).subTypeName);
    }

    @Test
    public void addingACategoryNeedsVip() throws Exception {
        ClassifySettingActivity page = open(() -> SettingsNavigator.toClassifyManager(host), ClassifySettingActivity.class);
        page.findViewById(R.id.vg_bottom).performClick();
        assertEquals(4, vipIndex(page));

        UserHelper.setPriceVip(true);   // as a paid order would
        page.findViewById(R.id.vg_bottom).performClick();
        Activity add = next(page, AddClassifyActivity.class);
        save(add, "花草");
        waitFor(add::isFinishing);
        waitFor(() -> row(page, R.id.rv_classify, "花草") != null);
    }

    @Test
    public void membersAreAddedEditedAndDeleted_aSecondOneNeedsVip() throws Exception {
        MemberSettingActivity members = open(() -> SettingsNavigator.toMemberManager(host), MemberSettingActivity.class);
        members.findViewById(R.id.vg_add).performClick();
        Activity add = next(members, MemberEditActivity.class);
        save(add, "妈妈");
        waitFor(() -> row(members, R.id.rv_member, "妈妈") != null);

        row(members, R.id.rv_member, "妈妈").findViewById(R.id.tv_edit).performClick();
        Activity edit = next(members, MemberEditActivity.class);
        save(edit, "母亲");
        waitFor(() -> row(members, R.id.rv_member, "母亲") != null);
        assertNull(row(members, R.id.rv_member, "妈妈"));

        // A second member is a VIP benefit.
        DbManager.getInstance().createSelfMember();
        waitFor(() -> ((RecyclerView) members.findViewById(R.id.rv_member)).getAdapter().getItemCount() == 2);
        members.findViewById(R.id.vg_add).performClick();
        assertEquals(6, vipIndex(members));

        row(members, R.id.rv_member, "母亲").findViewById(R.id.tv_edit).performClick();
        next(members, MemberEditActivity.class).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> row(members, R.id.rv_member, "母亲") == null);
    }
}
