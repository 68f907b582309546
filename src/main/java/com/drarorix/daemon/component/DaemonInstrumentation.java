package com.drarorix.daemon.component;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Process;

import com.drarorix.daemon.Utils;

/**
 * When this Instrumentation is started, it starts DaemonService in the target application's
 * process.
 */
public class DaemonInstrumentation extends Instrumentation {

    @Override
    public void callApplicationOnCreate(Application app) {
        super.callApplicationOnCreate(app);
        Utils.logger("DaemonInstrumentation", "DaemonInstrumentation callApplicationOnCreate" + Process.myPid());
        //Service在下面的onCreate()中启动
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // getTargetContext() is used so the service belongs to the instrumented app, not to the
        // instrumentation package.
        Utils.logger("DaemonInstrumentation", "DaemonInstrumentation onCreate" + Process.myPid());
        //获取target的Context
        Utils.startServices(getTargetContext(), DaemonService.class);
    }
}
