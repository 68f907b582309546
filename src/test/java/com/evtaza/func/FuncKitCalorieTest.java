package com.evtaza.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;
import com.evtaza.func.module.calorie.search.CalorieSearchActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.backup.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FuncKitCalorieTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FunctionKit.init(app, new FuncKitConfig.Builder().setHttpKey("123").setPackageName(app.getPackageName()).build());
    }

    private <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layout(activity);
        return activity;
    }

    private static void layout(Activity activity) {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first shown TextView with this text (or with the given id when text is null). */
    private static TextView find(View root, int id, String text) {
        if (root instanceof TextView && root.isShown() && (text == null ? root.getId() == id
                : text.contentEquals(((TextView) root).getText()) && (id == 0 || root.getId() == id))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CalorieSearchActivity search(CalorieSearchActivity searchPage, String word) {
        ((EditText) searchPage.findViewById(R.id.et_search)).setText(word);
        searchPage.findViewById(R.id.tv_search).performClick();
        layout(searchPage);
        return searchPage;
    }

    @Test
    public void aFoodSearchedByNameShowsItsCalories() throws Exception {
        FunctionKit.openCalorieRecord();
        FragmentContainerFuncKitActivity record = startNext(FragmentContainerFuncKitActivity.class);
        record.findViewById(R.id.tv_search).performClick();
        CalorieSearchActivity searchPage = search(startNext(CalorieSearchActivity.class), "米");

        TextView name = find(searchPage.getWindow().getDecorView(), R.id.tv_name, "米饭");
        assertNotNull(name);
        View row = (View) name.getParent();
        assertEquals("116千卡/100克", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(null, find(searchPage.getWindow().getDecorView(), R.id.tv_name, "香蕉"));

        // The word is kept in the search history (search_word) and shown there.
        TextView history = null;
        for (int i = 0; i < 50 && history == null; i++) {
            Thread.sleep(100);
            layout(searchPage);
            history = find(searchPage.getWindow().getDecorView(), R.id.tv_content, "米");
        }
        assertNotNull(history);
    }

    @Test
    public void aFoodsDetailHasAWhiteTitleBarOnItsOrangeHeader() throws Exception {
        FunctionKit.openCalorieRecord();
        FragmentContainerFuncKitActivity record = startNext(FragmentContainerFuncKitActivity.class);
        record.findViewById(R.id.tv_search).performClick();
        CalorieSearchActivity searchPage = search(startNext(CalorieSearchActivity.class), "米饭");
        ((View) find(searchPage.getWindow().getDecorView(), R.id.tv_name, "米饭").getParent().getParent()).performClick();

        FuncKitTitleBar bar = startNext(FragmentContainerFuncKitActivity.class).findViewById(R.id.func_kit_title_bar);
        assertEquals(Color.WHITE, bar.getLeftBtn().getCurrentTextColor());
        assertEquals(Color.WHITE, bar.getTitleView().getCurrentTextColor());
        assertEquals(Color.WHITE, bar.getRightBtn().getCurrentTextColor());
    }

    @Test
    public void aMealRecordedShowsInTheDaysTotal() throws Exception {
        FunctionKit.openCalorieRecord();
        FragmentContainerFuncKitActivity record = startNext(FragmentContainerFuncKitActivity.class);
        View page = record.getWindow().getDecorView();
        assertEquals("0", find(page, R.id.tv_value, null).getText().toString());

        // Breakfast's add button: the first one on the page.
        find(page, R.id.tv_add, null).performClick();
        CalorieSearchActivity searchPage = search(startNext(CalorieSearchActivity.class), "米饭");
        ((View) find(searchPage.getWindow().getDecorView(), R.id.tv_name, "米饭").getParent().getParent()).performClick();

        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_num)).setText("200");
        sheet.findViewById(R.id.tv_confirm).performClick();

        // 200 g of rice at 116 kcal / 100 g; the meal is saved in the background.
        TextView total = find(page, R.id.tv_value, null);
        for (int i = 0; i < 50 && !"232".contentEquals(total.getText()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            layout(record);
            total = find(page, R.id.tv_value, null);
        }
        assertEquals("232", total.getText().toString());
        assertNotNull(find(page, R.id.tv_name, "米饭"));
    }

    @Test
    public void aCategoryFromTheServerListsItsFoods() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/funckit/calorie/home", exchange -> {
            byte[] body = "{\"code\":0,\"data\":{\"sortList\":[{\"id\":3,\"name\":\"水果\"}]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/funckit/");
        try {
            FunctionKit.openCalorieRecord();
            FragmentContainerFuncKitActivity record = startNext(FragmentContainerFuncKitActivity.class);
            TextView banana = null;
            for (int i = 0; i < 50 && banana == null; i++) {
                Thread.sleep(100);
                layout(record);
                banana = find(record.getWindow().getDecorView(), R.id.tv_name, "香蕉");
            }
            assertNotNull(banana);
            assertEquals("93千卡/100克", ((TextView) ((View) banana.getParent()).findViewById(R.id.tv_value)).getText().toString());
            assertNotNull(find(record.getWindow().getDecorView(), 0, "水果"));
            assertEquals(null, find(record.getWindow().getDecorView(), R.id.tv_name, "米饭"));
        } finally {
            server.stop(0);
            ApiClient.setBaseUrl(ApiClient.DEFAULT_BASE_URL);
        }
    }
}
