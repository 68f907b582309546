package com.drarorix.config;

import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {

    @Before
    public void setUp() throws Exception {
        StubServers.start();
    }

    private static String await(AtomicReference<String> ref, CountDownLatch latch) throws Exception {
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return ref.get();
    }

    @Test
    public void configAndHolidaysComeFromTheServer() throws Exception {
        AtomicReference<String> config = new AtomicReference<>();
        CountDownLatch configDone = new CountDownLatch(1);
        ConfigHelper.fetchConfig(Collections.singletonList("app_common"), new ConfigHelper.IConfigCallback() {
            @Override
            public void onSuccess(String response) {
                config.set(response);
                configDone.countDown();
            }

            @Override
            public void onFail(String message) {
                config.set("fail " + message);
                configDone.countDown();
            }
        });
        assertTrue(await(config, configDone), config.get().contains("\"app_common\":{\"version\":1"));

        AtomicReference<String> holiday = new AtomicReference<>();
        CountDownLatch holidayDone = new CountDownLatch(1);
        ConfigHelper.fetchHolidayConfig("2026", new ConfigHelper.IConfigCallback() {
            @Override
            public void onSuccess(String response) {
                holiday.set(response);
                holidayDone.countDown();
            }

            @Override
            public void onFail(String message) {
                holiday.set("fail");
                holidayDone.countDown();
            }
        });
        assertTrue(await(holiday, holidayDone), holiday.get().contains("\"date\":\"2026-10-01\""));
    }

    @Test
    public void unknownHolidayYearFails() throws Exception {
        AtomicReference<String> holiday = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        ConfigHelper.fetchHolidayConfig("1999", new ConfigHelper.IConfigCallback() {
            @Override
            public void onSuccess(String response) {
                holiday.set("ok");
                done.countDown();
            }

            @Override
            public void onFail(String message) {
                holiday.set("fail");
                done.countDown();
            }
        });
        assertTrue("fail".equals(await(holiday, done)));
    }
}
