/*
 * Generic response envelope that Gson fills from the JSON keys code, msg and data, with data typed
 * by T.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;
import com.google.gson.annotations.SerializedName;


public class BaseEntity<T> implements INoProguard {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;
}
