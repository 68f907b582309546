package lib.permission.core.request;

import com.drarorix.qpermission.base.SPermissionHelper;

public class NotificationListenerRequest extends SpecialPermissionRequest {

    public NotificationListenerRequest(SPermissionHelper<NotificationListenerRequest> helper) {
        super(helper);
    }
}
