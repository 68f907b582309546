/*
 * Resumes a bill restore after the property records from BillListCallback have gone to
 * uploadSingleProperty. On success it writes the precomputed pair through restoreRecycleBillsToDb.
 * On failure it posts RestoreErrorTask to the UI thread. The activity and recycle list are read
 * from the BillListCallback that created it.
 */
package app.backup;

import android.util.Pair;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import java.util.List;

public class BillPropertyCallback implements ISucFailCallback {

    public final BillListCallback callback;
    /**
     * The exact bills and property records that were uploaded, so the same generated ids are
     * stored locally.
     */
    public final Pair<List<BillEntity>, List<PropertyEntity>> pair;

    public BillPropertyCallback(BillListCallback callback, Pair<List<BillEntity>, List<PropertyEntity>> pair) {
        this.callback = callback;
        this.pair = pair;
    }

    @Override
    public void onFail() {
        ThreadUtils.runOnUiThread(new RestoreErrorTask(this));
    }

    /**
     * backUpAfterFinish is true here, unlike the direct paths in BillListCallback, so a full cloud
     * backup follows once the uploaded properties are stored.
     */
    @Override
    public void onSuccess(boolean isSucTxt) {
        //恢复账单和属性
        BillRestoreUtil.restoreRecycleBillsToDb(callback.activity, callback.list, pair, true);
    }

    @Override
    public void onStartReq() {

    }
}
