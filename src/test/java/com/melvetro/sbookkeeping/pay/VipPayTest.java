package com.melvetro.sbookkeeping.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.dialog.VipFunctionDialog;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.backup.AppConfig;
import app.backup.AppContext;
import app.backup.PrefHelper;
import stubserver.StubServers;
import testsupport.Views;

/** The membership centre's prices from the pay server, paying with an uninstalled pay app, and a VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {

    @Before
    public void setUp() throws Exception {
        StubServers.start();
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        PrefHelper.putString(AppConfig.Cache.PAY_PRICE_DATA_CACHE, "");
        PrefHelper.putString(AppConfig.Cache.PAY_TYPE_DATA_CACHE, "");
    }

    /** Runs the main looper until the server's answers have reached the screen. */
    private static void waitFor(RecyclerView prices, View payWay) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((prices.getAdapter().getItemCount() == 0 || payWay.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View row(RecyclerView list, int index) {
        Views.layOut(list);
        return list.getChildAt(index);
    }

    @Test
    public void membershipCentreShowsServerPricesAndPayingEndsUnpaid() throws Exception {
        UserHelper.setLoggedIn(true);
        Activity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        RecyclerView prices = activity.findViewById(R.id.recycler_view);
        waitFor(prices, activity.findViewById(R.id.vg_pay2));

        // Tiers 1, 2 and 3 of the server's list; the auto-renew tier (5) needs the Alipay app.
        assertEquals(3, prices.getAdapter().getItemCount());
        assertEquals("¥30.00", ((TextView) row(prices, 1).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("微信支付", ((TextView) activity.findViewById(R.id.tv_pay1)).getText().toString());
        TextView payButton = activity.findViewById(R.id.tv_vip);
        assertEquals("¥12.00立即开通", payButton.getText().toString());
        payButton.performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        row(prices, 1).performClick();
        activity.findViewById(R.id.vg_pay2).performClick();
        assertEquals("¥30.00立即开通", payButton.getText().toString());
        // A user's next tap comes later than the half second in which the pay button drops a repeated tap.
        SystemClock.sleep(1000);
        payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isVip());
    }

    @Test
    public void storedPricesInAnOlderShapeAreFetchedAgain() throws Exception {
        PrefHelper.putString(AppConfig.Cache.PAY_PRICE_DATA_CACHE, "{\"code\":200,\"data\":[]}");
        Activity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        RecyclerView prices = activity.findViewById(R.id.recycler_view);
        waitFor(prices, activity.findViewById(R.id.vg_pay2));
        assertEquals(3, prices.getAdapter().getItemCount());
    }

    @Test
    public void vipFunctionDialogOpensThePrivilegePageAtItsIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipFunctionDialog dialog = new VipFunctionDialog(activity, 2);
        dialog.show();
        dialog.findViewById(R.id.tv_action).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipPrivilegeActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(VipPrivilegeActivity.class, started).setup().get();
        assertEquals("9/11", ((TextView) page.findViewById(R.id.tv_index)).getText().toString());
    }
}
