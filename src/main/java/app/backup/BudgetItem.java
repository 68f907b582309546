package app.backup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the month budget page: itemType 0 is the empty placeholder, 1 a category budget
 * (money) with what was spent on it this month (usedMoney).
 */
public class BudgetItem implements MultiItemEntity {
    public int itemType;
    public int subType;
    public String subTypeName;
    public double money;
    public double usedMoney;

    @Override
    public int getItemType() {
        return itemType;
    }
}
