package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;

import android.os.Looper;

import io.reactivex.subscribers.TestSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private DbManager db;

    @Before
    public void setUp() {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        db = DbManager.getInstance();
        db.clearAll();
    }

    private static BillEntity bill(String billId, int type, double money, int year, int month, int day) {
        BillEntity bill = new BillEntity();
        bill.billId = billId;
        bill.bookId = "book1";
        bill.type = type;
        bill.subTypeName = "餐饮";
        bill.money = money;
        bill.year = year;
        bill.month = month;
        bill.day = day;
        bill.happenDate = day;
        return bill;
    }

    @Test
    public void billsAreReadBackByBookAndMonthWithTheirSums() throws Exception {
        TestSubscriber<List<BillEntity>> observed = db.observeBillsOfMonth("book1", 2024, 3).test();
        db.insertBill(bill("b1", 0, 12.5, 2024, 3, 1));
        db.insertBills(Arrays.asList(bill("b2", 0, 7.5, 2024, 3, 2), bill("b3", 1, 100, 2024, 3, 3),
                bill("b4", 0, 40, 2024, 4, 1)));

        assertEquals(3, db.listBillsOfMonth("book1", 2024, 3).size());
        assertEquals(4, db.listBillsOfYear("book1", 2024).size());
        assertEquals(0, db.listBillsOfMonth("other", 2024, 3).size());
        // Only expenses (type 0) are summed.
        assertEquals(20.0, db.sumBillsByMonth("book1", 2024, 3), 0.001);
        assertEquals(60.0, db.sumBillsOfYear("book1", 2024), 0.001);
        assertEquals(20.0, db.sumBillsByKeyOfMonth("book1", "餐饮", 2024, 3), 0.001);
        // The observed month list is read again after each change to the bill table.
        waitFor(() -> !observed.values().isEmpty() && observed.values().get(observed.values().size() - 1).size() == 3);
        observed.dispose();
    }

    @Test
    public void booksAreSavedRenamedAndDeleted() {
        BookEntity book = new BookEntity();
        book.bookId = "bk";
        book.name = "旅行";
        db.saveBooks(Arrays.asList(book)).blockingAwait();
        // The rename runs on the subscribing thread; only its completion is posted to the main thread.
        db.updateBookName("家庭", 3, "bk").test();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("家庭", db.getBookById("bk").name);
        assertEquals(3, db.getBookById("bk").cover);
        assertEquals(1, db.listBooks().size());
        db.deleteBookById("bk");
        assertNull(db.getBookById("bk"));
    }

    @Test
    public void firstRunDataIsCreated() throws Exception {
        db.createDefaultBook();
        db.importClassifiesQuietly("default_classify_new.json");
        db.createSelfMember();
        db.createDefaultTags();

        assertEquals(1, db.listBooks().size());
        assertEquals(31, db.listClassifies(db.listBooks().get(0).bookId, 0).size());   // the book's expense categories
        waitFor(() -> db.listMembersUnBackUp().size() == 1 && db.listTagsUnBackUp().size() == 2);
        assertEquals("自己", db.listMembersUnBackUp().get(0).memberName);
    }

    @Test
    public void classifiesAreFoundByBookNameAndType() {
        ClassifyEntity classify = new ClassifyEntity();
        classify.extra4 = "book1";
        classify.subTypeName = "咖啡";
        classify.type = 0;
        classify.sort = 5;
        db.saveClassify(classify);

        assertNotNull(db.getClassify("book1", "咖啡", 0));
        assertEquals(1, db.listClassifies("book1", 0).size());
        assertEquals(0, db.listClassifies("book1", 1).size());
        db.deleteClassifyByName("book1", "咖啡", 0);
        assertNull(db.getClassify("book1", "咖啡", 0));
    }

    @Test
    public void tagsAreSavedAndFoundByName() throws Exception {
        TagEntity tag = new TagEntity();
        tag.tagId = "t1";
        tag.tagName = "出差";
        tag.sort = 4;
        db.saveTag(tag);

        waitFor(() -> db.getTagById("出差") != null);
        assertEquals(4, db.getMaxTagSort());
    }

    @Test
    public void membersAreSaved() {
        MemberEntity mom = new MemberEntity();
        mom.memberId = "m1";
        mom.memberName = "妈妈";
        MemberEntity dad = new MemberEntity();
        dad.memberId = "m2";
        dad.memberName = "爸爸";
        db.saveMembersNoFlow(Arrays.asList(mom, dad));
        assertEquals(2, db.listMembersUnBackUp().size());
    }

    @Test
    public void monthBudgetTotalIsReadBack() throws Exception {
        NewBudgetEntity budget = new NewBudgetEntity();
        budget.budgetId = "bg1";
        budget.bookId = "book1";
        budget.dateType = 2;
        budget.year = 2024;
        budget.month = 5;
        budget.money = 3000;
        db.saveBudget(budget);

        waitFor(() -> db.getMonthBudgetTotal("book1", 2024, 5) != null);
        assertEquals(3000, db.getMonthBudgetTotal("book1", 2024, 5).money, 0.001);
        assertNull(db.getMonthBudgetTotal("book1", 2024, 6));
    }

    @Test
    public void periodBillsAreSavedAndMoved() {
        PeriodBIllEntity period = new PeriodBIllEntity();
        period.periodId = "p1";
        period.money = 50;
        db.savePeriodBill(period);
        db.updatePeriodBillDate("p1", 1234L);

        assertEquals(1, db.listPeriodBills().size());
        assertEquals(1234L, db.getLastPeriodBillDate("p1"));
    }

    @Test
    public void assetRecordsAreSavedAndFound() {
        PropertyEntity record = new PropertyEntity();
        record.propertyId = "a1";
        record.propertyRecordId = "r1";
        record.propertyName = "现金";
        record.remainMoney = 80;
        db.insertProperty(record, 0);

        assertEquals("现金", db.getPropertyByRecordId("r1").propertyName);
        assertTrue(db.hasProperty("a1"));
        db.removePropertyRecord("r1");
        assertNull(db.getPropertyByRecordId("r1"));
    }

    @Test
    public void aDeletedBillGoesToTheRecycleBinAndComesBackOnRestore() throws Exception {
        BillEntity bill = bill("b9", 0, 30, 2024, 6, 1);
        db.insertBill(bill);
        RecycleBinEntity item = new RecycleBinEntity();
        item.recycleBinId = "rb1";
        item.recycleBinType = 1;
        item.bookId = bill.bookId;
        item.classifyName = bill.subTypeName;
        item.billMoney = bill.money;
        db.saveRecycleItem(item);
        db.deleteBillAndProperty(bill);

        waitFor(() -> db.listRecycleItemsUnBackUp().size() == 1);
        assertEquals(0, db.listBillsOfMonth("book1", 2024, 6).size());

        db.insertBill(bill);
        db.deleteRecycleItem("rb1");
        assertEquals(1, db.listBillsOfMonth("book1", 2024, 6).size());
        assertEquals(0, db.listRecycleItemsUnBackUp().size());
    }
}
