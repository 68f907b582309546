package com.evtaza.func.base.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.evtaza.func.module.calorie.search.bean.HistoryFood;
import com.evtaza.func.module.calorie.search.bean.SearchWord;

import app.backup.CalorieMenuDao;
import app.backup.CalorieMenuRecord;
import app.backup.SearchWordDao;

/**
 * The function kit's own database: the recorded meals by day (calorie_menu), the searched words
 * (search_word) and the foods viewed (history_food).
 */
@Database(entities = {CalorieMenuRecord.class, SearchWord.class, HistoryFood.class}, version = 1, exportSchema = false)
public abstract class FuncKitDatabase extends RoomDatabase {

    public static final String NAME = "func_kit.db";

    public abstract CalorieMenuDao calorieMenuDao();

    public abstract SearchWordDao searchWordDao();
}
