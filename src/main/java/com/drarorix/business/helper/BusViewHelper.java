/*
 * Gives a view a background color picked at random from four fixed colors. A null view is ignored.
 */
package com.drarorix.business.helper;

import android.graphics.Color;
import android.view.View;

import java.util.Random;

public class BusViewHelper {
    public static final int[] colors = new int[]{Color.parseColor("#1AFF9000"), Color.parseColor("#1A00D465"),
            Color.parseColor("#1A0081FF"), Color.parseColor("#1ADE34C0")};

    public static void setOpenXxlBg(View openXxlBg) {
        if (openXxlBg != null) {
            Random rand = new Random();
            // nextInt(4) yields 0 to 3, matching the four entries in colors. Adding a color also
            // requires changing this bound.
            int index = rand.nextInt(4);
            openXxlBg.setBackgroundColor(colors[index]);
        }
    }
}
