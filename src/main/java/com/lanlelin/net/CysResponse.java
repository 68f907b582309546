/*
 * Generic envelope for a server reply, which Gson fills from the code, msg and data members; the
 * reply counts as usable only when code equals 1.
 */
package com.lanlelin.net;

import com.lanlelin.core.repository.INoProguard;
import com.google.gson.annotations.SerializedName;


/**
 * Rest封装对象
 */
public class CysResponse<T> implements INoProguard {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;

    @Override
    public boolean isAvailable() {
        return code == 1;
    }

}
