package app.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valmelor.qp.R;
import com.valmelor.qp.config.QpConfig;
import com.valmelor.qp.interfaces.IPrivacyCallback;

/**
 * Base of the privacy-policy page shown as a dialog: the subclass gives the layout and its two
 * buttons; agreeing or disagreeing is reported to the callback and closes the page. Back and
 * outside taps do not close it.
 */
public abstract class BasePrivacyPage extends DialogFragment {
    /**
     * Receives the button and policy-link clicks of the page.
     */
    public IPrivacyCallback uiConfig;

    public abstract int getLayoutId();

    public abstract View getPositiveButton();

    public abstract View getNegativeButton();

    public abstract void setConfig(QpConfig config);

    public void setCallback(IPrivacyCallback callback) {
        this.uiConfig = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.QpPrivacyStyle);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Runs after the subclass found its views in onViewCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (uiConfig != null && getDialog() != null && getView() != null) {
            uiConfig.onInitView(getDialog().getWindow().getDecorView(), getView());
        }
        View positive = getPositiveButton();
        if (positive != null) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    if (uiConfig != null) {
                        uiConfig.onAgreeClick();
                        uiConfig.onPrivacyAndProtocolAgreed();
                    }
                }
            });
        }
        View negative = getNegativeButton();
        if (negative != null) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    if (uiConfig != null) {
                        uiConfig.onDisagreeClick();
                    }
                }
            });
        }
    }
}
