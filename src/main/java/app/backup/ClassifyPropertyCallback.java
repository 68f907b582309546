/*
 * Resumes a category restore after the property records from ClassifyRestoreCallback were
 * uploaded. Success passes the already-collected lists to restoreClassifyDataWithProps with isNeed
 * false and a cloud backup afterwards. Failure posts ClassifyErrorTask to the UI thread.
 */
package app.backup;

import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import java.util.List;

/**
 * 分类恢复流程中，备份属性基础表成功后再写入本地账单/分类并删除回收站。
 */
public class ClassifyPropertyCallback implements ISucFailCallback {

    public final ClassifyRestoreCallback restoreCallback;
    /**
     * The classifies to recreate, the rebuilt bills and the uploaded property records, all filled
     * by collectClassifyData.
     */
    public final List classifyList;
    public final List entityList;
    public final List propertyEntityList;

    public ClassifyPropertyCallback(ClassifyRestoreCallback restoreCallback, List classifyList, List entityList, List propertyEntityList) {
        this.restoreCallback = restoreCallback;
        this.classifyList = classifyList;
        this.entityList = entityList;
        this.propertyEntityList = propertyEntityList;
    }

    @Override
    public void onFail() {
        // Runs the error handling through the UI thread.
        ThreadUtils.runOnUiThread(new ClassifyErrorTask(this));
    }

    @Override
    public void onSuccess(boolean isSucTxt) {
        //先保存账单，然后保存分类，然后执行云端备份
        BillRestoreUtil.restoreClassifyDataWithProps(restoreCallback.activity, restoreCallback.list, classifyList, entityList, propertyEntityList, false, true);
    }

    @Override
    public void onStartReq() {

    }
}
