package app.backup;

/**
 * 热能菜单DAO
 */
@Dao
public interface CalorieMenuDao {
    @Query("SELECT count(*) from calorie_menu")
    SingleSource2<Integer> countMenus();

    /**
     * Room returns null when no menu has this id.
     */
    @Query("SELECT * from calorie_menu WHERE id = :id LIMIT 1")
    CalorieMenuRecord findMenuById(String id);

    @Insert(onConflict = 1)
    void insertMenu(CalorieMenuRecord record);
}
