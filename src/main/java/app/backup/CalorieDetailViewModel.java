package app.backup;

import com.evtaza.func.base.viewmodel.Status;
import com.evtaza.func.http.exception.NoNetWorkException;
import com.evtaza.func.module.calorie.check.CalorieListItemBean;
import com.evtaza.func.module.calorie.detail.CalorieDetail;
import com.evtaza.func.module.calorie.detail.CalorieDetailBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Detail of one food from the kit's food table (the same entry the lists show).
 */
public class CalorieDetailViewModel extends BaseFuncViewModel<CalorieDetail> {

    public StatusLiveData<ResourceState<CalorieDetail>> getDetailData() {
        return getLiveData();
    }

    @Override
    public void loadData(String... params) {
        load(params[0]);
    }

    public void load(String id) {
        postLoading();
        try {
            CalorieListItemBean item = CalorieListViewModel.findFood(id);
            if (item == null) {
                postError(new NoNetWorkException());
                return;
            }
            Gson gson = new Gson();
            JsonObject json = gson.toJsonTree(item).getAsJsonObject();
            // A list entry has one cover, a detail a list of them.
            json.remove("cover");
            json.addProperty("imageHost", CalorieListViewModel.getImageHost());
            CalorieDetail detail = new CalorieDetail();
            detail.setDetail(gson.fromJson(json, CalorieDetailBean.class));
            getLiveData().post(ResourceState.ofData(detail).withStatus(Status.SUCCESS).withTag(getSourceTag()));
        } catch (Exception e) {
            postError(new NoNetWorkException());
        }
    }
}
