package app.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the fragments hosted by the UI kit's container activities (login, web pages):
 * arguments first (onHandleArguments), then the layout (provideContentView, onInitializeView).
 * The host asks canBackPressed() before handing a back press to onBackPressed().
 */
public abstract class BaseFragment2 extends FragmentBase {

    @LayoutRes
    public abstract int provideContentView();

    public void onHandleArguments(@NonNull Bundle arguments) {
    }

    public void onInitializeView(View view) {
    }

    public boolean canBackPressed() {
        return false;
    }

    public void onBackPressed() {
    }

    /** Loads the fragment's data, once its view exists. */
    public void performDataRequest() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        performDataRequest();
    }

    /** Closes the host activity. */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            onHandleArguments(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentView(), container, false);
        onInitializeView(view);
        return view;
    }
}
