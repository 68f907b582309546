/*
 * Serializable image preview argument; showDel starts true unless a caller clears it.
 */
package com.melvetro.sbookkeeping.entity;

import java.io.Serializable;

public class ImagePreviewEntity implements Serializable{

    public String imgPath;
    public boolean showDel = true;

    /**
     * 账单ID
     */
    public String billId;
}
