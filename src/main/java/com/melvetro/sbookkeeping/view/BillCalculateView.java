/*
 * A keypad view that builds a bill's amount as text in a separately bound total view and gathers
 * the bill's date, remark, tags, member, book, property and image. Digit, dot, delete and operator
 * buttons edit that text. An operator press first collapses the text through calculateTotal and
 * parseAmounts, so at most one "+" or "-" sits between two amounts. The done and save-recreate
 * buttons run validateAndDispatch, which evaluates and range-checks the amount before calling the
 * host's listeners. The host supplies the activity and total view, forwards activity results to
 * onActivityResult, and fills an existing bill through the setters. Book and property names are
 * looked up on an io thread, and a picked image arrives over EventBus while the view is attached.
 */
package com.melvetro.sbookkeeping.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BookListActivity;
import com.melvetro.sbookkeeping.activity.ImagePreviewActivity;
import com.melvetro.sbookkeeping.activity.SelectSingleImgActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.dialog.MemberListDialog;
import com.melvetro.sbookkeeping.dialog.PropertyListDialog;
import com.melvetro.sbookkeeping.dialog.TagListDialog;
import com.melvetro.sbookkeeping.entity.ImagePreviewEntity;
import com.melvetro.sbookkeeping.event.BillEditChangeBookEvent;
import com.melvetro.sbookkeeping.event.SingleSelectImageEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.utils.KeySoftUtils;
import com.melvetro.sbookkeeping.widget.theme.BlackWhiteBgTextView;

import app.backup.BookUtil;
import app.backup.ToastUtils;
import app.backup.BookIdProvider;
import app.backup.PrefHelper;
import app.backup.ListUtils;
import app.backup.CycleTextUtils;
import app.backup.TagTextUtils;
import app.backup.JsonUtils;
import app.backup.AppConfig;
import app.backup.ChartColors;
import app.backup.BookKeepingRepository;
import app.backup.PermissionDialogs;
import app.backup.ShakeAnimator;


import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Keypad view for entering a bill's amount and details.
 */
public class BillCalculateView extends FrameLayout {
    /**
     * Index i holds the button for digit i; bindKeypadListeners relies on this to know which digit
     * to append.
     */
    private Button[] numberButtons;

    /**
     * Host screen supplied by setActivity; every dialog and activity start in the click handlers
     * uses it.
     */
    private BaseActivity activity;

    public Button increaseButton;
    public Button decreaseButton;
    public Button saveRecreateButton;
    public Button dotButton;

    public ImageView deleteButton;

    public TextView dateText;
    /**
     * Not part of the inflated layout; bindTotalView supplies it, and its text is the amount or
     * expression being typed, such as "12.5+3".
     */
    public TextView totalText;
    public BlackWhiteBgTextView doneButton;
    public EditText remarkEdit;
    public TextView tagText;
    public TextView memberText;
    public TextView bookNameText;
    public TextView propertyText;

    private ImageView cameraIcon;
    private ViewGroup cameraSelectContainer;
    private ViewGroup cameraContainer;

    /**
     * Starts at the current time in initViews; setDate moves it in place and setCalendar swaps in
     * the caller's instance.
     */
    public Calendar calendar;

    /**
     * One-shot flag for edit mode, set by the first keypad press; nothing in this class resets it.
     */
    private boolean isClearTotal;

    private OnClickListener doneClickListener;
    private OnClickListener saveRecreateClickListener;

    /**
     * When true, the book cannot be changed and the first keypad press wipes the prefilled amount.
     */
    private boolean isEdit;

    /**
     * Empty means no explicit choice, so getBookId falls back to BookIdProvider.
     */
    private String bookId = "";

    /**
     * Plain tag names; getTag adds the "*#...#*" wrapping only when they are read out.
     */
    private List<String> tag = new ArrayList<>();
    /**
     * The member is reset to the default each time getMemberList serializes it.
     */
    private MemberEntity memberEntity = ChartColors.createDefaultMember();
    /**
     * Empty when no image is attached; a freshly picked image carries a "local_" prefix added in
     * onEvent.
     */
    private String imagePath = "";
    private String billId = "";

