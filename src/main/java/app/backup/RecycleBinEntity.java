package app.backup;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A row of the `recycle_bin` table; the columns are those BookKeepingDB_Impl creates.
 */
@Entity(tableName = "recycle_bin")
public class RecycleBinEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "recycle_bin_id")
    public String recycleBinId;
    @ColumnInfo(name = "recycle_bin_type")
    public int recycleBinType;
    @ColumnInfo(name = "book_name")
    public String bookName;
    @ColumnInfo(name = "book_cover")
    public int bookCover;
    @ColumnInfo(name = "classify_data_type")
    public int classifyDataType;
    @ColumnInfo(name = "book_id")
    public String bookId;
    @ColumnInfo(name = "remarks")
    public String remarks;
    @ColumnInfo(name = "bill_type")
    public int billType;
    @ColumnInfo(name = "classify_type")
    public int classifyType;
    @ColumnInfo(name = "classify_name")
    public String classifyName;
    @ColumnInfo(name = "bill_money")
    public double billMoney;
    @ColumnInfo(name = "bill_tag")
    public String billTag;
    @ColumnInfo(name = "bill_member")
    public String billMember;
    @ColumnInfo(name = "bill_single_image")
    public String billSingleImage;
    @ColumnInfo(name = "property_id")
    public String propertyId;
    @ColumnInfo(name = "property_group_id")
    public String propertyGroupId;
    @ColumnInfo(name = "happen_date")
    public long happenDate;
    @ColumnInfo(name = "create_date")
    public long createDate;
    @ColumnInfo(name = "create_date_two")
    public long createDateTwo;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    @ColumnInfo(name = "is_delete")
    public int isDelete;
    @ColumnInfo(name = "book_in_recycle")
    public int bookInRecycle;
    @ColumnInfo(name = "extra1")
    public String extra1;
    @ColumnInfo(name = "extra2")
    public String extra2;
    @ColumnInfo(name = "extra3")
    public String extra3;
    @ColumnInfo(name = "extra4")
    public String extra4;
    @ColumnInfo(name = "extra5")
    public String extra5;
    @ColumnInfo(name = "extra6")
    public long extra6;
    @ColumnInfo(name = "extra7")
    public long extra7;
    @ColumnInfo(name = "extra8")
    public int extra8;
    @ColumnInfo(name = "extra9")
    public int extra9;
    /** Whether the row is ticked on the recycle-bin screen; not stored. */
    @Ignore
    public boolean selected;
}
