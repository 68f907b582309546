package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import io.reactivex.Flowable;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;
import java.util.List;

@Dao
public interface BudgetDao {
    void insert(BudgetEntity budget);

    void insert(List<BudgetEntity> budget);

    void updateBudget(String bookId, int year, int month, String type, double money);

    void updateBudget(String bookId, int year, int month, double money);

    void deleteBudget(String bookId, int year, int month, String type);

    void deleteBudget(String otherId);

    void deleteBudgetWithBookId(String bookId);

    void clearTable();

    void updateBudgetSyncSuc();

    void updateBudgetNeedDelete(String extra1);

    void updateBudgetNeedDelete(String bookId, int year, int month, String otherId);

    void updateBudgetNeedDeleteInBook(String bookId);

    Flowable<BudgetEntity> getTotalBudgetFlow(String bookId, int year, int month);

    BudgetEntity getTotalBudget(String bookId, int year, int month);

    List<BudgetEntity> listAllBudgetNotDelete();

    List<BudgetEntity> listBudget(String bookId, int year, int month);

    List<BudgetEntity> listBudgetNeedDelete();

    List<BudgetEntity> listBudgetUnBackUp();

    int countUnBackUp();

    int countUnBackUpNotDelete();
}