    /**
     * The old ids are captured by setPropertyRecordId when an existing bill loads, and the
     * property dialog changes only the current ids; getPropertyStatus compares the two pairs.
     */
    private String oldPropertyId = "";
    private String oldPropertyRecordId = "";

    private String propertyId = "";
    private String propertyRecordId = "";

    /**
     * Shown and animated while the total text is empty, hidden otherwise, by setShakeView and the
     * watcher in bindTotalView.
     */
    private View shakeView;

    public BillCalculateView(@NonNull Context context) {
        this(context, null);
    }

    public BillCalculateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so views and keypad listeners exist once construction
     * returns.
     */
    public BillCalculateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initViews() {
        // Passing true for attachToRoot makes the layout's views children of this FrameLayout,
        // which is why findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bill_calculate, this, true);

        // The array must already be allocated by initialize, otherwise these stores fail.
        numberButtons[0] = findViewById(R.id.btnNumber0);
        numberButtons[1] = findViewById(R.id.btnNumber1);
        numberButtons[2] = findViewById(R.id.btnNumber2);
        numberButtons[3] = findViewById(R.id.btnNumber3);
        numberButtons[4] = findViewById(R.id.btnNumber4);
        numberButtons[5] = findViewById(R.id.btnNumber5);
        numberButtons[6] = findViewById(R.id.btnNumber6);
        numberButtons[7] = findViewById(R.id.btnNumber7);
        numberButtons[8] = findViewById(R.id.btnNumber8);
        numberButtons[9] = findViewById(R.id.btnNumber9);
        dateText = findViewById(R.id.btnDate);

        increaseButton = findViewById(R.id.btnIncrease);
        decreaseButton = findViewById(R.id.btnDecrease);
        saveRecreateButton = findViewById(R.id.btnSaveRecreate);
        dotButton = findViewById(R.id.btnDot);

        deleteButton = findViewById(R.id.btnDel);
        doneButton = findViewById(R.id.btnDone);
        remarkEdit = findViewById(R.id.etRemark);
        tagText = findViewById(R.id.tv_tag);
        memberText = findViewById(R.id.tv_member);
        bookNameText = findViewById(R.id.tv_book_name);
        cameraIcon = findViewById(R.id.iv_camera);
        cameraSelectContainer =  findViewById(R.id.vg_camera_select);
        cameraContainer = findViewById(R.id.vg_camera);
        propertyText = findViewById(R.id.tv_property);

        // Uses the same today label that setDate shows, so the initial text agrees with the
        // initial calendar.
        dateText.setText("今天");
        calendar = Calendar.getInstance();
        cameraContainer.setVisibility(View.VISIBLE);
        bookNameText.setVisibility(View.VISIBLE);

        // Must follow the findViewById calls above, because it attaches listeners to the buttons
        // found there.
        bindKeypadListeners();

        tagText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current tag list; its callback replaces that list and
                // the label text.
                TagListDialog tagListDialog = new TagListDialog(activity, tag);
                tagListDialog.setCallback(new TagListDialog.ISelectCallback() {
                    @Override
                    public void onSelect(List<String> tags) {
                        tag = tags;
                        tagText.setText(TagTextUtils.formatTags(tag, "标签"));
                    }
                });
                tagListDialog.show();
            }
        });

        memberText.setText(memberEntity.getFormatMemberName());
        memberText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current member name is passed so the dialog can reflect the present choice;
                // the callback replaces memberEntity wholesale.
                MemberListDialog memberListDialog = new MemberListDialog(activity, memberEntity.memberName);
                memberListDialog.setCallback(new MemberListDialog.IMemberCallback() {
                    @Override
                    public void onSelect(MemberEntity memberInfo) {
                        memberEntity = memberInfo;
                        memberText.setText(memberEntity.getFormatMemberName());
                    }
                });
                memberListDialog.show();
            }
        });

        bookNameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The book cannot change while editing; otherwise the book list opens with request
                // code 112, which onActivityResult handles.
                if (isEdit) {
                    ToastUtils.show("不允许编辑账本");
                } else {
                    BookListActivity.startForBillEdit(activity, 112);
                }
            }
        });

        cameraContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible select container means an image is attached, so the tap opens the
                // preview with request code 151. Otherwise a logged-in user gets the storage
                // permission request and then the picker, and a logged-out user is sent to login.
                if (cameraSelectContainer.getVisibility() == View.VISIBLE) {
                    ImagePreviewEntity imagePreviewEntity = new ImagePreviewEntity();
                    imagePreviewEntity.imgPath = imagePath;
                    imagePreviewEntity.billId = billId;
                    ImagePreviewActivity.start(activity, imagePreviewEntity, 151);
                } else {
                    if (UserHelper.isLoggedIn()) {
                        PermissionDialogs.requestStoragePermission(activity, "用于在收支中添加图片信息", new Function<Integer, Integer>() {
                            @Override
                            public Integer apply(Integer integer) throws Exception {
                                activity.startActivity(new Intent(activity, SelectSingleImgActivity.class));
                                return 0;
                            }
                        });
                    } else {
                        UserHelper.login(null, activity);
                    }
                }
            }
        });

        propertyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current propertyId is passed into the dialog; the callback updates only the
                // current ids and label, leaving the old ids for getPropertyStatus.
                PropertyListDialog dialog = new PropertyListDialog(activity, propertyId, false);
                dialog.setCallback(new PropertyListDialog.ISelectCallback() {
                    @Override
                    public void onSelect(PropertyEntity propertyEntity, String relateId) {
                        propertyId = propertyEntity.propertyId;
                        propertyRecordId = propertyEntity.propertyRecordId;
                        propertyText.setText(propertyEntity.propertyName);
                    }
                });
                dialog.show();
            }
        });
    }

    private void initialize() {
        // Ten slots, one per digit; this must run before initViews fills them.
        numberButtons = new Button[10];
        initViews();
    }

    /**
     * 编辑账单时，清空原有的固定金额
     */
    private void clearTotalIfNeeded() {
        // Only the first keypad action of an edit clears the prefilled amount, so the user types a
        // fresh value; later presses leave the text alone.
        if (isEdit && !isClearTotal) {
            isClearTotal = true;
            totalText.setText("");
        }
    }

    /**
     * responseAction 1 targets the done listener and 2 the save-recreate listener; any other value
     * validates without dispatching.
     */
    private void validateAndDispatch(View view, int responseAction) {
        if (totalText == null) {
            return;
        }
        if (TextUtils.isEmpty(totalText.getText().toString())) {
            ToastUtils.show("请输入金额");
            return;
        } else {
            // Collapses the text before checking, so "5-8" becomes "-3" and is rejected as not
            // above zero, and "12+" becomes "12" and passes.
            calculateTotal();
            String moneyStr = totalText.getText().toString();
            // Amounts above 9.99999999999E9 are refused; together with the check below, only
            // values in (0, 9999999999.99] reach a listener.
            if (Double.parseDouble(moneyStr) > 9.99999999999E09) {
                ToastUtils.show("金额过大，请重新输入");
                return;
            } else if (Double.parseDouble(moneyStr) <= 0) {
                ToastUtils.show("金额要大于0");
                return;
            }
        }

        // A listener is called only if it was registered; a missing one means the press silently
        // ends after validation.
        if (responseAction == 1 && doneClickListener != null) {
            doneClickListener.onClick(view);
        } else if (responseAction == 2 && saveRecreateClickListener != null) {
            saveRecreateClickListener.onClick(view);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ---------------------------- life cycle --------------------------------
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so onEvent receives
        // image selections only while the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ------------------------------ public ----------------------------------
    ///////////////////////////////////////////////////////////////////////////

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The host must forward its results here; -1 is Activity.RESULT_OK. Code 112 is the book
        // list, whose id is stored, saved through BookUtil and announced with
        // BillEditChangeBookEvent.
        if (requestCode == 112 && resultCode == -1) {
            if (data != null) {
                bookId = data.getStringExtra("bookId");
                String bookName = data.getStringExtra("bookName");
                BookUtil.saveBookId(bookId);
                EventBus.getDefault().post(new BillEditChangeBookEvent(bookId));
                bookNameText.setText(bookName);
            }
        }

        // Code 151 is the image preview; an OK result detaches the image and hides its indicator.
        if (requestCode == 151 && resultCode == -1) {
            imagePath = "";
            cameraSelectContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Stores and saves the id at once, while the book name is read on an io thread and set on the
     * main thread. A missing book gives an empty label, and a failed lookup leaves the label as it
     * was.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
        BookUtil.saveBookId(bookId);
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                BookEntity bookEntity = BookKeepingRepository.getInstance().getBookById(bookId);
                if (bookEntity == null) {
                    emitter.onNext("");
                    return;
                }
                emitter.onNext(bookEntity.name);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        bookNameText.setText(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Expects a JSON array of members and uses only its first entry; empty text or an empty parsed
     * list falls back to the current member.
     */
    public void setMemberName(String memberNameJson) {
        if (TextUtils.isEmpty(memberNameJson)) {
            memberEntity = ChartColors.getCurrentMember();
            memberText.setText(memberEntity.getFormatMemberName());
        } else {
            List<MemberEntity> memberEntities = JsonUtils.parseList(memberNameJson, MemberEntity.class);
            if (memberEntities != null && memberEntities.size() > 0) {
                memberEntity = memberEntities.get(0);
                memberText.setText(memberEntity.getFormatMemberName());
            } else {
                memberEntity = ChartColors.getCurrentMember();
                memberText.setText(memberEntity.getFormatMemberName());
            }
        }
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setDesc(@NotNull String desc) {
        remarkEdit.setText(desc);
    }

    /**
     * In edit mode the first keypad press clears this value again through clearTotalIfNeeded.
     */
    public void setTotal(String total) {
        totalText.setText(total);
    }

    public void setOnDoneClickListener(@NotNull OnClickListener onDoneClickListener) {
        this.doneClickListener = onDoneClickListener;
    }

    public void setSaveRecreateClickListener(@NotNull OnClickListener onDoneClickListener) {
        this.saveRecreateClickListener = onDoneClickListener;
    }

    public final void setOnDateClickListener(@NotNull OnClickListener onClickListener) {
        dateText.setOnClickListener(onClickListener);
    }

    /**
     * An empty value detaches the image; anything else is kept as the image path and shows the
     * attached indicator.
     */
    public void setImageData(String imageData) {
        if (TextUtils.isEmpty(imageData)) {
            this.imagePath = "";
            cameraSelectContainer.setVisibility(View.INVISIBLE);
        } else {
            this.imagePath = imageData;
            cameraSelectContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty input changes nothing, so the bill stays unlinked. Otherwise old and current record
     * ids are set together, so getPropertyStatus reports "unchanged" until the user picks
     * something else.
     */
    public void setPropertyRecordId(String propertyRecordId) {
        if (TextUtils.isEmpty(propertyRecordId)) {
            return;
        } else {
            this.oldPropertyRecordId = propertyRecordId;
            this.propertyRecordId = propertyRecordId;
        }
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // These field writes run on the io thread. A record id with no property clears all
                // four ids and shows the no-property label, so the bill is then treated as
                // unlinked.
                PropertyEntity propertyEntity = BookKeepingRepository.getInstance().getPropertyByRecordId(propertyRecordId);
                if (propertyEntity != null) {
                    oldPropertyId = propertyEntity.propertyId;
                    propertyId = propertyEntity.propertyId;
                    emitter.onNext(propertyEntity.propertyName);
                } else {
                    oldPropertyId = "";
                    oldPropertyRecordId = "";
                    propertyId = "";
                    BillCalculateView.this.propertyRecordId = "";
                    emitter.onNext("不关联资产");
                }
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                propertyText.setText(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Expects a JSON array of strings; empty text resets to an empty list and the plain label.
     */
    public void setTag(String tagJson) {
        if (TextUtils.isEmpty(tagJson)) {
            tag = new ArrayList<>();
            tagText.setText("标签");
        } else {
            tag = JsonUtils.parseList(tagJson, String.class);
            tagText.setText(TagTextUtils.formatTags(tag, "标签"));
        }
    }

    @Override
    public List<String> getTag() {
        List<String> newTag = new ArrayList<>();
        if (ListUtils.isNotEmpty(tag)) {
            for (String tagStr : tag) {
                tagStr = "*#" + tagStr + "#*";
                newTag.add(tagStr);
            }
        }
        return newTag;
    }

    /**
     * The passed object itself is kept, so later setDate calls change the caller's calendar too.
     */
    public void setCalendar(@NotNull Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Moves the held calendar and shows either the today label or zero-padded month.day without a
     * year; March 5 in another year is shown as "03.05".
     */
    public void setDate(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        String date;
        boolean isToday = DateUtils.isToday(calendar.getTimeInMillis());
        if (isToday) {
            date = "今天";
        } else {
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            StringBuilder builder = new StringBuilder();
            if (month < 10) {
                builder.append("0");
                builder.append(month);
            } else {
                builder.append(month);
            }
            builder.append(".");
            if (day < 10) {
                builder.append("0");
                builder.append(day);
            } else {
                builder.append(day);
            }
            date = builder.toString();
        }
        dateText.setText(date);
    }

    /**
     * Parses the raw text, so an unevaluated expression such as "12+3", or empty text, yields 0
     * instead of throwing.
     */
    public double getTotal() {
        try {
            return Double.parseDouble(totalText.getText().toString());
        } catch (Exception e) {
            return 0d;
        }
    }

    public String getDesc() {
        if (remarkEdit == null) {
            return "";
        }
        if (remarkEdit.getText() == null) {
            return "";
        }
        return remarkEdit.getText().toString();
    }

    public String getImageData() {
        return imagePath;
    }

    public EditText getEtRemark() {
        return remarkEdit;
    }

    public TextView getTvTotal() {
        return totalText;
    }

    /**
     * Mutates the current member in place. '#' is stripped and the name is wrapped, e.g. "abc"
     * becomes "*#abc#*". A logged-in user's own member (type 0) instead gets the fixed self marker
     * plus the account's name, avatar and id.
     */
    public String getMemberList() {
        List<MemberEntity> memberEntities = new ArrayList<>();
        memberEntity.memberName = CycleTextUtils.safeString(memberEntity.memberName);
        memberEntity.memberName = memberEntity.memberName.replaceAll("#", "");
        memberEntity.memberName = "*" + "#" + memberEntity.memberName + "#" + "*";
        if (UserHelper.isLoggedIn() && memberEntity.type == 0) {
            memberEntity.memberName = "##自己##";
            memberEntity.shareName = "*" + "#" + UserHelper.getShowUserName() + "#" + "*";
            memberEntity.shareHeadUrl = UserHelper.getUserHeaderUrl();
            memberEntity.shareUuid = UserHelper.getUserId();
        }
        // The result is a one-element JSON array; it is also cached under MEMBER_LIST and the
        // member is reset, so a second call returns the default member.
        memberEntities.add(memberEntity);
        String memberList = JsonUtils.toJson(memberEntities);
        PrefHelper.putString(AppConfig.Cache.MEMBER_LIST, memberList);
        memberEntity = ChartColors.createDefaultMember();
        return memberList;
    }

    /**
     * Status codes: 1 no property before or now, 2 newly linked, 3 unlinked, 4 same property, 5
     * switched. For example an old id "A" with an empty current id gives 3.
     */
    public Pair<Integer, List<String>> getPropertyStatus() {
        int status;

        if (TextUtils.isEmpty(oldPropertyId)) {
            if (TextUtils.isEmpty(propertyId)) {
                status = 1;
            } else {
                status = 2;
            }
        } else {
            if (TextUtils.isEmpty(propertyId)) {
                status = 3;
            } else {
                if (oldPropertyId.equals(propertyId)) {
                    status = 4;
                } else {
                    status = 5;
                }
            }
        }

        // The list is always [old record id, current record id], either of which may be empty.
        List<String> propertyRecordIds = new ArrayList<>();
        propertyRecordIds.add(oldPropertyRecordId);
        propertyRecordIds.add(propertyRecordId);
        return new Pair<>(status, propertyRecordIds);
    }

    /**
     * Delivered on the main thread, so the indicator can be shown directly; the "local_" prefix
     * sets a picked image apart from one loaded through setImageData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleSelectImageEvent event) {
        imagePath = "local_" + event.imgPath;
        cameraSelectContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Syncs the hint with the current text at once; if no total view is bound yet, the watcher
     * added by bindTotalView drives it later.
     */
    public void setShakeView(View shakeView) {
        this.shakeView = shakeView;
        if (totalText != null) {
            if (TextUtils.isEmpty(totalText.getText().toString())) {
                shakeView.setVisibility(View.VISIBLE);
                ShakeAnimator.start(shakeView);
            } else {
                ShakeAnimator.stop(shakeView);
                shakeView.setVisibility(View.GONE);
            }
        }
    }
    public View getShakeView() {
        return shakeView;
    }

    /**
     * An explicit book id wins; otherwise the current book from BookIdProvider is used.
     */
    public String getBookId() {
        if (!TextUtils.isEmpty(bookId)) {
            return bookId;
        }
        return BookIdProvider.getCurrentBookId();
    }

    /**
     * Must be called before the keypad does anything, since every key handler reads totalText.
     */
    public void bindTotalView(TextView textView) {
        this.totalText = textView;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including programmatic setText, so the hint tracks the
                // text however it was edited.
                if (shakeView != null) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        shakeView.setVisibility(View.VISIBLE);
                        ShakeAnimator.start(shakeView);
                    } else {
                        shakeView.setVisibility(View.GONE);
                        ShakeAnimator.stop(shakeView);
                    }
                }
            }
        };
        totalText.removeTextChangedListener(textWatcher);
        totalText.addTextChangedListener(textWatcher);
    }

    /**
     * Evaluates the expression in the total view and hides the keyboard.
     */
    public void calculateTotal() {
        // An empty list, such as for "-5", leaves the text as typed; stripTrailingZeros with
        // toPlainString turns "12.50" into "12.5" and "100." into "100".
        List<BigDecimal> amountStrings = parseAmounts(totalText.getText().toString());
        if (amountStrings.size() == 1) {
            totalText.setText(amountStrings.get(0).stripTrailingZeros().toPlainString());
        } else if (amountStrings.size() == 2) {
            // Subtraction arrives as a negative second amount, so "10-3" parses to [10, -3] and
            // the sum 7 is written back.
            BigDecimal result = amountStrings.get(0).add(amountStrings.get(1));
            totalText.setText(result.stripTrailingZeros().toPlainString());
        }
        // Runs whichever branch was taken, so every operator press and validation also closes the
        // keyboard.
        KeySoftUtils.hideSoftInputFromView(getContext(), remarkEdit);
    }

    public void deleteLastChar() {
        if (totalText == null) {
            return;
        }
        // At length zero or one the text is simply emptied; otherwise the builder copies
        // everything except the last character, e.g. "12+" becomes "12".
        if (totalText.length() <= 1) {
            totalText.setText("");
        } else {
            CharSequence totalSequence = totalText.getText();
            int deleteIndex = totalSequence.length() - 1;
            StringBuilder builder = new StringBuilder(totalSequence.length() - 1)
                    .append(totalSequence, 0, deleteIndex)
                    .append(totalSequence, deleteIndex + 1, totalSequence.length());

            totalText.setText(builder.toString());
        }
    }

    /**
     * Splits the keypad text into at most two amounts; the list is empty, one or two long.
     * "12.5+3" gives [12.5, 3], "10-3" gives [10, -3], a trailing operator is dropped so "12+"
     * gives [12] (a lone "-" gives [0]), and "12." gives [12]. Text whose only operator is a leading minus, such as "-5",
     * gives an empty list, so calculateTotal leaves it as typed.
     */
    public List<BigDecimal> parseAmounts(@NotNull String expression) {
        // Leading minus texts come from earlier results, e.g. "5-8" collapses to "-3", and typing
        // more can give "-3-2".
        List<BigDecimal> amounts = new ArrayList<>();
        if (TextUtils.isEmpty(expression)) {
            return amounts;
        }

        if (!expression.contains("+") && !expression.contains("-")) {
            // String.replace drops every dot, which is only the trailing one, because the dot key
            // refuses a second dot in the same number.
            if (expression.endsWith(".")) {
                amounts.add(new BigDecimal(expression.replace(".", "")));
            } else {
                amounts.add(new BigDecimal(expression));
            }
        } else {
            // A trailing operator leaves a single amount: "12.5-" gives [12.5] and "-5-" gives
            // [-5].
            if (expression.endsWith("+") || expression.endsWith("-")) {
                String subExpression = expression.substring(0, expression.length() - 1);
                amounts.add(TextUtils.isEmpty(subExpression) ? BigDecimal.ZERO : new BigDecimal(subExpression));
            } else {
                if (expression.endsWith(".")) {
                    // A dangling dot after the second number is removed first, so "3+2." parses as
                    // 3 and 2.
                    expression = expression.substring(0, expression.length() - 1);
                }
                if (expression.contains("+")) {
                    // A leading minus stays with the first part, so "-5+3" gives [-5, 3] and sums
                    // to -2.
                    String[] split = expression.split("\\+");
                    if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                        amounts.add(new BigDecimal(split[0]));
                        amounts.add(new BigDecimal(split[1]));
                    }
                } else {
                    // Two minus signs mean a negative first amount followed by subtraction.
                    int count = 0;
                    for (int i = 0, len = expression.length(); i < len; i++) {
                        if (expression.charAt(i) == '-') {
                            count++;
                        }
                    }
                    if (count == 2) {
                        // "-3-2" loses its leading minus, splits into "3" and "2", and gives [-3,
                        // -2], which sums to -5.
                        String[] split = expression.replaceFirst("-", "").split("-");
                        if (split.length == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                            amounts.add(new BigDecimal("-" + split[0]));
                            amounts.add(new BigDecimal("-" + split[1]));
                        }
                    } else {
                        // One minus: "10-3" splits into ["10", "3"] and gives [10, -3]; "-5"
                        // splits into ["", "5"] and adds nothing.
                        String[] split = expression.split("-");
                        if (split.length == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                            amounts.add(new BigDecimal(split[0]));
                            amounts.add(new BigDecimal("-" + split[1]));
                        }
                    }
                }
            }
        }

        return amounts;
    }

    /**
     * Public, but it sets the listeners on the same views again, so a later call replaces the
     * earlier ones.
     */
    public void bindKeypadListeners() {
        for (int i = 0, len = numberButtons.length; i < len; i++) {
            // Copied into a final local so each anonymous listener captures its own digit.
            final int digit = i;
            numberButtons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (totalText == null) {
                        return;
                    }
                    clearTotalIfNeeded();

                    String totalTextStr = totalText.getText().toString();

                    if (!TextUtils.isEmpty(totalTextStr)) {
                        // Right after an operator a digit always starts the next number, so the
                        // length limits below are skipped.
                        if (totalTextStr.endsWith("+") || totalTextStr.endsWith("-")) {
                        } else {
                            int len = totalTextStr.length();
                            // The last ten characters match only when all ten are digits, so a run
                            // of ten digits blocks further digits; "1234567890" ignores another
                            // press.
                            if (len >= 10) {
                                if (Pattern.compile("^.*\\d{10}.*$").matcher(totalTextStr.substring(len - 10, len)).matches()) {
                                    return;
                                }
                            }
                            // The single-character pattern accepts a digit, '+' or '-'. With a '.'
                            // third from the end and two such characters after it, a third decimal
                            // is refused, so "12.34" stays at two places.
                            if (totalTextStr.length() >= 4) {
                                Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
                                boolean lastIsDigit = pattern.matcher(String.valueOf(totalTextStr.charAt(totalTextStr.length() - 1))).matches();
                                boolean secondLastIsDigit = pattern.matcher(String.valueOf(totalTextStr.charAt(totalTextStr.length() - 2))).matches();
                                boolean isDot = totalTextStr.charAt(totalTextStr.length() - 3) == '.';
                                if (lastIsDigit && secondLastIsDigit && isDot) {
                                    return;
                                }
                            }
                        }
                    }

                    // Plain concatenation, so a leading zero is kept, e.g. "0" then 5 gives "05".
                    totalText.setText(totalTextStr + digit);
                }
            });
        }

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode the first delete press clears the whole prefilled amount, and then
                // deleteLastChar works on the empty text without effect.
                clearTotalIfNeeded();
                deleteLastChar();
            }
        });

        dotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (totalText == null) {
                    return;
                }
                clearTotalIfNeeded();

                String total = totalText.getText().toString();

                if (!TextUtils.isEmpty(total)) {
                    // Removing digit runs leaves only the dots and operators; a trailing "." means
                    // the current number already has one, e.g. "1.2" reduces to ".". By contrast
                    // "3.5+2" reduces to ".+", which allows a dot.
                    String totalReplacedRC = total.replaceAll("[\\d]+", "");
                    if (totalReplacedRC.endsWith(".")) {
                        return;
                    }
                }

                // An empty text or one ending in an operator gets "0." instead, so "12+" becomes
                // "12+0.".
                if (!TextUtils.isEmpty(total) && !total.endsWith("-") && !total.endsWith("+")) {
                    totalText.setText(total + ".");
                } else {
                    totalText.setText(total + "0.");
                }
            }
        });

        increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (totalText == null) {
                    return;
                }
                clearTotalIfNeeded();

                // Collapsing first means a pending expression is resolved before the new operator
                // is added, so "10-3" becomes "7" and then "7+".
                calculateTotal();

                String totalStr = totalText.getText().toString();

                // Empty text stays empty, so an amount cannot begin with an operator. A trailing
                // '.' or '-' is replaced with '+' through String.replace, which changes every
                // occurrence of that character.
                if (!TextUtils.isEmpty(totalStr)) {
                    if (totalStr.endsWith(".")) {
                        totalText.setText(totalStr.replace(".", "+"));
                    } else if (totalStr.endsWith("-")) {
                        totalText.setText(totalStr.replace("-", "+"));
                    } else if (totalStr.endsWith("+")) {
                    } else {
                        totalText.setText(totalStr + "+");
                    }
                }
            }
        });

        decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (totalText == null) {
                    return;
                }
                clearTotalIfNeeded();

                // Same collapsing step as the plus key, e.g. "4+6" becomes "10" and then "10-".
                calculateTotal();

                String totalStr = totalText.getText().toString();

                // Mirrors the plus key: nothing on empty text, and a trailing '.' or '+' is
                // replaced with '-'.
                if (!TextUtils.isEmpty(totalStr)) {
                    if (totalStr.endsWith(".")) {
                        totalText.setText(totalStr.replace(".", "-"));
                    } else if (totalStr.endsWith("+")) {
                        totalText.setText(totalStr.replace("+", "-"));
                    } else if (totalStr.endsWith("-")) {
                    } else {
                        totalText.setText(totalStr + "-");
                    }
                }
            }
        });



        // Both buttons share the same validation and differ only in the action code, which picks
        // the listener.
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndDispatch(view, 1);
            }
        });

        // Action 2 reaches saveRecreateClickListener through the same checks as done.
        saveRecreateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndDispatch(view, 2);
            }
        });
    }

}
