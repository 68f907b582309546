/*
 * Adapts a speech recognizer to the ISource interface. setParam pushes a fixed cloud dictation
 * setup plus optional endpoint timeouts into the recognizer. startListening opens a session whose
 * listener forwards begin, end, volume, error and result events to an ISourceCallback, and
 * stopListening ends it. Each result arrives as a JSON string that applyResult parses and merges
 * into a per-session map keyed by result index, dropping earlier entries that a replace-mode
 * result covers, so the map holds the current pieces of text. Settings are applied only through
 * setParam; startListening sets none itself.
 */
package app.backup;

import android.os.Bundle;

import com.melvetro.speech.book.bean.SpeechTextBean;
import com.melvetro.speech.source.ISource;
import com.melvetro.speech.source.ISourceCallback;
import com.melvetro.speech.source.SourceParam;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 语音源-讯飞
 */
public class SpeechSource implements ISource {
    /**
     * Created once in the constructor; every public method checks it for null and does nothing
     * when it is null.
     */
    public SpeechRecognizer recognizer;

    public SpeechSource() {
        // 创建SpeechRecognizer对象
        this.recognizer = SpeechRecognizer.createRecognizer(
                AppContext.getContext(), new InitListener() {
                    @Override
                    public void onInit(int code) {
                        // The init code is only logged; nothing in the callback changes or clears
                        // the recognizer field.
                        LogUtils.debug("SpeechSdk11111", "init result:" + code);
                    }
                });
    }

    // 把一段结果应用到当前的结果中，替换模式下先移除被替换范围内的旧结果
    public static SpeechTextBean parseResult(Map rs, String resultString) {
        // The raw Map is used as a Map<String, SpeechTextBean>, so callers must pass a map whose
        // keys are the string form of indices and whose values are beans.
        return applyResult(rs, resultString);
    }

    private static SpeechTextBean applyResult(Map<String, SpeechTextBean> rs, String json) {
        // 解析json
        SpeechTextBean result = JsonUtils.parse(json, SpeechTextBean.class);
        // A result that fails validation is returned as is and the map is left untouched, so the
        // caller still receives it.
        if (!ParamValidator.isValid(result)) {
            return result;
        }

        if (result.isReplaceMode()) {
            int[] range = result.getReplaceRange();
            // Only the first and last elements of the range count; for example [3, 5] removes keys
            // "3", "4" and "5", and a range whose start exceeds its end removes nothing.
            if (range != null && range.length > 0) {
                int start = range[0];
                int end = range[range.length - 1];

                if (start == end) {
                    String key = String.valueOf(start);
                    rs.remove(key);
                } else {
                    for (int curRgn = start; curRgn <= end; curRgn++) {
                        String key = String.valueOf(curRgn);
                        rs.remove(key);
                    }
                }
            }
        }

        // Stored after the removals so a result whose own index lies inside its replace range is
        // not deleted again; in a LinkedHashMap, re-putting an existing key keeps that key's
        // original position.
        rs.put(result.getIndex(), result);
        return result;
    }

    /**
     * 配置参数
     */
    private static void configure(SpeechRecognizer mIat, SourceParam param) {
        if (null == mIat) {
            return;
        }

        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");

        // 设置===结果返回格式
        mIat.setParameter("result_type", "json");

        // 设置===输入语言
        mIat.setParameter("language", "zh_cn");
        // 设置===输入语言方言
        mIat.setParameter("accent", "mandarin");// 输入语言普通话
        mIat.setParameter("asr_ptt", "0");// 去除标点

        //动态修正
        mIat.setParameter("asr_dwa", "wpgs");
        mIat.setParameter("nunum", "1");

        // 设置===音频保存格式和路径
        mIat.setParameter("audio_format", "wav");
        // The same fixed path in the app's external files directory is set on every call.
        mIat.setParameter("asr_audio_path", AppContext.getContext().getExternalFilesDir("msc").getAbsolutePath() + "/iat.wav");

        // Without a SourceParam the two endpoint timeouts are not set here; "4000" and "1000" are
        // passed to the SourceParam getters, whose return values become the timeouts.
        if (null != param) {
            // 设置=== 前端点超时：VAD_BOS
            mIat.setParameter("vad_bos", param.getPreWaitTimeStr("4000"));
            // 设置 === 后端点超时：VAD_EOS
            mIat.setParameter("vad_eos", param.getEndWaitTimeStr("1000"));
        }

    }

    @Override
    public void setParam(SourceParam param) {
        // The whole configuration is applied again on each call, since configure begins by
        // clearing the parameters.
        configure(recognizer, param);
    }

    @Override
    public void startListening(ISourceCallback sourceCallback) {
        if (recognizer != null) {

            // A fresh map for each session keeps pieces of an earlier session out; the same
            // instance goes to every onResult call and keeps changing afterwards.
            Map<String, SpeechTextBean> results = new LinkedHashMap<>();

            recognizer.startListening(new RecognizerListener() {

                @Override
                public void onBeginOfSpeech() {
                    LogUtils.debug("SpeechSdk11111", "开始识别");
                    if (sourceCallback != null) {
                        sourceCallback.onBegin();
                    }
                }

                @Override
                public void onEndOfSpeech() {
                    LogUtils.debug("SpeechSdk11111", "识别结束");
                    if (sourceCallback != null) {
                        sourceCallback.onEnd();
                    }
                }

                @Override
                public void onError(SpeechError error) {
                    // A null error is reported as code 0 with an empty message.
                    if (error != null) {
                        if (sourceCallback != null) {
                            sourceCallback.onError(error.getErrorCode(), error.getMessage());
                        }
                    } else {
                        if (sourceCallback != null) {
                            sourceCallback.onError(0, "");
                        }
                    }
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    LogUtils.debug("SpeechSdk11111", "RESULT:" + (recognizerResult != null ? recognizerResult.getResultString() : null));
                    if (recognizerResult != null) {
                        SpeechTextBean recognized = parseResult(results, recognizerResult.getResultString());

                        if (sourceCallback != null) {
                            sourceCallback.onResult(recognized, results);
                        }
                    } else {
                        // A null result is reported with the same 0 and empty message as a null
                        // SpeechError, so the callback cannot tell the two apart.
                        if (sourceCallback != null) {
                            sourceCallback.onError(0, "");
                        }
                    }
                }

                @Override
                public void onVolumeChanged(int i, byte[] bytes) {
                    if (sourceCallback != null) {
                        // Only the volume level is forwarded; the byte array is dropped.
                        sourceCallback.onVolumeChanged(i);
                    }
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {
                }
            });
        }
    }

    @Override
    public void stopListening() {
        if (recognizer != null) {
            // The session's result map is not cleared here; the next startListening replaces it
            // with a new one.
            recognizer.stopListening();
        }
    }
}
