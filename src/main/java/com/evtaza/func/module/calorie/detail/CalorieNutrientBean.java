/*
 * Groups twenty-three nutrient entries for a food. Gson maps each entry from its own JSON key into
 * a CalorieNutrientDetailBean that carries a name, value, unit and note. The class does no
 * computation: consumers fetch an entry through its getter and scale or print it with that bean's
 * methods. A key missing from the JSON leaves the matching field null, and the two-argument
 * CalorieNutrientDetailBean constructor turns such a null into a "--" placeholder row.
 */
package com.evtaza.func.module.calorie.detail;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;


/**
 * Accessor holder only; any field may be null at any time, because neither Gson nor the setters
 * require a value.
 */
public class CalorieNutrientBean implements IProguard {

    /**
     * Each key maps to a field of the same name, except where the JSON uses snake_case, as with
     * fiber_dietary and the vitamin keys.
     */
    @SerializedName("calcium")
    private CalorieNutrientDetailBean calcium;

    /**
     * calory is a nutrient entry like the others and is separate from CalorieDetailBean's galories
     * string, which is formatted through CalorieFormatter.convertCalories instead.
     */
    @SerializedName("calory")
    private CalorieNutrientDetailBean calory;

    @SerializedName("carbohydrate")
    private CalorieNutrientDetailBean carbohydrate;

    @SerializedName("carotene")
    private CalorieNutrientDetailBean carotene;

    @SerializedName("cholesterol")
    private CalorieNutrientDetailBean cholesterol;

    @SerializedName("copper")
    private CalorieNutrientDetailBean copper;

    @SerializedName("fat")
    private CalorieNutrientDetailBean fat;

    /**
     * The JSON key fiber_dietary feeds fiberDietary; the field can be renamed freely, but changing
     * the annotation string stops the value from being read.
     */
    @SerializedName("fiber_dietary")
    private CalorieNutrientDetailBean fiberDietary;

    @SerializedName("iron")
    private CalorieNutrientDetailBean iron;

    @SerializedName("kalium")
    private CalorieNutrientDetailBean kalium;

    @SerializedName("lactoflavin")
    private CalorieNutrientDetailBean lactoflavin;

    @SerializedName("magnesium")
    private CalorieNutrientDetailBean magnesium;

    @SerializedName("manganese")
    private CalorieNutrientDetailBean manganese;

    @SerializedName("natrium")
    private CalorieNutrientDetailBean natrium;

    @SerializedName("niacin")
    private CalorieNutrientDetailBean niacin;

    @SerializedName("phosphor")
    private CalorieNutrientDetailBean phosphor;

    @SerializedName("protein")
    private CalorieNutrientDetailBean protein;

    @SerializedName("selenium")
    private CalorieNutrientDetailBean selenium;

    @SerializedName("thiamine")
    private CalorieNutrientDetailBean thiamine;

    /**
     * vitamin_a, vitamin_c and vitamin_e map to the camelCase fields vitaminA, vitaminC and
     * vitaminE.
     */
    @SerializedName("vitamin_a")
    private CalorieNutrientDetailBean vitaminA;

    @SerializedName("vitamin_c")
    private CalorieNutrientDetailBean vitaminC;

    @SerializedName("vitamin_e")
    private CalorieNutrientDetailBean vitaminE;

    @SerializedName("zinc")
    private CalorieNutrientDetailBean zinc;

    /**
     * Getters return the stored reference itself, so calling setValue or setUnit on the result
     * changes this bean's entry as well.
     */
    public CalorieNutrientDetailBean getCalcium() {
        return calcium;
    }

    public CalorieNutrientDetailBean getCalory() {
        return calory;
    }

    public CalorieNutrientDetailBean getCarbohydrate() {
        return carbohydrate;
    }

    public CalorieNutrientDetailBean getCarotene() {
        return carotene;
    }

    public CalorieNutrientDetailBean getCholesterol() {
        return cholesterol;
    }

    public CalorieNutrientDetailBean getCopper() {
        return copper;
    }

    public CalorieNutrientDetailBean getFat() {
        return fat;
    }

    public CalorieNutrientDetailBean getFiberDietary() {
        return fiberDietary;
    }

