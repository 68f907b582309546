package app.backup;

import androidx.room.Room;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.base.repository.FuncKitDatabase;
import com.evtaza.func.module.calorie.add.menu.CalorieMenu;

import java.util.ArrayList;
import java.util.List;

import shared.base.core.extra.data.common.CalorieDay;

/**
 * The recorded meals, one calorie_menu row per day (id = the day's id, list = its meals as JSON).
 */
public class CalorieDataSource {

    private static volatile CalorieDataSource instance;

    private final CalorieMenuDao menuDao;
    private final SearchWordDao searchWordDao;

    private CalorieDataSource() {
        FuncKitDatabase database = Room.databaseBuilder(FunctionKit.getContext(), FuncKitDatabase.class, FuncKitDatabase.NAME)
                .allowMainThreadQueries()
                .build();
        menuDao = database.calorieMenuDao();
        searchWordDao = database.searchWordDao();
    }

    /**
     * The words searched on the food search page (same database).
     */
    public SearchWordDao getSearchWordDao() {
        return searchWordDao;
    }

    public static CalorieDataSource getInstance() {
        if (instance == null) {
            synchronized (CalorieDataSource.class) {
                if (instance == null) {
                    instance = new CalorieDataSource();
                }
            }
        }
        return instance;
    }

    /**
     * The stored day, or null when nothing was recorded on it.
     */
    public CalorieDay findDay(String dateId) {
        CalorieMenuRecord record = menuDao.findMenuById(dateId);
        if (record == null) {
            return null;
        }
        CalorieDay day = new CalorieDay();
        day.dateId = record.recordId;
        day.title = record.date;
        day.menus = record.getMenus();
        day.refreshTotals();
        return day;
    }

    public void saveDay(CalorieDay day) {
        CalorieMenuRecord record = new CalorieMenuRecord();
        record.recordId = day.dateId;
        record.date = day.title;
        record.menus = day.menus;
        record.serializeMenus();
        menuDao.insertMenu(record);
    }

    public List<CalorieMenu> getMenuList(String dateId) {
        CalorieDay day = findDay(dateId);
        return day == null || day.menus == null ? new ArrayList<>() : day.menus;
    }
}
