/*
 * Represents one food in a menu, with an amount, a selected serving entry and nutrient data, and
 * derives its display amount, calorie figure and nutrient amounts from them. The index picks an
 * entry in heatDetailList. Entry 0 is the gram-based one, so its quantity is divided by 100 before
 * use, while other entries scale by their num relative to entry 0. Nutrient getters multiply that
 * scaled amount by the nutrient's base value at one decimal, and getSumValue multiplies by the
 * chosen entry's value at zero decimals. Foods are equal by id alone.
 */
package com.evtaza.func.module.calorie.add.menu;

import android.text.TextUtils;

import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.module.calorie.detail.CalorieNutrientBean;
import com.evtaza.func.module.calorie.detail.CalorieQuantityHeatDetail;

import app.backup.CalorieFormatter;

import java.util.List;
import java.util.Objects;

public class CalorieMenuFood implements IProguard {
    /**
     * Back-reference to the owning menu; CalorieMenuManger.setCurrentMenu clears it on every item
     * before saving.
     */
    private CalorieMenu calorieMenu;

    private String dateId;
    private String galories;
    private String id;
    private String imgUrl;
    /**
     * Position in heatDetailList of the chosen serving entry; 0 means grams, and an index outside
     * the list makes the derived nutrient and calorie figures zero.
     */
    private int index;
    private String name;
    private CalorieNutrientBean nutrient;
    private String quantity;
    public List<CalorieQuantityHeatDetail> heatDetailList;

    /**
     * Returns the multiplier applied to nutrient base values. Here base is the num of entry index
     * divided by the num of entry 0, and for index 0 the quantity is also divided by 100. Example:
     * index 0 with quantity 250 gives base 1 and a result of 2.5; index 2 with num 150 over entry
     * 0's 100 and quantity 2 gives 1.5 × 2 = 3. A null or empty list, an out-of-range index or a
     * failed division leaves base at 0, so the result is 0.
     */
    private String getRealQuantity() {
        String base = "0";
        if (heatDetailList != null && !heatDetailList.isEmpty()) {
            int heatSize = heatDetailList.size();
            if (index < 0 || index >= heatSize) {
                base = "0";
            } else {
                try {
                    String base100Num = heatDetailList.get(0).getNum();
                    String quantityNum = heatDetailList.get(index).getNum();
                    base = String.valueOf(CalorieFormatter.divide(quantityNum, base100Num));
                } catch (Exception e) {
                    e.printStackTrace();
                    base = "0";
                }
            }
        }
        String realQuantity = quantity;

        // 第0项按每100克计
        if (index == 0) {
            realQuantity = String.valueOf(CalorieFormatter.divide(realQuantity, "100"));
        }

        return CalorieFormatter.multiply(realQuantity, base);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalorieMenuFood that = (CalorieMenuFood) o;
        // Compares ids only and reads id from this food, so a receiver with a null id throws
        // NullPointerException.
        return id.equals(that.id);
    }

    public CalorieMenu getCalorieMenu() {
        return calorieMenu;
    }

    /**
     * Carbohydrate amount is getRealQuantity times the nutrient's base value, rounded to one
     * decimal, e.g. 2.5 × 10 = 25.0. Missing nutrient data or an empty value yields "0".
     */
    public String getCarbohydrateValue() {
        if (nutrient != null && nutrient.getCarbohydrate() != null) {
            String base = nutrient.getCarbohydrate().getValue();
            if (TextUtils.isEmpty(base)) return "0";
            return CalorieFormatter.multiplyWithScale(getRealQuantity(), base, 1);
        }
        return "0";
    }

    public String getDateId() {
        return dateId;
    }

    /**
     * Same calculation as getCarbohydrateValue, using the fat base value.
     */
    public String getFatValue() {
        if (nutrient != null && nutrient.getFat() != null) {
            String base = nutrient.getFat().getValue();
            if (TextUtils.isEmpty(base)) return "0";
            return CalorieFormatter.multiplyWithScale(getRealQuantity(), base, 1);
        }
        return "0";
    }

    public String getGalories() {
        return galories;
    }

    public List<CalorieQuantityHeatDetail> getHeatDetailList() {
        return heatDetailList;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public CalorieNutrientBean getNutrient() {
        return nutrient;
    }

    /**
     * Same calculation, using the protein base value.
     */
    public String getProteinValue() {
        if (nutrient != null && nutrient.getProtein() != null) {
            String base = nutrient.getProtein().getValue();
            if (TextUtils.isEmpty(base)) return "0";
            return CalorieFormatter.multiplyWithScale(getRealQuantity(), base, 1);
        }
        return "0";
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Multiplies the amount by the chosen entry's own value, not by a ratio to entry 0 as
     * getRealQuantity does, and rounds to a whole number. Example: index 0, quantity 250 and value
     * 120 give 2.5 × 120 = 300; index 1, quantity 2 and value 90 give 180.
     */
    public String getSumValue() {
        if (heatDetailList != null && !heatDetailList.isEmpty()) {
            int heatSize = heatDetailList.size();

            // Same as index >= size; an out-of-range index returns "0" rather than throwing.
            if (index < 0 || index > heatSize - 1) {
                return "0";
            }

            CalorieQuantityHeatDetail heat = heatDetailList.get(index);
            if (heat == null) return "0";

            String preValue = quantity;
            if (index == 0) {
                preValue = String.valueOf(CalorieFormatter.divide(quantity, "100"));
            }

            return CalorieFormatter.multiplyWithScale(preValue, heat.getValue(), 0);
        }

        return "0";
    }

    /**
     * Builds the display amount: the quantity at one decimal (multiplying by 1 applies the scale)
     * followed by 克. The suffix is 克 when the list is missing, the index is 0 or out of range, or
     * the entry is null, and the entry's own name otherwise.
     */
    public String getUnit() {
        if (heatDetailList != null && !heatDetailList.isEmpty()) {
            int heatSize = heatDetailList.size();

            if (index <= 0 || index > heatSize - 1) {
                return CalorieFormatter.multiplyWithScale("1", quantity, 1) + "克";
            }

            CalorieQuantityHeatDetail heat = heatDetailList.get(index);
            if (heat == null) {
                return CalorieFormatter.multiplyWithScale("1", quantity, 1) + "克";
            }
            return CalorieFormatter.multiplyWithScale("1", quantity, 1) + heat.getName();
        }
        return CalorieFormatter.multiplyWithScale("1", quantity, 1) + "克";
    }

    @Override
    public int hashCode() {
        // Hashes the id only, consistent with equals.
        return Objects.hash(id);
    }

    public void setCalorieMenu(CalorieMenu calorieMenu) {
        this.calorieMenu = calorieMenu;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public void setGalories(String galories) {
        this.galories = galories;
    }

    public void setHeatDetailList(List<CalorieQuantityHeatDetail> heatDetailList) {
        this.heatDetailList = heatDetailList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNutrient(CalorieNutrientBean nutrient) {
        this.nutrient = nutrient;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
