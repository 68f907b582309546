/*
 * Resolves a device advertising identifier, preferring a value cached in IdentityStore over asking
 * a brand-specific provider. fetchIdentity is the entry point. It returns a usable cached value at
 * once; otherwise it picks a provider from device-brand checks, queries it, and saves the answer
 * before it reaches the caller. The caller's LineCallback receives an id array, a numeric code and
 * a message; the codes separate cached, unavailable, unsupported, failed and successful results.
 */
package app.backup;

import android.content.Context;
import android.text.TextUtils;

import com.melvetro.channel.id.store.IdentityStore;
import com.melvetro.channel.utils.CBrandUtils;

import net.ixleza.LineCallback;
import net.ixleza.ResultCallback;
import net.ixleza.StateListener;

import oaid.source.AsusOaidImpl;
import oaid.source.HonorOaidSource;
import oaid.source.HuaweiOaidSource;
import oaid.source.LenovoOaidImpl;
import oaid.source.MeizuOaidImpl;
import oaid.source.NubiaOaidImpl;
import oaid.source.OppoOaidImpl;
import oaid.source.SamsungOaidImpl;
import oaid.source.VivoOaidSource;
import oaid.source.XiaomiOaidImpl;
import oaid.source.ZteOaidImpl;

public class OaidHelper {

    /**
     * Brand checks run in the order written and the first match wins, so a device that matches two
     * checks gets the earlier provider. A null context or no matching check gives null.
     */
    private static StateListener createProvider(Context context) {
        if(context == null)
        {
            return null;
        }
        return CBrandUtils.isXiaoMi()
                ? new XiaomiOaidImpl(context)
                : CBrandUtils.isVivo()
                ? new VivoOaidSource(context)
                : CBrandUtils.isOppo()
                ? new OppoOaidImpl(context)
                : CBrandUtils.isHuawei()
                ? new HuaweiOaidSource(context)
                : CBrandUtils.isHonor()
                ? new HonorOaidSource(context)
                : CBrandUtils.isLenovo() || CBrandUtils.isMotolora()
                ? new LenovoOaidImpl(context)
                : CBrandUtils.isNubia()
                ? new NubiaOaidImpl(context)
                : CBrandUtils.isSAMSUNG()
                ? new SamsungOaidImpl(context)
                : CBrandUtils.isMeiZu()
                ? new MeizuOaidImpl(context)
                : CBrandUtils.isASUS()
                ? new AsusOaidImpl(context)
                : CBrandUtils.isHwOs()
                ? new HuaweiOaidSource(context)
                : CBrandUtils.isZTE()||CBrandUtils.isFreeme()||CBrandUtils.isSSUI()
                ? new ZteOaidImpl(context)
                : null;
    }

    private static void requestOaid(Context context, final LineCallback callback) {
        final StateListener provider = createProvider(context);
        // A missing or unsupported provider reports 30004 with an empty array. The message ends
        // with the provider's source name, or "un" when there is no provider.
        if (provider == null || !provider.isSupported()) {
            if (callback != null) {
                String from = provider != null ? provider.getSourceName() : "un";
                callback.onResult(new String[]{}, 30004, "id_no_support_" + from);
            }
            return;
        }
        // The result comes through these callbacks, which a provider may invoke before or after
        // getOaid returns.
        provider.getOaid(new ResultCallback() {
            @Override
            public void onSuccess(String[] ids) {
                if (callback != null) {
                    // Even on success, an array with no non-empty first or second entry is
                    // reported as 30003.
                    int code = isValid(ids) ? 1 : 30003;
                    String msg = (isValid(ids) ? "success_" : "id_failed_") + provider.getSourceName();
                    callback.onResult(ids, code, msg);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    int code = 30003;
                    if (e != null) {
                        callback.onResult(new String[]{}, code, "id_failed_" + provider.getSourceName() + "_" + e.getMessage());
                    } else {
                        callback.onResult(new String[]{}, code, "id_failed_" + provider.getSourceName());
                    }
                }
            }
        });
    }

    public static boolean isValid(String[] ids) {
        return hasIdentity(ids);
    }

    /**
     * 获取设备标识
     */
    public static void fetchIdentity(final Context context, final LineCallback callback) {
        String[] ids = IdentityStore.getCache();
        // A cached array with a non-empty first or second entry is returned as 30001 without
        // querying any provider.
        if (hasIdentity(ids)) {
            if (callback != null) {
                callback.onResult(ids, 30001, "id_exist");
            }
            return;
        }
        // When the store is not empty but its cache holds no usable id, 30002 is returned and no
        // provider is queried.
        if (IdentityStore.isEmpty()) {
            requestOaid(context, new LineCallback() {
                @Override
                public void onResult(String[] ids, int code, String msg) {
                    // Every result, failures and empty arrays included, goes to saveCache before
                    // the caller sees it.
                    IdentityStore.saveCache(ids);
                    if (callback != null) {
                        callback.onResult(ids, code, msg);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(new String[]{}, 30002, "id_unable");
            }
        }
    }

    private static boolean hasIdentity(String[] ids) {
        if (ids == null) {
            return false;
        }
        // Index 0 is read as oaid and index 1 as vaid; a missing slot counts as empty. Example:
        // {"", "abc"} gives true, while {} and {""} give false.
        String oaid = ids.length > 0 ? ids[0] : "";
        String vaid = ids.length > 1 ? ids[1] : "";
        return !TextUtils.isEmpty(oaid) || !TextUtils.isEmpty(vaid);
    }

}
