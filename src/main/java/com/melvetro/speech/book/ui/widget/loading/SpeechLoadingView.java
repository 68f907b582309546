package com.melvetro.speech.book.ui.widget.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.melvetro.speech.R;

import androidx.annotation.Nullable;

/**
 * The spinner shown while spoken text is being recognized.
 */
public class SpeechLoadingView extends FrameLayout {

    private ProgressBar progressBar;

    public SpeechLoadingView(Context context) {
        this(context, null);
    }

    public SpeechLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.speech_loading_view, this);
        progressBar = findViewById(R.id.loading_progressbar);
    }

    /**
     * colors run from the faintest to the full color ("#AARRGGBB" or "#RRGGBB"); the spinner takes
     * the full one.
     */
    public void setLoadingColors(String[] colors) {
        if (progressBar != null && colors != null && colors.length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(colors[colors.length - 1])));
        }
    }
}
