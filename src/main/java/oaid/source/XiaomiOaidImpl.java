/*
 * Reads an identifier by reflection on a system class. The constructor loads the class once, and
 * isSupported reports whether that load worked. getOaid calls the class's getOAID(Context) on a
 * new instance and reports the result before returning. Every failure along the way is logged and
 * becomes an empty string, which getOaid reports through onError.
 */
package oaid.source;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.backup.Logger;

import net.ixleza.ResultCallback;
import net.ixleza.StateListener;

import java.lang.reflect.Method;

public class XiaomiOaidImpl implements StateListener {

    private Class<?> clazz = null;
    private final Context context;

    @SuppressLint("PrivateApi")
    public XiaomiOaidImpl(Context context) {
        this.context = context;
        try {
            // If the class can't be loaded, the field stays null and isSupported returns false.
            clazz = Class.forName("com.android.id.impl.IdProviderImpl");
        } catch (Exception exception) {
            Logger.error("MiClient", "getIdentity exception!" + exception);
        }
    }

    @Override
    public boolean isSupported() {
        return clazz != null;
    }

    @Override
    public void getOaid(ResultCallback callback) {
        String oaid = readOaid();
        if (!TextUtils.isEmpty(oaid)) {
            if (callback != null) {
                callback.onSuccess(new String[]{oaid});
            }
        } else if (callback != null) {
            callback.onError(new Exception("no identity"));
        }
    }

    private String invokeOaid(Context context, Method method) {
        if (clazz == null || method == null) {
            return "";
        }
        try {
            // A fresh instance is created for each call. A null result or any reflection failure
            // becomes "".
            Object invoke = method.invoke(clazz.newInstance(), new Object[]{context});
            if (invoke == null) {
                return "";
            }
            return (String) invoke;
        } catch (Exception e) {
            Logger.error("MiClient", "invoke exception!" + e);
            return "";
        }
    }

    private String readOaid() {
        try {
            // If clazz is null, getMethod throws a NullPointerException; the Throwable handler
            // catches it and "" is returned.
            Method method = clazz.getMethod("getOAID", new Class[]{Context.class});
            method.setAccessible(true);
            String oaid = invokeOaid(context, method);
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error("MiClient", "getIdentity exception!" + e);
        }
        return "";
    }

    @Override
    public String getSourceName() {
        return "mi";
    }

}
