package app.backup;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.melvetro.sbookkeeping.BookKeepingApp;

public class ScreenUtils2 {

    public static int getScreenWidth() {
		int width = 0;
		try {
			WindowManager wm = (WindowManager)
					BookKeepingApp.appContext.getSystemService(Context.WINDOW_SERVICE);
			if(null != wm){
				Display display = wm.getDefaultDisplay();
				if(null != display){
					Point size = new Point();
					display.getSize(size);
					width = size.x;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		if (width == 0){//兼容部分返回为0 情况
			DisplayMetrics displayMetrics = BookKeepingApp.appContext.getResources().getDisplayMetrics() ;
			width = displayMetrics.widthPixels;
		}

        return width;
    }


    public static int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) BookKeepingApp.appContext.getSystemService(Context.WINDOW_SERVICE)).
          getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }





}