    public CalorieNutrientDetailBean getIron() {
        return iron;
    }

    public CalorieNutrientDetailBean getKalium() {
        return kalium;
    }

    public CalorieNutrientDetailBean getLactoflavin() {
        return lactoflavin;
    }

    public CalorieNutrientDetailBean getMagnesium() {
        return magnesium;
    }

    public CalorieNutrientDetailBean getManganese() {
        return manganese;
    }

    public CalorieNutrientDetailBean getNatrium() {
        return natrium;
    }

    public CalorieNutrientDetailBean getNiacin() {
        return niacin;
    }

    public CalorieNutrientDetailBean getPhosphor() {
        return phosphor;
    }

    public CalorieNutrientDetailBean getProtein() {
        return protein;
    }

    public CalorieNutrientDetailBean getSelenium() {
        return selenium;
    }

    public CalorieNutrientDetailBean getThiamine() {
        return thiamine;
    }

    public CalorieNutrientDetailBean getVitaminA() {
        return vitaminA;
    }

    public CalorieNutrientDetailBean getVitaminC() {
        return vitaminC;
    }

    public CalorieNutrientDetailBean getVitaminE() {
        return vitaminE;
    }

    public CalorieNutrientDetailBean getZinc() {
        return zinc;
    }

    /**
     * Setters replace the reference without checking it; passing null makes the entry look as if
     * its key had been missing from the JSON.
     */
    public void setCalcium(CalorieNutrientDetailBean calcium) {
        this.calcium = calcium;
    }

    public void setCalory(CalorieNutrientDetailBean calory) {
        this.calory = calory;
    }

    public void setCarbohydrate(CalorieNutrientDetailBean carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setCarotene(CalorieNutrientDetailBean carotene) {
        this.carotene = carotene;
    }

    public void setCholesterol(CalorieNutrientDetailBean cholesterol) {
        this.cholesterol = cholesterol;
    }

    public void setCopper(CalorieNutrientDetailBean copper) {
        this.copper = copper;
    }

    public void setFat(CalorieNutrientDetailBean fat) {
        this.fat = fat;
    }

    public void setFiberDietary(CalorieNutrientDetailBean fiberDietary) {
        this.fiberDietary = fiberDietary;
    }

    public void setIron(CalorieNutrientDetailBean iron) {
        this.iron = iron;
    }

    public void setKalium(CalorieNutrientDetailBean kalium) {
        this.kalium = kalium;
    }

    public void setLactoflavin(CalorieNutrientDetailBean lactoflavin) {
        this.lactoflavin = lactoflavin;
    }

    public void setMagnesium(CalorieNutrientDetailBean magnesium) {
        this.magnesium = magnesium;
    }

    public void setManganese(CalorieNutrientDetailBean manganese) {
        this.manganese = manganese;
    }

    public void setNatrium(CalorieNutrientDetailBean natrium) {
        this.natrium = natrium;
    }

    public void setNiacin(CalorieNutrientDetailBean niacin) {
        this.niacin = niacin;
    }

    public void setPhosphor(CalorieNutrientDetailBean phosphor) {
        this.phosphor = phosphor;
    }

    public void setProtein(CalorieNutrientDetailBean protein) {
        this.protein = protein;
    }

    public void setSelenium(CalorieNutrientDetailBean selenium) {
        this.selenium = selenium;
    }

    public void setThiamine(CalorieNutrientDetailBean thiamine) {
        this.thiamine = thiamine;
    }

    public void setVitaminA(CalorieNutrientDetailBean vitaminA) {
        this.vitaminA = vitaminA;
    }

    public void setVitaminC(CalorieNutrientDetailBean vitaminC) {
        this.vitaminC = vitaminC;
    }

    public void setVitaminE(CalorieNutrientDetailBean vitaminE) {
        this.vitaminE = vitaminE;
    }

    public void setZinc(CalorieNutrientDetailBean zinc) {
        this.zinc = zinc;
    }

    /**
     * Answers false for every instance, whatever fields are filled, unlike CalorieDetailBean and
     * CalorieNutrientDetailBean, which answer true.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }
}
