package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

/**
 * Outcome of uploading one bill with its photo: the server's image URL and the member JSON sent.
 */
public class UploadBillImageEntity implements INoProguard {
    public boolean isSuc;
    public String serverImgPath;
    public String members;
}
