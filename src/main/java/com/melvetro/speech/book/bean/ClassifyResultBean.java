/*
 * Record of one classification hit, holding the classification number, the matched word and the
 * classification name.
 */
package com.melvetro.speech.book.bean;

import android.text.TextUtils;

import com.lanlelin.core.repository.INoProguard;

public class ClassifyResultBean implements INoProguard {
    private int classifyNo;
    private String hitWord;
    private String classifyName;

    public ClassifyResultBean(int classifyNo, String hitWord, String classifyName) {
        this.classifyNo = classifyNo;
        this.hitWord = hitWord;
        this.classifyName = classifyName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getClassifyNo() {
        return classifyNo;
    }

    public String getHitWord() {
        return hitWord;
    }

    /**
     * Usable only when hitWord is non-empty; number and name are not checked, so a hit with a null
     * name still passes.
     */
    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(hitWord);
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setClassifyNo(int classifyNo) {
        this.classifyNo = classifyNo;
    }

    public void setHitWord(String hitWord) {
        this.hitWord = hitWord;
    }

    /**
     * Prints the number and hit word only, leaving out classifyName.
     */
    @Override
    public String toString() {
        return "ClassifyResultBean{" +
                "classifyNo=" + classifyNo +
                ", hitWord='" + hitWord + '\'' +
                '}';
    }
}
