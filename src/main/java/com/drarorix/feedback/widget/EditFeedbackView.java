/*
 * Builds a vertical feedback form from an inflated layout: a content box with a live
 * remaining-character counter, a problem-type selector, a weather selector, up to four picture
 * slots and optional contact rows, all configured from the FeedbackConfig singleton during init.
 * Picked images arrive through setImages, are compressed on a worker thread, then uploaded from
 * the UI thread. Each upload result updates that image's status and triggers a debounced rebind of
 * the picture slots. submit refuses while images are still pending or uploading, validates the
 * trimmed content length, then hands a parameter Bundle to the host through EditFeedbackCallback,
 * which also receives the configured picker launcher. The host must call setActivity,
 * setEditFeedbackCallback and setCommitButtonView, since permission requests, the commit hand-off
 * and the button all depend on them.
 */
package com.drarorix.feedback.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drarorix.feedback.FeedbackConfig;
import com.drarorix.feedback.R;
import com.drarorix.feedback.api.FeedbackApi;
import com.drarorix.feedback.image.ImageLoader;
import com.drarorix.feedback.model.UploadResponse;
import lib.feedback.core.launcher.ActivityLauncher;
import lib.feedback.core.request.RequestCallback;
import lib.feedback.core.permission.PermissionHelper;
import app.backup.ClickUtils;
import lib.feedback.core.util.DeviceUtils;
import core.feedback.lib.util.ImageCompressor;
import common.feedback.core.model.FeedbackImage;
import core.feedback.lib.selection.SelectionGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import com.bumptech.glide.request.RequestOptions;

/**
 * 反馈编辑视图
 */
public class EditFeedbackView extends LinearLayout {

    /**
     * Images currently attached, in slot order: images[i] is drawn into imageViews slot i.
     * setImages can replace this reference with the caller's list, so the field and that caller
     * then refer to the same list object.
     */
    private ArrayList<FeedbackImage> images = new ArrayList<>();
    /**
     * Set once in init from the singleton; later reads, such as submit's minimum length and
     * updateCommitButton's weather check, go through this field.
     */
    private FeedbackConfig config;
    private TextView titleView;
    private TextView pictureTitleView;
    private TextView pictureCountView;
    private TextView contactTitleView;
    private View contactTitleLayout;
    private View seeMoreTitle;
    private View contactLayout;
    private View contactDivider;
    private TextView wechatTextView;
    private TextView qqTextView;
    private Activity activity;
    private TextView tipsView;
    private EditText contentEdit;
    private EditText contactEdit;
    /**
     * Selector over the eight weather tiles added in init. Its selected value goes into the
     * submitted Bundle, and when the weather problem type is chosen it must be non-empty before
     * commit is enabled.
     */
    private SelectionGroup weatherGroup;

    /**
     * Selector over the problem-type tiles. Its listener toggles the current-weather block, and a
     * selection here is required before commit is enabled; submit itself reads only weatherGroup's
     * value.
     */
    private SelectionGroup problemGroup;

    //我要反映问题
    private TextView weatherProblemView;
    /**
     * Supplied from outside by setCommitButtonView, so it stays null until then; every method that
     * touches it checks for null first.
     */
    private TextView commitButton;
    /**
     * Null until setEditFeedbackCallback; submit and openImagePicker skip their hand-off without
     * any message while it is null.
     */
    private EditFeedbackCallback callback;
    /**
     * Shown only while the weather problem tile is selected; problemGroup's listener toggles it
     * together with weatherDividerView.
     */
    private View currentWeatherView;
    private View weatherDividerView;


    /**
     * 定时刷新图片
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Passes false so each filled slot reloads its picture through ImageLoader. Keeping
            // one shared Runnable instance lets scheduleRefresh cancel a pending run before
            // posting it again.
            refreshImageViews(false);
        }
    };

    /**
     * Hands work back to the host: onBundleReady receives the commit parameters built by submit,
     * and onResultReady receives a configured picker launcher from openImagePicker for the host to
     * start.
     */
    public interface EditFeedbackCallback {
        void onBundleReady(Bundle bundle);

        void onResultReady(ActivityLauncher launcher);
    }


    /**
     * Each constructor runs init, which inflates the layout and binds all child views, so the form
     * is usable after any of them.
     */
    public EditFeedbackView(Context context) {
        super(context);
        init(context);
    }

    public EditFeedbackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditFeedbackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //------------------------------------
    //         外部相关方法
    //------------------------------------

