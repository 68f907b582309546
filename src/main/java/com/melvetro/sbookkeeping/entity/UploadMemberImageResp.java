/*
 * Here imageUrl is a list, so the JSON key must hold an array of strings.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import java.util.List;

public class UploadMemberImageResp implements INoProguard {
    public List<String> imageUrl;
}
