/*
 * Manages the recycle table for books, standalone bills and categories: moving items in, restoring
 * them, deleting them and purging old ones. A restore starts with a share-log request. Its
 * callback collects data through collectRestoreData, collectClassifyData or
 * toBillEntityPairForRestore, may upload property records, and then calls restoreBackupWithMaps,
 * restoreClassifyDataWithProps or restoreRecycleBillsToDb. Database work runs inside
 * Flowable.create on Schedulers.io(). Results are handled on the main thread when observeOn is
 * present. The recycleBinType values written here are 0 for a book, 1 for a bill, 2 for a bill of
 * a trashed book, 3 for a category and 4 for a bill of a trashed category.
 */
package app.backup;

import android.text.TextUtils;
import android.util.Pair;

import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.base.BaseEntityNoData;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.entity.BillBookEntity;
import com.melvetro.sbookkeeping.event.BillChangeEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * <p>回收站项目的恢复、删除及数据清理工具。
 *
 * <p>该类统一处理“回收站各类条目（账本、账本账单、普通账单、分类）”的：
 * <ul>
 *     <li>恢复</li>
 *     <li>删除（从回收站中移除）</li>
 *     <li>加入回收站（保存到回收站表）</li>
 *     <li>过期账单清理</li>
 * </ul>
 */
public class BillRestoreUtil {



    // ============================= 恢复：账本 =============================

    /**
     * 恢复账本
     */
    public static void restoreBook(BaseActivity activity, List<RecycleBinEntity> list) {
        // The dialog stays open until one of the later branches dismisses it: the write result in
        // restoreBackupData or an onFail handler.
        activity.showLoadingDialog("");
        // BookRestoreCallback decides from isSucTxt whether the data is collected now or inside
        // restoreBackupData.
        CloudApi.Companion.getShareLog(new BookRestoreCallback(list, activity));
    }

