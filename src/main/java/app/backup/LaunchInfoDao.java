package app.backup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.telrovio.statics.database.entity.DataCenterLaunchEntity;

import java.util.List;

@Dao
public interface LaunchInfoDao {
    @Insert
    void insert(DataCenterLaunchEntity entity);

    @Query("SELECT * FROM launchInfo ORDER BY id")
    List<DataCenterLaunchEntity> getAll();
}
