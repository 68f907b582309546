package com.melvetro.sbookkeeping;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.backup.ContextInitializer;
import app.backup.DataCenterInit;
import app.backup.InitHelper;
import app.backup.PrefHelper;

/**
 * The Application. Its statics give the rest of the app a context (appContext and its other
 * names) and a main-thread handler; they are set before anything else runs.
 */
public class BookKeepingApp extends Application {
    public static BookKeepingApp instance;
    public static Context appContext;
    public static Context context;
    public static Context s;
    public static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        s = appContext;
        mainHandler = new Handler(Looper.getMainLooper());
        ContextInitializer.init(this);
        DataCenterInit.preInitSdk(this);
        // Privacy agreed on an earlier run: the same init SplashActivity runs after agreement.
        if (PrefHelper.getFlag("has_agree_privacy")) {
            String processName = Build.VERSION.SDK_INT >= 28 ? getProcessName() : getPackageName();
            InitHelper.appInit(this, false, new Pair<>(getPackageName().equals(processName), processName));
        }
    }
}
