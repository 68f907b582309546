/*
 * Builds one analytics event for a speech recognition result and hands it to StaticsHelper. The
 * event is a map of strings with a fixed api value and a fixed event name. A third entry holds the
 * text form of a JSON object. That object carries the recognized text and, when a bean is given,
 * the bean's book fields plus a version tag.
 */
package app.backup;

import com.melvetro.speech.book.bean.BookRecognizerBean;
import com.drarorix.statics.StaticsHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechEventReporter {

    private static final String KEY_API = "api";
    private static final String KEY_EVENT_NAME = "event_name";
    private static final String KEY_EXTRA_NAME = "extra_name";
    private static final String KEY_RECOGNIZE_TEXT = "recognize_text";
    private static final String KEY_BOOK_TIME = "book_time";
    private static final String KEY_BOOK_CLASSIFY = "book_classify";
    private static final String KEY_BOOK_AMOUNT = "book_amount";
    private static final String KEY_BOOK_TYPE = "book_type";
    private static final String KEY_BOOK_WORDS = "book_words";
    private static final String KEY_VERSION = "v";
    private static final String VALUE_SPEECH_RECOGNIZER = "speech_recognizer";
    private static final String VALUE_RECOGNIZE_RESULT = "recognize_result";

    public static void reportRecognizeResult(String text, BookRecognizerBean bean) {
        // LinkedHashMap keeps insertion order, so the logged and sent event lists api, event_name,
        // then extra_name.
        Map<String, String> event = new LinkedHashMap<>();

        event.put(KEY_API, VALUE_SPEECH_RECOGNIZER);
        event.put(KEY_EVENT_NAME, VALUE_RECOGNIZE_RESULT);

        JSONObject extra = new JSONObject();
        try {
            extra.put(KEY_RECOGNIZE_TEXT, text);
            // With a null bean, extra holds only recognize_text and has no version key.
            if (bean != null) {
                extra.put(KEY_BOOK_TIME, bean.getBookTimeInMills());
                extra.put(KEY_BOOK_CLASSIFY, bean.getBookClassify());
                // The amount is stored as its string form, not as a JSON number.
                extra.put(KEY_BOOK_AMOUNT, String.valueOf(bean.getBookAmount()));
                extra.put(KEY_BOOK_TYPE, bean.getBookType());
                extra.put(KEY_BOOK_WORDS, bean.getWords());
                extra.put(KEY_VERSION, "v6");
            }
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the partly filled extra is still sent
            // below.
            e.printStackTrace();
        }
        // String.valueOf calls JSONObject.toString, so the map entry is the JSON text of extra.
        event.put(KEY_EXTRA_NAME, String.valueOf(extra));

        LogUtils.log("SpeechSdk11111", "send:" + event);

        StaticsHelper.sendEvent(event);
    }
}
