package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import java.util.List;

@Dao
public interface PeriodBillDao {
    void insert(List<PeriodBIllEntity> bills);

    void insert(PeriodBIllEntity bills);

    void deletePeriodBill(String period_id);

    void deletePeriodBillWithName(String bookId, String subTypeName, int type);

    void deletePeriodBillBookId(String bookId);

    void updatePeriodBill(String period_id, long lastBillDate);

    void clearTable();

    void updatePeriodNeedDeleteInBook(String bookId);

    void updatePeriodSyncSuc();

    void updatePeriodNeedDelete(String period_id);

    void updatePeriodNeedDelete(String bookId, String subTypeName, int type);

    List<PeriodBIllEntity> listPeriodBill();

    List<PeriodBIllEntity> listPeriodBillUnBackUp();

    List<PeriodBIllEntity> listPeriodNeedDelete();

    long getLastBillDate(String period_id);

    PeriodBIllEntity getPeriodBill(String period_id);

    int countUnBackUp();

    int countUnBackUpNotDelete();
}
