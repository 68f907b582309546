package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.BatchBackUpCallback;
import com.melvetro.sbookkeeping.interfaces.BatchPullCallback;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import stubserver.StubServers;

/** Cloud backup, pull and delete against the stand-in server, as Mine's "back up now" and sign-in run them. */
@RunWith(RobolectricTestRunner.class)
public class CloudApiTest {
    private DbManager db;
    private String uuid;

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        db = DbManager.getInstance();
        db.clearAll();
        uuid = "u" + UUID.randomUUID();
        UserHelper.setUserId(uuid);
        UserHelper.setLoggedIn(true);
    }

    private static BillEntity bill(String billId, double money, String remarks) {
        BillEntity bill = new BillEntity();
        bill.billId = billId;
        bill.bookId = "bk1";
        bill.type = 0;
        bill.subType = 3;
        bill.subTypeName = "餐饮";
        bill.money = money;
        bill.remarks = remarks;
        bill.happenDate = 1765500000000L;
        bill.createDate = 1765500000000L;
        return bill;
    }

    private void addBookAndBills() {
        BookEntity book = new BookEntity();
        book.bookId = "bk1";
        book.name = "旅行";
        book.cover = 2;
        db.insertBooks(Arrays.asList(book));
        db.insertBills(Arrays.asList(bill("b1", 12.5, "午饭"), bill("b2", 30, "打车")));
    }

    /** Mine's "back up now": every step reported, at least one succeeded. */
    private void backUpNow() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        CloudApi.Companion.backUpAllWithCallback(uuid, 2, true, new BatchBackUpCallback() {
            public void onStart() { }
            public void onProgress(int progress) { }
            public void onFail() { result.set("fail"); done.countDown(); }
            public void onResult(int suc, int fail) { result.set(suc + "/" + fail); done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("9/0", result.get());
    }

    private String pull() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        CloudApi.Companion.pullAllData(uuid, new BatchPullCallback() {
            public void onStart() { }
            public void onError() { result.set("error"); done.countDown(); }
            public void onComplete() { result.set("complete"); done.countDown(); }
            public void unableLogin() { result.set("unable"); done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    private static String describe(List<BillEntity> bills) {
        StringBuilder sb = new StringBuilder();
        bills.sort((a, b) -> a.billId.compareTo(b.billId));
        for (BillEntity b : bills) {
            sb.append(b.billId).append(' ').append(b.bookId).append(' ').append(b.money).append(' ')
                    .append(b.remarks).append(' ').append(b.subTypeName).append(' ').append(b.happenDate).append(';');
        }
        return sb.toString();
    }

    @Test
    public void backedUpBillsAndBookComeBackAfterAWipeAndPull() throws Exception {
        addBookAndBills();
        String before = describe(db.listBillsByBook("bk1"));
        backUpNow();

        db.clearAll();
        assertEquals(0, db.listBillsByBook("bk1").size());
        assertEquals("complete", pull());

        assertEquals(before, describe(db.listBillsByBook("bk1")));
        BookEntity book = db.getBookById("bk1");
        assertEquals("旅行", book.name);
        assertEquals(2, book.cover);
    }

    @Test
    public void backingUpKeepsTheAssetsAndCategoriesOnThePhone() throws Exception {
        PropertyEntity cash = new PropertyEntity();
        cash.propertyId = "a1";
        cash.propertyRecordId = "r1";
        cash.propertyName = "现金";
        cash.bookId = "bk1";
        db.insertProperty(cash, 0);
        ClassifyEntity food = new ClassifyEntity();
        food.subTypeName = "餐饮";
        food.extra4 = "bk1";
        db.insertClassifies(Arrays.asList(food));
        backUpNow();

        assertEquals("现金", db.getPropertyByRecordId("r1").propertyName);
        assertEquals(0, db.countPropertiesUnBackUp());
        assertEquals("餐饮", db.listClassifyList().get(0).subTypeName);
        assertEquals(0, db.countClassifiesUnBackUp());
    }

    @Test
    public void aBillDeletedLocallyIsDeletedOnTheServer() throws Exception {
        addBookAndBills();
        backUpNow();

        CountDownLatch deleted = new CountDownLatch(1);
        db.saveBillWithCallback(db.listBillsByBook("bk1").stream().filter(b -> b.billId.equals("b1")).findFirst().get(),
                new ISucFailCallback() {
                    public void onStartReq() { }
                    public void onSuccess(boolean isNetwork) { deleted.countDown(); }
                    public void onFail() { }
                });
        assertTrue(deleted.await(20, TimeUnit.SECONDS));
        // The local row goes only once the server has confirmed the delete.
        for (int i = 0; i < 200 && DbManager.getDatabase().billInstance().getBill("b1") != null; i++) {
            Thread.sleep(25);
        }
        assertNull(DbManager.getDatabase().billInstance().getBill("b1"));

        db.clearAll();
        assertEquals("complete", pull());
        assertEquals("b2", db.listBillsByBook("bk1").get(0).billId);
        assertEquals(1, db.listBillsByBook("bk1").size());
    }

    @Test
    public void aBillAddedOrEditedWhileTheBillsUploadIsSentByTheNextBackup() throws Exception {
        addBookAndBills();
        StubServer server = StubServers.start();
        String path = "/Api/Schedule/ScheduleBackUpOpreate";
        StubServer.Handler store = ReflectionHelpers.<Map<String, StubServer.Handler>>getField(server, "handlers").get(path);
        // while the server takes the bills, the user edits one of them and adds another
        server.register(path, r -> {
            BillEntity lunch = DbManager.getDatabase().billInstance().getBill("b1");
            lunch.money = 15;
            db.insertBill(lunch);
            db.insertBill(bill("b3", 8, "咖啡"));
            return store.handle(r);
        });
        try {
            backUpNow();
        } finally {
            server.register(path, store);
        }
        String after = describe(db.listBillsByBook("bk1"));
        backUpNow();

        db.clearAll();
        assertEquals("complete", pull());
        assertEquals(after, describe(db.listBillsByBook("bk1")));
    }

    @Test
    public void pullingAnEmptyAccountKeepsTheLocalData() throws Exception {
        addBookAndBills();
        String before = describe(db.listBillsByBook("bk1"));

        assertEquals("complete", pull());

        assertEquals(before, describe(db.listBillsByBook("bk1")));
        assertEquals("旅行", db.getBookById("bk1").name);
    }
}
