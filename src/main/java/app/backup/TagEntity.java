package app.backup;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A row of the `tag` table; the columns are those BookKeepingDB_Impl creates.
 */
@Entity(tableName = "tag")
public class TagEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "tag_id")
    public String tagId;
    @ColumnInfo(name = "tag_name")
    public String tagName;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    @ColumnInfo(name = "sort")
    public int sort;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "typeName")
    public String typeName;
    @ColumnInfo(name = "sub_type")
    public int subType;
    @ColumnInfo(name = "sub_type_name")
    public String subTypeName;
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
    public String extra6;
    @ColumnInfo(name = "extra7")
    public String extra7;
    @ColumnInfo(name = "extra8")
    public String extra8;
    @ColumnInfo(name = "extra9")
    public String extra9;
    @ColumnInfo(name = "extra10")
    public String extra10;
}
