package app.backup;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.module.door.test.FuncKitTestItem;

import java.util.ArrayList;
import java.util.List;

import shared.base.engine.extra.data.common.HttpConfigManager;

/**
 * Rows of the kit's test page: the settings FunctionKit.init was given.
 */
public class TestDataRepository {

    private static final TestDataRepository INSTANCE = new TestDataRepository();

    public static TestDataRepository getInstance() {
        return INSTANCE;
    }

    public List<FuncKitTestItem> getItems() {
        List<FuncKitTestItem> items = new ArrayList<>();
        items.add(new FuncKitTestItem("packageName", FunctionKit.getPackageName()));
        items.add(new FuncKitTestItem("httpKey", HttpConfigManager.getInstance().getHttpKey()));
        items.add(new FuncKitTestItem("logEnable", String.valueOf(FuncKitLog.isEnabled())));
        items.add(new FuncKitTestItem("earthQuakeTips", FunctionKit.getEarthQuakeTips()));
        return items;
    }
}