    /**
     * 构建恢复后恢复对象并恢复出对应的分类/账单/账本。
     *
     * @param isNeed 为 true 时在此重新收集恢复数据，忽略传入的列表
     * @param backUpAfterFinish 恢复完成后是否自动触发一次云备份
     */
    private static void restoreBackupData(BaseActivity activity, List<RecycleBinEntity> list, Map<String, String> map, List<BookEntity> bookIds, List<ClassifyEntity> classifyList,
                                          List<BillEntity> billEntityList, List<PropertyEntity> propertyEntityList, List<String> recycleIds, boolean isNeed, boolean backUpAfterFinish) {
        // Emits exactly once, on an io thread. Any exception thrown by the database calls below
        // reaches the error consumer, which closes the dialog and shows the error toast.
        Flowable.create(new FlowableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(FlowableEmitter<List<String>> emitter) throws Exception {
                // The parameters are copied into locals because the captured values are
                // effectively final, and the isNeed branch must replace them.
                Map<String, String> tempMap = map;
                List<BookEntity> bookIdList = bookIds;
                List<ClassifyEntity> tempClassifyList = classifyList;
                List<BillEntity> tempBillEntityList = billEntityList;
                List<PropertyEntity> tempPropertyEntityList = propertyEntityList;
                List<String> tempRecycleIds = recycleIds;
                // BookRestoreCallback passes null for every list when isSucTxt is false. Fresh
                // containers are then built and filled here, so the collection queries also run on
                // the io thread.
                if (isNeed) {
                    tempMap = new HashMap<>();
                    bookIdList = new ArrayList<>();
                    tempClassifyList = new ArrayList<>();
                    tempBillEntityList = new ArrayList<>();
                    tempPropertyEntityList = new ArrayList<>();
                    tempRecycleIds = new ArrayList<>();
                    collectRestoreData(list, tempMap, bookIdList, tempClassifyList, tempBillEntityList, tempPropertyEntityList, tempRecycleIds);
                }
                // Books are inserted before their classifies and bills. This call is made even
                // when the list is empty, unlike the guarded calls below.
                DbManager.getInstance().insertBooks(bookIdList);
                if (ListUtils.isNotEmpty(tempClassifyList)) {
                    DbManager.getInstance().saveClassifies(tempClassifyList);
                }
                if (ListUtils.isNotEmpty(tempBillEntityList)) {
                    DbManager.getInstance().insertBills(tempBillEntityList);
                }

                if (ListUtils.isNotEmpty(tempPropertyEntityList)) {
                    DbManager.getInstance().savePropertiesNoFlow(tempPropertyEntityList);
                }
                // Keys are the old book ids and values are the new ids created in fillRestoreData.
                // Each pair is passed to restoreRecycleItem only after all rows are written.
                for (Map.Entry<String, String> entry : tempMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    DbManager.getInstance().restoreRecycleItem(key, value);
                }
                // These are the new book ids added in fillRestoreData, not recycleBinId values.
                // They are what the success handler passes to updateRecycleItemsByIds or
                // deleteRecycleItemsByIds.
                emitter.onNext(tempRecycleIds);
            }
        }, BackpressureStrategy.BUFFER).compose(activity.<List<String>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // Runs on the main thread because of observeOn. The lifecycle binding
                        // drops the result if the activity's lifecycle has ended.
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已恢复");
                        if (ListUtils.isNotEmpty(strings)) {
                            // Logged-in users get updateRecycleItemsByIds rather than a delete.
                            // Without login the rows are deleted locally.
                            if (UserHelper.isLoggedIn()) {
                                DbManager.getInstance().updateRecycleItemsByIds(strings);
                            } else {
                                DbManager.getInstance().deleteRecycleItemsByIds(strings);
                            }
                        }
                        // Only BookPropertyCallback passes true, so the backup follows restores
                        // whose property records were uploaded first.
                        if (backUpAfterFinish) {
                            CloudApi.Companion.backUpAll(UserHelper.getUserId(), 1, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("发生错误");
                    }
                });
    }

    /**
     * 恢复回收站中的分类及其关联账单。
     */
    public static void prepareRestore(BaseActivity activity, List<RecycleBinEntity> list) {
        // Same entry pattern as restoreBook. ClassifyRestoreCallback carries the list and activity
        // through the share-log request.
        activity.showLoadingDialog("");
        CloudApi.Companion.getShareLog(new ClassifyRestoreCallback(list, activity));
    }

    /**
     * 恢复分类数据最终落库阶段：写账单/属性 → 写分类 → 删除回收站项。
     *
     * @param isNeed 为 true 时在此重新收集恢复数据，忽略传入的列表
     * @param backUpAfterFinish 恢复完成后是否自动触发一次云备份
     */
    private static void restoreClassifyData(BaseActivity activity, List<RecycleBinEntity> list, List<ClassifyEntity> classifyList, List<BillEntity> entityList,
                                            List<PropertyEntity> propertyEntityList, boolean isNeed, boolean backUpAfterFinish) {
        // Emits a single 1 once the writes succeed. A thrown exception goes to the error consumer
        // instead.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                List<ClassifyEntity> tempClassifyList = classifyList;
                List<BillEntity> tempBillList = entityList;
                List<PropertyEntity> tempPropertyList = propertyEntityList;
                // ClassifyRestoreCallback passes nulls with isNeed true when isSucTxt is false, so
                // the category data is collected here on the io thread.
                if (isNeed) {
                    tempClassifyList = new ArrayList<>();
                    tempBillList = new ArrayList<>();
                    tempPropertyList = new ArrayList<>();
                    collectClassifyData(list, tempClassifyList, tempBillList, tempPropertyList);
                }
                // Bills and properties are saved before the classifies. Empty lists are skipped.
                if (ListUtils.isNotEmpty(tempBillList)) {
                    DbManager.getInstance().insertBills(tempBillList);
                }

                if (ListUtils.isNotEmpty(tempPropertyList)) {
                    DbManager.getInstance().savePropertiesNoFlow(tempPropertyList);
                }
                // Unguarded, so saveClassifies also receives an empty list when every category
                // already exists in its book.
                DbManager.getInstance().saveClassifies(tempClassifyList);
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).compose(activity.<Integer>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已恢复");
                        // Notifies BillChangeEvent subscribers that bill data changed. No specific
                        // bill is attached.
                        EventBus.getDefault().post(new BillChangeEvent(null));
                        // Acts on the caller's list, the same items that drove
                        // collectClassifyData. Logged in uses deleteRecycleItemList, otherwise
                        // purgeRecycleItems.
                        if (UserHelper.isLoggedIn()) {
                            DbManager.getInstance().deleteRecycleItemList(list);
                        } else {
                            DbManager.getInstance().purgeRecycleItems(list);
                        }
                        if (backUpAfterFinish) {
                            CloudApi.Companion.backUpAll(UserHelper.getUserId(), 1, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("发生错误");
                    }
                });
    }

    /**
     * 将回收站 {@link RecycleBinEntity} 转为账单实体列表，并尝试重建对应属性记录（如有）。
     *
     * @param newBookId 若不为空，则强制把恢复后的账单归属到新账本（用于恢复账本）
     * @return Pair.first 为 {@link BillEntity} 列表；Pair.second 为 {@link PropertyEntity} 列表
     */
    private static Pair<List<BillEntity>, List<PropertyEntity>> toBillEntities(List<RecycleBinEntity> list, String newBookId) {
        // Builds parallel results. first always has one bill per input item. second has at most
        // one record per bill, only for bills whose property still exists.
        List<BillEntity> entities = new ArrayList<>();
        List<PropertyEntity> entityList = new ArrayList<>();
        // One Calendar is reused and reset by setTimeInMillis on every iteration. It uses the
        // device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        for (RecycleBinEntity binEntity : list) {
            BillEntity entity = new BillEntity();
            // Every restored bill gets a fresh id, so its property record and any later references
            // use the new id rather than the trashed one.
            entity.billId = IdGenerator.generateId();
            entity.happenDate = binEntity.happenDate;
            entity.createDate = binEntity.createDate;
            if (TextUtils.isEmpty(newBookId)) {
                entity.bookId = binEntity.bookId;
            } else {
                entity.bookId = newBookId;
            }
            entity.remarks = binEntity.remarks;
            entity.type = binEntity.billType;
            // Only type 0 is labelled 支出. Any other value, not just 1, gets 收入.
            entity.typeName = (entity.type == 0) ? "支出" : "收入";
            entity.subType = binEntity.classifyType;
            entity.subTypeName = binEntity.classifyName;
            entity.money = binEntity.billMoney;
            calendar.setTimeInMillis(binEntity.happenDate);
            entity.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based. A happenDate in March yields 2, which is stored as 3.
            entity.month = calendar.get(Calendar.MONTH) + 1;
            entity.day = calendar.get(Calendar.DAY_OF_MONTH);
            entity.extra2 = binEntity.extra2;
            entity.extra3 = binEntity.extra3;
            entity.extra5 = binEntity.extra5;
            // A property record is only rebuilt when the recycle entry stored a propertyId, which
            // toBillItem does when the bill had a resolvable property record, and hasProperty
            // confirms it.
            if (!TextUtils.isEmpty(binEntity.propertyId)) {
                boolean hasProperty = DbManager.getInstance().hasProperty(binEntity.propertyId);
                // Evaluated before the hasProperty check, so this query runs even when no record
                // is built.
                int isLastGroup = DbManager.getInstance().isPropertyNameEqual(binEntity.propertyId, binEntity.propertyGroupId) ? 1 : 0;
                if (hasProperty) {
                    // The new record id is written to both the bill and the record, linking them.
                    entity.propertyRecordId = IdGenerator.generateId();
                    PropertyEntity record = new PropertyEntity();
                    record.propertyId = binEntity.propertyId;
                    record.propertyRecordId = entity.propertyRecordId;
                    record.propertyGroupId = binEntity.propertyGroupId;
                    record.operationType = 1;
                    record.billId = entity.billId;
                    record.bookId = entity.bookId;
                    record.type = entity.type;
                    record.subType = entity.subType;
                    record.subTypeName = entity.subTypeName;
                    // The record's adjustMoney, type, subType and date mirror the restored bill.
                    record.adjustMoney = entity.money;
                    record.recordDate = entity.happenDate;
                    record.isLastGroup = isLastGroup;
                    entityList.add(record);
                }
            }
            entities.add(entity);
        }
        return new Pair<>(entities, entityList);
    }

    /** 由账单生成回收站条目，name 存放账单所属账本的名称。 */
    private static RecycleBinEntity toBillItem(int operation, BillEntity entity, String bookName) {
        // Turns a live bill into a recycle entry that keeps everything toBillEntities needs to
        // rebuild it. The caller decides the recycleBinType (1, 2 or 4 in this class).
        RecycleBinEntity binEntity = new RecycleBinEntity();
        binEntity.recycleBinId = IdGenerator.generateId();
        binEntity.recycleBinType = operation;
        binEntity.bookId = entity.bookId;
        binEntity.bookName = bookName;
        binEntity.remarks = entity.remarks;
        binEntity.billType = entity.type;
        binEntity.classifyType = entity.subType;
        binEntity.classifyName = entity.subTypeName;
        binEntity.billMoney = entity.money;
        binEntity.extra2 = entity.extra2;
        binEntity.extra3 = entity.extra3;
        binEntity.extra5 = entity.extra5;
        binEntity.happenDate = entity.happenDate;
        binEntity.createDate = entity.createDate;
        // Stamped with the current time when the item is trashed, separate from the bill's own
        // createDate.
        binEntity.createDateTwo = System.currentTimeMillis();
        // Stores the property and group ids, not the record. If the lookup returns null, both stay
        // unset and toBillEntities later restores the bill without a property record.
        if (!TextUtils.isEmpty(entity.propertyRecordId)) {
            PropertyEntity propertyEntity = DbManager.getInstance().getPropertyByRecordId(entity.propertyRecordId);
            if (propertyEntity != null) {
                binEntity.propertyId = propertyEntity.propertyId;
                binEntity.propertyGroupId = propertyEntity.propertyGroupId;
            }
        }
        return binEntity;
    }

    public static RecycleBinEntity buildBillItem(int operation, BillEntity entity, String bookName) {
        return toBillItem(operation, entity, bookName);
    }




    // ============================= 删除：账单/账本/分类 =============================

    /** 仅在本地删除回收站中的账单条目。 */
    public static void removeBills(BaseActivity activity, List<RecycleBinEntity> list) {
        // Local only. removeBillsCloud calls this after the server confirms the deletion.
        removeBillsLocal(activity, list);
    }

    /**
     * Public entry to toBillEntities, used by BillListCallback and restoreRawList.
     */
    public static Pair<List<BillEntity>, List<PropertyEntity>> toBillEntityPairForRestore(List<RecycleBinEntity> list, String newBookId) {
        return toBillEntities(list, newBookId);
    }

    public static void restoreRecycleBillsToDb(BaseActivity activity,
                                               List<RecycleBinEntity> list,
                                               Pair<List<BillEntity>, List<PropertyEntity>> pair,
                                               boolean backUpAfterFinish) {
        // A null pair makes restoreRawList build the bills itself on its io thread.
        restoreRawList(activity, list, pair, backUpAfterFinish);
    }

    public static void removeBookIds(BaseActivity activity, List<String> ids) {
        // Takes book ids, not recycleBinId values. removeBooks calls it after a successful server
        // delete.
        removeBookIdsLocal(activity, ids);
    }

    /** 收集恢复账本所需的数据，map 记录旧账本 id 到新账本 id 的对应关系。 */
    public static void collectRestoreData(List<RecycleBinEntity> list, Map<String, String> map,
                                          List<BookEntity> bookIds, List<ClassifyEntity> classifyList,
                                          List<BillEntity> billEntityList, List<PropertyEntity> propertyEntityList,
                                          List<String> recycleIds) {
        // The caller supplies empty containers. After the call, map holds old-to-new book ids and
        // recycleIds holds the new book ids.
        fillRestoreData(list, map, bookIds, classifyList, billEntityList, propertyEntityList, recycleIds);
    }

    /** 写入恢复的账本数据并删除对应回收站条目。 */
    public static void restoreBackupWithMaps(BaseActivity activity, List<RecycleBinEntity> list,
                                             Map<String, String> map, List<BookEntity> bookIds, List<ClassifyEntity> classifyList,
                                             List<BillEntity> billEntityList, List<PropertyEntity> propertyEntityList,
                                             List<String> recycleIds, boolean isNeed, boolean backUpAfterFinish) {
        // With isNeed false the given lists are written as they are. With isNeed true the data is
        // collected again from list and the other arguments are ignored.
        restoreBackupData(activity, list, map, bookIds, classifyList, billEntityList, propertyEntityList, recycleIds, isNeed, backUpAfterFinish);
    }

    public static void removeClassifies(BaseActivity activity, List<RecycleBinEntity> list) {
        removeClassifiesLocal(activity, list);
    }

    /**
     * Fills the three caller-owned lists: missing classifies, rebuilt bills, and their property
     * records.
     */
    public static void collectClassifyData(List<RecycleBinEntity> list, List<ClassifyEntity> classifyList,
                                           List<BillEntity> entityList, List<PropertyEntity> propertyEntityList) {
        fillClassifyData(list, classifyList, entityList, propertyEntityList);
    }

    public static void restoreClassifyDataWithProps(BaseActivity activity, List<RecycleBinEntity> list, List<ClassifyEntity> classifyList,
                                                    List<BillEntity> entityList, List<PropertyEntity> propertyEntityList,
                                                    boolean isNeed, boolean backUpAfterFinish) {
        restoreClassifyData(activity, list, classifyList, entityList, propertyEntityList, isNeed, backUpAfterFinish);
    }

    /** 删除回收站中的分类条目（登录时同步云端）。 */
    public static void removeClassifyItems(BaseActivity activity, List<RecycleBinEntity> list) {
        // When logged in, the rows are marked with markRecycleItemsNeedDelete before the server
        // call, so they stay marked if the request fails.
        activity.showLoadingDialog("");
        if (UserHelper.isLoggedIn()) {
            DbManager.getInstance().markRecycleItemsNeedDelete(list);
            List<String> bookIds = new ArrayList<>();
            List<String> subTypeNames = new ArrayList<>();
            List<Integer> types = new ArrayList<>();
            // Builds three parallel lists, where index i of each describes list item i. The server
            // call identifies categories by book, name and type instead of by recycleBinId.
            for (RecycleBinEntity item : list) {
                bookIds.add(item.bookId);
                subTypeNames.add(item.classifyName);
                types.add(item.billType);
            }
            CloudApi.Companion.deleteRecycle2(UserHelper.getUserId(), null, bookIds, subTypeNames, types).compose(activity.<BaseEntityNoData>bindToLifecycle()).subscribe(new Consumer<BaseEntityNoData>() {
                @Override
                public void accept(BaseEntityNoData baseEntityNoData) throws Exception {
                    // Only a SUCCESS code leads to local removal. Otherwise the dialog closes with
                    // the same 已删除 toast and the local rows stay as marked.
                    if (baseEntityNoData.code == AppConfig.Http.SUCCESS) {
                        removeClassifies(activity, list);
                    } else {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已删除");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    activity.dismissLoadingDialog();
                    ToastUtils.show("已删除");
                }
            });
        } else {
            removeClassifiesLocal(activity, list);
        }
    }

    /** 本地删除回收站中的分类条目。 */
    private static void removeClassifiesLocal(BaseActivity activity, List<RecycleBinEntity> list) {
        // Uses removeRecycleItems, while the bill path uses purgeRecycleItems. The error branch
        // closes the dialog without any toast.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                DbManager.getInstance().removeRecycleItems(list);
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).compose(activity.<Integer>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已删除");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.dismissLoadingDialog();
                    }
                });
    }

    /** 删除回收站中的账单条目（登录时同步云端）。 */
    public static void removeBillsCloud(BaseActivity activity, List<RecycleBinEntity> list) {
        activity.showLoadingDialog("");
        if (UserHelper.isLoggedIn()) {
            // Bills are identified to the server by recycleBinId, unlike the category and book
            // deletions.
            List<String> ids = new ArrayList<>();
            for (RecycleBinEntity entity : list) {
                ids.add(entity.recycleBinId);
            }
            DbManager.getInstance().markRecycleItemsNeedDeleteByIds(ids);
            CloudApi.Companion.deleteRecycle2(UserHelper.getUserId(), ids, null, null, null).subscribe(new Consumer<BaseEntityNoData>() {
                @Override
                public void accept(BaseEntityNoData baseEntityNoData) throws Exception {
                    // Local rows are purged only after a SUCCESS response. Any other code or an
                    // error closes the dialog, shows 已删除, and leaves the rows marked.
                    if (baseEntityNoData.code == AppConfig.Http.SUCCESS) {
                        removeBills(activity, list);
                    } else {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已删除");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    activity.dismissLoadingDialog();
                    ToastUtils.show("已删除");
                }
            });
        } else {
            removeBillsLocal(activity, list);
        }
    }

    /** 本地删除回收站中的账单条目。 */
    private static void removeBillsLocal(BaseActivity activity, List<RecycleBinEntity> list) {
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // Removes exactly the rows in list, through purgeRecycleItems.
                DbManager.getInstance().purgeRecycleItems(list);
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).compose(activity.<Integer>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已删除");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.dismissLoadingDialog();
                    }
                });
    }

    /** 按 bookId 本地删除回收站中的账本条目 */
    private static void removeBookIdsLocal(BaseActivity activity, List<String> ids) {
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // Deletion is keyed by book id rather than by recycleBinId.
                DbManager.getInstance().deleteRecycleItemsByBookIds(ids);
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).compose(activity.<Integer>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已删除");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.dismissLoadingDialog();
                    }
                });
    }

    /**
     * 删除回收站中的账本条目（登录时同步云端）。
     *
     * <p>未登录：仅删除本地回收站记录。
     * 已登录：通过云端同步确保服务端数据也被删除。
     */
    public static void removeBooks(BaseActivity activity, List<RecycleBinEntity> list) {
        activity.showLoadingDialog("");
        // Book entries are identified by bookId. The same id list feeds the local and server
        // calls.
        List<String> ids = new ArrayList<>();
        for (RecycleBinEntity entity : list) {
            ids.add(entity.bookId);
        }
        if (UserHelper.isLoggedIn()) {
            DbManager.getInstance().deleteRecycleItemsByIds(ids);
            CloudApi.Companion.deleteRecycle2(UserHelper.getUserId(), null, ids, null, null).compose(activity.<BaseEntityNoData>bindToLifecycle()).subscribe(new Consumer<BaseEntityNoData>() {
                @Override
                public void accept(BaseEntityNoData baseEntityNoData) throws Exception {
                    // On SUCCESS, removeBookIds repeats the local deletion by book id. Otherwise
                    // the dialog closes with the 已删除 toast.
                    if (baseEntityNoData.code == AppConfig.Http.SUCCESS) {
                        removeBookIds(activity, ids);
                    } else {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已删除");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    activity.dismissLoadingDialog();
                    ToastUtils.show("已删除");
                }
            });
        } else {
            removeBookIdsLocal(activity, ids);
        }
    }

    // ============================= 加入回收站：普通账单 =============================
    // 普通账单加入回收站
    public static void saveBill(BillEntity entity, ISucFailCallback callback) {
        // onStartReq runs synchronously on the caller's thread before any database work starts.
        callback.onStartReq();
        // No observeOn is applied, so onSuccess and onFail run on an io scheduler thread and must
        // not touch views directly.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // Fallback name used when the bill's book can no longer be found.
                String bookName = "日常账本";
                String bookId = entity.bookId;
                BookEntity bookEntity = DbManager.getInstance().getBookById(bookId);
                if (bookEntity != null) {
                    bookName = bookEntity.name;
                }
                // Type 1 marks a standalone trashed bill.
                RecycleBinEntity binEntity = toBillItem(1, entity, bookName);
                DbManager.getInstance().saveRecycleItem(binEntity);
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                callback.onSuccess(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail();
            }
        });
    }
    // ============================= 加入回收站：账本账单 =============================
    // 将整本账本加入回收站
    public static void saveBillBook(BillBookEntity entity, ISucFailCallback callback) {
        // Unlike saveBill, onStartReq is not called. Results again arrive on an io thread.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                List<RecycleBinEntity> entities = new ArrayList<>();
                RecycleBinEntity binEntity = new RecycleBinEntity();
                binEntity.recycleBinId = IdGenerator.generateId();
                // The book itself becomes one type-0 entry. Each of its bills follows as a type-2
                // entry carrying the book name.
                binEntity.recycleBinType = 0;
                binEntity.bookName = entity.name;
                binEntity.bookCover = entity.cover;
                binEntity.bookId = entity.bookId;
                binEntity.classifyDataType = entity.classifyDataType;
                binEntity.createDate = entity.createDate;
                binEntity.createDateTwo = System.currentTimeMillis();
                entities.add(binEntity);
                // Only the bills in the database at this moment are copied. A null result just
                // means no bill entries.
                List<BillEntity> billEntityList = DbManager.getInstance().listBillsByBook(entity.bookId);
                if (billEntityList != null) {
                    for (BillEntity billEntity : billEntityList) {
                        entities.add(toBillItem(2, billEntity, entity.name));
                    }
                }
                // The book entry and its bill entries are saved in one call. The book is then
                // marked with markRecycleBookNeedDelete.
                DbManager.getInstance().saveRecycleItems(entities);
                DbManager.getInstance().markRecycleBookNeedDelete(binEntity.bookId);
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                callback.onSuccess(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail();
            }
        });
    }
    // ============================= 加入回收站：分类及其关联账单 =============================
    // 分类及其关联账单加入回收站
    public static void saveClassify(ClassifyEntity entity, ISucFailCallback callback) {
        // This variant adds observeOn(mainThread), so onSuccess and onFail run on the main thread,
        // unlike saveBill and saveBillBook.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                List<RecycleBinEntity> entityList = new ArrayList<>();
                RecycleBinEntity binEntity = new RecycleBinEntity();
                binEntity.recycleBinId = IdGenerator.generateId();
                // Type 3 is the category entry. bookId comes from extra4 and remarks from extra3,
                // and fillClassifyData maps them back the same way when recreating the classify.
                binEntity.recycleBinType = 3;
                binEntity.bookId = entity.extra4;
                binEntity.remarks = entity.extra3;
                binEntity.billType = entity.type;
                binEntity.classifyType = entity.subType;
                binEntity.classifyName = entity.subTypeName;
                binEntity.createDateTwo = System.currentTimeMillis();
                entityList.add(binEntity);
                // The bills collected are those matching this category's name, type and book.
                List<BillEntity> billList = DbManager.getInstance().listBillsByTagAndType(entity.subTypeName, entity.type, entity.extra4);
                if (ListUtils.isNotEmpty(billList)) {
                    // The book name is looked up only when there are bills to label, falling back
                    // to 日常账本.
                    String bookName = "日常账本";
                    String bookId = entity.extra4;
                    BookEntity bookEntity = DbManager.getInstance().getBookById(bookId);
                    if (bookEntity != null) {
                        bookName = bookEntity.name;
                    }
                    for (BillEntity billEntity : billList) {
                        // Type 4 marks bills trashed together with their category.
                        entityList.add(toBillItem(4, billEntity, bookName));
                    }
                }
                DbManager.getInstance().saveRecycleItems(entityList);
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                callback.onSuccess(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail();
            }
        });
    }

    /** 为恢复账本收集数据：生成新账本及其分类，并把回收站中该账本的账单转到新账本下。 */
    private static void fillRestoreData(List<RecycleBinEntity> list, Map<String, String> map,
                                        List<BookEntity> bookIds, List<ClassifyEntity> classifyList,
                                        List<BillEntity> billEntityList, List<PropertyEntity> propertyEntityList,
                                        List<String> recycleIds) {
        // Each book entry becomes a brand-new book. If list holds two entries with the same
        // bookId, two books are created, but map keeps only the later new id.
        for (RecycleBinEntity binEntity : list) {
            String oldBookId = binEntity.bookId;
            String newBookId = IdGenerator.newBookId();
            map.put(oldBookId, newBookId);
            // recycleIds receives the new book id, which restoreBackupData later passes to the
            // recycle-item update or delete.
            recycleIds.add(newBookId);
            BookEntity bookEntity = new BookEntity();
            bookEntity.bookId = newBookId;
            bookEntity.name = binEntity.bookName;
            bookEntity.cover = binEntity.bookCover;
            bookEntity.createDate = binEntity.createDate;
            bookEntity.classifyDataType = binEntity.classifyDataType;
            bookIds.add(bookEntity);
            // 按账本的分类模板类型选择预置分类文件
            int dataType = binEntity.classifyDataType;
            // classifyDataType 2 to 7 select a themed preset; any other value, including 0 and 1,
            // gets default_classify_new.json. For example, type 5 gives baby_classify.json and
            // type 9 gives the default.
            String classifyFile = dataType == 2 ? "business_classify.json"
                    : dataType == 3 ? "travel_classify.json"
                    : dataType == 4 ? "favor_classify.json"
                    : dataType == 5 ? "baby_classify.json"
                    : dataType == 6 ? "renovation_classify.json" : dataType == 7 ? "car_classify.json" : "default_classify_new.json";
            // parseClassifies receives the new book id, so the preset classifies are created for
            // the new book.
            classifyList.addAll(DbManager.getInstance().parseClassifies(newBookId, classifyFile));
            // Bill entries are looked up under the old book id and then moved to the new one by
            // passing newBookId to toBillEntities.
            List<RecycleBinEntity> bills = DbManager.getInstance().listRecycleItems(oldBookId);
            if (ListUtils.isNotEmpty(bills)) {
                Pair<List<BillEntity>, List<PropertyEntity>> pair = toBillEntities(bills, newBookId);
                if (ListUtils.isNotEmpty(pair.first)) {
                    billEntityList.addAll(pair.first);
                }
                if (ListUtils.isNotEmpty(pair.second)) {
                    propertyEntityList.addAll(pair.second);
                }
            }
        }
    }

    /** 为恢复分类收集数据：账本中没有该分类时重新创建，并转换回收站中该分类下的账单。 */
    private static void fillClassifyData(List<RecycleBinEntity> list, List<ClassifyEntity> classifyList,
                                         List<BillEntity> entityList, List<PropertyEntity> propertyEntityList) {
        for (RecycleBinEntity binEntity : list) {
            // A classify is recreated only when its book has no classify with that name and type.
            // Two list entries for the same missing category both pass this check, because nothing
            // is saved until restoreClassifyData runs.
            if (DbManager.getInstance().getClassify(binEntity.bookId, binEntity.classifyName, binEntity.billType) == null) {
                ClassifyEntity classifyEntity = new ClassifyEntity();
                classifyEntity.subTypeName = binEntity.classifyName;
                classifyEntity.type = binEntity.billType;
                classifyEntity.subType = binEntity.classifyType;
                classifyEntity.extra3 = binEntity.remarks;
                classifyEntity.extra4 = binEntity.bookId;
                // Sort is one more than the count returned. For example, a count of 8 gives sort
                // 9.
                classifyEntity.sort = DbManager.getInstance().countClassifyByName(binEntity.bookId, binEntity.billType) + 1;
                classifyList.add(classifyEntity);
            }
            // Bills are found by book, type and category name. An empty newBookId in the next call
            // keeps them in their original book.
            List<RecycleBinEntity> bills = DbManager.getInstance().listRecycleItemsByType(binEntity.bookId, binEntity.billType, binEntity.classifyName);
            if (ListUtils.isNotEmpty(bills)) {
                Pair<List<BillEntity>, List<PropertyEntity>> pair = toBillEntities(bills, "");
                if (ListUtils.isNotEmpty(pair.first)) {
                    entityList.addAll(pair.first);
                }
                if (ListUtils.isNotEmpty(pair.second)) {
                    propertyEntityList.addAll(pair.second);
                }
            }
        }
    }

    // ============================= 恢复：回收站的账单 =============================
    // 将回收站中的账单恢复到对应账本
    public static void restoreBills(BaseActivity activity, List<RecycleBinEntity> list) {
        // BillListCallback picks the restore path from the share-log result.
        activity.showLoadingDialog("");
        CloudApi.Companion.getShareLog(new BillListCallback(list, activity));
    }

    /**
     * 写入恢复的账单/属性，再删除回收站条目（登录时同步云端）。
     *
     * @param pair 为 null 时在此由 list 重新生成账单与属性
     * @param backUpAfterFinish 恢复完成后是否自动触发一次云备份
     */
    private static void restoreRawList(BaseActivity activity, List<RecycleBinEntity> list,
                                       Pair<List<BillEntity>, List<PropertyEntity>> pair, boolean backUpAfterFinish) {
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // A null pair comes from the isSucTxt-false path of BillListCallback. It is
                // rebuilt here on the io thread with original book ids.
                Pair<List<BillEntity>, List<PropertyEntity>> billPair = pair;
                if (billPair == null) {
                    billPair = toBillEntityPairForRestore(list, "");
                }
                // Bills are inserted before their property records. Either list is skipped when
                // empty.
                if (ListUtils.isNotEmpty(billPair.first)) {
                    DbManager.getInstance().insertBills(billPair.first);
                }
                if (ListUtils.isNotEmpty(billPair.second)) {
                    DbManager.getInstance().savePropertiesNoFlow(billPair.second);
                }
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).compose(activity.<Integer>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Runs on the main thread once the local writes succeed. The recycle
                        // entries are handled only after that.
                        activity.dismissLoadingDialog();
                        ToastUtils.show("已恢复");
                        EventBus.getDefault().post(new BillChangeEvent(null));
                        // When logged in, entries are marked by recycleBinId and the server is
                        // asked to delete them. They are purged locally only on a SUCCESS
                        // response. A failed request is ignored, and the entries stay marked.
                        if (UserHelper.isLoggedIn()) {
                            List<String> ids = new ArrayList<>();
                            for (RecycleBinEntity entity : list) {
                                ids.add(entity.recycleBinId);
                            }
                            DbManager.getInstance().markRecycleItemsNeedDeleteByIds(ids);
                            CloudApi.Companion.deleteRecycle2(UserHelper.getUserId(), ids, null, null, null).subscribe(new Consumer<BaseEntityNoData>() {
                                @Override
                                public void accept(BaseEntityNoData baseEntityNoData) throws Exception {
                                    if (baseEntityNoData.code == AppConfig.Http.SUCCESS) {
                                        DbManager.getInstance().purgeRecycleItems(list);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                        } else {
                            // Without login the entries are purged immediately.
                            DbManager.getInstance().purgeRecycleItems(list);
                        }
                        if (backUpAfterFinish) {
                            CloudApi.Companion.backUpAll(UserHelper.getUserId(), 1, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("发生错误");
                    }
                });
    }





    // ============================= 清空过期的回收站数据 =============================
    // 清空一个月前的数据
    public static void cleanExpiredBills() {
        // The cutoff is 30 times ONE_DAY before now. The 30L literal makes the multiplication use
        // long arithmetic.
        long dataOut = System.currentTimeMillis() - AppConfig.Date2.ONE_DAY * 30L;
        // Runs directly on the caller's thread. Logged in marks old entries, while logged out
        // deletes them at once.
        if (UserHelper.isLoggedIn()) {
            DbManager.getInstance().markRecycleItemNeedDelete(dataOut);
        } else {
            DbManager.getInstance().deleteRecycleBinAt(dataOut);
        }
    }

}
