/*
 * Continues a bill restore once the share-log request started by BillRestoreUtil.restoreBills
 * answers. When isSucTxt is true, the recycle items are converted to new bills and property
 * records up front. If any property records result, they are uploaded first and
 * BillPropertyCallback finishes the write. Otherwise the pair goes straight to
 * restoreRecycleBillsToDb. When isSucTxt is false, a null pair is passed, and the conversion then
 * happens on the worker thread.
 */
package app.backup;

import android.util.Pair;

import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import java.util.List;

public class BillListCallback implements ISucFailCallback {

    /**
     * Raw list of RecycleBinEntity items. BillPropertyCallback reads it again, together with
     * activity, when it resumes the restore.
     */
    public final List list;
    public final BaseActivity activity;

    public BillListCallback(List list, BaseActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onStartReq() {

    }

    @Override
    public void onFail() {
        // The dialog and toast work is posted through ThreadUtils.runOnUiThread, so this handler
        // does not depend on the thread it is called from.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoadingDialog();
                ToastUtils.show("发生错误");
            }
        });
    }

    @Override
    public void onSuccess(boolean isSucTxt) {
        if (isSucTxt) {
            // An empty newBookId makes each bill keep the bookId stored in its recycle entry.
            final Pair<List<BillEntity>, List<PropertyEntity>> pair = BillRestoreUtil.toBillEntityPairForRestore(list, "");
            //有属性时先上传属性
            if (ListUtils.isNotEmpty(pair.second)) {
                // No backup is requested on this path, but BillPropertyCallback asks for one after
                // writing.
                CloudApi.Companion.uploadSingleProperty(UserHelper.getUserId(), pair.second, new BillPropertyCallback(this, pair));
            } else {
                //恢复账单和属性
                BillRestoreUtil.restoreRecycleBillsToDb(activity, list, pair, false);
            }

        } else {
            //恢复账单和属性
            BillRestoreUtil.restoreRecycleBillsToDb(activity, list, null, false);
        }
    }
}
