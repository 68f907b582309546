/*
 * Shows a bottom panel for speaking a bookkeeping entry: the user holds the microphone icon to
 * record and releases it to have the speech recognized. The result goes to a BookCallback, and
 * then the panel slides away. The touch listener set up in initViews calls startRecording, which
 * gives a BookRecognizerCallback to SpeechHelper.startListening on the view's ISource. That
 * callback's events switch the panel between its recording, recognizing and failed states and feed
 * the volume and partial-text displays. The flags lastTouchTime, longPressed and recognizeStarted
 * are shared by the listener, startRecording and startRecognizing, so a release does not start
 * recognition that is already under way. Colors come from a BookRecognizerUIConfig, applied in the
 * constructor and again by setUIConfig.
 */
package com.melvetro.speech.book.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.speech.R;
import com.melvetro.speech.book.api.BookCallback;
import com.melvetro.speech.book.api.BookRecognizerCallback;
import com.melvetro.speech.book.bean.BookRecognizerBean;
import com.melvetro.speech.book.ui.BookRecognizerUIConfig;
import com.melvetro.speech.book.ui.widget.loading.SpeechLoadingView;
import com.melvetro.speech.book.ui.widget.voice.SpeechVoiceView;
import com.melvetro.speech.source.ISource;
import com.melvetro.speech.source.SourceParam;

import app.backup.LogUtils;
import app.backup.SpeechHelper;
import app.backup.ResourceUtils;
import app.backup.DialogTextBuilder;
import app.backup.SpeechSource;
import app.backup.ViewUtils;
import app.backup.ResHelper;

import java.util.Random;
import androidx.annotation.Nullable;

public class BookRecognizerView extends LinearLayout {

    private View rootView, outView;
    private TextView titleView, descTitleView, descContentView, audioDescView;
    private ImageView audioIconView;
    private SpeechVoiceView voiceView;
    private SpeechLoadingView loadingView;

    private BookRecognizerUIConfig uiConfig;

    private BookCallback callback;

    private ISource source;

    /**
     * Kept unless the config supplies a non-zero id; used to color the partial recognized text in
     * onTextChange.
     */
    private int mainColorResId = R.color.speech_main_color;

    /**
     * Time of the last ACTION_DOWN, reset to 0 on release; the 150 ms long-press threshold is
     * measured from it.
     */
    private long lastTouchTime;

    private boolean longPressed = false;
    /**
     * Set by startRecognizing, or when a long press fails to start recording, so that the release
     * handler skips startRecognizing.
     */
    private boolean recognizeStarted = false;

    private final String[] exampleTexts = new String[]{
            "电费120元",
            "衣服200元",
            "餐费30元",
            "打车20元",
            "话费100元",
            "化妆品100元",
            "超市购物80元",
            "买菜70元",
            "停车费5元",
            "零食60元"
    };

    /**
     * Supplies the quoted example phrase shown under "you can say" in the idle, failed and
     * restarted states; a new Random is created on each call.
     */
    private String getExampleText() {
        Random random = new Random();
        int maxK = exampleTexts.length - 1;
        int k = random.nextInt(maxK) % (maxK + 1);
        if (k <= maxK) {
            return exampleTexts[k];
        }
        return exampleTexts[0];
    }

    public BookRecognizerView(Context context) {
        this(context, null);
    }

