/*
 * Room entity for the calorie_menu table that stores a menu list as JSON text in the list column,
 * next to a date string and the id primary key. Call serializeMenus before saving, so that the
 * JSON matches menus.
 */
package app.backup;

import com.evtaza.func.module.calorie.add.menu.CalorieMenu;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "calorie_menu"
)
public class CalorieMenuRecord {

    @ColumnInfo(name = "date")
    public String date;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String recordId;

    @ColumnInfo(name = "list")
    public String menuListJson;

    @Ignore
    public List<CalorieMenu> menus;

    public void serializeMenus() {
        this.menuListJson = JsonUtils2.toJson(this.menus);
    }


    /**
     * Parses the JSON once and caches the result in menus. While menus is non-null, later changes
     * to menuListJson are not read again.
     */
    @Ignore
    public List<CalorieMenu> getMenus() {
        if (this.menus != null) {
            return this.menus;
        } else {
            this.menus = JsonUtils2.parseList(this.menuListJson, CalorieMenu.class);
            return this.menus;
        }
    }
}
