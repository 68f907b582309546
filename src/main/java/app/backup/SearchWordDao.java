/*
 * Room access to the search_word table through RxJava types. findAll lists rows newest update_time
 * first, and countSearchWords with deleteOldest supports trimming by count.
 */
package app.backup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtaza.func.module.calorie.search.bean.SearchWord;


import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface SearchWordDao {

    @Query("SELECT * FROM search_word order by update_time DESC")
    Flowable<List<SearchWord>> findAll();

    /**
     * On a conflict, REPLACE removes the existing row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(SearchWord searchWord);

    @Query("SELECT count(*) from search_word")
    Single<Integer> countSearchWords();

    /**
     * Deletes the l rows with the oldest update_time. An l of 0 deletes nothing, and a negative l
     * deletes every row, since SQLite treats a negative LIMIT as no limit.
     */
    @Query("delete from search_word where id in(select id from search_word order by update_time limit :l)")
    Completable deleteOldest(int l);

    @Query("DELETE FROM search_word")
    Completable deleteAll();
}
