/*
 * Shows the expense or income classifies of a book as a four-column grid, loaded from the database
 * on an IO thread with an "添加" entry appended last. A selection made by the default type, by
 * fallback or by a tap fills a header with the entry's icon and name and posts a
 * BillEditClickItemEvent. EventBus events keep the grid in step: a book change reloads it, a swap
 * replaces it, an added classify is inserted at the front, and a deleted one is removed with the
 * selection moved. Registration starts in onCreate and ends in onDestroy, which also disposes any
 * pending load.
 */
package com.melvetro.sbookkeeping.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.event.AddClassifySucEvent;
import com.melvetro.sbookkeeping.event.BillEditChangeBookEvent;
import com.melvetro.sbookkeeping.event.BillEditClickItemEvent;
import com.melvetro.sbookkeeping.event.ClassifySwapEvent;
import com.melvetro.sbookkeeping.event.DelClassifyEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.backup.BillChartUtils;
import app.backup.BookUtil;
import app.backup.ClassifyAdapter;
import app.backup.BaseFragment3;
import app.backup.AppConfig;
import app.backup.DbManager;
import app.backup.ThemeManager;
import app.backup.ShakeViewHelper;
import app.backup.ThemeColors;
import app.backup.RxDisposeUtils;


import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class BillExpendIncomeFragment extends BaseFragment3 {
    private static final String IS_EXPEND_KEY = "is_expend";
    private static final String DEF_SELECT_TYPE_KEY = "def_select_type";

    /**
     * Chooses the classify type used for every query and filter here: true maps to type 0, false
     * to type 1.
     */
    private boolean isExpend;
    private String defSelectType = "";

    private ClassifyAdapter adapter;

    private RecyclerView recyclerView;
    private ViewGroup subTypeLayout;
    private ImageView subTypeIcon;
    private TextView subTypeNameView;
    private TextView moneyView;

    private Disposable disposable;
    /**
     * Position last passed to setSelectState, re-posted with selectedEntity on each resume.
     */
    private int selectedPosition;
    /**
     * Index chosen by the last load, or -1 when none was chosen; it is reset at the start of every
     * load result.
     */
    private int selectedIndex = -1;
    private ClassifyEntity selectedEntity;
    private IViewCreatedCallback viewCreatedCallback;
    private View shakeView;

    /**
     * The host receives the money view and shake view on every onResume, not only once after the
     * view is created.
     */
    public interface IViewCreatedCallback {
        void onCreated(TextView tvMoney, View shakeView);
    }

    /**
     * Records the selection, shows the header and broadcasts it; it does not set isSelect or
     * notify the adapter, so callers do that themselves.
     */
    private void setSelectState(int position, ClassifyEntity subType) {
        selectedPosition = position;
        selectedEntity = subType;
        subTypeLayout.setVisibility(View.VISIBLE);
        BillChartUtils.setClassifyIcon(subTypeIcon, subType.subType);
        subTypeNameView.setText(subType.subTypeName);
        EventBus.getDefault().post(new BillEditClickItemEvent(subType, position, isExpend));
    }

    private void loadClassifies(String bookId) {
        // Disposing the previous subscription first stops an older load, for example one for the
        // previous book, from delivering after a newer one.
        RxDisposeUtils.dispose(disposable);
        disposable = Flowable.create(new FlowableOnSubscribe<List<ClassifyEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ClassifyEntity>> emitter) throws Exception {
                List<ClassifyEntity> list = DbManager.getInstance().listClassifies(bookId, isExpend ? 0 : 1);
                // The add entry is always last, so the list has at least one element and a size
                // above 1 means real classifies exist.
                list.add(createAddEntity());
                emitter.onNext(list);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<ClassifyEntity>>() {
                    @Override
                    public void accept(List<ClassifyEntity> list) throws Exception {
                        selectedIndex = -1;
                        // Position of "其它", filled in only while scanning for a non-empty default
                        // type; with an empty default the fallback below goes straight to the
                        // first item.
                        int index = -1;
                        if(!TextUtils.isEmpty(defSelectType)){
                            // The scan stops at the default match, so "其它" is only noted if it
                            // comes before it. Example: [Food, 其它, Travel, 添加] with default "Gift"
                            // finds no match, leaves index 1, and 其它 is selected.
                            for(ClassifyEntity e: list){
                                if("其它".equals(e.subTypeName)){
                                    index = list.indexOf(e);
                                }
                                if(defSelectType.equals(e.subTypeName)){
                                    selectedIndex = list.indexOf(e);
                                    e.isSelect = true;
                                    setSelectState(selectedIndex, e);
                                    break;
                                }
                            }
                        }

                        // nothing preselected: fall back to "其它" if seen, otherwise the first item
                        if (list != null && list.size() > 1 && selectedIndex == -1) {
                            if (index > -1) {
                                selectedIndex = index;
                                list.get(index).isSelect = true;
                                setSelectState(index, list.get(index));
                            } else {
                                selectedIndex = 0;
                                list.get(0).isSelect = true;
                                setSelectState(selectedIndex, list.get(0));
                            }
                        }
                        // The list goes to the adapter after isSelect is set, so the first render
                        // already shows the selection.
                        adapter.setList(list);
                        if (selectedIndex != -1) {
                            // Posting defers the scroll until the view has handled the new list.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.scrollToPosition(selectedIndex);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private ClassifyEntity createAddEntity() {
        ClassifyEntity entity = new ClassifyEntity();
        // This subType value marks the entry as the add entry, which the delete handler skips.
        entity.subType = AppConfig.Other.CLASSIFY_SETTING_TYPE;
        entity.subTypeName = "添加";
        // Gives the add entry the same type as the tab so it matches the list it is appended to.
        entity.type = isExpend ? 0 : 1;
        return entity;
    }

    /**
     * Arguments are read back in onHandleArguments, where a missing flag defaults to expense and a
     * missing type to empty.
     */
    public static BillExpendIncomeFragment newInstance(boolean isExpend, String defSelectType) {
        Bundle args = new Bundle();
        args.putBoolean(IS_EXPEND_KEY, isExpend);
        args.putString(DEF_SELECT_TYPE_KEY, defSelectType);
        BillExpendIncomeFragment fragment = new BillExpendIncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setViewCreatedCallback(IViewCreatedCallback viewCreatedCallback) {
        this.viewCreatedCallback = viewCreatedCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BillEditChangeBookEvent e) {
        // Reloads the grid for the book named by the event, running the same default-or-fallback
        // selection again.
        loadClassifies(e.bookId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_expend_income;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        isExpend = arguments.getBoolean(IS_EXPEND_KEY, true);
        defSelectType = arguments.getString(DEF_SELECT_TYPE_KEY, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewCreatedCallback != null) {
            viewCreatedCallback.onCreated(moneyView, shakeView);
        }
        // Re-posts the current selection so it is broadcast again whenever this fragment resumes.
        if (selectedEntity != null) {
            EventBus.getDefault().post(new BillEditClickItemEvent(selectedEntity, selectedPosition, isExpend));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int currentTheme = ThemeManager.getCurrentTheme();
        subTypeLayout = view.findViewById(R.id.fl_subtype);
        // The tint is looked up by the key "theme_color" followed by the current theme number.
        subTypeLayout.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("theme_color" + currentTheme)));
        shakeView = view.findViewById(R.id.shake_view);
        subTypeIcon = view.findViewById(R.id.iv_subtype);
        subTypeNameView = view.findViewById(R.id.tv_subtype);
        moneyView = view.findViewById(R.id.tv_money);
        recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        adapter = new ClassifyAdapter(getContext());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads through the fragment's adapter field, since the parameter of the same name
                // shadows it; tapping the add entry also goes through setSelectState.
                ClassifyEntity entity = BillExpendIncomeFragment.this.adapter.getItem(position);
                setSelectState(position, entity);
            }
        });
        recyclerView.setAdapter(adapter);
        loadClassifies(BookUtil.getCurrentBookId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClassifySwapEvent e) {
        // Only the tab whose type matches the event reacts, and a null list is ignored.
        if (e.isExpand == isExpend && e.classifyEntityList != null) {
            BillEditActivity activity = (BillEditActivity) getActivity();
            if (activity != null) {
                // The entity whose name equals the activity's current subtype name is marked
                // selected again, first match only.
                String clickedSubTypeName = activity.getSubTypeName();
                // Copying keeps the appended add entry out of the event's own list, though
                // isSelect is set on the shared entity objects.
                List<ClassifyEntity> classifyEntities = new ArrayList<>(e.classifyEntityList);
                if (!TextUtils.isEmpty(clickedSubTypeName)) {
                    for (ClassifyEntity classifyEntity : classifyEntities) {
                        if (clickedSubTypeName.equals(classifyEntity.subTypeName)) {
                            classifyEntity.isSelect = true;
                            break;
                        }
                    }
                }
                classifyEntities.add(createAddEntity());
                adapter.setList(classifyEntities);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddClassifySucEvent event) {
        if (event.classify != null && event.classify.type == (isExpend ? 0 : 1)) {
            // Inserting at index 0 keeps the add entry last.
            adapter.addData(0, event.classify);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelClassifyEvent event) {
        // Only the tab whose type matches the deleted classify changes its list.
        if (event.type == (isExpend ? 0 : 1)) {
            List<ClassifyEntity> entities = adapter.getData();
            if (entities != null && entities.size() > 0) {
                for (int i = 0, size = entities.size(); i < size; i++) {
                    ClassifyEntity entity = entities.get(i);
                    // Matches by name while skipping the add entry; the break below removes only
                    // the first match.
                    if (AppConfig.Other.CLASSIFY_SETTING_TYPE != entity.subType && entity.subTypeName.equals(event.subTypeName)) {
                        if (entity.isSelect) {
                            // The activity's subtype is cleared before the entry is removed so it
                            // no longer points at a deleted classify.
                            BillEditActivity activity = (BillEditActivity) getActivity();
                            if (activity != null) {
                                activity.clearSubType();
                            }
                        }
                        // The entry is removed from the adapter's own data list, then the adapter
                        // is told the row is gone.
                        entities.remove(i);
                        adapter.notifyItemRemoved(i);
                        if (entity.isSelect) {
                            // More than one entry left means a real classify remains beside the
                            // add entry. Example: [A(selected), B, 添加] minus A leaves size 2 and B
                            // becomes selected; [A(selected), 添加] minus A leaves size 1 and the
                            // header is hidden.
                            if (entities.size() > 1) {
                                entities.get(0).isSelect = true;
                                setSelectState(0, entities.get(0));
                                adapter.notifyItemChanged(0);
                            } else {
                                subTypeLayout.setVisibility(View.GONE);
                                subTypeNameView.setText("");
                            }
                        }
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running load, releases the shake view and ends event delivery, undoing the
        // setup from onCreate and onViewCreated.
        RxDisposeUtils.dispose(disposable);
        ShakeViewHelper.release(shakeView);
        EventBus.getDefault().unregister(this);
    }
}
