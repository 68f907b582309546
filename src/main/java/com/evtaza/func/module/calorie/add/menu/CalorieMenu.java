/*
 * Holds one meal's list of foods under a string id and totals each nutrient and calorie figure by
 * adding up the per-food strings through CalorieFormatter. Foods count as the same when their ids
 * match, so addFood updates the quantity of an existing entry instead of adding a second one. The
 * nested MEAL enum ties a display name and one of the six string ids to each meal, and it marks
 * the three main meals as required. Menus are themselves equal by id, which is how a stored day's
 * menu is matched to the one being edited.
 */
package com.evtaza.func.module.calorie.add.menu;

import com.evtaza.func.base.repository.IProguard;

import app.backup.ActivityUtils;
import app.backup.CalorieFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CalorieMenu implements IProguard {

    /**
     * Number of meal kinds, matching the six ids below and the six MEAL constants.
     */
    public static final int MAX = 6;
    /**
     * 0：早餐<BR>
     * 1：午餐<BR>
     * 2：晚餐<BR>
     * 3: 上午加餐<BR>
     * 4：中午加餐<BR>
     * 5：晚上加餐<BR>
     */
    public static final String BREAKFAST = "0";
    public static final String LAUNCH = "1";
    public static final String DINNER = "2";


    public static final String BREAKFAST_EXTRA = "3";
    public static final String LAUNCH_EXTRA = "4";
    public static final String DINNER_EXTRA = "5";

    private String name;
    /**
     * Sole basis of equals and hashCode.
     */
    private String id;

    /**
     * Public, and null until the first addFood or setItems; every total and removeFood treat null
     * as an empty menu.
     */
    public List<CalorieMenuFood> items;

    /**
     * Creates the list on first use. A food whose id is already present is not appended again; its
     * new quantity is copied onto the stored entry instead, so re-adding a food at 200 after 150
     * leaves one entry at 200.
     */
    public void addFood(CalorieMenuFood food) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (items.contains(food)){
            for (CalorieMenuFood menuFood : items) {
                // Entries rejected by ActivityUtils.isValid are left untouched.
                if (ActivityUtils.isValid(menuFood)) {
                    if (menuFood.equals(food)) {
                        menuFood.setQuantity(food.getQuantity());
                    }
                }
            }

        }else {
            items.add(food);
        }


    }

    /**
     * Compares ids only, so two menus with the same id but different names are equal, and so are
     * two menus whose ids are both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalorieMenu menu = (CalorieMenu) o;
        return Objects.equals(id, menu.id);
    }

    /**
     * Adds each food's carbohydrate string to a running total that starts at 0.0, while an empty
     * or null list returns "0" straight away. For foods yielding 12.5 and 3.0 the total is 15.5,
     * in whatever string form CalorieFormatter.add's result prints.
     */
    public String getCarbohydrateValue() {
        if (items == null || items.isEmpty()) return "0";
        String result = "0.0";
        for (CalorieMenuFood item : items) {
            if (ActivityUtils.isValid(item)) {
                result = CalorieFormatter.add(result, item.getCarbohydrateValue()).toString();
            }
        }
        return result;
    }

    /**
     * Same running sum as getCarbohydrateValue, taken over each food's fat value.
     */
    public String getFatValue() {
        if (items == null || items.isEmpty()) return "0";
        String result = "0.0";
        for (CalorieMenuFood item : items) {
            if (ActivityUtils.isValid(item)) {
                result = CalorieFormatter.add(result, item.getFatValue()).toString();
            }
        }
        return result;
    }

    public String getId() {
        return id;
    }

    public List<CalorieMenuFood> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * Same running sum, taken over each food's protein value.
     */
    public String getProteinValue() {
        if (items == null || items.isEmpty()) return "0";
        String result = "0.0";
        for (CalorieMenuFood item : items) {
            if (ActivityUtils.isValid(item)) {
                result = CalorieFormatter.add(result, item.getProteinValue()).toString();
            }
        }
        return result;
    }

    /**
     * Running sum of each food's getSumValue result, which is already rounded to a whole number
     * per food.
     */
    public String getSumValue() {
        if (items == null || items.isEmpty()) return "0";
        String result = "0.0";
        for (CalorieMenuFood item : items) {
            if (ActivityUtils.isValid(item)) {
                result = CalorieFormatter.add(result, item.getSumValue()).toString();
            }
        }
        return result;
    }

    @Override
    public int hashCode() {

        // Hashes the id only, matching equals.
        return Objects.hash(id);
    }

    /**
     * Removes by equals, which means the first entry with the same id; a null list makes this a
     * no-op.
     */
    public void removeFood(CalorieMenuFood food) {
        if (items == null) return;
        items.remove(food);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<CalorieMenuFood> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each constant supplies a display name and, through meanId, one of the string ids above; all
     * six override both abstract methods.
     */
    public enum MEAL {
        BREAKFAST {
            @Override
            public String mealName() {
                return "早餐";
            }

            @Override
            public String meanId() {
                return CalorieMenu.BREAKFAST;
            }

            @Override
            public boolean must() {
                return true;
            }
        },
        LAUNCH {
            @Override
            public String mealName() {
                return "午餐";
            }

            @Override
            public String meanId() {
                return CalorieMenu.LAUNCH;
            }

            @Override
            public boolean must() {
                return true;
            }
        },
        DINNER {
            @Override
            public String mealName() {
                return "晚餐";
            }

            @Override
            public String meanId() {
                return CalorieMenu.DINNER;
            }

            @Override
            public boolean must() {
                return true;
            }
        },
        BREAKFAST_EXTRA {
            @Override
            public String mealName() {
                return "上午加餐";
            }

            @Override
            public String meanId() {
                return CalorieMenu.BREAKFAST_EXTRA;
            }
        },
        LAUNCH_EXTRA {
            @Override
            public String mealName() {
                return "中午加餐";
            }

            @Override
            public String meanId() {
                return CalorieMenu.LAUNCH_EXTRA;
            }
        },
        DINNER_EXTRA {
            @Override
            public String mealName() {
                return "晚上加餐";
            }

            @Override
            public String meanId() {
                return CalorieMenu.DINNER_EXTRA;
            }
        };

        /**
         * Default for the three extra meals; only BREAKFAST, LAUNCH and DINNER override it to
         * return true.
         */
        public boolean must() {
            return false;
        }

        public abstract String mealName();
        public abstract String meanId();
    }

    /**
     * Every menu reports itself available unconditionally.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }
}
