package app.backup;

import android.content.ComponentName;
import android.content.Intent;

/** MIUI's per-app background settings (its security centre), else the app's settings. */
public class XiaomiHelper {

    public static void openSettings() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", PackageUtils.getPackageName());
        StabilityActions.startOrDefault(intent);
    }
}
