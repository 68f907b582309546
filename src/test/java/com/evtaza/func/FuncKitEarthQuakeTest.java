package com.evtaza.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.backup.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class FuncKitEarthQuakeTest {

    private HttpServer server;
    private String query;

    @After
    public void tearDown() {
        server.stop(0);
        ApiClient.setBaseUrl(ApiClient.DEFAULT_BASE_URL);
    }

    @Test
    public void thePageListsTheQuakesTheServerHolds() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/funckit/earthquake", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = ("{\"code\":0,\"data\":{\"info\":["
                    + "{\"mag\":4.3,\"name\":\"台湾花莲县海域\",\"geo\":\"E121.62°，N23.95°\",\"depth\":\"10千米\",\"time\":\"2021-07-15 01:00:45\",\"distance\":\"40公里\"},"
                    + "{\"mag\":6.9,\"name\":\"新疆喀什地区伽师县\",\"geo\":\"E77.0°，N39.5°\",\"depth\":\"10千米\",\"time\":\"2021-07-16 02:00:00\",\"distance\":\"607公里\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/funckit/");
        Application app = RuntimeEnvironment.getApplication();
        FunctionKit.init(app, new FuncKitConfig.Builder().setHttpKey("123").build());

        FunctionKit.openEarthQuake("https://quake.example/", "list", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentContainerFuncKitActivity page = Robolectric.buildActivity(FragmentContainerFuncKitActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("台湾花莲县海域", ((TextView) list.getChildAt(0).findViewById(R.id.tv_city)).getText().toString());
        assertEquals("6.9级", ((TextView) list.getChildAt(1).findViewById(R.id.tv_level)).getText().toString());
        assertTrue(query.contains("originEarthUrl=list"));
    }
}
