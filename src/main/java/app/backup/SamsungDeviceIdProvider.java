/*
 * Supplies a device identifier from the com.samsung.android.deviceidservice package. createIntent
 * names that package's DeviceIdService component. The converter turns the bound IBinder into an
 * IDeviceIdService and reads getId from it.
 */
package app.backup;

import deviceid.support.core.remote.aidl.IDeviceIdService;
import deviceid.support.core.remote.binder.converter.BinderConverter;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class SamsungDeviceIdProvider extends ServiceIdProvider<IDeviceIdService> {
    public SamsungDeviceIdProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }

    @Override
    public BinderConverter<IDeviceIdService, String> createBinderConverter() {
        return new BinderConverter<IDeviceIdService, String>() {
            @Override
            public IDeviceIdService asInterface(IBinder iBinder) {
                if (iBinder == null) {
                    return null;
                } else {
                    // A binder living in the same process answers with its local interface object,
                    // which is used directly. Otherwise calls go through a Stub.Proxy wrapping the
                    // remote binder.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (queryLocalInterface != null && queryLocalInterface instanceof IDeviceIdService) {
                        return (IDeviceIdService) queryLocalInterface;
                    }
                    return new IDeviceIdService.Stub.Proxy(iBinder);
                }
            }

            @Override
            public String convert(IDeviceIdService service) throws RemoteException {
                // A failed remote call throws RemoteException out of convert rather than returning
                // a value.
                return service.getId();
            }
        };
    }
}
