package app.backup;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that can be posted from any thread; on the main thread the value is set at once.
 */
public class StatusLiveData<T> extends MutableLiveData<T> {

    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
