package app.backup;

import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

// Deletes the bill after the backup data has been synced.
public class ServerBillDeleteCallback implements ISucFailCallback {

    public final BillRemovalCallback outer;

    public ServerBillDeleteCallback(BillRemovalCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFail() {
        outer.callback.onFail();
    }

    @Override
    public void onStartReq() {
        outer.callback.onStartReq();
    }

    @Override
    public void onSuccess(boolean isNetwork) {
        DbManager.deleteBillOf(outer.dbManager, outer.entity); // Delete the bill using the db manager
        AppWidgetUpdater.updateAllWidgets(); // Update all application widgets
        outer.callback.onSuccess(isNetwork);
    }
}
