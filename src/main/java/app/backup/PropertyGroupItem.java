package app.backup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;

/**
 * One row of the account list: itemType 0 is the header of an account type with the type's sum,
 * itemType 1 is one account (entity) with its balance. Debt balances are negative.
 */
public class PropertyGroupItem implements MultiItemEntity {
    public int itemType;
    public int propertyType;
    public PropertyEntity entity;
    public double amount;
    // The last row of its type; its divider is hidden.
    public boolean lastInGroup;

    @Override
    public int getItemType() {
        return itemType;
    }
}
