/*
 * Continues a category restore after the share-log request from BillRestoreUtil.prepareRestore.
 * With isSucTxt true, it collects missing classifies, rebuilt bills and property records
 * immediately. It uploads the property records first when any exist, with ClassifyPropertyCallback
 * finishing and backing up, and writes directly otherwise. With isSucTxt false it passes nulls and
 * isNeed true, so restoreClassifyData collects on its io thread and no upload happens.
 */
package app.backup;

import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRestoreCallback implements ISucFailCallback {

    /**
     * Raw list of category recycle entries. ClassifyPropertyCallback reads it back through
     * restoreCallback.
     */
    public final List list;
    public final BaseActivity activity;

    public ClassifyRestoreCallback(List list, BaseActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onStartReq() {

    }

    @Override
    public void onFail() {
        // Posted through ThreadUtils.runOnUiThread so the dialog is dismissed on the UI thread.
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
            List<ClassifyEntity> classifyList = new ArrayList<>();
            List<BillEntity> entityList = new ArrayList<>();
            List<PropertyEntity> propertyEntityList = new ArrayList<>();
            BillRestoreUtil.collectClassifyData(list, classifyList, entityList, propertyEntityList);
            // A non-empty property list means some rebuilt bill still has its property. Those
            // records must reach the server before the local write.
            if (ListUtils.isNotEmpty(propertyEntityList)) {
                //上传属性到云端
                CloudApi.Companion.uploadSingleProperty(UserHelper.getUserId(), propertyEntityList, new ClassifyPropertyCallback(
                        this, classifyList, entityList, propertyEntityList
                ));
            } else {
                // With no property records the lists are written as collected, and no cloud backup
                // is requested.
                BillRestoreUtil.restoreClassifyDataWithProps(activity, list, classifyList, entityList, propertyEntityList, false, false);
            }
        } else {
            // Nulls are safe here only because isNeed true makes restoreClassifyData replace them
            // with fresh lists.
            BillRestoreUtil.restoreClassifyDataWithProps(activity, list, null, null, null, true, false);
        }
    }
}
