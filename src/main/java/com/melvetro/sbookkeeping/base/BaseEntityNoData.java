package com.melvetro.sbookkeeping.base;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.JsonKey;

/**
 * Response body carrying only a status code and message; fields are bound by their JSON key names.
 */
public class BaseEntityNoData implements INoProguard {
    @JsonKey("msg")
    public String msg;

    @JsonKey("code")
    public int code;


}
