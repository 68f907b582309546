package com.drarorix.daemon;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * Static helpers shared by the keep-alive components; every method reads or acts on the calling
 * process.
 */
public class Utils {


    /**
     * Returns the current process name, read first from /proc/<pid>/cmdline, then from
     * ActivityManager if that read throws. The result can be "" but is never null.
     */
    public static String getProcessName(Context context) {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + Process.myPid() + "/cmdline"));
            // cmdline ends in NUL padding, and trim() strips those control characters. An empty
            // file makes readLine() return null, and the resulting exception falls through to the
            // ActivityManager lookup.
            return cmdlineReader.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return getProcessNameByPID(context, Process.myPid());
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" when the context, the service or the process list is missing, or when no entry
     * matches the pid, so callers can compare without null checks.
     */
    private static String getProcessNameByPID(Context context, int pid) {
        if (context == null) {
            return "";
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }


    /**
     * 打印log
     */
    public static void logger(String tag, String log) {
        // The tag argument is ignored, so every message is logged under "KeepAlive".
        Log.d("KeepAlive", log);
    }

    /**
     * 启动service
     */
    public static void startServices(Context context, Class cls) {
        // The service is started first; if that throws, it falls back to a bind with no flags.
        Intent intent = new Intent(context, cls);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Flags of 0 bind without BIND_AUTO_CREATE, so this only attaches to a service that is
            // already running. The empty connection is never unbound and stays registered with the
            // context.
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }
            }, 0);
        }
    }
}
