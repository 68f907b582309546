package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import java.util.List;

@Dao
public interface NewBudgetDao {
    void insertNoFlow(List<NewBudgetEntity> budgetList);

    Completable insert(NewBudgetEntity budget);

    Completable insert(List<NewBudgetEntity> budgetList);

    void deleteBudgetWithBookId(String bookId);

    Completable deleteBudget(String bookId, List<String> budgetList);

    void deleteBudgetWithBudgetId(String bookId, String budgetId);

    void deleteClassifyBudget(String bookId, String classifyName);

    void updateBudgetNeedDeleteInBook(String bookId);

    Completable updateBudgetNeedDelete(String bookId, List<String> list);

    void updateBudgetNeedDeleteWithBudgetId(String bookId, String budgetId);

    void updateClassifyBudgetNeedDelete(String bookId, String classifyName);

    void updateBudgetSyncSuc();

    List<NewBudgetEntity> listBudgetNeedDelete();

    List<NewBudgetEntity> listBudgetUnBackUp();

    NewBudgetEntity getYearTotal(String bookId, int year);

    NewBudgetEntity getMonthTotal(String bookId, int year, int month);

    NewBudgetEntity getWeekTotal(String bookId, long weekStart, long weekEnd);

    Flowable<List<NewBudgetEntity>> listYearBudget(String bookId, int subItemType, int year);

    Flowable<List<NewBudgetEntity>> listMonthBudget(String bookId, int subItemType, int year, int month);

    Flowable<List<NewBudgetEntity>> listWeekBudget(String bookId, int subItemType, long weekStart, long weekEnd);

    Flowable<List<NewBudgetEntity>> getYearTotalFlow(String bookId, int year);

    Flowable<List<NewBudgetEntity>> getMonthTotalFlow(String bookId, int year, int month);

    Flowable<List<NewBudgetEntity>> getWeekTotalFlow(String bookId, long weekStart, long weekEnd);

    int countUnBackUp();

    int countUnBackUpNotDelete();

    void clearTable();

    void clearTranslateData();
}
