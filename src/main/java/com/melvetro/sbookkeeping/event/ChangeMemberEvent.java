package com.melvetro.sbookkeeping.event;

import com.melvetro.sbookkeeping.database.entity.MemberEntity;

/**
 * Posted when a member was edited; oldName is its name before.
 */
public class ChangeMemberEvent {
    public String oldName;
    public MemberEntity member;

    public ChangeMemberEvent(String oldName, MemberEntity member) {
        this.oldName = oldName;
        this.member = member;
    }
}
