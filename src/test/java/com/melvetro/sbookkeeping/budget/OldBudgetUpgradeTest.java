package com.melvetro.sbookkeeping.budget;

import static org.junit.Assert.assertEquals;
import static testsupport.Waits.waitFor;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;
import com.melvetro.sbookkeeping.helper.TranslateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;

/** A user of the older budget page upgrades: the month's budget is carried over at start. */
@RunWith(RobolectricTestRunner.class)
public class OldBudgetUpgradeTest {

    @Test
    public void oldMonthBudgetStaysTheMonthsBudget() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        DbManager.getInstance().clearAll();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String book = BookIdProvider.getCurrentBookId();
        BudgetEntity old = new BudgetEntity();
        old.bookId = book;
        old.money = 1000;
        old.year = year;
        old.month = month;
        DbManager.getDatabase().budgetInstance().insert(old);

        AtomicBoolean done = new AtomicBoolean();
        TranslateHelper.translate(isUpdate -> done.set(true));
        waitFor(done::get);
        assertEquals(1000, DbManager.getInstance().getMonthBudgetTotal(book, year, month).money, 0.001);
    }
}
