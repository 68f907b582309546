/*
 * Android screen for setting the total expense budget of one month, week or year, with a
 * three-page pager of child budgets (classify, member, tag) beneath the total field. The date
 * range arrives in the launch intent and is stamped with this activity's hashCode, so onEvent only
 * reacts to date picks meant for this screen; each range change reloads the stored total through
 * loadExistingBudget, which fills the field and existingBudget on the main thread. Saving sums the
 * child amounts from every page, compares them with the typed total, then creates, updates or
 * deletes the total budget and posts SaveBudgetEvent. The keyboard listener, registered in
 * onCreate and released in onDestroy, resizes the child panel so it fits above the soft keyboard.
 */
package com.melvetro.sbookkeeping.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.melvetro.sbookkeeping.entity.SetChildBudgetEntity;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.event.SaveBudgetEvent;
import com.melvetro.sbookkeeping.event.SetBudgetDatePopupSelectEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.popup.ChooseDatePopup;
import com.melvetro.sbookkeeping.utils.KeySoftUtils;
import com.melvetro.sbookkeeping.utils.KeyboardHeightUtils;

import app.backup.ScreenUtils;
import app.backup.PageDataBuilder;
import app.backup.ToastUtils;
import app.backup.BookIdProvider;
import app.backup.ListUtils;
import app.backup.DimenUtils;
import app.backup.FormatUtils;
import app.backup.BudgetPagerAdapter;
import app.backup.AppConfig;
import app.backup.BookKeepingRepository;
import app.backup.BudgetPageFragment;
import app.backup.AppWidgetUpdater;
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
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 新预算编辑页面
 */
public class NewBudgetEditActivity extends BaseThemeActivity implements KeyboardHeightUtils.KeyboardHeightListener {

    /**
     * Intent extra keys written by launch and read back in onHandleArguments.
     */
    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_INDEX = "index";

    private KeyboardHeightUtils keyboardHeightUtils;//键盘高度监听工具
    private TextView selectedRangeView;
    private EditText totalMoneyEdit;
    private ViewGroup childContent;
    /**
     * True only until the first onPageSelected call, which comes from setting up the pager; that
     * call is consumed without resizing or hiding the keyboard.
     */
    private boolean heightAdjustable = true;
    /**
     * Range being edited; updateTitle, createBudgetEntity and each lookup read it, so it must be
     * set from the extras before the views are initialized.
     */
    private DatePopupSelectEvent dateEvent;
    private View leftLine;
    private View rightLine;//左右的滑块
    private TextView classifyTab;
    private TextView memberTab;
    private TextView tagTab;//tab
    private ChooseDatePopup datePopup;//日期选择器
    /**
     * Stored total for the current range, or null while a lookup is pending or when none exists;
     * null makes save create a new entity.
     */
    private NewBudgetEntity existingBudget;//已存在的总预算
    private List<BudgetPageFragment> pageFragments;//页面数据
    private int startPageIndex;//初始页码

    /**
     * Child panel height measured when the keyboard appears, restored when it hides; 0 means it
     * was never measured.
     */
    private int panelHeight;
    /**
     * Vertical space reserved above the child panel: status bar plus 232dp.
     */
    private int fullHeight;
    private Disposable budgetLoad;//最近一次查询

    /**
     * Set when a page change hides the keyboard itself, so the following onKeyHide does not put
     * back the old fixed height over WRAP_CONTENT.
     */
    private boolean skipNextKeyHide = false;

    /**
     * The date event travels as a Serializable extra and the index picks the starting pager page.
     */
    public static void launch(Context context, DatePopupSelectEvent date, int index) {
        Intent intent = new Intent(context, NewBudgetEditActivity.class);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero transition resources turn off the exit animation, matching the call in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_new_budget_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        overridePendingTransition(0, 0);
        keyboardHeightUtils = new KeyboardHeightUtils(this);
        keyboardHeightUtils.setKeyboardHeightListener(this);
        keyboardHeightUtils.attachToAnchor();
        // Example: a 63px status bar plus 232dp at density 2.75 (638px) gives fullHeight 701px.
        fullHeight = ScreenUtils.getStatusBarHeight(this) + DimenUtils.dpToPx(232.0F);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardHeightUtils.release();
        EventBus.getDefault().unregister(this);
        // The budget widget is refreshed on every close, whether or not anything was saved.
        AppWidgetUpdater.updateBudgetWidget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePopupSelectEvent event) {
        // Date events from other screens share this type; only one whose from value matches this
        // activity's hashCode is handled here.
        if (event.getFrom() != hashCode()) {
            return;
        }
        // The pick is re-posted wrapped in SetBudgetDatePopupSelectEvent for other subscribers
        // before this screen updates its own title and total.
        EventBus.getDefault().post(new SetBudgetDatePopupSelectEvent(event));
        this.dateEvent = event;
        if (datePopup != null && datePopup.isShow()) {
            datePopup.dismiss();
        }
        updateTitle();
        loadExistingBudget();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        this.startPageIndex = arguments.getInt(EXTRA_INDEX, 0);
        this.dateEvent = (DatePopupSelectEvent) arguments.getSerializable(EXTRA_DATE);
        // This stamp is what the hashCode check in onEvent compares against.
        this.dateEvent.setFrom(hashCode());
    }

