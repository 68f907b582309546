package app.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the login module's dialog fragments: inflates inflateContentView() and hands the view
 * to onInitializeView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @LayoutRes
    public abstract int inflateContentView();

    public void onInitializeView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(inflateContentView(), container, false);
        onInitializeView(view);
        return view;
    }
}
