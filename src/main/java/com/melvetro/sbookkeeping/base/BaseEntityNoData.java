/*
 * Gson binds the JSON keys msg and code to these two public fields.
 */
package com.melvetro.sbookkeeping.base;

import com.melvetro.sbookkeeping.keep.INoProguard;
import com.google.gson.annotations.SerializedName;


public class BaseEntityNoData implements INoProguard {
    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int code;


}
