/*
 * Holds one imageUrl string; the field name must match the JSON key.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class UploadBillImageResp implements INoProguard {
    public String imageUrl;
}
