/*
 * Reads the identifier by binding to a service in another package and making one raw Binder
 * transaction on it. isSupported checks that the package is installed. requestOaid binds with
 * BIND_AUTO_CREATE and, once connected, sends a single call and reads back a string. It reports
 * the string through the callback and then unbinds. The result arrives asynchronously on the
 * thread that delivers ServiceConnection callbacks, not inside requestOaid.
 */
package oaid.source;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import app.backup.Logger;

/**
 * 华为设备OAID数据源
 */
public class HuaweiOaidSource implements OaidHelper.OaidSource {
    private final Context context;

    public HuaweiOaidSource(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        try {
            if (this.context != null) {
                PackageManager pm = this.context.getPackageManager();
                if (pm != null) {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which the catch turns into false.
                    PackageInfo info = pm.getPackageInfo("com.huawei.hwid", 0);
                    return info != null;
                }
            }
        } catch (Exception e) {
            Logger.error("hc", e.toString());
        }
        return false;
    }

    @Override
    public void requestOaid(final OaidHelper.OaidCallback callback) {
        // Without a context there is nothing to bind, so the error is reported immediately.
        if (context == null) {
            callback.onError(new NullPointerException("OAID context is null"));
            return;
        }
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        try {
            // The return value only says whether binding started; the identifier itself comes
            // later in onServiceConnected.
            boolean success = context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Logger.info("hc", "Huawei OPENIDS_SERVICE connected");
                    try {
                        String oaid = null;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // The remote side checks this descriptor before handling the call, so
                            // it has to match the service's interface name.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                            // Transaction code 1 with flags 0 is a synchronous call that waits for
                            // the reply. If transact returns false, oaid stays null and is
                            // reported as an error.
                            boolean success = service.transact(1, data, reply, 0);
                            if (success) {
                                // Rethrows any exception the remote wrote into the reply; this has
                                // to be read before the string because it precedes it in the
                                // parcel.
                                reply.readException();
                                oaid = reply.readString();
                            }
                            Logger.info("hc", "oaid:" + oaid);

                            if (TextUtils.isEmpty(oaid)) {
                                if (callback != null) {
                                    callback.onError(new Exception("no hw identity"));
                                }
                            } else {
                                if (callback != null) {
                                    callback.onSuccess(new String[]{oaid});
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            if (callback != null) {
                                callback.onError(new Exception(th));
                            }
                        } finally {
                            // Runs on every outcome, so the parcels are returned and the
                            // connection (this ServiceConnection) is released after a single
                            // request.
                            data.recycle();
                            reply.recycle();
                            context.unbindService(this);
                        }
                    } catch (Exception e) {
                        // Handles exceptions thrown outside the inner try, such as from the
                        // cleanup steps.
                        Logger.error("hc", e.toString());
                        if (callback != null) {
                            callback.onError(new Exception("no hw identity"));
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Logger.info("hc", "Huawei OPENIDS_SERVICE disconnected");
                }
            }, Context.BIND_AUTO_CREATE);

            if (!success) {
                // Throwing here sends a refused bind through the same catch, and the same onError
                // path, as exceptions from bindService itself.
                throw new RuntimeException("Huawei OPENIDS_SERVICE bind failed");
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    @Override
    public String getSourceName() {
        return "hw";
    }
}
