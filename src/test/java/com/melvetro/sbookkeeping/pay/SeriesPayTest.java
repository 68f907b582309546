package com.melvetro.sbookkeeping.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.dialog.SeriesPayTipDialog;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.pay.entity.PayRespEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import app.backup.AppConfig;
import app.backup.ClickUtils;
import app.backup.JsonUtils;
import app.backup.PayApi;
import app.backup.PrefHelper;
import stubserver.StubServers;

/** The auto-renew offer: its price and countdown, the agreement first, then paying ends unpaid; the first-charge offer's price, and its close when none is cached. */
@RunWith(RobolectricTestRunner.class)
public class SeriesPayTest {

    /** The fast-click guard's last time outlives this test's clock; later tests start from none. */
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void offerAsksForTheAgreementThenEndsUnpaid() {
        UserHelper.setLoggedIn(true);
        PrefHelper.putString(AppConfig.Cache.SERIES_PAY_ITEM, "{\"id\":9,\"price\":\"9.90\",\"type\":5,\"description\":\"连续包月\"}");
        PrefHelper.putLong(AppConfig.Cache.SERIES_PAY_END_TIME, System.currentTimeMillis() + 3600_000L);
        Activity activity = Robolectric.buildActivity(SeriesPayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView pay = activity.findViewById(R.id.tv_open_vip);
        assertEquals("9.90元立即开通", pay.getText().toString());
        assertEquals("¥ 9.90", ((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString());

        pay.performClick();
        assertEquals("请先同意相关协议", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_checked).performClick();
        SystemClock.sleep(1000);
        pay.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isVip());
    }

    /** The first-charge offer shows the price of the first-charge tier (type 6) in the pay server's list. */
    @Test
    public void firstChargeOfferShowsTheServersFirstChargePrice() throws Exception {
        StubServers.start();
        for (PayRespEntity.PayItemEntity item : PayApi.Companion.getPayPrice(Arrays.asList(1, 5, 6, 7), 2)
                .blockingFirst().data.dataCommoditySid) {
            if (item.type == 6) {
                PrefHelper.putString(AppConfig.Cache.FIRST_CHARGE_CONFIG, JsonUtils.toJson(item));
            }
        }
        SeriesPayTipDialog dialog = new SeriesPayTipDialog(Robolectric.buildActivity(PayActivity.class).setup().get());
        dialog.show();

        assertEquals("8.00", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.dismiss();
    }

    /** Without a first-charge price in the cache there is nothing to offer: the dialog closes as it opens. */
    @Test
    public void firstChargeOfferWithoutACachedPriceCloses() throws Exception {
        StubServers.start();   // the host page's pay area asks the server for prices
        PrefHelper.putString(AppConfig.Cache.FIRST_CHARGE_CONFIG, "");
        SeriesPayTipDialog dialog = new SeriesPayTipDialog(Robolectric.buildActivity(PayActivity.class).setup().get());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }
}