    @Override
    public void onKeyHide() {
        if (!UserHelper.isLoggedIn()) {
            return;
        }
        // Consumes the single hide caused by a page change, which has already reset the panel to
        // WRAP_CONTENT.
        if (skipNextKeyHide) {
            skipNextKeyHide = false;
            return;
        }
        // Posted so the size change runs after the current layout pass; with panelHeight 0 the
        // params are set back unchanged.
        childContent.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = childContent.getLayoutParams();
                if (panelHeight > 0) {
                    layoutParams.height = panelHeight;
                }
                childContent.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onKeyShow(final int keyboardHeight) {
        if (!UserHelper.isLoggedIn()) {
            return;
        }
        // A new show cancels any pending skip so the next real hide restores the panel.
        skipNextKeyHide = false;
        final View contentView = findViewById(android.R.id.content);
        // The 250ms delay lets the window settle at its keyboard-open size before heights are
        // read.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int screenHeight = contentView.getHeight();
                int childContentHeight = childContent.getHeight();
                panelHeight = childContentHeight;
                // Example: screen 2000, panel 900, fullHeight 700 and keyboard 800 sum to 2400,
                // which exceeds 2000, so the panel is cut to 2000 - 700 - 800 = 500.
                int contentHeight = childContentHeight + fullHeight + keyboardHeight;
                if (contentHeight > screenHeight) {
                    ViewGroup.LayoutParams layoutParams = childContent.getLayoutParams();
                    layoutParams.height = screenHeight - fullHeight - keyboardHeight;
                    childContent.setLayoutParams(layoutParams);
                }
            }
        }, 250);
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();

        selectedRangeView = findViewById(R.id.tv_selected_range);
        totalMoneyEdit = findViewById(R.id.et_total_money);
        childContent = findViewById(R.id.vg_child_content);
        totalMoneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cursor is drawn only while the total field has focus.
                totalMoneyEdit.setCursorVisible(hasFocus);
            }
        });
        findViewById(R.id.vg_total).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the total row opens the keyboard on the amount field.
                KeySoftUtils.showSoftInput(totalMoneyEdit);
            }
        });

        ViewPager2 viewPager = findViewById(R.id.view_pager2);
        leftLine = findViewById(R.id.line_left);
        rightLine = findViewById(R.id.line_right);
        classifyTab = findViewById(R.id.tv_change_classify);
        memberTab = findViewById(R.id.tv_change_member);
        tagTab = findViewById(R.id.tv_change_tag);
        classifyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab positions 0, 1 and 2 match the order the pages are added to pageFragments
                // below.
                viewPager.setCurrentItem(0, false);
            }
        });
        memberTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, false);
            }
        });
        tagTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2, false);
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child amounts from all three pages are added together; items with null money are
                // skipped.
                double childBudgetTotal = 0;
                for (BudgetPageFragment fragment : pageFragments) {
                    List<SetChildBudgetEntity> childBudgets = fragment.getBudgetItems();
                    if (ListUtils.isNotEmpty(childBudgets)) {
                        for (SetChildBudgetEntity childBudget : childBudgets) {
                            if (childBudget.money != null) {
                                childBudgetTotal = childBudgetTotal + childBudget.money;
                            }
                        }
                    }
                }
                String moneyText = totalMoneyEdit.getText().toString();
                double money;
                try {
                    // Empty or unparsable text counts as a total of 0.
                    money = Double.parseDouble(moneyText);
                } catch (Exception e) {
                    e.printStackTrace();
                    money = 0;
                }

                Dialog dialog = null;
                if (existingBudget == null) {
                    // Example: child amounts 300 and 200 against a typed 400 give 500 > 400, so a
                    // new total of 500 is saved and the notice is shown.
                    if (childBudgetTotal > money) {//分类预算之和超过了总预算
                        dialog = TwoButtonDialog.create(NewBudgetEditActivity.this).setConfirmText("确定").setContent("分类预算之和已超过总预算，将自动更新总预算");
                        dialog.show();
                        BookKeepingRepository.getInstance().saveBudget(createBudgetEntity(childBudgetTotal));
                    } else {
                        // A new budget with a zero or negative total is not stored at all.
                        if (money > 0) {
                            BookKeepingRepository.getInstance().saveBudget(createBudgetEntity(money));
                        }
                    }
                } else {
                    // isBackup is reset to 0 on every path that changes or deletes an existing
                    // total.
                    existingBudget.isBackup = 0;
                    if (childBudgetTotal > money) {
                        dialog = TwoButtonDialog.create(NewBudgetEditActivity.this).setConfirmText("确定").setContent("分类预算之和已超过总预算，将自动更新总预算");
                        dialog.show();
                        existingBudget.money = childBudgetTotal;
                        BookKeepingRepository.getInstance().saveBudget(existingBudget);
                    } else {
                        if (money > 0) {
                            // Saves only when the typed amount differs from the stored one.
                            if (existingBudget.money != money) {
                                existingBudget.money = money;
                                BookKeepingRepository.getInstance().saveBudget(existingBudget);
                            }
                        } else {
                            // Reached when the typed total is 0 or less and the children do not
                            // exceed it, e.g. an empty field with no child amounts; the stored
                            // total is then deleted.
                            List<String> deleteIds = new ArrayList<>();
                            deleteIds.add(existingBudget.budgetId);
                            BookKeepingRepository.getInstance().deleteBudgets(BookIdProvider.getBookId(), deleteIds);
                        }
                    }
                }
                // Posted on every path, including when nothing was written.
                EventBus.getDefault().post(new SaveBudgetEvent());
                // Without a notice the screen closes at once; with one, the toast and finish wait
                // until the user dismisses it.
                if (dialog == null) {
                    ToastUtils.showShort("保存成功");
                    finish();
                } else {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ToastUtils.showShort("保存成功");
                            finish();
                        }
                    });
                }
            }
        });
        selectedRangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created on the first tap and reused afterwards, holding the dateEvent current at
                // that moment.
                if (datePopup == null) {
                    datePopup = new ChooseDatePopup(NewBudgetEditActivity.this, dateEvent);
                }
                datePopup.show();
            }
        });
        updateTitle();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    highlightClassifyTab();
                } else if (position == 1) {
                    highlightMemberTab();
                } else if (position == 2) {
                    highlightTagTab();
                }
                // After the initial selection, a page change returns the panel to WRAP_CONTENT and
                // hides the keyboard, flagging the hide so onKeyHide leaves the size alone.
                if (!heightAdjustable) {
                    ViewGroup.LayoutParams layoutParams =  childContent.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    childContent.setLayoutParams(layoutParams);
                    skipNextKeyHide = true;
                    KeySoftUtils.hideSoftInput(totalMoneyEdit);
                } else {
                    heightAdjustable = false;
                }
            }
        });
        pageFragments = new ArrayList<>();
        pageFragments.add(BudgetPageFragment.newInstance(PageDataBuilder.build(dateEvent, AppConfig.Budget.SUB_ITEM_CLASSIFY)));
        pageFragments.add(BudgetPageFragment.newInstance(PageDataBuilder.build(dateEvent, AppConfig.Budget.SUB_ITEM_MEMBER)));
        pageFragments.add(BudgetPageFragment.newInstance(PageDataBuilder.build(dateEvent, AppConfig.Budget.SUB_ITEM_TAG)));
        // A limit equal to the page count keeps all three pages alive while off screen.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        viewPager.setAdapter(new BudgetPagerAdapter(NewBudgetEditActivity.this, pageFragments));
        // startPageIndex comes from the extras; with smooth scroll off it jumps straight to the
        // page.
        viewPager.setCurrentItem(startPageIndex, false);

        // The 500ms delay gives the layout time to attach before the keyboard is requested.
        totalMoneyEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeySoftUtils.showSoftInput(totalMoneyEdit);
            }
        }, 500);

        // Fills the total field for the initial range.
        loadExistingBudget();
    }

    /**
     * Each highlight method gives the chosen tab the white background and clears the other two;
     * with the first tab selected only the right line shows, with the third only the left, and
     * with the middle neither.
     */
    private void highlightClassifyTab() {
        classifyTab.setBackgroundResource(R.drawable.shape_white_25);
        memberTab.setBackgroundColor(Color.TRANSPARENT);
        tagTab.setBackgroundColor(Color.TRANSPARENT);
        leftLine.setVisibility(View.INVISIBLE);
        rightLine.setVisibility(View.VISIBLE);
    }

    private void highlightMemberTab() {
        memberTab.setBackgroundResource(R.drawable.shape_white_25);
        classifyTab.setBackgroundColor(Color.TRANSPARENT);
        tagTab.setBackgroundColor(Color.TRANSPARENT);
        leftLine.setVisibility(View.INVISIBLE);
        rightLine.setVisibility(View.INVISIBLE);
    }

    private void highlightTagTab() {
        tagTab.setBackgroundResource(R.drawable.shape_white_25);
        classifyTab.setBackgroundColor(Color.TRANSPARENT);
        memberTab.setBackgroundColor(Color.TRANSPARENT);
        leftLine.setVisibility(View.VISIBLE);
        rightLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a fresh total budget with a new id in the current book; date types other than month,
     * week or year leave dateType at its default.
     */
    private NewBudgetEntity createBudgetEntity(double money) {
        NewBudgetEntity newBudget = new NewBudgetEntity();
        newBudget.budgetId = BookIdProvider.generateId();
        newBudget.bookId = BookIdProvider.getBookId();
        if (dateEvent.type == AppConfig.Query.BY_MONTH) {
            newBudget.dateType = AppConfig.Budget.DATE_TYPE_MONTH;
        } else if (dateEvent.type == AppConfig.Query.BY_WEEK) {
            newBudget.dateType = AppConfig.Budget.DATE_TYPE_WEEK;
        } else if (dateEvent.type == AppConfig.Query.BY_YEAR) {
            newBudget.dateType = AppConfig.Budget.DATE_TYPE_YEAR;
        }
        // All date fields are copied whatever the type, so unused ones keep whatever the event
        // holds.
        newBudget.year = dateEvent.year;
        newBudget.month = dateEvent.month;
        newBudget.weekStart = dateEvent.weekStart;
        newBudget.weekEnd = dateEvent.weekEnd;
        // Entities created on this screen always carry subItemType 0.
        newBudget.subItemType = 0;
        newBudget.money = money;
        return newBudget;
    }

    private void updateTitle() {
        if (dateEvent.type == AppConfig.Query.BY_MONTH) {
            // Example: month 3 gives "3月支出预算"; a week shows both formatted dates joined by "-",
            // and an unknown type leaves the text as it was.
            selectedRangeView.setText(String.format("%d月支出预算", dateEvent.month));
        } else if (dateEvent.type == AppConfig.Query.BY_YEAR) {
            selectedRangeView.setText(String.format("%d年支出预算", dateEvent.year));
        } else if (dateEvent.type == AppConfig.Query.BY_WEEK) {
            selectedRangeView.setText(String.format("%s支出预算", FormatUtils.formatDate(dateEvent.weekStart) + "-" + FormatUtils.formatDate(dateEvent.weekEnd)));
        }
    }

    private void loadExistingBudget() {
        // The lookup runs off the main thread; existingBudget is only set back on the main
        // thread, and only by the latest lookup: a new lookup disposes the one before it.
        RxDisposeUtils.dispose(budgetLoad);
        // Captured so a later date change cannot alter the range this lookup queries.
        final DatePopupSelectEvent requested = dateEvent;
        // One-element holder lets the background lookup hand the found entity to the main-thread
        // consumer; each call gets its own array.
        final NewBudgetEntity[] result = new NewBudgetEntity[1];
        // Cleared at once so saving before the lookup finishes treats the budget as new.
        existingBudget = null;
        budgetLoad = Flowable.create(new FlowableOnSubscribe<Double>() {
            @Override
            public void subscribe(FlowableEmitter<Double> emitter) throws Exception {
                String bookId = BookIdProvider.getBookId();
                if (requested.type == AppConfig.Query.BY_MONTH) {
                    result[0] = BookKeepingRepository.getInstance().getMonthBudgetTotal(bookId, requested.year,
                            requested.month);
                } else if (requested.type == AppConfig.Query.BY_WEEK) {
                    result[0] = BookKeepingRepository.getInstance().getWeekBudgetTotal(bookId, requested.weekStart,
                            requested.weekEnd);
                } else if (requested.type == AppConfig.Query.BY_YEAR) {
                    result[0] = BookKeepingRepository.getInstance().getYearBudgetTotal(bookId, requested.year);
                }
                // No stored total is sent as 0, which empties the field.
                if (result[0] == null) {
                    emitter.onNext(0d);
                } else {
                    emitter.onNext(result[0].money);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Double>() {
                    @Override
                    public void accept(Double money) throws Exception {
                        existingBudget = result[0];
                        // A positive total is formatted into the field with the cursor placed
                        // after the last character.
                        if (money > 0) {
                            String text = FormatUtils.formatMoney(money);
                            totalMoneyEdit.setText(text);
                            totalMoneyEdit.setSelection(text.length());
                        } else {
                            totalMoneyEdit.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure the field keeps its text and existingBudget stays null, so a save
                    // creates a new entity.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 查询失败时不做处理
                    }
                });
    }
}
