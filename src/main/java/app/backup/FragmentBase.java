package app.backup;

import androidx.fragment.app.Fragment;

import com.melvetro.sbookkeeping.base.LifecycleTransformer;

import io.reactivex.subjects.PublishSubject;

/**
 * Root of the app's fragments (BaseFragment3).
 */
public class FragmentBase extends Fragment {
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    /** For compose(): ends the stream when this fragment is destroyed. */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return new LifecycleTransformer<>(destroyed);
    }

    @Override
    public void onDestroy() {
        destroyed.onNext(this);
        super.onDestroy();
    }
}
