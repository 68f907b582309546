package com.drarorix.daemon.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.drarorix.daemon.Utils;

/**
 * 辅助服务
 */
public class AssistService1 extends Service {

    /**
     * Only logs its pid, so the log shows which process this service was created in.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.logger("dd", "AssistService1启动onCreate()" + Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
