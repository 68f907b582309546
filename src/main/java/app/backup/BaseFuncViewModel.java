/*
 * Abstract view model that reports a load's progress as ResourceState values on one StatusLiveData
 * owned by each instance. Subclasses implement loadData and report through postLoading,
 * postSuccess and postError. Each of these stamps the state with a status and with getSourceTag;
 * success also carries the data and error carries the exception. createViewModel obtains instances
 * through a ViewModelProvider with NewInstanceFactory, so a subclass needs a public no-argument
 * constructor.
 */
package app.backup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evtaza.func.base.viewmodel.Status;
import com.evtaza.func.http.exception.BaseFuncKitHttpException;

public abstract class BaseFuncViewModel<T> extends AppViewModel {
    private final StatusLiveData<ResourceState<T>> liveData = new StatusLiveData();

    public abstract void loadData(String... strArr);

    /**
     * The provider caches by class within the owner's ViewModelStore, so repeated calls with the
     * same owner and class return the same instance.
     */
    public static <T extends AppViewModel> T createViewModel(@NonNull ViewModelStoreOwner viewModelStoreOwner, @NonNull Class<T> cls) {
        return new ViewModelProvider(viewModelStoreOwner, new ViewModelProvider.NewInstanceFactory()).get(cls);
    }

    public StatusLiveData<ResourceState<T>> getLiveData() {
        return this.liveData;
    }

    public void postError(BaseFuncKitHttpException baseFuncKitHttpException) {
        if (getLiveData() != null) {
            getLiveData().post(new ResourceState().withStatus(Status.ERROR).withError(baseFuncKitHttpException).withTag(getSourceTag()));
        }
    }

    public void postSuccess(T t) {
        if (getLiveData() != null) {
            getLiveData().post(ResourceState.ofData(t).withStatus(Status.SUCCESS).withTag(getSourceTag()));
        }
    }

    public void postLoading() {
        if (getLiveData() != null) {
            getLiveData().post(new ResourceState().withStatus(Status.LOADING).withTag(getSourceTag()));
        }
    }

    /**
     * Every posted state carries this tag; subclasses can override it to give their states a
     * distinct tag.
     */
    public String getSourceTag() {
        return "";
    }
}
