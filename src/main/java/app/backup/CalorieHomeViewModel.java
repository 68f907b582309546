/*
 * Loads the calorie home data for observers of the inherited live data. It posts a loading state,
 * then requests getCalorieHomeData from the ApiClient service on the io scheduler and handles the
 * result on the main thread. A response that passes ActivityUtils.isValidResponse posts its data
 * as success. An invalid response and any error raised by the request both post a
 * NoNetWorkException, so observers see every failure the same way.
 */
package app.backup;

import android.annotation.SuppressLint;

import com.evtaza.func.http.FuncKitResponse;
import com.evtaza.func.http.IFuncKitService;
import com.evtaza.func.http.exception.NoNetWorkException;
import com.evtaza.func.module.calorie.check.CalorieHomeBean;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CalorieHomeViewModel extends BaseFuncViewModel<CalorieHomeBean> {
    private void onLoadFailed(Throwable th) throws Exception {
        postError(new NoNetWorkException());
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void loadData(String... strArr) {
        postLoading();
        ApiClient.getInstance().getService(IFuncKitService.class).getCalorieHomeData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FuncKitResponse<CalorieHomeBean>>() {
            @Override
            public void accept(FuncKitResponse<CalorieHomeBean> funcKitResponse) {
                if (ActivityUtils.isValidResponse(funcKitResponse)) {
                    CalorieHomeViewModel.this.postSuccess(funcKitResponse.data);
                } else {
                    CalorieHomeViewModel.this.postError(new NoNetWorkException());
                }
            }
        }, th -> onLoadFailed(th));
    }
}
