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

    /** True when this fragment handles the back key itself (dealCustomBack) instead of its page. */
    public boolean shouldDealCustomBack() {
        return false;
    }

    public void dealCustomBack() {
    }

    @Override
    public void onDestroy() {
        destroyed.onNext(this);
        super.onDestroy();
    }
}
