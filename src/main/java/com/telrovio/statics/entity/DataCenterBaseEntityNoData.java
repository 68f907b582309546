package com.telrovio.statics.entity;

import app.backup.JsonName;

import java.io.Serializable;

/**
 * Only a result code and message are mapped; any other fields in the JSON are not read into this
 * class.
 */
public class DataCenterBaseEntityNoData implements Serializable {


    @JsonName("code")
    public int code;
    @JsonName("msg")
    public String msg;


}
