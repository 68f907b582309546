package com.melvetro.sbookkeeping;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.backup.ContextInitializer;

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
        // TODO(lead): once they compile, on every launch call DataCenterInit.preInitSdk(this);
        // then, if PrefHelper.getFlag("has_agree_privacy") (privacy agreed on an earlier run),
        // InitHelper.appInit(this, false, new Pair<>(isMainProcess, processName)) as SplashActivity
        // does after agreement.
    }
}
