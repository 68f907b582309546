package app.backup;

import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.module.earthquake.EarthQuakeHelper;
import com.evtaza.func.module.earthquake.EarthQuakeInfo;

/**
 * One quake: magnitude badge, place, time, epicentre, depth and distance, colored by its band.
 */
public class EarthQuakeViewHolder extends BaseItemViewHolder<EarthQuakeInfo> {

    private TextView levelView;
    private TextView cityView;
    private TextView timeView;
    private TextView gpsView;
    private TextView depthView;
    private TextView distanceView;

    public EarthQuakeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        levelView = getView(R.id.tv_level);
        cityView = getView(R.id.tv_city);
        timeView = getView(R.id.tv_time);
        gpsView = getView(R.id.tv_gps);
        depthView = getView(R.id.tv_depth);
        distanceView = getView(R.id.tv_distance);
    }

    @Override
    public void bindData(EarthQuakeInfo info) {
        if (!ActivityUtils.isValid(info)) {
            return;
        }
        getItemView().setBackground(EarthQuakeHelper.createBgDrawable(info.getLevel()));
        levelView.setBackground(EarthQuakeHelper.createLevelDrawable(info.getLevel()));
        cityView.setTextColor(EarthQuakeHelper.EarthQuakeLevel.get(info.getLevel()).titleColor());
        // Entries from the server carry only the magnitude.
        ViewUtils.setText(levelView, info.getLevelText() != null ? info.getLevelText() : String.format("%.1f级", info.getLevel()));
        ViewUtils.setText(cityView, info.getEarthQuakeCityName());
        ViewUtils.setText(timeView, info.getEarthQuakeTime());
        ViewUtils.setText(gpsView, info.getEpicentreGps());
        ViewUtils.setText(depthView, info.getFocalDepth());
        ViewUtils.setText(distanceView, info.getEarthQuakeDistance());
    }
}
