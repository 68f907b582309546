/*
 * Receives the outcome of the request started in AddChildPropertyActivity.rightClick and turns the
 * captured form values into the PropertyEntity rows to store. On start it shows the loading
 * dialog, and on failure it shows an error. On success it builds the rows and uploads them through
 * CloudApi.uploadSingleProperty, with a SaveResultCallback that finishes the save on the UI
 * thread. The fromNet flag given to onSuccess decides whether rows are marked as backed up and, in
 * edit mode, whether existing group rows get the new name, remarks and bank card.
 */
package com.melvetro.sbookkeeping.activity.property;

import com.melvetro.sbookkeeping.database.entity.PropertyEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import app.backup.CloudApi;
import app.backup.DbManager;
import app.backup.IdGenerator;
import app.backup.AccountHelper;
import app.backup.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveCallback implements ISucFailCallback {
    /**
     * Snapshot of the form taken when save was pressed; later edits to the fields do not change
     * this save.
     */
    public final AddChildPropertyActivity activity;
    public final boolean isEdit;
    public final String name;
    public final String remarks;
    public final String bankCard;
    public final boolean moneyChanged;
    public final double money;
    public SaveCallback(AddChildPropertyActivity activity, boolean isEdit, String name, String remarks, String bankCard,
                        boolean moneyChanged, double money) {
        this.activity = activity;
        this.isEdit = isEdit;
        this.name = name;
        this.remarks = remarks;
        this.bankCard = bankCard;
        this.moneyChanged = moneyChanged;
        this.money = money;
    }

    @Override
    public void onStartReq() {
        // Dialog work is posted to the UI thread through ThreadUtils rather than done inside the
        // callback.
        ThreadUtils.runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void onSuccess(boolean fromNet) {
        // savedList is what gets uploaded. newPropertyItem is set only when an edit changes the
        // balance, and SaveSuccessRunnable relies on that when it inserts it.
        List<PropertyEntity> savedList = new ArrayList<>();
        PropertyEntity newPropertyItem = null;
        if (isEdit) {
            // Keyed by propertyRecordId, so a row touched by both the rename and the balance step
            // appears only once in savedList.
            Map<Object, PropertyEntity> modifyMap = new HashMap<>();
            // Existing rows are renamed only when fromNet is true; otherwise only the balance step
            // below can add rows.
            if (fromNet) {
                List<PropertyEntity> items = DbManager.getInstance().listPropertiesByGroup(AddChildPropertyActivity.getPropertyEntity(activity).propertyId);
                if (items != null) {
                    for (PropertyEntity item : items) {
                        item.propertyName = name;
                        item.propertyRemarks = remarks;
                        item.bankCard = bankCard;
                        modifyMap.put(item.propertyRecordId, item);
                    }
                }
            }
            if (moneyChanged) {
                // Every row returned for this property id has isLastGroup set to 0. When a row was
                // already renamed, that same object is reused, so both changes survive in one
                // entity.
                List<PropertyEntity> items = DbManager.getInstance().listPropertiesByBook(AddChildPropertyActivity.getPropertyEntity(activity).propertyId);
                if (items != null) {
                    for (PropertyEntity item : items) {
                        if (modifyMap.containsKey(item.propertyRecordId)) {
                            modifyMap.get(item.propertyRecordId).isLastGroup = 0;
                        } else {
                            item.isLastGroup = 0;
                            modifyMap.put(item.propertyRecordId, item);
                        }
                    }
                }
                // The new balance record keeps the property id, type and sub type but gets fresh
                // record and group ids. It is marked isLastGroup 1, while the loaded rows were set
                // to 0.
                PropertyEntity propertyEntity = new PropertyEntity();
                propertyEntity.propertyId = AddChildPropertyActivity.getPropertyEntity(activity).propertyId;
                propertyEntity.propertyRecordId = IdGenerator.generateId();
                propertyEntity.propertyGroupId = IdGenerator.generateId();
                propertyEntity.propertyName = name;
                propertyEntity.propertyType = AddChildPropertyActivity.getPropertyEntity(activity).propertyType;
                propertyEntity.propertySubType = AddChildPropertyActivity.getPropertyEntity(activity).propertySubType;
                propertyEntity.operationType = 0;
                propertyEntity.propertyRemarks = remarks;
                // Liability types store the amount negated: entering 500 for a liability stores
                // adjustMoney -500, while an asset stores +500.
                if (AccountHelper.isLiabilityType(AddChildPropertyActivity.getPropertyEntity(activity).propertyType)) {
                    propertyEntity.adjustMoney = -money;
                } else {
                    propertyEntity.adjustMoney = money;
                }
                propertyEntity.recordDate = System.currentTimeMillis();
                propertyEntity.isLastGroup = 1;
                propertyEntity.bankCard = bankCard;
                propertyEntity.isBackup = fromNet ? 1 : 0;
                newPropertyItem = propertyEntity;
                savedList.add(propertyEntity);
            }
            // If an edit neither changed the balance nor ran with fromNet, savedList stays empty
            // and is still uploaded.
            if (modifyMap.size() > 0) {
                savedList.addAll(modifyMap.values());
            }
        } else {
            // Add mode creates a new property with fresh property, record and group ids, takes
            // type and sub type from the launch extras, and marks it isLastGroup 1 as its first
            // record.
            PropertyEntity propertyEntity = new PropertyEntity();
            propertyEntity.propertyId = IdGenerator.generateId();
            propertyEntity.propertyRecordId = IdGenerator.generateId();
            propertyEntity.propertyGroupId = IdGenerator.generateId();
            propertyEntity.operationType = 0;
            propertyEntity.propertyName = name;
            propertyEntity.propertyType = AddChildPropertyActivity.getAccountType(activity);
            propertyEntity.propertySubType = AddChildPropertyActivity.getSubType(activity);
            propertyEntity.propertyRemarks = remarks;
            if (AccountHelper.isLiabilityType(AddChildPropertyActivity.getAccountType(activity))) {
                propertyEntity.adjustMoney = -money;
            } else {
                propertyEntity.adjustMoney = money;
            }
            propertyEntity.createDate = System.currentTimeMillis();
            propertyEntity.recordDate = System.currentTimeMillis();
            propertyEntity.isBackup = fromNet ? 1 : 0;
            propertyEntity.isLastGroup = 1;
            propertyEntity.isDelete = 0;
            propertyEntity.bankCard = bankCard;
            savedList.add(propertyEntity);
        }
        // The upload result goes to SaveResultCallback together with the built list and, for an
        // edit that changed the balance, the new record.
        CloudApi.Companion.uploadSingleProperty(UserHelper.getUserId(), savedList, new SaveResultCallback(this, newPropertyItem, savedList));
    }

    @Override
    public void onFail() {
        // A failed first request only closes the dialog with an error; nothing has been built or
        // stored at this point.
        ThreadUtils.runOnUiThread(new NetworkFailRunnable(this));
    }
}
