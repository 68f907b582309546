package app.backup;

import android.content.Context;

import com.melvetro.speech.api.ISpeechInitCallback;
import com.melvetro.speech.book.BookRecognizerClient;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;

public class SpeechHelper {
    private static ISpeechInitCallback initCallback;

    public static void initSpeech(Context context, String appId, ISpeechInitCallback callback) {
        SpeechUtility.createUtility(context, "appid=" + appId);
        Setting.setShowLog(LogUtils.isLogEnabled());
        initCallback = callback;
    }

    public static void showToast(String message) {
        if (initCallback != null) {
            initCallback.showToast(message);
        }
    }

    public static BookRecognizerClient.Builder createRecognizerBuilder(Context context) {
        return BookRecognizerClient.create(context);
    }
}
