package com.melvetro.sbookkeeping.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.melvetro.sbookkeeping.database.dao.BudgetDao;
import com.melvetro.sbookkeeping.database.dao.MemberDao;
import com.melvetro.sbookkeeping.database.dao.NewBudgetDao;
import com.melvetro.sbookkeeping.database.dao.PeriodBillDao;
import com.melvetro.sbookkeeping.database.dao.SearchHistoryDao;
import com.melvetro.sbookkeeping.database.dao.TagDao;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import app.backup.RecycleBinEntity;
import com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity;
import app.backup.TagEntity;

import app.backup.BaseRecycleBinDao;
import app.backup.BillDao;
import app.backup.BookDao;
import app.backup.ClassifyDao;
import app.backup.PropertyDao;

/**
 * The Room database "bookkeeping.db", schema version 8. Its implementation is BookKeepingDB_Impl;
 * DbManager opens it and adds the migrations 1 to 8.
 */
@Database(entities = {BookEntity.class, BillEntity.class, BudgetEntity.class, ClassifyEntity.class,
        PeriodBIllEntity.class, TagEntity.class, MemberEntity.class, SearchHistoryEntity.class,
        NewBudgetEntity.class, PropertyEntity.class, RecycleBinEntity.class}, version = 8)
public abstract class BookKeepingDB extends RoomDatabase {
    public abstract BookDao bookInstance();

    public abstract BillDao billInstance();

    public abstract BudgetDao budgetInstance();

    public abstract ClassifyDao classifyInstance();

    public abstract PeriodBillDao periodBillInstance();

    public abstract TagDao tagInstance();

    public abstract MemberDao memberInstance();

    public abstract SearchHistoryDao searchHistoryInstance();

    public abstract NewBudgetDao newBudgetInstance();

    public abstract PropertyDao propertyInstance();

    public abstract BaseRecycleBinDao recycleBinInstance();
}
