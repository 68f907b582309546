package app.backup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.telrovio.statics.database.entity.DataCenterClickEntity;

import java.util.List;

@Dao
public interface ClickInfoDao {
    @Insert
    void insert(DataCenterClickEntity entity);

    @Query("SELECT * FROM clickInfo ORDER BY id")
    List<DataCenterClickEntity> getAll();
}
