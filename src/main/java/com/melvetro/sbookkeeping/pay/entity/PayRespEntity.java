package com.melvetro.sbookkeeping.pay.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import java.util.List;

/**
 * Price list answered by the pay server: the VIP products on offer.
 */
public class PayRespEntity implements INoProguard {

    public List<PayItemEntity> dataCommoditySid;

    /**
     * One product; type 5 is the auto-renewing (series) product.
     */
    public static class PayItemEntity implements INoProguard {
        public int id;
        public String price;
        public int type;
        public String unit;
        public String description;
    }
}
