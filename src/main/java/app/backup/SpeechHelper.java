/*
 * Wraps a speech SDK. init sets up the iFlytek utility with the app id, ties its logging to the
 * app's log switch, and keeps a callback that showToast forwards to. startListening starts a
 * source and turns its events into recognizer callbacks. It reads the final recognized text into a
 * bill through the shared text recognizer and reports the outcome.
 */
package app.backup;

import android.content.Context;
import android.text.TextUtils;

import com.melvetro.speech.api.ISpeechInitCallback;
import com.melvetro.speech.book.BookRecognizerClient;
import com.melvetro.speech.book.api.BookRecognizerCallback;
import com.melvetro.speech.book.bean.BookRecognizerBean;
import com.melvetro.speech.book.bean.SpeechTextBean;
import com.melvetro.speech.source.ISource;
import com.melvetro.speech.source.ISourceCallback;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpeechHelper {
    /**
     * Set only by init; until init runs, showToast does nothing.
     */
    private static ISpeechInitCallback initCallback;

    public static void init(Context context, String appId, ISpeechInitCallback callback) {
        SpeechUtility.createUtility(context, "appid=" + appId);
        Setting.setShowLog(LogUtils.isLogEnabled());
        initCallback = callback;
    }

    public static void showToast(String message) {
        if (initCallback != null) {
            initCallback.showToast(message);
        }
    }

    public static BookRecognizerClient.Builder with(Context context) {
        return BookRecognizerClient.create(context);
    }

    /**
     * Starts one listening session of source. The text heard so far goes to onTextChange as it
     * grows; the last piece's whole text is read into a bill, which ends the session with success,
     * or with an error when no bill can be read from it. False when there is no source.
     */
    public static boolean startListening(ISource source, final BookRecognizerCallback callback) {
        if (source == null) {
            return false;
        }
        // The callback is used without a null check, so callers must pass one.
        source.startListening(new ISourceCallback() {
            @Override
            public void onBegin() {
                callback.onRecognizerBegin();
            }

            @Override
            public void onEnd() {
                callback.onRecognizerEnd();
            }

            @Override
            public void onError(int code, String message) {
                // The code and message are only logged, and the recognizer callback gets no
                // details.
                LogUtils.d("SpeechSdk11111", "error:" + code + " " + message);
                callback.onRecognizerError();
            }

            @Override
            public void onResult(SpeechTextBean result, Map<String, SpeechTextBean> results) {
                // The text is rebuilt from every piece in results on each call rather than
                // appended, so onTextChange always gets the full text so far. Pieces are joined
                // with no separator in the map's iteration order, and pieces that fail validation
                // are skipped.
                List<String> words = new ArrayList<>();
                for (SpeechTextBean piece : results.values()) {
                    if (ParamValidator.isValid(piece)) {
                        words.addAll(piece.getSpeechTexts());
                    }
                }
                String text = TextUtils.join("", words);
                callback.onTextChange(text);
                // Only the piece marked last triggers parsing. The result is reported before its
                // validity is checked, so failed reads are reported too.
                if (result != null && result.isLast()) {
                    BookRecognizerBean bean = BookTextRecognizers.getInstance().load(words).analysis();
                    SpeechEventReporter.reportRecognizeResult(text, bean);
                    if (ParamValidator.isValid(bean)) {
                        callback.onRecognizerSuccess(bean);
                    } else {
                        callback.onRecognizerError();
                    }
                }
            }

            @Override
            public void onVolumeChanged(int volume) {
                callback.onVolumeChanged(volume);
            }
        });
        return true;
    }
}
