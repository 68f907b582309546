package app.backup;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.List;

/**
 * The bills of one category with their sum and the time of the latest one.
 */
public class CategoryGroup implements Comparable<CategoryGroup> {
    public int type;
    public int subType;
    public String subTypeName;
    public double money;
    public long latestTime;
    public List<BillEntity> bills;

    /** Larger sums first, as the month rank lists them. */
    @Override
    public int compareTo(CategoryGroup o) {
        return Double.compare(o.money, money);
    }
}
