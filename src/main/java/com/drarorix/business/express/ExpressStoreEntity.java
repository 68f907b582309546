/*
 * Plain holder for one loaded express ad: its view, height, price, source, code ID and owning
 * activity, plus a priority. adType starts as an empty string.
 */
package com.drarorix.business.express;

import android.app.Activity;
import android.view.View;

import java.io.Serializable;

public class ExpressStoreEntity implements Serializable {
    public View view;
    public String type;
    public int height;
    public Float price;
    public String advertiser;
    public String videoAdvertise;
    public String codeId;
    public Activity activity;
    public boolean isVideo;
    public String adType = "";
    public Integer priority;
}
