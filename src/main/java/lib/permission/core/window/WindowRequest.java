package lib.permission.core.window;

import com.drarorix.qpermission.base.SPermissionHelper;

import lib.permission.core.request.SpecialPermissionRequest;

public class WindowRequest extends SpecialPermissionRequest {

    public WindowRequest(SPermissionHelper<WindowRequest> helper) {
        super(helper);
    }
}