    public BookRecognizerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be inflated before applyUIConfig, which styles them. uiConfig is still null at
     * this point, so the default config is applied until setUIConfig is called.
     */
    public BookRecognizerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyUIConfig();
        initSource();
    }

    private void applyUIConfig() {
        BookRecognizerUIConfig config = getUIConfigOrDefault();
        // A zero id means "not set", so the field keeps its speech_main_color default.
        if (config.getMainColorResId() != 0) {
            this.mainColorResId = config.getMainColorResId();
        }
        // 弹窗背景
        float radius = ResourceUtils.dp2px(15.0F);
        // The eight radii follow GradientDrawable's x/y-per-corner order (top-left, top-right,
        // bottom-right, bottom-left), so only the top two corners are rounded by 15dp.
        ViewUtils.setBackground(rootView, ResHelper.createRoundDrawable(new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f}, R.color.speech_color_ffffff));
        if (loadingView != null) {
            String internalColor = ResHelper.toColorString(config.getAnimColor());
            // Inserts a prefix right after '#'. For a six-digit color string such as #3377FF this
            // gives #553377FF (alpha 0x55) and #003377FF (fully transparent), so the loading
            // colors run from transparent to the full color.
            String minColor = internalColor.replace("#", "#55");
            String maxColor = internalColor.replace("#", "#00");
            loadingView.setLoadingColors(new String[] {maxColor, minColor, internalColor});
        }
        if (voiceView != null) {
            voiceView.setColor(config.getAnimColor());
        }

        if (audioIconView != null) {
            // The icon tint uses the already resolved color int, while the button background is a
            // gradient built from the config's array of color resource ids.
            audioIconView.setImageTintList(ColorStateList.valueOf(config.getAudioIconColor()));
            ViewUtils.setBackground(audioIconView, ResHelper.createGradientDrawable(15.0F, config.getAudioBtnColorResIds(), 0, GradientDrawable.Orientation.LEFT_RIGHT));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        // Inflating with this view as parent attaches the layout, so the findViewById calls below
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.speech_book_recognizer_view, this);

        rootView = findViewById(R.id.speech_book_recognizer_view);
        titleView = findViewById(R.id.tv_speech_title);
        descTitleView = findViewById(R.id.tv_speech_desc_title);
        descContentView = findViewById(R.id.tv_speech_desc_content);
        audioDescView = findViewById(R.id.tv_speech_audio_desc);
        audioIconView = findViewById(R.id.iv_speech_audio);
        voiceView = findViewById(R.id.sv_speech);
        loadingView = findViewById(R.id.slv_speech);

        if (audioIconView != null) {
            // Returning true for every event keeps the icon receiving the MOVE and UP events of
            // the same press.
            audioIconView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchTime = System.currentTimeMillis();
                            longPressed = false;
                            recognizeStarted = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The long press is only detected from a move event. For example,
                            // after a down at t=0, a move at 100 ms does nothing, while a move at
                            // 200 ms starts recording. longPressed then stops later moves from
                            // starting it again.
                            if (System.currentTimeMillis() - lastTouchTime > 150 && !longPressed) {
                                longPressed = true;
                                // When recording fails to start, recognizeStarted is set so the
                                // coming release does not call startRecognizing on a session that
                                // never began.
                                if (!startRecording()) {
                                    recognizeStarted = true;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            lastTouchTime = 0;
                            // On release or cancel, recognition runs only after a long press,
                            // unless startRecognizing has already run or the long press failed to
                            // start recording. A quick tap, which never triggers the long press,
                            // does not reach startRecognizing.
                            if (longPressed && !recognizeStarted) {
                                startRecognizing();
                            }
                            longPressed = false;
                            break;
                    }
                    return true;
                }
            });
        }

        // Tapping the area outside the panel dismisses it.
        ViewUtils.setOnClickListener(outView = findViewById(R.id.speech_out_view), new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation();
            }
        });

        // The empty listener makes the panel itself clickable, so taps on it that no child handles
        // are consumed here and do not reach views behind it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initSource() {
        // One source per view, shared by startRecording, setParam and stopRecognizing.
        source = new SpeechSource();
    }

    /**
     * Reached on release after a long press and from onRecognizerEnd. Setting recognizeStarted
     * first means a release that arrives after onRecognizerEnd does not call this again.
     */
    private void startRecognizing() {
        LogUtils.d("SpeechSdk11111", "开始识别");
        recognizeStarted = true;
        ViewUtils.setText(titleView, ResHelper.getString(R.string.speech_audio_recognizing));
        ViewUtils.setVisibility(View.VISIBLE, loadingView);
        ViewUtils.setVisibility(View.GONE, voiceView);
        // This method only switches the UI to the loading state and stops listening. Results and
        // errors arrive only through the callback registered in startRecording.
        stopRecognizing();
    }

    /**
     * Same layout as the idle state except for the failed title, so the user sees a fresh example
     * and can press again.
     */
    private void showFailedState() {
        ViewUtils.setText(titleView, ResHelper.getString(R.string.speech_audio_recognizer_failed));

        // 显示您可以说
        ViewUtils.setSpannable(descTitleView, DialogTextBuilder.create()
                .append(ResHelper.getString(R.string.speech_you_can_say), 15, ResHelper.getColor(R.color.speech_color_666666))
                .build()
        );

        // 显示例子
        ViewUtils.setSpannable(descContentView, DialogTextBuilder.create()
                .append("“ ", 17, ResHelper.getColor(R.color.speech_color_999999))
                .append(getExampleText(), 17, ResHelper.getColor(R.color.speech_color_000000))
                .append(" ”", 17, ResHelper.getColor(R.color.speech_color_999999))
                .build()
        );

        ViewUtils.setText(audioDescView, ResourceUtils.getString(R.string.speech_press_btn_saying));
        ViewUtils.setVisibility(View.GONE, voiceView, loadingView);
    }

    private BookRecognizerUIConfig getUIConfigOrDefault() {
        // When no config was set, a new default config is built on each call.
        return uiConfig == null ? BookRecognizerUIConfig.create().build() : uiConfig;
    }

    /**
     * Returns this so the reset can be chained when the panel is set up.
     */
    public BookRecognizerView showIdleState() {
        // 显示默认文案
        ViewUtils.setText(titleView, ResHelper.getString(R.string.speech_begin_audio));

        // 显示您可以说
        ViewUtils.setSpannable(descTitleView, DialogTextBuilder.create()
                .append(ResHelper.getString(R.string.speech_you_can_say), 15, ResHelper.getColor(R.color.speech_color_666666))
                .build()
        );

        // 显示例子
        ViewUtils.setSpannable(descContentView, DialogTextBuilder.create()
                .append("“ ", 17, ResHelper.getColor(R.color.speech_color_999999))
                .append(getExampleText(), 17, ResHelper.getColor(R.color.speech_color_000000))
                .append(" ”", 17, ResHelper.getColor(R.color.speech_color_999999))
                .build()
        );

        ViewUtils.setText(audioDescView, ResourceUtils.getString(R.string.speech_press_btn_saying));
        ViewUtils.setVisibility(View.GONE, voiceView, loadingView);
        return this;
    }

    public void hideWithAnimation() {
        if (rootView == null) {
            return;
        }
        // Posted so rootView has been laid out and getHeight returns its real height before the
        // slide distance is computed.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Moves from its current position down by its own height, sliding the panel off
                // the bottom over 300 ms. setFillAfter keeps it there.
                TranslateAnimation outAnim = new TranslateAnimation(0, 0, 0, rootView.getHeight());
                outAnim.setDuration(300);
                outAnim.setFillAfter(true);
                outAnim.setAnimationListener(new TranslateAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only the whole view is made GONE, after the slide ends; rootView was
                        // already made GONE right after its animation was set.
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rootView.setAnimation(outAnim);
                ViewUtils.setVisibility(View.GONE, rootView);
                // The fade on the whole view runs alongside the slide, with the same 300 ms, from
                // fully opaque to transparent.
                ValueAnimator anim = ValueAnimator.ofFloat(1, 0.0f);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setAlpha((Float) animation.getAnimatedValue());
                    }
                });
                anim.setDuration(300);
                anim.start();
            }
        });

    }

    public void showWithAnimation() {
        if (rootView == null) {
            return;
        }
        // Alpha is zeroed before posting, so the panel stays invisible until the posted fade-in
        // starts.
        this.setAlpha(0.0f);
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Starts one panel height below its final place and slides up to it, while the
                // whole view fades from 0 to 1 over the same 300 ms.
                TranslateAnimation inAnim = new TranslateAnimation(0, 0, rootView.getHeight(), 0);
                inAnim.setDuration(300);
                inAnim.setFillAfter(true);
                inAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                rootView.startAnimation(inAnim);

                ViewUtils.setVisibility(View.VISIBLE, rootView);
                ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
                anim.setDuration(300);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setAlpha((Float) animation.getAnimatedValue());
                    }
                });
                anim.start();
            }
        });
    }

    public void setBookCallback(BookCallback callback) {
        this.callback = callback;
    }

    /**
     * The source is created in the constructor, so parameters can be set at any time after
     * construction.
     */
    public void setParam(SourceParam param) {
        if (this.source != null) {
            this.source.setParam(param);
        }
    }

    /**
     * Colors are applied again at once; passing null falls back to the default config.
     */
    public void setUIConfig(BookRecognizerUIConfig uiConfig) {
        this.uiConfig = uiConfig;
        applyUIConfig();
    }

    /**
     * Starts a new recording and then writes the prompt with a new example. If startRecording
     * fails, the idle state it sets is followed by this second example.
     */
    public BookRecognizerView restartRecording() {
        startRecording();
        //显示您可以说
        ViewUtils.setSpannable(descTitleView, DialogTextBuilder.create()
                .append(ResHelper.getString(R.string.speech_you_can_say), 15, ResHelper.getColor(R.color.speech_color_666666))
                .build()
        );

        //显示例子
        ViewUtils.setSpannable(descContentView, DialogTextBuilder.create()
                .append("“ ", 17, ResHelper.getColor(R.color.speech_color_999999))
                .append(getExampleText(), 17, ResHelper.getColor(R.color.speech_color_000000))
                .append(" ”", 17, ResHelper.getColor(R.color.speech_color_999999))
                .build()
        );
        return this;
    }

    /**
     * The recording UI is set before listening starts, and is reverted to idle below if
     * SpeechHelper.startListening reports failure. The returned flag lets the touch listener block
     * recognition on release.
     */
    public boolean startRecording() {
        //显示录音中
        ViewUtils.setText(titleView, ResHelper.getString(R.string.speech_audio_recording));
        //显示松开手指即可结束
        ViewUtils.setText(audioDescView, ResourceUtils.getString(R.string.speech_release_finger));
        ViewUtils.setVisibility(View.VISIBLE, voiceView);
        ViewUtils.setVisibility(View.GONE, loadingView);

        boolean ok = SpeechHelper.startListening(source, new BookRecognizerCallback() {

            @Override
            public void onRecognizerBegin() {

            }

            @Override
            public void onRecognizerSuccess(BookRecognizerBean result) {
                LogUtils.d("SpeechSdk11111", "result:" + result);
                if (callback != null) {
                    callback.onResult(result);
                }
                hideWithAnimation();
            }

            @Override
            public void onRecognizerEnd() {
                // When the source reports the end of speech, the panel switches to the recognizing
                // state, which also stops listening.
                startRecognizing();
            }

            @Override
            public void onRecognizerError() {
                showFailedState();
            }

            @Override
            public void onVolumeChanged(int volume) {
                // Each volume report is passed on to animate the voice view while recording.
                if (BookRecognizerView.this.voiceView != null) {
                    BookRecognizerView.this.voiceView.updateVolume(volume);
                }
            }

            @Override
            public void onTextChange(String text) {
                // Non-empty partial text replaces the "you can say" line in the main color, and
                // the example line is cleared; empty updates leave the prompt in place.
                if (!TextUtils.isEmpty(text)) {
                    ViewUtils.setSpannable(descTitleView, DialogTextBuilder.create()
                            .append(text, 17, ResHelper.getColor(mainColorResId))
                            .build()
                    );
                    ViewUtils.setText(descContentView, "");
                }
            }
        });
        if (!ok) {
            showIdleState();
        }
        return ok;
    }

    /**
     * Public so the host can stop listening, for example when the panel is closed.
     */
    public void stopRecognizing() {
        if (source != null) {
            source.stopListening();
        }
    }

}
