/*
 * Gson-mapped segment of speech-recognition output. The JSON keys ws, sn, ls, pgs and rg fill the
 * content list, index, last flag, write type and range; nested Item (cw) and TextBean (w) hold the
 * words. getSpeechText and getSpeechTexts walk items and their words, skip entries ParamValidator
 * rejects, and return the words joined together or as a list.
 */
package com.melvetro.speech.book.bean;

import android.text.TextUtils;

import com.lanlelin.core.repository.INoProguard;

import app.backup.ParamValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class SpeechTextBean implements INoProguard {

    @SerializedName("ws")
    private List<Item> contentList;
    @SerializedName("sn")
    private String index;
    @SerializedName("ls")
    private boolean isLast;
    @SerializedName("pgs")
    private String writeType;
    /**
     * getReplaceRange returns this same array rather than a copy, so changes by the caller alter
     * the bean.
     */
    @SerializedName("rg")
    private int[] replaceRange;

    public List<Item> getContentList() {
        return contentList;
    }

    public String getIndex() {
        return index;
    }

    public int[] getReplaceRange() {
        return replaceRange;
    }

    /**
     * Concatenates word texts with no separator: items [["buy","lunch"],["ten"]] give
     * "buylunchten".
     */
    public String getSpeechText() {
        StringBuilder builder = new StringBuilder();
        // contentList must be non-null here; the loop has no null guard, so callers should check
        // isAvailable first.
        for (Item item : contentList) {
            if (!ParamValidator.isValid(item)) {
                continue;
            }

            List<TextBean> textBeans = item.getTextBeans();
            for (TextBean bean : textBeans) {
                if (!ParamValidator.isValid(bean)) {
                    continue;
                }

                builder.append(bean.getText());
            }
        }
        return builder.toString();
    }

    /**
     * Same walk as getSpeechText, but each word stays a separate element:
     * [["buy","lunch"],["ten"]] gives ["buy","lunch","ten"].
     */
    public List<String> getSpeechTexts() {
        List<String> texts = new ArrayList<>();
        for (Item item : contentList) {
            if (!ParamValidator.isValid(item)) {
                continue;
            }
            List<TextBean> textBeans = item.getTextBeans();
            for (TextBean bean : textBeans) {
                if (!ParamValidator.isValid(bean)) {
                    continue;
                }

                texts.add(bean.getText());
            }
        }
        return texts;
    }

    public String getWriteType() {
        return writeType;
    }

    @Override
    public boolean isAvailable() {
        // Checks only that the outer list is non-empty; the inner words are not inspected, so
        // getSpeechText can still return "".
        return contentList != null && !contentList.isEmpty();
    }

    public boolean isLast() {
        return isLast;
    }

    /**
     * TextUtils.equals is null-safe, so a null writeType gives false; only the exact string "rpl"
     * gives true.
     */
    public boolean isReplaceMode() {
        return TextUtils.equals(writeType, "rpl");
    }

    public void setContentList(List<Item> contentList) {
        this.contentList = contentList;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setReplaceRange(int[] replaceRange) {
        this.replaceRange = replaceRange;
    }

    public void setWriteType(String writeType) {
        this.writeType = writeType;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the range contents instead of the array's identity hash.
        return "SpeechTextBean{" +
                "index=" + index +
                ", isLast=" + isLast +
                ", writeType='" + writeType + '\'' +
                ", replaceRange=" + Arrays.toString(replaceRange) +
                ", contentList=" + contentList +
                '}';
    }

    /**
     * One entry of the ws list, holding the cw word list.
     */
    public static class Item implements INoProguard {
        @SerializedName("cw")
        private List<TextBean> textBeans;

        public List<TextBean> getTextBeans() {
            return textBeans;
        }

        /**
         * Usable only with a non-null, non-empty word list.
         */
        @Override
        public boolean isAvailable() {
            return textBeans != null && !textBeans.isEmpty();
        }

        public void setTextBeans(List<TextBean> textBeans) {
            this.textBeans = textBeans;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "textBeans=" + textBeans +
                    '}';
        }
    }

    /**
     * One word, read from key w.
     */
    public static class TextBean implements INoProguard {
        @SerializedName("w")
        private String text;

        public String getText() {
            return text;
        }

        /**
         * Usable only when the word text is non-empty.
         */
        @Override
        public boolean isAvailable() {
            return !TextUtils.isEmpty(text);
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "TextBean{" +
                    "text='" + text + '\'' +
                    '}';
        }
    }
}
