package app.backup;

import android.text.TextUtils;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

public class BillRemovalCallback implements ISucFailCallback {
    public final DbManager dbManager;
    public final ISucFailCallback callback;
    public final BillEntity entity; // The bill entity to be removed

    public BillRemovalCallback(DbManager t, ISucFailCallback callback, BillEntity entity) {
        this.dbManager = t;
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onFail() {
        callback.onFail();
    }

    @Override
    public void onStartReq() {
        callback.onStartReq();
    }

    @Override
    public void onSuccess(boolean isNetwork) {
        boolean isUserLoggedIn = UserHelper.isLoggedIn() && UserHelper.isWhetherInShare(); // Check if user is logged in and in shared mode

        if (isUserLoggedIn) {
            // Check if the property record ID is empty
            if (TextUtils.isEmpty(entity.propertyRecordId)) {
                DbManager.deleteBillOf(dbManager, entity); // Delete the bill and update widgets
                AppWidgetUpdater.updateAllWidgets();
                // This path made no network request, so it reports false regardless of the
                // isNetwork flag received.
                callback.onSuccess(false);
                return;
            }
            // Sync first, then delete the bill
            CloudApi.Companion.getShareLog(new ServerBillDeleteCallback(this));
        } else {
            // If user is not logged in, handle local database deletions
            if (!UserHelper.isLoggedIn()) {
                DbManager.getDatabase().billInstance().deleteBill(entity.billId);
                if (!TextUtils.isEmpty(entity.propertyRecordId)) {
                    DbManager.getDatabase().propertyInstance().deleteByRecordId(entity.propertyRecordId);
                }
            } else {
                // Logged in without sharing: delete the bill using the db manager
                DbManager.deleteBillOf(dbManager, entity);
            }
            AppWidgetUpdater.updateAllWidgets(); // Update all application widgets
            callback.onSuccess(false);
        }
    }
}
