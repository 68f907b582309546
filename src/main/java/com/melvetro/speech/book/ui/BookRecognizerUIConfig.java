/*
 * Holds the four colors for the voice bookkeeping panel, created through a fluent Builder whose
 * constructor fills in defaults. A caller gets a Builder from create(), overrides values with
 * chained setters and calls build(), which copies the builder's fields into the config.
 * BookRecognizerView reads the result through the getters when it applies its colors.
 */
package com.melvetro.speech.book.ui;

import com.melvetro.speech.R;
import com.lanlelin.core.repository.INoProguard;

import app.backup.ResourceUtils;

public class BookRecognizerUIConfig implements INoProguard {

    /**
     * 主题颜色
     */
    private int mainColorResId;

    /**
     * 语音按钮色值
     */
    private int[] audioBtnColorResIds;

    /**
     * 语音图标颜色值
     */
    private int audioIconColor;

    /**
     * 动画颜色值
     */
    private int animColor;

    /**
     * A null builder leaves every field at zero or null; the view treats a zero mainColorResId as
     * "keep its own default".
     */
    public BookRecognizerUIConfig(Builder builder) {
        if (builder != null) {
            mainColorResId = builder.mainColorResId;
            // The array reference is stored as given, so later changes to the caller's array show
            // through getAudioBtnColorResIds.
            audioBtnColorResIds = builder.audioBtnColorResIds;
            audioIconColor = builder.audioIconColor;
            animColor = builder.animColor;
        }
    }

    public static class Builder implements INoProguard {
        private int mainColorResId;
        private int[] audioBtnColorResIds;
        private int audioIconColor;
        private int animColor;

        /**
         * The main color and button colors are kept as resource ids, while the icon and animation
         * colors are resolved to color ints here through ResourceUtils.getColor.
         */
        public Builder() {
            mainColorResId = R.color.speech_main_color;
            audioBtnColorResIds = new int[]{R.color.speech_color_FFFFA400, R.color.speech_main_color};
            audioIconColor = ResourceUtils.getColor(R.color.speech_color_ffffff);
            animColor = ResourceUtils.getColor(R.color.speech_main_color);
        }

        public Builder setMainColorResId(int mainColorResId) {
            this.mainColorResId = mainColorResId;
            return this;
        }

        /**
         * Expected to hold color resource ids, which the view uses for the microphone button's
         * left-to-right gradient.
         */
        public Builder setAudioBtnColorResIds(int[] audioBtnColorResIds) {
            this.audioBtnColorResIds = audioBtnColorResIds;
            return this;
        }

        public Builder setAudioIconColor(int audioIconColor) {
            this.audioIconColor = audioIconColor;
            return this;
        }

        public Builder setAnimColor(int animColor) {
            this.animColor = animColor;
            return this;
        }

        public BookRecognizerUIConfig build() {
            return new BookRecognizerUIConfig(this);
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }

    public static Builder create() {
        return new Builder();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public int getMainColorResId() {
        return mainColorResId;
    }

    public int[] getAudioBtnColorResIds() {
        return audioBtnColorResIds;
    }

    public int getAudioIconColor() {
        return audioIconColor;
    }

    public int getAnimColor() {
        return animColor;
    }
}
