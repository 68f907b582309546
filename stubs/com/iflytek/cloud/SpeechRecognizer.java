// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served). There is no recognition engine
// here: a session "hears" the text given to hear() (by a test or at start-up) and hands it back as its
// one, last result; with nothing to hear it ends with an error, as a session without speech does.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechRecognizer {
    /** Code of the error a session reports when it heard nothing. */
    public static final int ERROR_NO_SPEECH = 10118;

    private static volatile String heardText;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void hear(String text) {
        heardText = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    public void setParameter(String key, String value) {
    }

    public void startListening(final RecognizerListener listener) {
        final String text = heardText;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                if (text == null || text.isEmpty()) {
                    listener.onEndOfSpeech();
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
                    return;
                }
                listener.onVolumeChanged(10, null);
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult(toResultJson(text)), true);
            }
        });
    }

    public void stopListening() {
    }

    private static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject item = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("pgs", "apd")
                    .put("ws", new JSONArray().put(item)).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
