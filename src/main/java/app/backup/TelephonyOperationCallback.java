package app.backup;

import android.content.Context;
import android.os.Build;

import com.lanlelin.core.utils.telephony.TelephonyWrapper;
import com.valmelor.qp.checker.QpChecker;
import androidx.annotation.Nullable;
import kotlin.Metadata;

@Metadata(d1 = "\0%\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u001f\u0010\u0002\u001a\u00020\u00032\u0010\u0010\u0004\u001a\f\u0012\u0006\b\u0001\u0012\u00020\u0006\u0018\u00010\u0005H\u0016\u00a2\u0006\u0002\u0010\u0007J\u0012\u0010\b\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0006H\u0016J\u001c\u0010\t\u001a\u00020\n2\b\u0010\u0004\u001a\u0004\u0018\u00010\u00062\b\u0010\u000b\u001a\u0004\u0018\u00010\u0006H\u0016\u00a8\u0006\f", d2 = {"com/melvetro/sbookkeeping/helper/InitHelper$Companion$agreePolicyGrantResult$1", "Lcom/lanlelin/core/utils/telephony/TelephonyWrapper$OperationCallback;", "hasGroupPermission", "", "p0", "", "", "([Ljava/lang/String;)Z", "hasPermission", "logcat", "", "p1", "app_mainRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class TelephonyOperationCallback implements TelephonyWrapper.OperationCallback {
    public final Context context;


    public TelephonyOperationCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasPermission(@Nullable String p0) {
        return !PermissionGate.isRestricted() && (Build.VERSION.SDK_INT < 23 || QpChecker.check(this.context, p0));
    }

    @Override
    public boolean hasGroupPermission(@Nullable String[] p0) {
        return false;
    }

    @Override
    public void logcat(@Nullable String p0, @Nullable String p1) {
    }
}
