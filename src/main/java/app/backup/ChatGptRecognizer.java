/*
 * Sends a text string to a remote chat endpoint as a form-encoded POST and passes the reply text
 * back through a callback. The callback's begin notice runs at once on the caller's thread. The
 * blocking HTTP exchange then runs on an RxJava io thread. The subscriber's methods run on the
 * Android main thread. A successful parse leads to onRecognizerSuccess and then onRecognizerEnd,
 * while an exception during the request or parsing leads to onRecognizerError.
 */
package app.backup;

import android.text.TextUtils;

import com.melvetro.speech.chatgpt.api.IChatGPTRecognizerCallback;
import com.melvetro.speech.chatgpt.bean.ChatBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.reactivestreams.Subscription;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class ChatGptRecognizer {
    private static final String CHAT_URL = "https://chat-api.example/Api/Chat/Index";
    /**
     * A null or empty word returns at once without touching the callback, so no begin, error or
     * end is reported for it.
     */
    public void recognize(final String word, final IChatGPTRecognizerCallback callback){
        if(!TextUtils.isEmpty(word)){
            if(callback!=null){
                callback.onRecognizerBegin();
            }

            // subscribeOn moves the network work off the caller's thread, and observeOn makes
            // every callback below run on the main thread.
            Flowable.create(new FlowableOnSubscribe<ChatBean>() {
                @Override
                public void subscribe(FlowableEmitter<ChatBean> emitter) throws Exception {
                    StringBuilder result = new StringBuilder();
                    // These are declared outside the try so the finally block can close whichever
                    // of them were opened before a failure.
                    HttpURLConnection connection = null;
                    PrintWriter writer = null;
                    BufferedReader reader = null;

                    JSONObject mJsonObject = null;
                    // A failure in put is only logged, so the body is still sent with whatever
                    // keys were set.
                    mJsonObject = new JSONObject();
                    try {
                        mJsonObject.put("channel", "sc_vivo_fr");
                        mJsonObject.put("appVersion", "6.1.0");
                        mJsonObject.put("packageName", "com.melvetro.chat");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only word is URL-encoded while the JSON text is appended as-is. For example,
                    // "a b" becomes "word=a+b&commonPackageInfo={...}". This line sits outside the
                    // try below, so its catch does not cover an encoding failure here.
                    String stringBuffer = "word="+URLEncoder.encode(word, "utf-8")+"&commonPackageInfo="+mJsonObject.toString();

                    try {
                        URL urlObj = new URL(CHAT_URL);
                        connection = (HttpURLConnection) urlObj.openConnection();
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        // The body is written and flushed before getInputStream, which is where
                        // the response is read; setDoOutput(true) above is needed for
                        // getOutputStream to be allowed.
                        writer = new PrintWriter(connection.getOutputStream());
                        writer.print(stringBuffer);
                        writer.flush();
                        // getInputStream throws for HTTP error statuses, which sends control to
                        // the catch and then to onRecognizerError.
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                                "utf-8"));
                        String line;
                        // readLine strips line breaks, so a multi-line reply is joined without
                        // separators before it is parsed.
                        while ((line= reader.readLine())!=null){
                            result.append(line);
                        }
                        line = result.toString().trim();
                        ChatBean chatBean = null;
                        JSONObject jsonObject = new JSONObject(line);
                        // The reply must be a JSON object with a "data" key, because get throws if
                        // the key is absent; its toString text is what JsonUtils.parse receives.
                        String data = jsonObject.get("data").toString();
                        chatBean = JsonUtils.parse(data,ChatBean.class);
                        // At most one item is emitted, followed by completion.
                        emitter.onNext(chatBean);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // report the failure so the callback is not left waiting
                        if (!emitter.isCancelled()) {
                            emitter.onError(e);
                        }
                    } finally {
                        try {
                            if (writer != null) {
                                writer.close();
                            }
                            if (reader != null) {
                                reader.close();
                            }
                            if (connection != null) {
                                connection.disconnect();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<ChatBean>() {
                @Override
                public void onSubscribe(Subscription subscription) {
                    if (subscription != null) {
                        // Requesting Long.MAX_VALUE gives unbounded demand, so the ERROR
                        // backpressure strategy is not hit by the single emission.
                        subscription.request(Long.MAX_VALUE);
                    }
                }

                @Override
                public void onNext(ChatBean chatBean) {
                    LogUtils.d("SpeechSdk11111","chatBean:"+chatBean);
                    // A null bean and a null callback both fall to the else branch, and with no
                    // callback nothing is reported.
                    if(chatBean!=null && callback!=null){
                        callback.onRecognizerSuccess(chatBean.getText());
                    }else{
                        if(callback!=null){
                            callback.onRecognizerError();
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    LogUtils.d("SpeechSdk11111","t:"+t.getMessage());
                    if(callback!=null){
                        callback.onRecognizerError();
                    }
                }

                @Override
                public void onComplete() {
                    // onComplete and onError never both arrive, so after a failure onRecognizerEnd
                    // is not called.
                    if(callback!=null){
                        callback.onRecognizerEnd();
                    }
                }
            });
        }
    }
}
