/*
 * Maps a row of the Room table "member": a person with a string memberId, a name, a header image
 * string, a sort value and a type code. The share fields are not columns and are set in memory
 * after loading. getFormatMemberName chooses between the shared name and the stored memberName
 * from the login state and the type.
 */
package com.melvetro.sbookkeeping.database.entity;

import android.text.TextUtils;

import com.melvetro.sbookkeeping.helper.UserHelper;

import androidx.room.ColumnInfo;
import app.backup.CycleTextUtils;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "member")
public class MemberEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "member_id")
    public String memberId;
    @ColumnInfo(name = "member_name")
    public String memberName;
    @ColumnInfo(name = "header_img")
    public String headerImg;
    @ColumnInfo(name = "sort")
    public int sort;
    @ColumnInfo(name = "type")
    public int type;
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

    /**
     * Stored like the other columns, even though it sits after the extras.
     */
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    @Ignore
    public boolean isSelect;

    @Ignore
    public String shareName;
    @Ignore
    public String shareHeadUrl;
    @Ignore
    public String shareUuid;

    /** Prefers the shared name for type 0 members when the user is logged in. */
    @Ignore
    public String getFormatMemberName() {
        // shareName must also be non-empty; when logged out, for any type other than 0, or with an
        // empty shareName, memberName is used. Both branches go through CycleTextUtils.format.
        if (UserHelper.isLoggedIn() && type == 0 && !TextUtils.isEmpty(shareName)) {
            return CycleTextUtils.format(shareName);
        }
        return CycleTextUtils.format(memberName);
    }

}
