/*
 * Gson-mapped response body that carries only a code and a msg, with no payload field.
 */
package com.telrovio.statics.entity;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class DataCenterBaseEntityNoData implements Serializable {


    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;


}
