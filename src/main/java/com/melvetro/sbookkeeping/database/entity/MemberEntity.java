package com.melvetro.sbookkeeping.database.entity;

import android.text.TextUtils;

import com.melvetro.sbookkeeping.helper.UserHelper;

import app.backup.Column;
import app.backup.CycleTextUtils;
import app.backup.Ignore;
import app.backup.PrimaryKey;
import app.backup.Table;

import java.io.Serializable;

/**
 * Unlike the other entities, this class does not implement INoProguard.
 */
@Table(tableName = "member")
public class MemberEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Column(name = "member_id")
    public String memberId;
    @Column(name = "member_name")
    public String memberName;
    @Column(name = "header_img")
    public String headerImg;
    @Column(name = "sort")
    public int sort;
    @Column(name = "type")
    public int type;
    @Column(name = "extra1")
    public String extra1;
    @Column(name = "extra2")
    public String extra2;
    @Column(name = "extra3")
    public String extra3;
    @Column(name = "extra4")
    public String extra4;
    @Column(name = "extra5")
    public String extra5;
    @Column(name = "extra6")
    public String extra6;
    @Column(name = "extra7")
    public String extra7;
    @Column(name = "extra8")
    public String extra8;
    @Column(name = "extra9")
    public String extra9;
    @Column(name = "extra10")
    public String extra10;

    @Column(name = "is_backup")
    public int isBackup;
    @Ignore
    public boolean isSelect;

    /**
     * The share fields are not stored; they stay null until set after loading, so the fallback to
     * memberName applies until then.
     */
    @Ignore
    public String shareName;
    @Ignore
    public String shareHeadUrl;
    @Ignore
    public String shareUuid;

    /** Prefers the shared name for type 0 members when the user is logged in. */
    @Ignore
    public String getFormatMemberName() {
        // The shared name is used only when the user is logged in, type is 0 and shareName is
        // non-empty; otherwise memberName is shown.
        if (UserHelper.isLoggedIn() && type == 0 && !TextUtils.isEmpty(shareName)) {
            return CycleTextUtils.format(shareName);
        }
        return CycleTextUtils.format(memberName);
    }

}
