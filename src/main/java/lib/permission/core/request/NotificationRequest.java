package lib.permission.core.request;

import com.drarorix.qpermission.base.SPermissionHelper;

public class NotificationRequest extends SpecialPermissionRequest {

    public NotificationRequest(SPermissionHelper<NotificationRequest> helper) {
        super(helper);
    }
}
