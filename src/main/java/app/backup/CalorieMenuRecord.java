package app.backup;

import com.evtaza.func.module.calorie.add.menu.CalorieMenu;

import java.util.List;

@DbTable(
        tableName = "calorie_menu"
)
public class CalorieMenuRecord {

    @DbColumn(name = "date")
    public String date;

    @DbPrimaryKey
    @NonNull2
    public String recordId;

    @DbColumn(name = "list")
    public String menuListJson;

    @DbIgnore
    public List<CalorieMenu> menus;

    /**
     * Call this before saving, so the list column matches menus.
     */
    public void serializeMenus() {
        this.menuListJson = JsonUtils2.toJson(this.menus);
    }


    /**
     * Parses menuListJson on the first call and caches the result. Later changes to the JSON are
     * not seen while menus is non-null.
     */
    @DbIgnore
    public List<CalorieMenu> getMenus() {
        if (this.menus != null) {
            return this.menus;
        } else {
            this.menus = JsonUtils2.parseList(this.menuListJson, CalorieMenu.class);
            return this.menus;
        }
    }
}
