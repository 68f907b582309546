package com.melvetro.speech.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.melvetro.speech.R;
import com.melvetro.speech.book.api.BookCallback;
import com.melvetro.speech.book.bean.BookRecognizerBean;
import com.melvetro.speech.book.ui.BookRecognizerUIConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.backup.ResourceUtils;
import app.backup.SpeechHelper;

@RunWith(RobolectricTestRunner.class)
public class BookRecognizerClientTest {

    private final List<BookRecognizerBean> results = new ArrayList<>();

    /** Starts voice bookkeeping on a screen as the home page's long press does, and lets it run. */
    private ViewGroup listen(String heard) {
        SpeechRecognizer.hear(heard);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        SpeechHelper.with(activity).setUiConfig(new BookRecognizerUIConfig.Builder().build()).setCallback(new BookCallback() {
            @Override
            public void onResult(BookRecognizerBean book) {
                results.add(book);
            }
        }).recognizerNow(decor);
        shadowOf(Looper.getMainLooper()).idle();
        return decor;
    }

    @Test
    public void spokenBillIsReadIntoAmountCategoryAndDay() {
        listen("昨天午饭25元");

        assertEquals(1, results.size());
        BookRecognizerBean bean = results.get(0);
        assertEquals(25f, bean.getBookAmount(), 0f);
        assertEquals("餐饮", bean.getBookClassify());
        assertEquals(0, bean.getBookType());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(bean.getBookTimeInMills());
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void incomeWithoutAmountOrDayKeepsThemUnset() {
        listen("这个月的工资");

        BookRecognizerBean bean = results.get(0);
        assertEquals("工资", bean.getBookClassify());
        assertEquals(1, bean.getBookType());
        assertEquals(0f, bean.getBookAmount(), 0f);
        assertEquals(0L, bean.getBookTimeInMills());
    }

    @Test
    public void aQuickTapOnTheMicrophoneLeavesThePanelIdle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        SpeechHelper.with(activity).setUiConfig(new BookRecognizerUIConfig.Builder().build()).show(decor);
        shadowOf(Looper.getMainLooper()).idle();
        View microphone = BookRecognizerClient.findView(decor).findViewById(R.id.iv_speech_audio);
        long now = SystemClock.uptimeMillis();
        microphone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
        microphone.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0f, 0f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = BookRecognizerClient.findView(decor).findViewById(R.id.tv_speech_title);
        assertEquals(ResourceUtils.getString(R.string.speech_begin_audio), title.getText().toString());
    }

    @Test
    public void nothingHeardShowsTheFailedState() {
        ViewGroup decor = listen(null);

        assertTrue(results.isEmpty());
        TextView title = BookRecognizerClient.findView(decor).findViewById(R.id.tv_speech_title);
        assertEquals(ResourceUtils.getString(R.string.speech_audio_recognizer_failed), title.getText().toString());
    }
}
