package com.drarorix.daemon.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarorix.daemon.Utils;

/**
 * 目标应用的Receiver
 */
public class DaemonReceiver extends BroadcastReceiver {

    /**
     * Only logs delivery, to confirm that the broadcast reached this process.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.logger("DaemonReceiver", "onReceiver");//广播是否收到
    }
}
