/*
 * Loads earthquake data over the network for BaseDataLoader observers. loadData posts a loading
 * state and requests data from IFuncKitService on the io scheduler, then handles the result on the
 * Android main thread. It posts the response data on success, and a NoNetWorkException on a
 * non-success response or on any error. buildMockEarthQuake assembles a fixed EarthQuake with
 * seven entries.
 */
package app.backup;

import android.annotation.SuppressLint;

import com.evtaza.func.http.FuncKitResponse;
import com.evtaza.func.http.IFuncKitService;
import com.evtaza.func.http.exception.NoNetWorkException;
import com.evtaza.func.module.earthquake.EarthQuake;
import com.evtaza.func.module.earthquake.EarthQuakeInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EarthQuakeLoader extends BaseDataLoader<EarthQuake> {

    /**
     * 异常情况的处理
     */
    private void handleError(Throwable throwable) throws Exception {
        // The throwable is ignored, so every failure reaches observers as the same
        // NoNetWorkException.
        postError(new NoNetWorkException());
    }

    /**
     * Magnitudes rise from 0.5 to 10.4 in list order, while every entry keeps the same level label
     * and time string.
     */
    private EarthQuake buildMockEarthQuake() {
        List<EarthQuakeInfo> earthQuakeInfoList = new ArrayList<>();
        EarthQuakeInfo info1 = EarthQuakeInfo.create(0.5F,"0.5级","达摩县释迦摩尼空域","E231.95°，N221.62°","100千米","2021年07月15日01:00:45","108000公里");
        earthQuakeInfoList.add(info1);
        EarthQuakeInfo info2 = EarthQuakeInfo.create(2.2F,"0.5级","地府县七府阎罗殿","E2311.95°，N1221.62°","1000千米","2021年07月15日01:00:45","10800000公里");
        earthQuakeInfoList.add(info2);
        EarthQuakeInfo info3 = EarthQuakeInfo.create(4.3F,"0.5级","台湾花莲县海域","E23.95°，N121.62°","10千米","2021年07月15日01:00:45","40公里");
        earthQuakeInfoList.add(info3);
        EarthQuakeInfo info4 = EarthQuakeInfo.create(5.6F,"0.5级","蓬莱仙岛王母瑶池","E23.95°，N1111.62°","5666千米","2021年07月15日01:00:45","65555公里");
        earthQuakeInfoList.add(info4);
        EarthQuakeInfo info5 = EarthQuakeInfo.create(6.9F,"0.5级","新疆喀什地区伽师县","E23.95°，N1111.62°","10千米","2021年07月15日01:00:45","607公里");
        earthQuakeInfoList.add(info5);
        EarthQuakeInfo info6 = EarthQuakeInfo.create(7.9F,"0.5级","台湾花莲县海域","E23.95°，N1111.62°","40千米","2021年07月15日01:00:45","1507公里");
        earthQuakeInfoList.add(info6);
        EarthQuakeInfo info7 = EarthQuakeInfo.create(10.4F,"0.5级","新疆喀什地区伽师县","E23.95°，N1111.62°","10千米","2021年07月15日01:00:45","870公里");
        earthQuakeInfoList.add(info7);
        EarthQuake earthQuake = new EarthQuake();
        earthQuake.setEarthQuakeList(earthQuakeInfoList);
        return earthQuake;
    }

    /**
     * 具体加载接口：
     * 1. 组装api
     * 2. 具体loading action 的流程走向
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadData(String... params) {
        // Callers must pass at least two params. Loading is posted before they are read, so
        // passing fewer throws after observers already see the loading state.
        postLoading();

        // The request runs on Schedulers.io() and the consumers run on the main thread, so every
        // post call happens on the main thread. The Disposable returned by subscribe is dropped,
        // which the CheckResult suppression covers.
        ApiClient.getInstance().getService(IFuncKitService.class).getEarthQuake(params[0], params[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FuncKitResponse<EarthQuake>>() {
                    @Override
                    public void accept(FuncKitResponse<EarthQuake> funcKitResponse) {
                        // A response that ActivityUtils.isSuccess rejects is reported the same way
                        // as a network failure.
                        if (!ActivityUtils.isSuccess(funcKitResponse)) {
                            postError(new NoNetWorkException());
                        } else {
                            postSuccess(funcKitResponse.data);
                        }
                    }
                }, throwable -> {
                    handleError(throwable);
                });
    }
}
