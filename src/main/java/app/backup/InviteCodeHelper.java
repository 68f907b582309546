package app.backup;

import com.melvetro.sbookkeeping.BookKeepingApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the user's invite code on the clipboard in the form MainActivity.onWindowFocusChanged
 * reads back on the partner's phone: "GONGXIANGJIZHANG-" followed by {"invitationCode": code}.
 */
public class InviteCodeHelper {

    public static void copy(String inviteCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("invitationCode", inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ClipboardUtils.setText(BookKeepingApp.appContext, "GONGXIANGJIZHANG-" + json);
        ToastUtils.show("邀请码已复制，发给好友即可一起记账");
    }
}
