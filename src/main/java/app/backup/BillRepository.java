package app.backup;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.List;

/**
 * Bill reads and deletes for the screens, over DbManager's database.
 */
public class BillRepository {
    private static final BillRepository INSTANCE = new BillRepository();

    public static BillRepository getInstance() {
        return INSTANCE;
    }

    // getInstance opens the database on first use.
    private static com.melvetro.sbookkeeping.database.BookKeepingDB database() {
        DbManager.getInstance();
        return DbManager.getDatabase();
    }

    public List<BillEntity> queryByYear(int year, int type, int subType) {
        return database().billInstance().listYearSubTypeId(year, type, subType);
    }

    public List<BillEntity> queryByMonth(int year, int month, int type, int subType) {
        return database().billInstance().listMonthSubTypeId(year, month, type, subType);
    }

    public List<BillEntity> queryByRange(long start, long end, int type, int subType) {
        return database().billInstance().listRangeSubTypeId(start, end, type, subType);
    }

    /**
     * Deletes the bill the way DbManager deletes one: marked first, removed once the server
     * confirms. An unknown id does nothing.
     */
    public void deleteBill(String billId) {
        DbManager dbManager = DbManager.getInstance();
        BillEntity bill = database().billInstance().getBill(billId);
        if (bill != null) {
            DbManager.deleteBillOf(dbManager, bill);
        }
    }
}
