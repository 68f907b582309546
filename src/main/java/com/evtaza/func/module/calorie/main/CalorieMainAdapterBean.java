/*
 * Wraps one adapter row: an int type chosen by CalorieMainAdapter, and the payload object that the
 * view holder for that type expects.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;

import app.backup.ActivityUtils;

public class CalorieMainAdapterBean implements IProguard {
    private int type;
    private IProguard internal;

    public static CalorieMainAdapterBean create(int type, IProguard internal) {
        CalorieMainAdapterBean bean = new CalorieMainAdapterBean();
        bean.setType(type);
        bean.setInternal(internal);
        return bean;
    }

    public void setInternal(IProguard internal) {
        this.internal = internal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Under erasure the cast is unchecked, so it does not verify T. A wrong type surfaces as a
     * ClassCastException where the caller uses the result.
     */
    public <T extends IProguard> T getInternal() {
        try {
            return (T) internal;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isAvailable() {
        // A row counts as available exactly when ActivityUtils judges its payload available.
        return ActivityUtils.isAvailable(internal);
    }
}
