/*
 * Keeps the data BookRestoreCallback already collected, so the book restore can resume once
 * uploadSingleProperty reports back. On success everything goes to restoreBackupWithMaps with
 * isNeed false, so these exact lists are written, and with backUpAfterFinish true. On failure it
 * posts BookErrorTask to the UI thread.
 */
package app.backup;

import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import java.util.List;
import java.util.Map;

/**
 * 备份属性基础表完成后，再写入本地书/账单/属性并清理回收站对应条目。
 */
public class BookPropertyCallback implements ISucFailCallback {

    public final BookRestoreCallback callback;
    /**
     * Old book id to new book id, as filled by collectRestoreData.
     */
    public final Map map;
    public final List bookIdList;
    public final List classifyList;
    public final List billEntityList;
    public final List propertyEntityList;
    /**
     * Holds the new book ids, not recycleBinId values.
     */
    public final List recycleIds;

    public BookPropertyCallback(BookRestoreCallback callback, Map map, List bookIdList, List classifyList,
                                List billEntityList, List propertyEntityList, List recycleIds) {
        this.callback = callback;
        this.map = map;
        this.bookIdList = bookIdList;
        this.classifyList = classifyList;
        this.billEntityList = billEntityList;
        this.propertyEntityList = propertyEntityList;
        this.recycleIds = recycleIds;
    }

    @Override
    public void onFail() {
        // Posted to the UI thread because the dialog must be dismissed there.
        ThreadUtils.runOnUiThread(new BookErrorTask(this));
    }

    @Override
    public void onSuccess(boolean isSucTxt) {
        //写入本地后执行云备份
        BillRestoreUtil.restoreBackupWithMaps(callback.activity, callback.list, map, bookIdList, classifyList, billEntityList, propertyEntityList, recycleIds, false, true);
    }

    @Override
    public void onStartReq() {

    }
}
