/*
 * Gson model for one earthquake: the magnitude from mag as a float, plus place name, epicentre
 * coordinates, depth, time and distance as strings. levelText has no serialized name, so Gson maps
 * it only from a levelText key; otherwise only create or its setter fills it. An entry counts as
 * available only when its magnitude is above zero.
 */
package com.evtaza.func.module.earthquake;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;


public class EarthQuakeInfo implements IProguard {
   @SerializedName(value = "mag")
   private float level;

   private String levelText;

   @SerializedName(value = "name")
   private String earthQuakeCityName;

   @SerializedName(value = "geo")
   private String epicentreGps;

   @SerializedName(value = "depth")
   private String focalDepth;

   @SerializedName(value = "time")
   private String earthQuakeTime;

   @SerializedName(value = "distance")
   private String earthQuakeDistance;

   /**
    * Fills every field through its setter and checks no argument, so a level of 0 yields an entry
    * that isAvailable rejects.
    */
   public static EarthQuakeInfo create(float level, String levelText, String earthQuakeCityName, String epicentreGps, String focalDepth, String earthQuakeTime, String earthQuakeDistance) {
      EarthQuakeInfo info = new EarthQuakeInfo();
      info.setLevel(level);
      info.setLevelText(levelText);
      info.setEarthQuakeCityName(earthQuakeCityName);
      info.setEpicentreGps(epicentreGps);
      info.setFocalDepth(focalDepth);
      info.setEarthQuakeTime(earthQuakeTime);
      info.setEarthQuakeDistance(earthQuakeDistance);
      return info;
   }

   public String getEarthQuakeCityName() {
      return earthQuakeCityName;
   }

   public String getEarthQuakeDistance() {
      return earthQuakeDistance;
   }

   public String getEarthQuakeTime() {
      return earthQuakeTime;
   }

   public String getEpicentreGps() {
      return epicentreGps;
   }

   public String getFocalDepth() {
      return focalDepth;
   }

   public float getLevel() {
      return level;
   }

   public String getLevelText() {
      return levelText;
   }

   @Override
   public boolean isAvailable() {
      // A missing mag leaves the float at 0, which makes the entry unavailable, and so does any
      // negative value. This is stricter than EarthQuakeLevel.get, which still maps such values to
      // ULTRA_MICRO.
      return level > 0;
   }

   public void setEarthQuakeCityName(String earthQuakeCityName) {
      this.earthQuakeCityName = earthQuakeCityName;
   }

   public void setEarthQuakeDistance(String earthQuakeDistance) {
      this.earthQuakeDistance = earthQuakeDistance;
   }

   public void setEarthQuakeTime(String earthQuakeTime) {
      this.earthQuakeTime = earthQuakeTime;
   }

   public void setEpicentreGps(String epicentreGps) {
      this.epicentreGps = epicentreGps;
   }

   public void setFocalDepth(String focalDepth) {
      this.focalDepth = focalDepth;
   }

   public void setLevel(float level) {
      this.level = level;
   }

   public void setLevelText(String levelText) {
      this.levelText = levelText;
   }
}
