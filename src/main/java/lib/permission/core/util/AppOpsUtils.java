package lib.permission.core.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Checks a hidden app op by its AppOpsManager field name (for example "OP_POST_NOTIFICATION").
 */
public class AppOpsUtils {

    /**
     * True when the op is allowed for this app; an op that cannot be looked up counts as allowed.
     */
    public static boolean checkOp(Context context, String opName) {
        if (context == null) {
            return false;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Field field = AppOpsManager.class.getDeclaredField(opName);
            int op = (Integer) field.get(null);
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            int mode = (Integer) checkOp.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
