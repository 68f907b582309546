/*
 * Room DAO for the calorie_menu table: an async row count, a lookup by id, and an insert.
 */
package app.backup;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Single;

/**
 * 热能菜单DAO
 */
@Dao
public interface CalorieMenuDao {
    @Query("SELECT count(*) from calorie_menu")
    Single<Integer> countMenus();

    @Query("SELECT * from calorie_menu WHERE id = :id LIMIT 1")
    CalorieMenuRecord findMenuById(String id);

    /**
     * Conflict strategy 1 is REPLACE, so an existing row is overwritten.
     */
    @Insert(onConflict = 1)
    void insertMenu(CalorieMenuRecord record);
}
