/*
 * Puts a BookRecognizerView into a caller's ViewGroup, and separately turns text into a
 * BookRecognizerBean. Builder gathers the application context, UI config, source param and
 * callback. Its show and recognizerNow each build a new client from those values. That client
 * finds the first BookRecognizerView among the parent's direct children or adds one, pushes the
 * settings into it, and makes it visible. It then animates the view in either idle or freshly
 * restarted recording state. Builder.recognizerNotes instead analyses text on an IO thread and
 * hands the result to the callback on the main thread.
 */
package com.melvetro.speech.book;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvetro.speech.book.api.BookCallback;
import com.melvetro.speech.book.bean.BookRecognizerBean;
import com.melvetro.speech.book.ui.BookRecognizerUIConfig;
import com.melvetro.speech.book.ui.widget.BookRecognizerView;
import com.melvetro.speech.source.SourceParam;
import com.lanlelin.core.repository.INoProguard;

import app.backup.BookTextRecognizers;
import app.backup.ViewUtils;

import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Function;

import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class BookRecognizerClient implements INoProguard {

    /**
     * Holds the application context taken by Builder, or null when the builder got none; with
     * null, createView attaches nothing.
     */
    private Context context;

    private BookRecognizerUIConfig uiConfig;
    private SourceParam sourceParam;

    private BookCallback callback;

    /**
     * Copies the builder's current values; a null builder leaves every field null, so show and
     * recognizerNow then do nothing.
     */
    public BookRecognizerClient(Builder builder) {
        if (builder != null) {
            this.context = builder.context;
            this.uiConfig = builder.uiConfig;
            this.sourceParam = builder.sourceParam;

            this.callback = builder.callback;
        }
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /**
     * Returns null when parent or context is null; otherwise it reuses an existing view or appends
     * a new one. Config, param and callback are reapplied every time, so a reused view takes the
     * latest builder settings.
     */
    private BookRecognizerView createView(ViewGroup parent) {
        if (parent == null) {
            return null;
        }

        BookRecognizerView view = null;
        if (context != null) {

            view = findView(parent);
            if (view == null) {
                view = new BookRecognizerView(context);

                parent.addView(view);
            }

            view.setUIConfig(uiConfig);
            view.setParam(sourceParam);
            view.setBookCallback(callback);

            // Runs for both reused and new views, after the settings are applied.
            ViewUtils.setVisibility(View.VISIBLE, view);
        }
        return view;
    }

    /**
     * Scans only direct children and returns the first match; for children [TextView, viewA,
     * viewB] it returns viewA, and nested views are not found.
     */
    public static BookRecognizerView findView(ViewGroup parent) {
        if (parent == null) {
            return null;
        }
        int count = parent.getChildCount();
        if (count <= 0) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof BookRecognizerView) {
                return ((BookRecognizerView) child);
            }
        }
        return null;
    }


    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Shows the view after restarting recording; if the view cannot be created, nothing happens.
     */
    public void recognizerNow(ViewGroup parent) {
        BookRecognizerView view = createView(parent);
        if (view != null) {
            view.restartRecording().showWithAnimation();
        }
    }

    /**
     * Same path as recognizerNow, but the view is put in its idle state instead of recording.
     */
    public void show(ViewGroup parent) {
        BookRecognizerView view = createView(parent);
        if (view != null) {
            view.showIdleState().showWithAnimation();
        }
    }

    /**
     * Setters return this for chaining; each show or recognizerNow call takes a snapshot of the
     * fields at that moment in a new client.
     */
    public static class Builder implements INoProguard {

        private Context context;

        private BookRecognizerUIConfig uiConfig;
        private SourceParam sourceParam;

        private BookCallback callback;

        /**
         * Keeps the application context rather than the one passed in; a null argument leaves
         * context null.
         */
        public Builder(Context context) {
            if (context != null) {
                this.context = context.getApplicationContext();
            }
        }

        @Override
        public boolean isAvailable() {
            return false;
        }

        /**
         * wholeText must be non-null, because Flowable.just throws NullPointerException at once on
         * null, before any thread switch. The analysis runs on an IO scheduler and the result is
         * observed on the Android main thread.
         */
        public void recognizerNotes(String wholeText) {
            Flowable.just(wholeText)
                    .map(new Function<String, BookRecognizerBean>() {
                        @Override
                        public BookRecognizerBean apply(String s) throws Exception {
                            // Any exception here, including a failed cast of the analysis result,
                            // ends the stream through onError instead of onNext.
                            return (BookRecognizerBean) BookTextRecognizers
                                    .getInstance()
                                    .load(s)
                                    .analysis();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<BookRecognizerBean>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            if (s != null) {
                                // Requests unbounded demand; without a request the single analysed
                                // item would never be delivered.
                                s.request(Long.MAX_VALUE);
                            }
                        }

                        @Override
                        public void onNext(BookRecognizerBean t) {
                            // Reads the builder's callback field when the result arrives, so a
                            // setCallback made after recognizerNotes but before completion still
                            // receives it.
                            if (t != null && callback != null) {
                                callback.onResult(t);
                            }
                        }

                        // Analysis failures end here, and the callback is not called.
                        @Override
                        public void onError(Throwable t) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Builds a new client on each call, so later setter changes apply only to later calls.
         */
        public void recognizerNow(ViewGroup parent) {
            new BookRecognizerClient(this).recognizerNow(parent);
        }

        public Builder setCallback(BookCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSourceParam(SourceParam param) {
            this.sourceParam = param;
            return this;
        }

        public Builder setUiConfig(BookRecognizerUIConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public void show(ViewGroup parent) {
            new BookRecognizerClient(this).show(parent);
        }
    }
}
