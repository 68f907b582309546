/*
 * Performs a one-time migration of stored data, guarded by two preference flags. Old budgets
 * become monthly NewBudgetEntity rows, and every classify gets a copy bound to each book. If both
 * flags are already set, the callback fires right away with false. Otherwise the work runs on an
 * IO thread and the callback is delivered on the main thread. The static translating flag keeps a
 * second call from starting another run while one is in progress.
 */
package com.melvetro.sbookkeeping.helper;

import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;

import app.backup.IdGenerator;
import app.backup.PrefHelper;
import app.backup.ListUtils;
import app.backup.AppConfig;
import app.backup.DbManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class TranslateHelper {

    /**
     * Set when a run starts; nothing shown resets it.
     */
    private static boolean translating;

    public static void translate(@NonNull ITranslateCallback callback) {
        final boolean budgetDone = PrefHelper.getBoolean(AppConfig.Cache.HAS_TRANSLATE_OLD_BUDGET_DATA, false);
        final boolean bookDone = PrefHelper.getBoolean(AppConfig.Cache.BOOK_HAS_BIND_CLASSIFY, false);
        if (budgetDone && bookDone) {
            // Called synchronously on the caller's thread, unlike the asynchronous result below.
            callback.onFinish(false);
            return;
        }
        if (translating) {
            return;
        }
        translating = true;
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // Steps run in a fixed order. Translate data is cleared first, then old budgets
                // are converted and saved, then the flag is set. Old budgets are deleted only
                // after that.
                if (!budgetDone) {  // 预算转化
                    DbManager.getInstance().clearTranslateData();
                    List<BudgetEntity> entityList = DbManager.getInstance().listAllBudgets();
                    List<NewBudgetEntity> list = new ArrayList<>();
                    if (ListUtils.isNotEmpty(entityList)) {
                        int len = entityList.size();
                        for (int i = 0; i < len; i++) {
                            BudgetEntity budgetEntity = entityList.get(i);
                            NewBudgetEntity entity = new NewBudgetEntity();
                            // Each converted budget gets a fresh id. Its list index becomes its
                            // position, so the original order is kept.
                            entity.budgetId = IdGenerator.generateId();
                            entity.bookId = budgetEntity.bookId;
                            entity.dateType = AppConfig.Budget.DATE_TYPE_MONTH;
                            entity.money = budgetEntity.money;
                            entity.year = budgetEntity.year;
                            entity.month = budgetEntity.month;
                            // A budgeType of 0 maps to subItemType 0 and copies no item fields.
                            // Any other value is treated as a per-item budget, taking its name
                            // from extra1 and its classify type from subType.
                            if (budgetEntity.budgeType == 0) {
                                entity.subItemType = 0;
                            } else {
                                entity.subItemType = 1;
                                entity.subItemName = budgetEntity.extra1;
                                entity.classifyType = budgetEntity.subType;
                            }
                            entity.isTranslate = 1;
                            entity.position = i;
                            list.add(entity);
                        }
                    }
                    if (ListUtils.isNotEmpty(list)) {
                        DbManager.getInstance().saveBudgetsNoFlow(list);
                    }
                    PrefHelper.putBoolean(AppConfig.Cache.HAS_TRANSLATE_OLD_BUDGET_DATA, true);
                    DbManager.getInstance().clearBudgets();
                }
                if (!bookDone) {    // 账本数据转化
                    List<BookEntity> books = DbManager.getInstance().listBooks();
                    List<ClassifyEntity> classifies = DbManager.getInstance().listClassifyList();
                    List<ClassifyEntity> result = new ArrayList<>();
                    // The result is the cross product of books and classifies. For example, 2
                    // books and 10 classifies give 20 copies, each with extra4 set to its book's
                    // id and extra1 cleared. If either list is empty, nothing is copied.
                    if (ListUtils.isNotEmpty(books) && ListUtils.isNotEmpty(classifies)) {
                        for (BookEntity book : books) {
                            for (ClassifyEntity classify : classifies) {
                                ClassifyEntity copy = classify.copy();
                                copy.extra4 = book.bookId;
                                copy.extra1 = null;
                                result.add(copy);
                            }
                        }
                    }
                    // Called even when the result list is empty, and the flag is then set anyway.
                    DbManager.getInstance().insertClassifies(result);
                    PrefHelper.putBoolean(AppConfig.Cache.BOOK_HAS_BIND_CLASSIFY, true);
                }
                // Only one item is emitted, and it triggers the success callback.
                emitter.onNext(1);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (callback != null) {
                    // isUpdate is true whenever budget conversion had to run at the start of this
                    // call.
                    callback.onFinish(!budgetDone);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (callback != null) {
                    // Errors lead to the same callback as success. A flag set before the failure
                    // stays set, so that step is skipped on the next call.
                    callback.onFinish(!budgetDone);
                }
            }
        });
    }
    
    public interface ITranslateCallback {
        void onFinish(boolean isUpdate);
    }
}