    public void setCommitEnabled(boolean enable) {
        // Lets the host lock the button while a commit is in progress: disabled shows the
        // in-progress text, enabled restores the label that matches fromProblemsAction. It changes
        // only the enabled state and text, not the text color set by updateCommitButton.
        if (commitButton != null) {
            commitButton.setEnabled(enable);
            if (enable) {
                commitButton.setText(fromProblemsAction ? R.string.feedback_problem_commit_content_text : R.string.feedback_commit_content_text);
            } else {
                commitButton.setText(R.string.feedback_is_commit);
            }
        }
    }

    /**
     * 重置编辑内容
     */
    public void reset() {
        // Clears the list in place rather than replacing it, so a list passed earlier to setImages
        // is emptied as well.
        if (images != null) {
            images.clear();
        }
        contentEdit.setText("");
        contactEdit.setText("");
        updatePictureCount();
        // Passes true so no picture is reloaded; with the list now empty, slot 0 becomes the add
        // tile and the other three slots are hidden.
        refreshImageViews(true);
    }

    /**
     * 设置图片。如果图片已经上传成功，重置后不需要需要重新上传一次
     *
     * @param images 图片对象
     */
    public void setImages(ArrayList<FeedbackImage> images) {
        // Null or empty input is ignored, so this cannot clear the images; reset does that.
        if (images != null && images.size() > 0) {
            if (this.images == null || this.images.size() <= 0) {
                this.images = images;
            } else {
                // Images already held are matched by indexOf, and so by FeedbackImage equality,
                // and copyFrom pulls the held copy's data into the incoming object. Example:
                // holding A (uploaded) and receiving [A, B], the incoming A takes the held A's
                // data, so only B is still pending for compression and upload.
                for (FeedbackImage selected : images) {
                    int index = this.images.indexOf(selected);
                    if (index >= 0) {
                        selected.copyFrom(this.images.get(index));
                    }
                }
                // The caller's list becomes the field; images present only in the old list are
                // dropped.
                this.images = images;
            }
            updatePictureCount();
            // Compression runs on a worker thread and then posts uploadPendingImages, so uploads
            // start only after every pending image in the snapshot has been tried.
            compressImages();
        }
    }

    public void setSeeMoreViewVisibility(int visibility) {
        if (seeMoreTitle != null) {
            seeMoreTitle.setVisibility(visibility);
        }
    }

    /**
     * Chooses between the problem-feedback and general-feedback texts for the button label, titles
     * and toasts, and is passed along with each image upload.
     */
    private boolean fromProblemsAction;

    /**
     * 是否来自我要反馈问题
     *
     * @param fromProblems 是否来自问题反馈
     */
    public void setFromProblemsAction(boolean fromProblems) {
        this.fromProblemsAction = fromProblems;
        //按钮文案更改
        if (commitButton != null) {
            commitButton.setText(
                    fromProblems ? R.string.feedback_problem_commit_content_text : R.string.feedback_commit_content_text
            );
        }
        // The config getters take this flag as an int: 1 for problem feedback, 0 otherwise.
        int fromProblems2 = fromProblemsAction ? 1 : 0;

        //标题文案更改
        if (titleView != null) {
            int resId = fromProblems2 != 0 ? R.string.feedback_problem_question_and_advice_text : R.string.feedback_question_and_advice_text;
            // Config text wins when non-empty; otherwise the string resource is shown. Example: an
            // empty question title from config falls back to the problem or general title
            // resource, picked by the flag.
            setTextOrDefault(titleView, config.getQuestionTitle(fromProblems2), resId);
        }
        if (pictureTitleView != null) {
            int resId = R.string.feedback_pictures_title_text;
            setTextOrDefault(pictureTitleView, config.getPictureTitle(fromProblems2), resId);
        }
        if (contactTitleView != null) {
            int resId = R.string.feedback_contact_title_text;
            setTextOrDefault(contactTitleView, config.getContactTitle(fromProblems2), resId);
        }
    }

