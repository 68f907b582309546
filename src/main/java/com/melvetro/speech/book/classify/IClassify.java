/*
 * Declares a classifier with a settable number and a name, text lookups that return
 * ClassifyResultBean lists, a key check, and a source JSON string.
 */
package com.melvetro.speech.book.classify;

import com.melvetro.speech.book.bean.ClassifyResultBean;

import java.util.List;

public interface IClassify {
    void setClassifyNo(int classifyNo);

    String classifyName();

    List<ClassifyResultBean> exist(String text);

    List<ClassifyResultBean> containOf(String originText);

    boolean contains(String key);

    String originJson();
}
