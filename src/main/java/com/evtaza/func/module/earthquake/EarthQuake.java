/*
 * Gson model for an earthquake feed, with a url field and a list of quake entries under info. The
 * feed counts as available only when that list is non-null and has at least one entry.
 */
package com.evtaza.func.module.earthquake;

import com.evtaza.func.base.repository.IProguard;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class EarthQuake implements IProguard {
   @SerializedName(value = "url")
   private String earthQuakeUrl;

   @SerializedName(value = "info")
   private List<EarthQuakeInfo> earthQuakeList;

   public List<EarthQuakeInfo> getEarthQuakeList() {
      return earthQuakeList;
   }

   public String getEarthQuakeUrl() {
      return earthQuakeUrl;
   }

   @Override
   public boolean isAvailable() {
      return earthQuakeList != null && earthQuakeList.size() > 0;
   }

   public void setEarthQuakeList(List<EarthQuakeInfo> earthQuakeList) {
      this.earthQuakeList = earthQuakeList;
   }

   public void setEarthQuakeUrl(String earthQuakeUrl) {
      this.earthQuakeUrl = earthQuakeUrl;
   }
}
