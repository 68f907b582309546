package com.drarorix.daemon.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.drarorix.daemon.Utils;

/**
 * 辅助服务
 */
public class AssistService2 extends Service {

    /**
     * Only logs its pid, like AssistService1.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.logger("dd", "AssistService2启动onCreate()" + Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
