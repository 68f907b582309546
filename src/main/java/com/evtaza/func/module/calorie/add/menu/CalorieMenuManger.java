/*
 * Keeps a single process-wide menu under edit and lets the UI add and remove foods in it,
 * reporting each change through IMenuChangeCallback. A menu is started with createMenu or setMenu
 * and filled with addFood and removeFood. saveMenu then persists it: on an IO thread it merges the
 * menu into the CalorieDay stored for a date id and writes the day back through CalorieDataSource.
 * After saving, both the current menu and the change callback are cleared, so they must be set up
 * again before the next edit. The separate submit callback is only forwarded by notifySubmit and
 * survives saves.
 */
package com.evtaza.func.module.calorie.add.menu;

import android.text.TextUtils;

import com.evtaza.func.module.calorie.main.CalorieMainBean;

import app.backup.ActivityUtils;
import shared.base.core.extra.data.common.CalorieDay;
import app.backup.CalorieDataSource;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;
import androidx.annotation.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class CalorieMenuManger {
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile CalorieMenuManger instance;
    /**
     * Shared menu under edit; it is null before createMenu or setMenu and after saveMenu finishes,
     * and add and remove then do nothing.
     */
    private CalorieMenu currentMenu;
    private IMenuChangeCallback menuChangeCallback;
    private ICalorieChangeCallback calorieChangeCallback;

    private CalorieMenuManger() {
    }


    public static CalorieMenuManger getInstance() {
        if (instance == null) {
            synchronized (CalorieMenuManger.class) {
                if (instance == null) {
                    instance = new CalorieMenuManger();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates to CalorieMenu.addFood, so a known id only updates the quantity; the callback
     * still fires with the food's image URL in both cases.
     */
    public void addFood(CalorieMenuFood food) {
        if (currentMenu != null) {
            currentMenu.addFood(food);
            if (menuChangeCallback != null) {
                menuChangeCallback.onChange(food.getImgUrl());
            }
        }
    }

    /**
     * Replaces any menu in progress with an empty one named by menuId, leaving its id unset; a
     * null or empty menuId keeps the previous menu.
     */
    public void createMenu(String menuId) {
        if (TextUtils.isEmpty(menuId)) return;
        currentMenu = new CalorieMenu();
        currentMenu.setName(menuId);
    }

    /**
     * After removal the callback receives the remaining count, e.g. 2 after removing one of three
     * foods; removing an unknown food still fires it with the unchanged count.
     */
    public void removeFood(CalorieMenuFood food) {
        if (currentMenu != null) {
            currentMenu.removeFood(food);
            if (menuChangeCallback != null) {
                menuChangeCallback.onRemove(getFoodCount());
            }
        }
    }

    public int getFoodCount() {
        if (ActivityUtils.isValid(currentMenu) && currentMenu.items != null) {
            return currentMenu.items.size();
        }
        return 0;
    }

    /**
     * Returns the live item list, which is null when the menu exists but has no items yet; only a
     * missing menu yields a fresh empty list.
     */
    public List<CalorieMenuFood> getFoodList() {
        if (currentMenu != null) {
            return currentMenu.items;
        }
        return new ArrayList<>();
    }

    public CalorieMenu getMenu() {
        return currentMenu;
    }

    /**
     * Installs menu as current, puts food in place of the entry with the same id, clears every
     * item's menu back-reference, and saves under food's date id. menu, its item list and food
     * must all be non-null, otherwise this throws NullPointerException.
     */
    public void setCurrentMenu(CalorieMenu menu, CalorieMenuFood food){
        setMenu(menu);

        List<CalorieMenuFood> foods = new ArrayList<>();
        // The original list object is not modified; only its elements' back-references are
        // cleared.
        for (CalorieMenuFood mFood : currentMenu.getItems()){
            if (food.equals(mFood)){
                mFood = food;
            }
            mFood.setCalorieMenu(null);
            foods.add(mFood);
        }

        currentMenu.setItems(foods);

        saveMenu(food.getDateId());
    }

    public void setMenu(CalorieMenu menu) {
        currentMenu = menu;
    }

    public void setMenuChangeCallback(IMenuChangeCallback menuChangeCallback) {
        this.menuChangeCallback = menuChangeCallback;
    }


    /**
     * Runs the merge on an IO thread. If the day exists, the stored menu with the same id takes
     * the current menu's item list, or else the current menu is appended. Otherwise a new day
     * titled 今天 is created holding only this menu. Totals are refreshed before saveDay.
     * onSaveComplete runs on that IO thread, not the main thread, because it is called before
     * observeOn takes effect.
     */
    public void saveMenu(String dateId) {
        Flowable.create(new FlowableOnSubscribe<CalorieMainBean>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<CalorieMainBean> emitter) throws Exception {
                        boolean isAdd = false;
                        CalorieDay triggerItem = CalorieDataSource.getInstance().findDay(dateId);
                        if (triggerItem != null) {
                            List<CalorieMenu> tirggerItemMenus = triggerItem.getMenus();
                            if (tirggerItemMenus == null) {
                                tirggerItemMenus = new ArrayList<>();
                                triggerItem.menus = tirggerItemMenus;
                            }
                            for (CalorieMenu menu : tirggerItemMenus) {
                                if (ActivityUtils.isValid(menu) && menu.equals(currentMenu)) {
                                    if (menu.getItems() == null) {
                                        menu.setItems(new ArrayList<>());
                                    }

                                    menu.setItems(currentMenu.items);

                                    isAdd = true;
                                    break;
                                }
                            }

                            if (!isAdd) {
                                tirggerItemMenus.add(currentMenu);
                            }

                        }else{
                            triggerItem = new CalorieDay();
                            triggerItem.dateId = dateId;
                            triggerItem.title = "今天";
                            triggerItem.menus = new ArrayList<>();
                            triggerItem.menus.add(currentMenu);
                        }

                        triggerItem.refreshTotals();
                        CalorieDataSource.getInstance().saveDay(triggerItem);
                        if (menuChangeCallback != null) {
                            menuChangeCallback.onSaveComplete();
                        }

                        // Cleared only after onSaveComplete, so the callback can still read
                        // getMenu; a menu set on this singleton before this point is discarded
                        // here.
                        currentMenu = null;
                        menuChangeCallback = null;
                        // 完成回调
                        emitter.onNext(null);
                    }
                }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<CalorieMainBean>() {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Subscription s) {
                        // Requests everything, so the ERROR backpressure strategy never triggers
                        // for the single emission.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(CalorieMainBean calorieMainBean) {

                    }
                });
    }

    /**
     * Stays registered across saves, unlike the menu change callback.
     */
    public void setCalorieChangeCallback(ICalorieChangeCallback calorieChangeCallback) {
        this.calorieChangeCallback = calorieChangeCallback;
    }

    public void notifySubmit(String activity) {
        if (calorieChangeCallback != null) {
            calorieChangeCallback.onSubmit(activity);
        }
    }

    public interface ICalorieChangeCallback {

        void onSubmit(String activity);
    }

    /**
     * onChange fires on add with the food's image URL, onRemove fires with the remaining food
     * count, and onSaveComplete fires from the background thread once the day has been saved.
     */
    public interface IMenuChangeCallback {
        void onChange(String imgUrl);

        void onRemove(int count);

        void onSaveComplete();
    }
}
