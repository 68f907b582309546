package app.backup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvetro.sbookkeeping.database.entity.PropertyEntity;

/**
 * One row of an account's records: type 0 is a day header (time is a moment of that day), type 1
 * is one record (entity).
 */
public class PropertyRecordItem implements MultiItemEntity {
    public int type;
    public long time;
    public PropertyEntity entity;
    // The last record of its day; its divider is hidden.
    public boolean lastInGroup;

    @Override
    public int getItemType() {
        return type;
    }
}
