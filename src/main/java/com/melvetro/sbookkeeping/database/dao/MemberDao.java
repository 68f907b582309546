package com.melvetro.sbookkeeping.database.dao;

import androidx.room.Dao;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import java.util.List;

@Dao
public interface MemberDao {
    Completable insert(MemberEntity member);

    void insertNoFlow(List<MemberEntity> members);

    Completable insert(List<MemberEntity> members);

    Completable delete(String memberName);

    void clearTable();

    void deleteNoFlow(String memberName);

    MemberEntity getMember(String name);

    Flowable<List<MemberEntity>> listMember();

    List<MemberEntity> listMemberUnBackUp();

    List<MemberEntity> listMemberNeedDelete();

    int maxSort();

    void updateMemberSyncSuc();

    void updateMemberNeedDelete(String name);

    int countUnBackUpNotDelete();

    int countUnBackUp();
}
