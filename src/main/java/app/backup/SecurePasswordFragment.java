/*
 * Keypad screen that opens another screen when the typed code matches a registered one. Each of
 * the twelve keys appends its tag to inputText, and the delete icon drops the last character.
 * After either change, displayInput hashes the whole text with PasswordUtils.hash, looks the hash
 * up in doorConfigs and then shows the plain text. A match starts FragmentContainerFuncKitActivity
 * with the configure's targetClass. The text is not cleared, so further presses keep extending it.
 */
package app.backup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.module.door.IDoorConfigure;

import shared.base.engine.extra.data.common.DoorConfigRegistry;

import java.util.Map;

public class SecurePasswordFragment extends BaseFuncKitFragment implements View.OnClickListener {

    private static final String TAG = "SecurePasswordFragment";
    private TextView inputView;
    private String inputText = "";
    /**
     * Keys are hashes of codes, not the codes themselves; the map is reloaded from
     * DoorConfigRegistry each time the view is initialized.
     */
    public Map<String, IDoorConfigure> doorConfigs;

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_secure_password;
    }

    @Override
    public void onInitializeView(View rootView) {
        doorConfigs = DoorConfigRegistry.getInstance().getDoorConfigures();
        inputView = rootView.findViewById(R.id.tv_input);
        // Each tag is the exact String appended on click; for example, pressing 1 then # makes
        // inputText "1#".
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_1, "1", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_2, "2", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_3, "3", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_4, "4", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_5, "5", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_6, "6", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_7, "7", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_8, "8", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_9, "9", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_star, "*", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_0, "0", this);
        ViewUtils.setClickListenerWithTag(rootView, R.id.tv_num_nat, "#", this);
        ViewUtils.setClickListenerById(rootView, R.id.iv_suspend_delete, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(inputText)) {
                    // Deleting also re-runs the check, so backing off to a shorter registered code
                    // opens its screen too.
                    inputText = inputText.substring(0, inputText.length() - 1);
                    displayInput(inputText);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Every view sent to this listener carries a String tag; the delete icon uses its own
        // listener instead.
        String num = (String) v.getTag();
        inputText += num;
        FuncKitLog.logDebugWithTag(TAG, "num input");
        displayInput(inputText);
    }

    private void displayInput(String inputStr) {
        String md5Text = PasswordUtils.hash(inputStr);
        checkPassword(md5Text);
        ViewUtils.setTextIfPresent(inputView, inputStr);
    }

    private void checkPassword(String currentPassword) {
        if (TextUtils.isEmpty(currentPassword)) {
            return;
        }
        if (doorConfigs == null || doorConfigs.isEmpty()) {
            return;
        }
        // Unregistered hashes return here; a key mapped to null passes this test but is stopped by
        // the null check below.
        if (!doorConfigs.containsKey(currentPassword)) {
            return;
        }
        IDoorConfigure doorConfigure = doorConfigs.get(currentPassword);
        if (doorConfigure != null) {
            FuncKitLog.logDebug("密码正确！");
            FragmentContainerFuncKitActivity.start(getContext(), doorConfigure.targetClass(), null);
        }
    }
}