    /**
     * 接口回调
     *
     * @param callback 回调实例
     */
    public void setEditFeedbackCallback(EditFeedbackCallback callback) {
        this.callback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置右上角bar上的提交按钮
     *
     * @param commitButton 右上角的提交按钮
     */
    public void setCommitButtonView(TextView commitButton) {
        this.commitButton = commitButton;
        if (commitButton != null) {
            // Runs at once so the enabled state and text color match the current form before the
            // first tap.
            updateCommitButton();
            commitButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is dropped whenever isFastClick reports true, so rapid repeated taps
                    // do not each call submit.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    submit();
                }
            });
        }
    }

    //------------------------------------
    //             内部方法
    //------------------------------------

    /**
     * 提交
     */
    public void submit() {
        // Refuses while any image is pending or uploading; images whose upload failed do not block
        // and are simply left out of the id list.
        if (hasUploadingImages()) {
            showToast(getStringSafe(R.string.feedback_uploading_images_tips_text));
            return;
        }

        // The emptiness check uses the untrimmed text, so whitespace-only content passes here and
        // is then measured after trimming by the length check below.
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            //如果是问题反馈
            if (fromProblemsAction) {
                showToast(getStringSafe(R.string.feedback_commit_empty_problem_tips_text));
            } else {
                showToast(getStringSafe(R.string.feedback_commit_empty_content_tips_text));
            }
            return;
        }
        content = content.trim();

        // The configured minimum is capped at 200, the same number the counter counts down from.
        // Example: a configured 300 becomes 200, so trimmed content of 150 characters is rejected
        // with 200 in the toast.
        int limitCount = config.getMinContentLength();
        if (limitCount > 200) {
            limitCount = 200;
        }

        if (content.length() < limitCount) {
            //如果是问题反馈
            if (fromProblemsAction) {
                showToast(getStringFormat(R.string.feedback_problem_commit_less_content_tips_text, limitCount));
            } else {
                showToast(getStringFormat(R.string.feedback_commit_less_content_tips_text, limitCount));
            }
            return;
        }
        String contact = contactEdit.getText().toString().trim();
        String attach = null;
        // Image ids come from getUploadImageList, which by now reflects only finished uploads
        // because pending ones were rejected above. The weather value is read regardless of which
        // problem type is selected.
        Bundle param = FeedbackApi.buildCommitParams(
                content, contact, attach,
                getUploadImageList(), null,
                weatherGroup.getSelectedValue());
        //回调
        if (callback != null) {
            // Nothing here sends the Bundle, disables the button or resets the form; those happen
            // only if the callback does them.
            callback.onBundleReady(param);
        }
    }

    /**
     * 打开相册选择图片，选择图片逻辑会回调到 {@link EditFeedbackCallback}
     */
    public void openImagePicker() {
        // Builds a launcher for up to four images without the camera, matching the four slots.
        // Pre-selecting the current images means a result passed back to setImages keeps their
        // uploaded state through the merge there.
        ActivityLauncher launcher = ActivityLauncher.newInstance();
        launcher.showCamera(false);
        launcher.setMaxCount(4);
        launcher.multiSelect();
        if (images != null && images.size() > 0) {
            launcher.setSelectedImages(images);
        }
        if (callback != null) {
            callback.onResultReady(launcher);
        }
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this view itself, so every findViewById below searches the inflated
        // layout.
        LinearLayout.inflate(context, R.layout.feedback_edit_feedback_view, this);
        config = FeedbackConfig.getInstance();
        weatherGroup = new SelectionGroup();
        // Any weather choice re-evaluates the commit button, because the weather problem type
        // needs a weather before commit is allowed.
        weatherGroup.setOnSelectListener(new ViewCallback() {
            @Override
            public void onSelected(View view) {
                updateCommitButton();
            }
        });
        problemGroup = new SelectionGroup();
        problemGroup.setOnSelectListener(new ViewCallback() {
            @Override
            public void onSelected(View view) {
                // A null view leaves the layout untouched. Otherwise the current-weather block and
                // its divider are visible only when the chosen tile is the weather problem tile.
                if (view == null) {
                    return;
                }
                if (currentWeatherView != null) {
                    currentWeatherView.setVisibility(view.getId() == R.id.feedback_tv_weather_problem ? VISIBLE : GONE);
                }
                if (weatherDividerView != null) {
                    weatherDividerView.setVisibility(view.getId() == R.id.feedback_tv_weather_problem ? VISIBLE : GONE);
                }
                updateCommitButton();
            }
        });

        // Cached in fields because the click listeners set up in updateContactLayout read them
        // later.
        qqNumber = config.getQqNumber();
        wechatNumber = config.getWechatNumber();
        qqKey = config.getQqKey();

        //绑定控件
        titleView = findViewById(R.id.feedback_content_head_title_view);
        tipsView = findViewById(R.id.feedback_content_left_tips_text_view);
        contentEdit = findViewById(R.id.feedback_content_edit_text);
        pictureTitleView = findViewById(R.id.feedback_upload_picture_title_view);
        pictureCountView = findViewById(R.id.feedback_pictures_upload_count_text_view);
        contactTitleView = findViewById(R.id.feedback_contact_us_title_view);
        contactTitleLayout = findViewById(R.id.feedback_contact_us_title);
        contactEdit = findViewById(R.id.feedback_contact_edit_text);
        wechatTextView = findViewById(R.id.feedback_contact_wechat_number_text_view);
        contactLayout = findViewById(R.id.feedback_contact_us_layout);
        contactDivider = findViewById(R.id.feedback_contact_divider_view);
        qqTextView = findViewById(R.id.feedback_contact_qq_number_text_view);

        //我要反映天气内容
        //现在天气
        currentWeatherView = findViewById(R.id.feedback_current_weather);
        weatherDividerView = findViewById(R.id.feedback_current_weather_divider);
        // Each tile registers with the text that getSelectedValue returns for it; these strings
        // are what submit sends.
        weatherGroup.addItem(findViewById(R.id.feedback_view_sunny), "晴");
        weatherGroup.addItem(findViewById(R.id.feedback_view_cloudy), "多云");
        weatherGroup.addItem(findViewById(R.id.feedback_view_rain), "雨");
        weatherGroup.addItem(findViewById(R.id.feedback_view_overcast), "阴");
        weatherGroup.addItem(findViewById(R.id.feedback_view_snow), "雪");
        weatherGroup.addItem(findViewById(R.id.feedback_view_haze), "雾霾");
        weatherGroup.addItem(findViewById(R.id.feedback_view_rain_snow), "冰雹");
        weatherGroup.addItem(findViewById(R.id.feedback_view_sand), "扬沙");

        //问题类型
        problemGroup.addItem(findViewById(R.id.feedback_tv_func_exc), "func_exc");
        weatherProblemView = findViewById(R.id.feedback_tv_weather_problem);
        // When this is disabled in config, the weather problem tile is neither made visible nor
        // added to the group.
        if (config.isWeatherProblemEnabled()) {
            //如果配置开出
            if (weatherProblemView != null) {
                weatherProblemView.setVisibility(View.VISIBLE);
                //并且添加到problemGroup中
                problemGroup.addItem(weatherProblemView, "weather_problem");
            }
        }
        problemGroup.addItem(findViewById(R.id.feedback_tv_fix), "fixed");
        problemGroup.addItem(findViewById(R.id.feedback_tv_other), "other");

        //图片
        ViewGroup img1 = findViewById(R.id.vg_img1);
        ViewGroup img2 = findViewById(R.id.vg_img2);
        // Both image rows are hidden when upload is disabled; the slots are still bound below.
        boolean isDisplay = FeedbackConfig.getInstance().isImageUploadEnabled();

        img1.setVisibility(isDisplay ? VISIBLE : GONE);
        img2.setVisibility(isDisplay ? VISIBLE : GONE);


        //查看更多信息
        seeMoreTitle = findViewById(R.id.feedback_see_more_title_view);

        //填充一些默认的文案
        if (!TextUtils.isEmpty(config.getContentHint())) {
            // A configured hint wins; otherwise the default hint is formatted with the minimum
            // length from config, uncapped, whereas submit caps it at 200.
            contentEdit.setHint(config.getContentHint());
        } else {
            String hint = getStringFormat(R.string.feedback_edit_hint_q_and_a_text, config.getMinContentLength());
            contentEdit.setHint(hint);
        }
        if (!TextUtils.isEmpty(config.getContactHint())) {
            contactEdit.setHint(config.getContactHint());
        }
        // The contact field and its title follow the same config switch; the contact layout below
        // is handled separately.
        if (contactEdit != null) {
            contactEdit.setVisibility(config.isContactVisible() ? VISIBLE : GONE);
        }
        if (contactTitleLayout != null) {
            contactTitleLayout.setVisibility(config.isContactVisible() ? VISIBLE : GONE);
        }

        //更新联系方式
        updateContactLayout();

        //默认显示200
        updateTextCountView(200);
        //添加文本监听
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count is 200 minus the current length and can go negative. Example:
                // 230 characters gives -30, which turns the tips red; the edit box itself is not
                // limited here.
                int textCount = 200;
                if (!TextUtils.isEmpty(s)) {
                    textCount = 200 - s.length();
                }
                updateTextCountView(textCount);
                // Re-checking after every edit keeps commit disabled while the box is empty.
                updateCommitButton();
            }
        });

        //添加图片
        imageViews.clear();
        imageViews.add(findViewById(R.id.feedback_show_image_item_1));
        imageViews.add(findViewById(R.id.feedback_show_image_item_2));
        imageViews.add(findViewById(R.id.feedback_show_image_item_3));
        imageViews.add(findViewById(R.id.feedback_show_image_item_4));

        updatePictureCount();
        // Initial bind: with no images, slot 0 shows the add tile and the rest are hidden.
        refreshImageViews(false);
    }

    /**
     * Only the add tile gets this listener. With permissions held it opens the picker; otherwise
     * it requests them with the fixed request code below when config allows, or shows a tip.
     * activity comes from setActivity and is used by both permission calls.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PermissionHelper.hasPermissions(
                    activity, PermissionHelper.PERMISSIONS)) {
                openImagePicker();
            } else {
                if (FeedbackConfig.getInstance().canRequestPermission()) {
                    PermissionHelper.requestPermissions(activity,
                            4608, PermissionHelper.PERMISSIONS);
                } else {
                    if (activity != null) {
                        showToast(activity.getString(R.string.feedback_permission_tips));
                    }
                }
            }
        }
    };

    /**
     * 添加图片
     *
     * @param imageView 视图
     * @param index     下标
     * @param count     上传过的图片数
     */
    private void bindImageItem(View imageView, int index, int count, boolean fromReset) {
        // A slot that is not a ViewGroup is left untouched.
        if (!(imageView instanceof ViewGroup)) {
            return;
        }

        ImageView picView = imageView.findViewById(R.id.feedback_show_image_image);
        ProgressBar progressBar = imageView.findViewById(R.id.feedback_show_image_progress);
        View closeView = imageView.findViewById(R.id.feedback_show_image_close);

        // Three cases by position: index below count shows an attached image, index equal to count
        // shows the add tile, and any later slot is hidden. Example: with 2 images, slots 0 and 1
        // show images, slot 2 is the add tile and slot 3 is hidden; with 4 images no add tile
        // appears.
        if (index < count) {
            imageView.setVisibility(VISIBLE);
            // Clears an add-tile listener left from an earlier bind, since slots are reused as the
            // list shrinks or grows.
            picView.setOnClickListener(null);
            FeedbackImage image = images.get(index);
            // Close removes by image id rather than position, so the listener stays correct even
            // if the list changes before the tap.
            closeView.setOnClickListener(new RemoveImageListener(image.getId()));
            // reset passes true, which skips the picture load.
            if (!fromReset) {
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.feedback_empty_default_image)
                         .error(R.drawable.feedback_empty_default_image)
                        .centerCrop();

                ImageLoader.load(getContext(), image.getPath(), options, picView);
            }
            // Pending and uploading images show progress and hide close, so an image cannot be
            // removed mid-upload.
            if (image.isPending() || image.isUploading()) {
                //显示进度条，隐藏关闭视图
                progressBar.setVisibility(VISIBLE);
                closeView.setVisibility(INVISIBLE);
                progressBar.setProgress(image.getProgress());
            } else if (image.isUploadSuccess()) {
                progressBar.setVisibility(INVISIBLE);
                closeView.setVisibility(VISIBLE);
            } else {
                // Any other status, such as the failure status set by onUploadResult, keeps close
                // available but swaps in the placeholder image.
                progressBar.setVisibility(INVISIBLE);
                closeView.setVisibility(VISIBLE);
                //将其他状态下的图片恢复为系统默认图片
                picView.setImageResource(R.drawable.feedback_empty_default_image);
            }
        } else if (index == count) {
            imageView.setVisibility(VISIBLE);
            picView.setImageResource(R.drawable.feedback_add_image_default);
            progressBar.setVisibility(INVISIBLE);
            closeView.setVisibility(INVISIBLE);
            picView.setOnClickListener(imageClickListener);
            closeView.setOnClickListener(null);
        } else {
            // INVISIBLE keeps the slot's space in the row, so the filled slots do not shift.
            imageView.setVisibility(INVISIBLE);
            picView.setOnClickListener(null);
            closeView.setOnClickListener(null);
        }
    }


    /**
     * 移除图片
     *
     * @param imageId id
     */
    private void removeImage(long imageId) {
        // Stops at the first id match, which also ends the for-each right after the removal. The
        // slot refresh is debounced through scheduleRefresh, while the count label updates at
        // once.
        if (images != null && images.size() > 0) {
            for (FeedbackImage image : images) {
                if (image.getId() == imageId) {
                    images.remove(image);
                    scheduleRefresh();
                    break;
                }
            }
            updatePictureCount();
        }
    }

    /**
     * 执行压缩
     */
    private void compressImages() {
        // Copies the list on the calling thread so the worker iterates a fixed set; the
        // FeedbackImage objects themselves are the same ones, so compress paths set here are seen
        // by the upload step.
        final ArrayList<FeedbackImage> snapshot = new ArrayList<>(images);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Walks the copy taken on the UI thread, so a reset or removal there meanwhile
                // does not disturb the loop.
                synchronized (images) {
                    // Only pending images are compressed; images carried over as already handled
                    // are skipped.
                    for (FeedbackImage image : snapshot) {
                        if (!image.isPending()) {
                            continue;
                        }
                        //先尝试压缩
                        File compress = ImageCompressor.compress(getContext(), image.getPath(), 600, 600);
                        if (compress != null) {
                            //如果图片大小大于200K
                            if (compress.length() > 204800L) {
                                File smallFile = ImageCompressor.compress(getContext(), image.getPath(), 300, 300);
                                if (smallFile != null) {
                                    image.setCompressPath(smallFile.getAbsolutePath());
                                }
                                //删除大图
                                DeviceUtils.deleteFile(compress.getAbsolutePath());
                            } else {
                                image.setCompressPath(compress.getAbsolutePath());
                            }
                        }
                    }
                }
                // post returns to the UI thread for the uploads and the slot rebind, since both
                // touch views and the live list.
                post(new Runnable() {
                    @Override
                    public void run() {
                        uploadPendingImages();
                        refreshImageViews(false);
                    }
                });
            }
        }).start();
    }


    //图片上传完了的回调
    private void onUploadResult(long imageId, String imageList) {
        // Matches the request id reported by the callback against image ids; uploadPendingImages
        // passes each image's id when starting its upload. An id no longer in the list is ignored.
        if (images != null && images.size() > 0) {
            for (FeedbackImage image : images) {
                if (image.getId() != imageId) {
                    continue;
                }
                // An empty id string counts as failure, and progress resets to 0.
                if (TextUtils.isEmpty(imageList)) {
                    image.setProgress(0);
                    image.setStatus(3);     //上传失败
                } else {
                    image.setUploadId(imageList);     //上传后的图片id
                    image.setProgress(100);
                    image.setStatus(2);     //上传成功
                }
                //删除图片
                DeviceUtils.deleteFile(image.getCompressPath());
                image.setCompressPath(null);
                //刷新
                scheduleRefresh();
                return;
            }
        }
    }

    /**
     * 更新底部的提示信息，图片未上传允许提交
     */
    public void updateCommitButton() {
        // Enable rule: a problem type must be chosen; if it is the weather problem and that type
        // is enabled in config, a weather must also be chosen; and the content box must be
        // non-empty. Example: the weather problem with no weather picked stays disabled whatever
        // the text.
        String problem = problemGroup != null ? problemGroup.getSelectedValue() : "";
        boolean enable = !TextUtils.isEmpty(problem);

        if (config.isWeatherProblemEnabled()
                && TextUtils.equals(problem, "weather_problem")) {

            if (!(weatherGroup != null && !TextUtils.isEmpty(weatherGroup.getSelectedValue()))) {
                enable = false;
            }

        }

        // Untrimmed text counts here, so whitespace alone enables the button; submit trims before
        // its length check and may still reject it.
        if (enable && contentEdit != null && contentEdit.getText() != null
                && !TextUtils.isEmpty(contentEdit.getText().toString())) {
        } else {
            enable = false;
        }

        if (commitButton != null) {
            commitButton.setEnabled(enable);
            // The disabled state uses a translucent text color; setCommitEnabled does not touch
            // this color.
            commitButton.setTextColor(Color.parseColor(enable ? "#ffffff" : "#66ffffff"));
        }
    }

    private boolean hasUploadingImages() {
        if (images != null && images.size() > 0) {
            for (FeedbackImage image : images) {
                // Failed and successfully uploaded images do not count, so only in-flight work
                // blocks submit.
                if (image.isPending() || image.isUploading()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新限制输入200字超出后出现的提示
     *
     * @param leftCount 剩余字数
     */
    private void updateTextCountView(int leftCount) {
        // Each color comes from a theme attribute when the theme defines it, otherwise from a
        // color resource; a resolved attribute's data is used directly as the color.
        if (tipsView != null) {
            int red = getColorSafe(R.color.feedback_red_color);
            //超出的红文案
            TypedValue overFlowStyle = resolveThemeAttr(R.attr.feedbackContentOverColor);
            if (overFlowStyle != null) {
                red = overFlowStyle.data;
            }
            //左侧灰文案
            int body = getColorSafe(R.color.feedback_common_text_light_color);
            TypedValue bodyStyle = resolveThemeAttr(R.attr.feedbackInnerTitleRightTextColor);
            if (bodyStyle != null) {
                body = bodyStyle.data;
            }
            // At zero or below, the whole tip and the number switch to the overflow color.
            tipsView.setTextColor(leftCount <= 0 ? red : body);

            int strColor = getColorSafe(R.color.feedback_blue_color);
            TypedValue numberStyle = resolveThemeAttr(R.attr.feedbackContentLeftNumberColor);
            if (numberStyle != null) {
                strColor = numberStyle.data;
            }
            if (leftCount <= 0) {
                strColor = red;
            }
            String numberString = String.valueOf(leftCount);

            // The count is formatted into the string, then located with indexOf so only that text
            // is colored; the first occurrence of the digits gets the span, for example "-30".
            String html = getStringFormat(R.string.feedback_q_and_a_content_tips_html_text, numberString);
            if (html == null) {
                html = "";
            }
            int startIndex = html.indexOf(numberString);

            SpannableStringBuilder builder = new SpannableStringBuilder(html);
            if (strColor != -1) {
                builder.setSpan(new ForegroundColorSpan(strColor), startIndex, startIndex + numberString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tipsView.setText(builder);
        }
    }

    /**
     * 更新图片数
     */
    private void updatePictureCount() {
        if (pictureCountView != null) {
            int count = images == null ? 0 : images.size();
            // Formats the count with a maximum of 4, matching the four slots and the picker limit.
            String uploadCountString = getStringFormat(R.string.feedback_pictures_count_text, count, 4);
            pictureCountView.setText(uploadCountString == null ? "" : uploadCountString);
        }
    }

    /**
     * 刷新图片视图
     *
     * @param fromReset 重置
     */
    private void refreshImageViews(boolean fromReset) {
        // Every slot is rebound on each call, not only the changed ones; fromReset is passed
        // through to skip picture loading.
        if (imageViews != null && imageViews.size() > 0) {
            int count = images != null ? images.size() : 0;
            //更新图片
            for (int index = 0; index < imageViews.size(); index++) {
                View imageView = imageViews.get(index);
                bindImageItem(imageView, index, count, fromReset);
            }
        }
    }

    /**
     * 延迟250ms执行一次刷新，防止频繁刷新
     */
    private void scheduleRefresh() {
        // Removing first makes rapid calls coalesce: three results within 250 ms produce one
        // rebind, 250 ms after the last of them.
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, 250);
    }

    /**
     * 上传图片
     */
    private void uploadPendingImages() {
        if (images != null && images.size() > 0) {
            //开启上传
            for (FeedbackImage image : images) {
                // Marking each image as uploading before its request keeps a later call from
                // starting it again, and hasUploadingImages keeps submit blocked until its result
                // arrives.
                if (!image.isPending()) {
                    continue;
                }
                image.setStatus(1); //上传中的状态码
                // 15 is shown as the starting progress; nothing here changes it until the result
                // sets 0 or 100.
                image.setProgress(15);
                String uploadPath = image.getCompressPath();
                // Falls back to the original file when compression produced nothing.
                if (TextUtils.isEmpty(uploadPath)) {
                    uploadPath = image.getPath();
                }
                FeedbackApi.uploadImage(getContext(), uploadPath, fromProblemsAction,
                        image.getId(), new RequestCallback() {
                            @Override
                            public void onSuccess(long requestId, String response) {
                                UploadResponse res = UploadResponse.parse(response);
                                // A response that does not parse or reports failure is handled
                                // exactly like a request failure.
                                if (res != null && res.isSuccess()) {
                                    //上传成功
                                    onUploadResult(requestId, String.valueOf(res.getImageId()));
                                    return;
                                }
                                //上传失败
                                onUploadResult(requestId, null);
                            }

                            @Override
                            public void onFailure(long requestId, Throwable throwable) {
                                //上传失败
                                onUploadResult(requestId, null);
                            }
                        });
            }
        }
    }

    private void showToast(String text) {
        // Null or empty text is dropped without a toast, which covers the null that getStringSafe
        // and getStringFormat return on failure.
        if (getContext() != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null instead of throwing when the resource lookup or formatting fails; callers
     * either null-check the result or pass it to showToast, which skips null.
     */
    private String getStringFormat(int resId, Object... formatArgs) {
        try {
            if (getResources() != null) {
                return getResources().getString(resId, formatArgs);
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    private String getStringSafe(int resId) {
        try {
            if (getResources() != null) {
                return getResources().getString(resId);
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Returns 0 when the lookup fails; callers then try a theme attribute that can replace it.
     */
    private int getColorSafe(int resId) {
        try {
            if (getResources() != null) {
                return getResources().getColor(resId);
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * Config text wins when non-empty; the resource is the fallback.
     */
    private void setTextOrDefault(TextView textView, String text, int defRes) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(defRes);
        }
    }

    /**
     * Null means the theme does not resolve the attribute, so callers keep their resource color;
     * resolveRefs set to true follows references to the final value.
     */
    private TypedValue resolveThemeAttr(int attrId) {
        TypedValue value = new TypedValue();
        if (getContext() != null && getContext().getTheme() != null) {
            boolean loaded = getContext().getTheme().resolveAttribute(attrId, value, true);
            if (loaded) {
                return value;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when init
     * fills it.
     */
    private final ArrayList<View> imageViews = new ArrayList<>();

    /**
     * 获取上传过的图片Id
     *
     * @return 以逗号分隔的图片id
     */
    private String getUploadImageList() {
        //上传的图片
        String image = "";
        // Ids of the uploaded images are joined with commas in list order, for example "11,12";
        // failed uploads are left out. With no images the result is an empty string.
        if (images != null && images.size() > 0) {
            for (FeedbackImage resultImage : images) {
                if (!resultImage.isUploadSuccess()) {
                    continue;
                }
                if (!TextUtils.isEmpty(image)) {
                    image = image + "," + resultImage.getUploadId();
                } else {
                    image = image + resultImage.getUploadId();
                }
            }
        }
        return image;
    }

    /**
     * 移除图像ID监听
     */
    public class RemoveImageListener implements OnClickListener {
        /**
         * Holds the id captured at bind time; if that image is gone by the time of the tap,
         * removeImage finds no match and nothing changes.
         */
        private long imageId;

        public RemoveImageListener(long imageId) {
            this.imageId = imageId;
        }

        @Override
        public void onClick(View view) {
            removeImage(imageId);
        }
    }


    /**
     * Cached from config in init; an empty value hides its contact row.
     */
    private String qqNumber;
    private String wechatNumber;
    private String qqKey;

    /**
     * Layout cases: neither value hides the whole block; both show both rows with the divider; one
     * shows only its own row and no divider.
     */
    private void updateContactLayout() {
        if (TextUtils.isEmpty(qqNumber) && TextUtils.isEmpty(wechatNumber)) {
            contactLayout.setVisibility(View.GONE);
            return;
        }
        contactLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(wechatNumber) && !TextUtils.isEmpty(qqNumber)) {
            contactDivider.setVisibility(VISIBLE);
        } else {
            contactDivider.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(wechatNumber)) {
            contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setVisibility(View.VISIBLE);
            wechatTextView.setText(wechatNumber);
            // Tapping the wechatNumber row copies it to the clipboard and confirms with a toast.
            contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceUtils.copyToClipboard(
                            getContext(), wechatNumber);
                    showToast(getStringSafe(R.string.feedback_clipboard_text));
                }
            });
        } else {
            contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(qqNumber)) {
            contactLayout.findViewById(R.id.feedback_qq_contact_layout).setVisibility(View.VISIBLE);
            qqTextView.setText(qqNumber);
            contactLayout.findViewById(R.id.feedback_qq_contact_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //无法打开QQ时复制号码
                    if (!DeviceUtils.openQQ(getContext(), qqKey)) {
                        DeviceUtils.copyToClipboard(getContext(), qqNumber);
                        showToast(getStringSafe(R.string.feedback_clipboard_text));
                    }
                }
            });
        } else {
            contactLayout.findViewById(R.id.feedback_qq_contact_layout).setVisibility(View.GONE);
        }

    }




}
