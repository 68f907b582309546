package com.melvetro.pay.base;

import com.lanlelin.core.repository.INoProguard;

import app.backup.ItemValidator;

public class PayPram implements INoProguard {
    public static Builder create() {
        return new Builder();
    }

    private final PayType payType;
    private final String commodityId;
    private final String price;

    public String getCommodityId() {
        return commodityId;
    }

    public PayType getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public boolean isAvailable() {
        return ItemValidator.allNotEmpty(commodityId, price) && payType != null;
    }

    private PayPram(Builder builder) {
        this.payType = builder.payType;
        this.commodityId = builder.commodityId;
        this.price = builder.price;
    }

    public static class Builder implements INoProguard {
        private PayType payType;
        private String commodityId;
        private String price;

        public PayPram build() {
            return new PayPram(this);
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        public Builder setCommodityId(String commodityId) {
            this.commodityId = commodityId;
            return this;
        }

        public Builder setPayType(PayType payType) {
            this.payType = payType;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }
    }


}
