package app.backup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtaza.func.module.calorie.search.bean.SearchWord;

import app.backup.ch1;
import app.backup.dh1;
import app.backup.ih1;

import java.util.List;

@Dao
public interface SearchWordDao {

    @Query("SELECT * FROM search_word order by update_time DESC")
    dh1<List<SearchWord>> findAll();

    /**
     * An insert that collides with an existing row replaces it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    ch1 insert(SearchWord searchWord);

    @Query("SELECT count(*) from search_word")
    ih1<Integer> countSearchWords();

    /**
     * Removes the l rows with the smallest update_time, which are the entries findAll lists last.
     */
    @Query("delete from search_word where id in(select id from search_word order by update_time limit :l)")
    ch1 deleteOldest(int l);

    @Query("DELETE FROM search_word")
    ch1 deleteAll();
}
