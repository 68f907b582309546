package app.backup;

import android.text.TextUtils;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.base.viewmodel.Status;
import com.evtaza.func.http.exception.NoNetWorkException;
import com.evtaza.func.module.calorie.check.CalorieListBean;
import com.evtaza.func.module.calorie.check.CalorieListItemBean;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Food lists of the calorie pages, read from the food table that ships with the kit
 * (assets/func_kit_foods.json, a CalorieListBean): by name (part of it) or by category.
 */
public class CalorieListViewModel extends BaseFuncViewModel<CalorieListBean> {

    private static final String FOOD_ASSET = "func_kit_foods.json";
    private static final int PAGE_SIZE = 20;

    private static CalorieListBean foods;

    private static synchronized CalorieListBean loadFoods() throws Exception {
        if (foods == null) {
            try (Reader reader = new InputStreamReader(FunctionKit.getContext().getAssets().open(FOOD_ASSET), StandardCharsets.UTF_8)) {
                foods = new Gson().fromJson(reader, CalorieListBean.class);
            }
        }
        return foods;
    }

    /**
     * The food with this id in the kit's food table, or null.
     */
    public static CalorieListItemBean findFood(String id) throws Exception {
        CalorieListBean all = loadFoods();
        for (CalorieListItemBean item : all.getList()) {
            if (TextUtils.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    public static String getImageHost() throws Exception {
        CalorieListBean all = loadFoods();
        return all.getInfo() == null ? "" : all.getInfo().imageHost;
    }

    public StatusLiveData<ResourceState<CalorieListBean>> getResult() {
        return getLiveData();
    }

    @Override
    public void loadData(String... params) {
        requestList(params[0], params[1], params[2]);
    }

    /**
     * One page of the foods whose name contains name, or, with no name, of category sortId.
     */
    public void requestList(String name, String sortId, String page) {
        postLoading();
        try {
            CalorieListBean all = loadFoods();
            List<CalorieListItemBean> found = new ArrayList<>();
            for (CalorieListItemBean item : all.getList()) {
                boolean match = !TextUtils.isEmpty(name)
                        ? item.getName() != null && item.getName().contains(name)
                        : TextUtils.equals(item.getContentType(), sortId);
                if (match) {
                    found.add(item);
                }
            }
            int pageNum = Math.max(1, CalorieFormatter.parseInt(page));
            int from = Math.min((pageNum - 1) * PAGE_SIZE, found.size());
            int to = Math.min(from + PAGE_SIZE, found.size());
            CalorieListBean result = new CalorieListBean();
            result.setInfo(all.getInfo());
            result.setList(new ArrayList<>(found.subList(from, to)));
            if (result.getInfo() != null) {
                result.getInfo().count = found.size();
                result.getInfo().pageNum = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            }
            getLiveData().post(ResourceState.ofData(result).withStatus(Status.SUCCESS).withPageNum(String.valueOf(pageNum)).withTag(getSourceTag()));
        } catch (Exception e) {
            postError(new NoNetWorkException());
        }
    }
}
