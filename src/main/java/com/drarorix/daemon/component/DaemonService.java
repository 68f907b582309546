package com.drarorix.daemon.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.drarorix.daemon.JavaDaemon;
import com.drarorix.daemon.ServiceUtil;
import com.drarorix.daemon.Utils;

/**
 * 主进程Service
 */
public class DaemonService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.logger("dd", "DaemonService启动onCreate()" + Process.myPid());

        // When the daemon switch is off, the service stays idle and starts no assist services.
        if (!JavaDaemon.getInstance().isSwitchDaemon()) {
            return;
        }
        Utils.logger("dd", "DaemonService启动主进程service:" + Process.myPid());
        // The intents are explicit, naming a class inside this package, so they resolve to this
        // app's own services only.
        Intent assistService1 = new Intent();
        assistService1.setClassName(getPackageName(), AssistService1.class.getName());
        Intent assistService2 = new Intent();
        assistService2.setClassName(getPackageName(), AssistService2.class.getName());

        // The application context is passed so the started services do not hold a reference to
        // this Service instance.
        ServiceUtil.startService(getApplicationContext(), assistService1);
        Utils.logger("dd", "DaemonService启动AssistService1:" + Process.myPid());


        ServiceUtil.startService(getApplicationContext(), assistService2);
        Utils.logger("dd", "DaemonService启动AssistService2:" + Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
