package com.melvetro.sbookkeeping.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static testsupport.Waits.waitFor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BookListActivity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import testsupport.FirstRun;
import testsupport.Views;

/** The books dialog lists the books and hands back the ones ticked. */
@RunWith(RobolectricTestRunner.class)
public class BookMultiChooseTest {

    @Test
    public void listsTheBooksAndHandsBackTheTickedOne() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FirstRun.agree();   // the default book "日常账本" as the first start seeds it
        BookEntity travel = new BookEntity();
        travel.bookId = BookIdProvider.generateId();
        travel.name = "旅行账本";
        DbManager.getInstance().insertBook(travel);

        BookListActivity host = Robolectric.buildActivity(BookListActivity.class).setup().get();
        BookMultiChooseDialog dialog = new BookMultiChooseDialog(host, new ArrayList<String>());
        final List<Object> handedBack = new ArrayList<>();
        dialog.setConfirmListener(new BookMultiChooseDialog.IConfirmListener() {
            @Override
            public void onConfirm(List<String> bookIds, String bookName) {
                handedBack.add(new ArrayList<>(bookIds));
                handedBack.add(bookName);
            }
        });
        dialog.show();
        final RecyclerView list = dialog.findViewById(R.id.rlv_bill_book);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Views.layOut(list);

        View row = Views.find(list, "旅行账本");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // on the white panel: the 全选 label, and 确定 (white text) before a tick and after
        assertNotEquals(Color.WHITE, ((CheckBox) dialog.findViewById(R.id.cb_all)).getCurrentTextColor());
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        int untouched = ((GradientDrawable) confirm.getBackground()).getColor().getDefaultColor();
        assertNotEquals(Color.WHITE, untouched);
        row.findViewById(R.id.cb_choose).performClick();
        int ticked = ((GradientDrawable) confirm.getBackground()).getColor().getDefaultColor();
        assertNotEquals(Color.WHITE, ticked);
        assertNotEquals(untouched, ticked);
        confirm.performClick();

        assertEquals(2, handedBack.size());
        assertEquals(java.util.Collections.singletonList(travel.bookId), handedBack.get(0));
        assertEquals("旅行账本", handedBack.get(1));
    }
}
