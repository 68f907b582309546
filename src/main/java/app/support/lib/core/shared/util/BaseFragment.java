package app.support.lib.core.shared.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page hosted by LybActivity: it reads its arguments, inflates provideContentView and sets up
 * its views; the back key goes to it first when canGoBack says so.
 */
public abstract class BaseFragment extends Fragment {

    @LayoutRes
    public abstract int provideContentView();

    public void onHandleArguments(@NonNull Bundle bundle) {
    }

    public void onInitializeView(View view) {
    }

    /** Whether the page steps back inside itself on the back key (goBack) instead of closing. */
    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            onHandleArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentView(), container, false);
        onInitializeView(view);
        return view;
    }
}
