package appinfo.sdk.core;

import com.drarorix.about.RefreshListener;
import com.drarorix.about.bean.InfoItem;

import java.util.ArrayList;
import java.util.List;

/** The rows of the about page; the host app adds them, and a change refreshes the open page. */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private final ArrayList<InfoItem> infoItems = new ArrayList<>();
    private final List<RefreshListener> refreshListeners = new ArrayList<>();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<InfoItem> getInfoItems() {
        return infoItems;
    }

    public void addInfoItem(InfoItem item) {
        infoItems.add(item);
        for (RefreshListener listener : new ArrayList<>(refreshListeners)) {
            listener.onRefresh();
        }
    }

    public void addRefreshListener(RefreshListener listener) {
        refreshListeners.add(listener);
    }

    /** The page closed: its refresh listeners go. */
    public void release() {
        refreshListeners.clear();
    }
}
