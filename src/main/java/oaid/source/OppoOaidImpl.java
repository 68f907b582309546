/*
 * Fetches an identifier by binding to a vendor identity service and calling it over raw Binder
 * transactions. getOaid binds to the service. Once it connects, readOaid computes this app's
 * signature hash, asks for four id types in a fixed order and returns the first non-empty answer;
 * the connection is then unbound. queryOaid writes the package name, the stored signature hash and
 * the id type into a Parcel and reads back a string. The hash is kept in a field, so it is
 * computed once per instance and reused.
 */
package oaid.source;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import net.ixleza.ResultCallback;
import net.ixleza.StateListener;

import java.security.MessageDigest;

/**
 * 获取HeyTap OpenID的OUID
 */
public class OppoOaidImpl implements StateListener {

    /**
     * Holds this app's signature hash; it is sent to the service with each query.
     */
    private String signatureCache;


    private final Context context;

    public OppoOaidImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // Support only means the service's package is installed. getPackageInfo throws for a
        // missing package, which the catch turns into false.
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null && packageManager.getPackageInfo("com.heytap.openid", 0) != null) {
                    return true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void getOaid(final ResultCallback callback) {
        Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        boolean bindService = false;
        try {
            bindService = this.context.bindService(intent, new ServiceConnection() {
                // Runs once the service connects, so the result is reported from here rather than
                // from getOaid itself.
                public void onServiceConnected(ComponentName name, IBinder service) {
                    try {
                        String id = readOaid(service);
                        if (!TextUtils.isEmpty(id)) {
                            if (callback != null) {
                                callback.onSuccess(new String[]{id});
                            }
                        } else if (callback != null) {
                            callback.onError(new Exception("no identity"));
                        }

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    } finally {
                        // Unbinding in finally releases the connection after one read, whether it
                        // succeeded or failed.
                        context.unbindService(this);
                    }
                }

                public void onServiceDisconnected(ComponentName name) {
                }
            }, Context.BIND_AUTO_CREATE);
            // the failure is reported by the catch below
            if (!bindService) {
                // Bind failure goes to the catch, which reports it through the callback.
                throw new RuntimeException("HeyTap IdentifyService bind failed");
            }
        } catch (Exception exception) {
            if (callback != null) {
                callback.onError(exception);
            }
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    private String readOaid(IBinder service) {
        if (context == null || service == null) {
            return null;
        }
        String oaid = null;
        String pkgName = context.getPackageName();
        if (pkgName == null) {
            return null;
        }
        // This call must come before any queryOaid, because queryOaid sends the signatureCache
        // field and only getAppSignature fills it. A null hash ends the lookup with null.
        String appSign = getAppSignature(pkgName);
        if (appSign == null) {
            return null;
        }
        // Id types are tried as OUID, GUID, DUID, then AUID. The last answer is returned even when
        // null or empty, and getOaid treats that as no identity.
        oaid = queryOaid(service, pkgName, "OUID");
        if (oaid != null && oaid.length() > 0) {
            return oaid;
        }
        oaid = queryOaid(service, pkgName, "GUID");
        if (oaid != null && oaid.length() > 0) {
            return oaid;
        }
        oaid = queryOaid(service, pkgName, "DUID");
        if (oaid != null && oaid.length() > 0) {
            return oaid;
        }
        oaid = queryOaid(service, pkgName, "AUID");
        return oaid;
    }

    private String queryOaid(IBinder service, String pkgName, String idType) {
        if (idType == null || pkgName == null || service == null) {
            return null;
        }
        // Both parcels come from the pool and are recycled in finally, so they are returned on
        // every path.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Fields are written in a fixed order after the interface token: package name,
            // signature hash, id type.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(pkgName);
            data.writeString(signatureCache);
            data.writeString(idType);
            // A false return from transact gives null. Otherwise readException rethrows any remote
            // exception, which the catch below handles, before the string is read.
            if (service.transact(1, data, reply, 0)) {
                reply.readException();
                return reply.readString();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            data.recycle();
            reply.recycle();
        }
        return null;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private String getAppSignature(String pkgName) {
        String signatureHash = null;
        // A stored hash is returned at once, so the package manager is asked only until one hash
        // has been computed.
        if (signatureCache != null) {
            return signatureCache;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (!(pkgName == null || pm == null)) {
                PackageInfo pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                if (pkgInfo != null) {
                    Signature[] signatures = pkgInfo.signatures;
                    if (signatures != null) {
                        // Only the first signature is hashed, with SHA1, and then hex-encoded.
                        byte[] signature = signatures[0].toByteArray();
                        if (signature != null) {
                            byte[] digest = MessageDigest.getInstance("SHA1").digest(signature);
                            if (digest != null) {
                                StringBuilder builder = new StringBuilder();
                                int length = digest.length;
                                int i = 0;
                                while (i < length) {
                                    // OR-ing with 256 forces three hex digits, and substring(1, 3)
                                    // keeps the last two, which zero-pads each byte. Example: byte
                                    // 0x0a becomes 0x10a, "10a", then "0a".
                                    builder.append(Integer.toHexString((digest[i] & 255) | 256).substring(1, 3));
                                    i++;
                                }
                                signatureHash = builder.toString();
                                signatureCache = signatureHash;
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // On failure the stored hash is cleared and null is returned, so a later call tries
            // again.
            signatureCache = null;
        }
        return signatureHash;
    }

    @Override
    public String getSourceName() {
        return "op";
    }
}
