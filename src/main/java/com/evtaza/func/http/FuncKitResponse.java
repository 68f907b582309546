package com.evtaza.func.http;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the kit's server: {"code":0,"msg":"...","data":{...}}; code 0 is success.
 */
public class FuncKitResponse<T> implements IProguard {

    @SerializedName("code")
    public int code = -1;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;

    @Override
    public boolean isAvailable() {
        return code == 0 && data != null;
    }
}
