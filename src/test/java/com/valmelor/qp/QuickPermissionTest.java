package com.valmelor.qp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valmelor.qp.checker.QpChecker;
import com.valmelor.qp.interfaces.IPermCallback;
import com.valmelor.qp.interfaces.IPrivacyCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.backup.AppContext;
import app.backup.PermissionDialogs;
import app.backup.PrivacyDialog;
import io.reactivex.functions.Function;

@RunWith(RobolectricTestRunner.class)
public class QuickPermissionTest {
    private Application app;
    private FragmentActivity activity;
    private final List<String> answers = new ArrayList<>();

    private final IPermCallback callback = new IPermCallback() {
        @Override
        public void onPermissionsGranted(List<String> permissionList) {
            answers.add("granted " + permissionList);
        }

        @Override
        public void onPermissionsDenied(List<String> permissionList, List<String> denyList) {
            answers.add("denied " + denyList);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        if (AppContext.get() == null) {
            AppContext.init(app);
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Starts the request, opens the PermissionActivity it launched and answers the system dialog
     * with the permission state the shadow application holds.
     */
    private void requestAndAnswer(String... permissions) {
        QuickPermission.newInstance(activity, permissions).requestPermission(callback);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, intent).setup();
        PermissionActivity permissionActivity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissionActivity).getLastRequestedPermission();
        assertEquals(permissions.length, request.requestedPermissions.length);
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = app.checkSelfPermission(permissions[i]);
        }
        permissionActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(permissionActivity.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void grantedPermissionIsHandedBackAsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        requestAndAnswer(DangerPermission.Group.CAMERA);
        assertEquals("[granted [android.permission.CAMERA]]", answers.toString());
    }

    @Test
    public void deniedPermissionIsHandedBackWithTheDeniedOnes() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestAndAnswer(DangerPermission.Group.STORAGE);
        assertEquals("[denied [android.permission.WRITE_EXTERNAL_STORAGE]]", answers.toString());
    }

    @Test
    public void aDeniedPermissionAfterAGrantedLocationOneIsNotGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(QpChecker.check(app, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA));
    }

    @Test
    public void aNewRequestCancelsTheOneStillWaitingAsDenied() {
        QuickPermission.newInstance(activity, DangerPermission.Group.CAMERA).requestPermission(callback);
        QuickPermission.newInstance(activity, DangerPermission.Group.LOCATION).requestPermission(new IPermCallback() {
            @Override
            public void onPermissionsGranted(List<String> permissionList) {
            }

            @Override
            public void onPermissionsDenied(List<String> permissionList, List<String> denyList) {
            }
        });
        assertEquals("[denied [android.permission.CAMERA]]", answers.toString());
    }

    @Test
    public void storageDialogExplainsFirstAndGoesOnOnlyOnPositive() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final List<Integer> results = new ArrayList<>();
        PermissionDialogs.requestStoragePermission(activity, "用于在收支中添加图片信息", new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer value) {
                results.add(value);
                return 0;
            }
        });
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrefixPermissionDialog");
        assertNotNull(dialog);
        View view = dialog.getView();
        assertEquals("存储及相机权限使用说明", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("用于在收支中添加图片信息", ((TextView) view.findViewById(R.id.tv_desc)).getText().toString());
        assertTrue(results.isEmpty());

        view.findViewById(R.id.tv_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[1]", results.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void privacyDialogLinksAndAgreeGoToTheCallback() {
        final List<String> events = new ArrayList<>();
        PrivacyDialog.show(activity, new IPrivacyCallback() {
            public void onInitView(View dialog, View dialogContent) {
            }

            public void onAgreeClick() {
                events.add("agree");
            }

            public void onDisagreeClick() {
                events.add("disagree");
            }

            public void onUserProtocolClick() {
                events.add("protocol");
            }

            public void onPrivacyPolicyClick() {
                events.add("policy");
            }

            public void onPrivacyAndProtocolAgreed() {
                events.add("agreed");
            }

            public void onError() {
                events.add("error");
            }
        });
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        View view = dialog.getView();
        assertEquals("欢迎使用Bookkeeping", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        TextView content = view.findViewById(R.id.tv_privacy_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);

        view.findViewById(R.id.tv_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[policy, agree, agreed]", events.toString());
        assertFalse(dialog.isAdded());
    }
}
