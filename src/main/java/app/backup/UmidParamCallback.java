package app.backup;

import com.melvetro.login.api.IParamCallback;
import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004", d2 = {"com/melvetro/sbookkeeping/helper/InitHelper$Companion$initLoginSdk$1", "Lcom/melvetro/login/api/IParamCallback;", "getUMID", "", "app_mainRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class UmidParamCallback implements IParamCallback {

    @Override
    @NotNull
    public String getUMID() {
        String umid = UmidProvider.getUmid();
        Intrinsics.checkNotNullExpressionValue(umid, "getUMID()");
        return umid;
    }
}
