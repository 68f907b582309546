/*
 * Continues a book restore after the share-log request from BillRestoreUtil.restoreBook. With
 * isSucTxt true, it collects new books, preset classifies, moved bills and property records right
 * away. It uploads the property records first when any exist, and BookPropertyCallback then writes
 * and backs up. Otherwise it writes directly with no backup. With isSucTxt false it passes nulls
 * with isNeed true, so collection happens inside restoreBackupData and no upload is attempted.
 */
package app.backup;

import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookRestoreCallback implements ISucFailCallback {

    /**
     * Raw list of book recycle entries. BookPropertyCallback reads it back through its callback
     * field.
     */
    public final List list;
    public final BaseActivity activity;

    public BookRestoreCallback(List list, BaseActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onStartReq() {

    }

    @Override
    public void onFail() {
        // Dismissal and toast are posted to the UI thread through ThreadUtils.runOnUiThread.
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
            Map<String, String> map = new HashMap<>();
            List<BookEntity> bookIdList = new ArrayList<>();
            List<ClassifyEntity> classifyList = new ArrayList<>();
            List<BillEntity> billEntityList = new ArrayList<>();
            List<PropertyEntity> propertyEntityList = new ArrayList<>();
            List<String> recycleIds = new ArrayList<>();
            // Fills all six containers in one pass. The property list is only non-empty when some
            // moved bill had a still-existing property.
            BillRestoreUtil.collectRestoreData(list, map, bookIdList, classifyList, billEntityList, propertyEntityList, recycleIds);

            // Upload happens before any local write, so a failed upload leaves the database
            // untouched.
            if (ListUtils.isNotEmpty(propertyEntityList)) {
                //上传属性
                CloudApi.Companion.uploadSingleProperty(UserHelper.getUserId(), propertyEntityList, new BookPropertyCallback(
                        this, map, bookIdList, classifyList, billEntityList, propertyEntityList, recycleIds));
            } else {
                //没有属性，直接写入本地
                BillRestoreUtil.restoreBackupWithMaps(activity, list, map, bookIdList, classifyList, billEntityList, propertyEntityList, recycleIds, false, false);
            }
        } else {
            // Every list is null here. isNeed true makes restoreBackupData build and fill its own
            // containers.
            BillRestoreUtil.restoreBackupWithMaps(activity, list, null, null, null, null, null, null, true, false);
        }
    }
}
