/*
 * Extracts text, URL, package name and jump type from several ad SDK objects and matches them
 * against configured keywords, so callers can log or drop an ad. Keywords come lazily from the
 * default MMKV store: a JSON list of log words, and a JSON filter config split into H5 words and
 * App-download words, each keyed by channel. Each public extractor first fills the static caches
 * through checkAdLogWords and checkAdFilterWords. It returns null when all three are empty.
 * Otherwise it builds a map of bus_filter_* keys that checkAdLogAndFilter turns into an
 * AdLogFilterEntity or null.
 */
package com.drarorix.business.helper;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.entity.AdFilterConfigEntity;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.utils.BusLogUtils;
import com.google.gson.Gson;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告统计与广告过滤相关的工具类
 */
public class StringHelper {
    /**
     * Log tag passed to BusLogUtils.i by the filter branches and the channel extractors.
     */
    private static final String AD_FILTER_TAG = "ad_filter";
    /**
     * Stays null until checkAdLogWords runs; from then on it is never null, only possibly empty.
     * checkAdLogAndFilter scans it in list order and keeps the first word found.
     */
    private static List<String> adLogWords;
    /**
     * The reserved key "common" holds words applied to every channel. Values may be null lists, so
     * readers check for null before using them.
     */
    private static Map<String, List<String>> adH5FilterWords;//key是广告渠道，value是该渠道的H5过滤词
    private static Map<String, List<String>> adAppFilterWords;//key是广告渠道，value是该渠道的App下载过滤词

    /**
     * Fills both filter maps on the first call only; once both are non-null it returns at once, so
     * later edits to the stored config are not seen in this process. Both maps are created before
     * parsing, so an empty setting or a parse failure leaves them empty (or partly filled) but
     * non-null. That is what the isEmpty checks in every caller rely on.
     */
    private static void checkAdFilterWords() {
        if (adH5FilterWords == null || adAppFilterWords == null) {
            adH5FilterWords = new HashMap<>();
            adAppFilterWords = new HashMap<>();
            // Reads the stored JSON under key bus_ad_filter_words; a missing key yields "" and
            // skips parsing entirely.
            String adFilterWordsStr = BusMMKVHelper.getDefaultMMKV().getString("bus_ad_filter_words", "");
            if (!TextUtils.isEmpty(adFilterWordsStr)) {
                try {
                    Gson gson = new Gson();
                    AdFilterConfigEntity adFilterConfigEntity = gson.fromJson(adFilterWordsStr, AdFilterConfigEntity.class);
                    if (adFilterConfigEntity != null) {
                        AdFilterConfigEntity.AdFilterConfigTypeEntity h5Config = adFilterConfigEntity.h5Config;
                        if (h5Config != null) {
                            // Common words are stored only when the list is non-empty, so a config
                            // whose only content is an empty common list still counts as no filter
                            // words.
                            if (h5Config.common != null && h5Config.common.size() > 0) {
                                adH5FilterWords.put("common", adFilterConfigEntity.h5Config.common);
                            }
                            // The extras loop runs after the common put. An extra entry whose
                            // advertise is "common" therefore replaces the shared list, and
                            // repeated channel names keep the last entry's words.
                            List<AdFilterConfigEntity.AdFilterConfigTypeEntity.AdFilterAdvertiseConfigEntity> h5ExtraConfig = adFilterConfigEntity.h5Config.extras;
                            if (h5ExtraConfig != null) {
                                for (AdFilterConfigEntity.AdFilterConfigTypeEntity.AdFilterAdvertiseConfigEntity entity : h5ExtraConfig) {
                                    adH5FilterWords.put(entity.advertise, entity.words);
                                }
                            }
                        }
                        // Same steps as the H5 block, writing into the App-download map instead.
                        AdFilterConfigEntity.AdFilterConfigTypeEntity appConfig = adFilterConfigEntity.appConfig;
                        if (appConfig != null) {
                            if (appConfig.common != null && appConfig.common.size() > 0) {
                                adAppFilterWords.put("common", adFilterConfigEntity.appConfig.common);
                            }
                            List<AdFilterConfigEntity.AdFilterConfigTypeEntity.AdFilterAdvertiseConfigEntity> appExtraConfig = adFilterConfigEntity.appConfig.extras;
                            if (appExtraConfig != null) {
                                for (AdFilterConfigEntity.AdFilterConfigTypeEntity.AdFilterAdvertiseConfigEntity entity : appExtraConfig) {
                                    adAppFilterWords.put(entity.advertise, entity.words);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Anything already put before the exception stays cached, because the maps are
                    // not reset here.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 查询这条广告信息是否需要打印到广告统计和广告过滤
     */
    @Nullable
    public static AdLogFilterEntity checkAdLogAndFilter(@NonNull Map<String, String> adLogFilterMap) {
        try {
            checkAdLogWords();
            checkAdFilterWords();
            // Short-circuits before touching the map, so an empty config costs only the two lazy
            // loads.
            if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
                return null;
            }
            // Missing fields become "" so the concatenation below never inserts the text "null",
            // which could itself match a keyword.
            String title = adLogFilterMap.get("bus_filter_title");
            if (title == null) {
                title = "";
            }
            String desc = adLogFilterMap.get("bus_filter_desc");
            if (desc == null) {
                desc = "";
            }
            String appName = adLogFilterMap.get("bus_filter_app_name");
            if (appName == null) {
                appName = "";
            }
            String shortPhrase = adLogFilterMap.get("bus_filter_short_phrase");
            if (shortPhrase == null) {
                shortPhrase = "";
            }
            String longPhrase = adLogFilterMap.get("bus_filter_long_phrase");
            if (longPhrase == null) {
                longPhrase = "";
            }
            String developerName = adLogFilterMap.get("bus_filter_developer_name");
            if (developerName == null) {
                developerName = "";
            }
            // The URL stays nullable: only its host takes part in matching, and the full value is
            // copied into the result only when non-empty.
            String adUrl = adLogFilterMap.get("bus_filter_url");
            String packageName = adLogFilterMap.get("bus_filter_package_name");
            if (packageName == null) {
                packageName = "";
            }

            // Only the host is matched, never the path or query, so a keyword inside a URL path
            // does not hit.
            String host = "";
            if (!TextUtils.isEmpty(adUrl)) {
                try {
                    Uri uri = Uri.parse(adUrl);
                    host = uri.getHost();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Fields are joined with ";". For example, title "A", appName "B", host "x.com" and
            // all else empty give "A;;B;;;;;x.com". A keyword that itself contains ";" can
            // therefore match across two fields.
            String checkStr = title + ";" + desc + ";" + appName + ";"
                    + shortPhrase + ";" + longPhrase
                    + ";" + developerName + ";" + packageName + ";" + host;
            String adLogKey = "";
            // Substring match, first hit in list order wins; only one log word is ever recorded
            // even if several appear.
            for (String key : adLogWords) {
                if (checkStr.contains(key)) {
                    adLogKey = key;
                    break;
                }
            }
            //判断是否需要过滤
            String advertise = adLogFilterMap.get("bus_filter_advertise");
            // Channel words are added before common words, so when both contain a match the
            // channel word is the one reported.
            List<String> filterKeys = new ArrayList<>();//根据渠道获取的H5过滤词
            // A null or empty advertise skips channel words, leaving only the common list to
            // apply.
            if (!TextUtils.isEmpty(advertise)) {
                if (adH5FilterWords.containsKey(advertise)) {
                    List<String> normalList = adH5FilterWords.get(advertise);
                    if (normalList != null) {
                        filterKeys.addAll(normalList);
                    }
                }
            }
            //通用advertise为key的通用词
            if (adH5FilterWords.containsKey("common")) {
                List<String> commonList = adH5FilterWords.get("common");
                if (commonList != null) {
                    filterKeys.addAll(commonList);
                }
            }
            // Built the same way as filterKeys but from the App-download map, again channel words
            // first and common words after.
            List<String> downloadFilterKeys = new ArrayList<>();//根据渠道获取的App过滤词
            if (!TextUtils.isEmpty(advertise)) {
                if (adAppFilterWords.containsKey(advertise)) {
                    List<String> downloadNormalList = adAppFilterWords.get(advertise);
                    if (downloadNormalList != null) {
                        downloadFilterKeys.addAll(downloadNormalList);
                    }
                }
            }
            //通用的advertise为key的app过滤词
            if (adAppFilterWords.containsKey("common")) {
                List<String> downloadCommonList = adAppFilterWords.get("common");
                if (downloadCommonList != null) {
                    downloadFilterKeys.addAll(downloadCommonList);
                }
            }
            //判断广告跳转类型，用不同的关键字过滤
            String jumpType = adLogFilterMap.get("bus_filter_ad_jump_type");
            // A missing type counts as unknown. Only "app" and "unknown" get special branches; any
            // other value, for example "h5", takes the H5 branch.
            boolean isApp = false;
            boolean isUnknown = false;
            if (TextUtils.isEmpty(jumpType)) {
                isUnknown = true;//未识别的，按照所有方式去判断
                // Rewritten so the result's filter_action_type reads filter-unknown instead of
                // being left unset.
                jumpType = "unknown";
            } else {
                isApp = "app".equals(jumpType);
                isUnknown = "unknown".equals(jumpType);
            }
            String filterKey = "";
            // Unknown type tries H5 words on the full string first. App words are tried only when
            // no H5 word hit, so an H5 hit always takes precedence.
            if (isUnknown) {
                BusLogUtils.i(AD_FILTER_TAG, "广告跳转类型未知，即走H5过滤，也走APP过滤->" + advertise);
                if (filterKeys.size() > 0) {
                    for (String key : filterKeys) {
                        if (checkStr.contains(key)) {
                            filterKey = key;
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(filterKey)) {//如果H5关键字未命中，判断APP关键字
                    // The App string uses only the five text fields and leaves out developer,
                    // package and host. Title "A" and appName "B" give "A;;B;;".
                    StringBuilder appStrBuilder = new StringBuilder();
                    appStrBuilder.append(title).append(";").append(desc)
                            .append(";").append(appName).append(";")
                            .append(shortPhrase).append(";")
                            .append(longPhrase);
                    String appCheckStr = appStrBuilder.toString();
                    for (String dKey : downloadFilterKeys) {
                        if (appCheckStr.contains(dKey)) {
                            filterKey = dKey;
                            break;
                        }
                    }
                }
            } else if (isApp) {//就是走下载
                if ("baidu".equals(advertise)) {
                    //百度广告按下载关键字判断
                    BusLogUtils.i(AD_FILTER_TAG, "百度广告，走下载关键字判断->" + advertise);
                    StringBuilder appStrBuilder = new StringBuilder();
                    appStrBuilder.append(title).append(";").append(desc)
                            .append(";").append(appName).append(";")
                            .append(shortPhrase).append(";")
                            .append(longPhrase);
                    String appCheckStr = appStrBuilder.toString();
                    for (String dKey : downloadFilterKeys) {
                        if (appCheckStr.contains(dKey)) {
                            filterKey = dKey;
                            break;
                        }
                    }
                } else {
                    //非百度广告走下载的不做过滤
                    BusLogUtils.i(AD_FILTER_TAG, "非百度广告,下载类型的，不做任何处理->" + advertise);
                }
            } else {
                // Any type other than app or unknown matches only H5 words against the full
                // string; App words are ignored here.
                BusLogUtils.i(AD_FILTER_TAG, "走H5类型关键字判断->" + advertise);
                if (filterKeys.size() > 0) {
                    for (String key : filterKeys) {
                        if (checkStr.contains(key)) {
                            filterKey = key;
                            break;
                        }
                    }
                }
            }
            // Neither word hit, so there is nothing to log or filter.
            if (TextUtils.isEmpty(adLogKey) && TextUtils.isEmpty(filterKey)) {
                return null;
            }
            // Fields not set below keep the entity's defaults, and needFilter is set only by a
            // filter hit. A log-only hit therefore returns an entity that callers can log without
            // dropping the ad.
            AdLogFilterEntity logEntity = new AdLogFilterEntity();
            if (!TextUtils.isEmpty(adLogKey)) {
                StringBuilder keyBuilder = new StringBuilder();
                // Produces the matched word with a fixed prefix and a hyphen, for example
                // prefix-word.
                keyBuilder.append("广告统计").append("-").append(adLogKey);
                logEntity.filter_key_tongji = keyBuilder.toString();
            }
            if (!TextUtils.isEmpty(filterKey)) {
                StringBuilder keyBuilder = new StringBuilder();
                keyBuilder.append("广告过滤").append("-").append(filterKey);
                logEntity.filter_key_guolv = keyBuilder.toString();
                logEntity.needFilter = true;
            }
            // Only non-empty inputs are copied, so an absent field stays at the entity default
            // rather than "".
            if (!TextUtils.isEmpty(title)) {
                logEntity.filter_title = title;
            }
            if (!TextUtils.isEmpty(desc)) {
                logEntity.filter_desc = desc;
            }
            if (!TextUtils.isEmpty(appName)) {
                logEntity.filter_app_name = appName;
            }
            if (!TextUtils.isEmpty(shortPhrase)) {
                logEntity.filter_short_phrase = shortPhrase;
            }
            if (!TextUtils.isEmpty(longPhrase)) {
                logEntity.filter_long_phrase = longPhrase;
            }
            if (!TextUtils.isEmpty(developerName)) {
                logEntity.filter_developer_name = developerName;
            }
            if (!TextUtils.isEmpty(adUrl)) {
                logEntity.filter_url = adUrl;
            }
            if (!TextUtils.isEmpty(packageName)) {
                logEntity.filter_package_name = packageName;
            }
            // jumpType is never empty here because an empty value was replaced above. The value is
            // always filter- plus the type, e.g. filter-h5.
            if (!TextUtils.isEmpty(jumpType)) {
                logEntity.filter_action_type = "filter-" + jumpType;
            }
            return logEntity;
        } catch (Exception e) {
        }
        // Reached only after an exception in the block above, which is swallowed without logging.
        return null;
    }

    /**
     * Parses the setting under key bus_ad_Log_words (capital L) as a JSON string array on the
     * first call only. If the string is empty, fails to parse or parses to null, the list stays
     * empty, not null.
     */
    private static void checkAdLogWords() {
        if (adLogWords == null) {
            adLogWords = new ArrayList<>();
            String adLogWordsStr = BusMMKVHelper.getDefaultMMKV().getString("bus_ad_Log_words", "");
            if (!TextUtils.isEmpty(adLogWordsStr)) {
                try {
                    Gson gson = new Gson();
                    List<String> keyList = gson.fromJson(adLogWordsStr, new TypeToken<List<String>>() {
                    }.getType());
                    if (keyList != null) {
                        adLogWords = keyList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 获取百度的优选信息
     */
    @Nullable
    public static Map<String, String> getBdData(ExpressResponse response) {
        if (response == null) {
            return null;
        }
        // Both loads run before reflection so the cheap empty-config check can skip the reflective
        // work.
        checkAdLogWords();
        checkAdFilterWords();
        if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
            return null;
        }
        try {
            Field f = response.getClass().getDeclaredField("f");
            f.setAccessible(true);
            Object mAdResponseInfo = f.get(response);
            if (mAdResponseInfo != null) {
                Field n = mAdResponseInfo.getClass().getSuperclass().getDeclaredField("n");
                n.setAccessible(true);
                Object nValue = n.get(mAdResponseInfo);
                if (nValue != null) {
                    // getAdActionType decides the jump type: 1 maps to h5 and every other value to
                    // app inside getRealBdData.
                    return getRealBdData(nValue.toString(), response.getAdActionType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取穿山甲的优选数据
     */
    @Nullable
    public static Map<String, String> getCsjData(TTNativeExpressAd ttNativeExpressAd) {
        if (ttNativeExpressAd == null) {
            return null;
        }
        checkAdLogWords();
        checkAdFilterWords();
        if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
            return null;
        }
        try {
            Field mNativeAd = ttNativeExpressAd.getClass().getDeclaredField("c");
            mNativeAd.setAccessible(true);
            Object mAd = mNativeAd.get(ttNativeExpressAd);
            if (mAd != null) {
                Field mSourceNames = mAd.getClass().getDeclaredField("p");
                mSourceNames.setAccessible(true);
                Object mSourceNamesValue = mSourceNames.get(mAd);
                // A null value becomes "" so the JSON app_name below is used as the fallback.
                String mSourceNamesStr = mSourceNamesValue == null ? "" : mSourceNamesValue.toString();
                Field mMaterialMeta = mAd.getClass().getDeclaredField("M");
                mMaterialMeta.setAccessible(true);
                Object materialMetaValue = mMaterialMeta.get(mAd);
                if (materialMetaValue != null) {
                    Field mCreativeExtra = materialMetaValue.getClass().getDeclaredField("g");
                    mCreativeExtra.setAccessible(true);
                    Object creativeExtraValue = mCreativeExtra.get(materialMetaValue);
                    if (creativeExtraValue != null) {
                        String creativeExtraStr = creativeExtraValue.toString();
                        // A string that is not a JSON object throws JSONException, caught below,
                        // and the method returns null.
                        JSONObject creativeValueObj = new JSONObject(creativeExtraStr);
                        Map<String, String> infoMap = new HashMap<>();
                        if (!TextUtils.isEmpty(mSourceNamesStr)) {
                            // A non-empty value from field p wins over the JSON app_name.
                            infoMap.put("bus_filter_app_name", mSourceNamesStr);
                        } else {
                            infoMap.put("bus_filter_app_name", creativeValueObj.optString("app_name"));
                        }
                        infoMap.put("bus_filter_developer_name", creativeValueObj.optString("developer_name"));
                        //short_phrase
                        JSONArray shortPhraseArray = creativeValueObj.optJSONArray("short_phrase");
                        if (shortPhraseArray != null) {
                            // Elements are joined with "|", with none after the last:
                            // ["a","b","c"] gives "a|b|c". An empty array gives "".
                            StringBuilder phraseBuilder = new StringBuilder();
                            int sLength = shortPhraseArray.length();
                            for (int i = 0; i < sLength; i++) {
                                phraseBuilder.append(shortPhraseArray.getString(i));
                                if (i != sLength - 1) {
                                    phraseBuilder.append("|");
                                }
                            }
                            infoMap.put("bus_filter_short_phrase", phraseBuilder.toString());
                        }
                        //long_phrase
                        JSONArray longPhraseArray = creativeValueObj.optJSONArray("long_phrase");
                        if (longPhraseArray != null) {
                            StringBuilder phraseBuilder = new StringBuilder();
                            int sLength = longPhraseArray.length();
                            for (int i = 0; i < sLength; i++) {
                                phraseBuilder.append(longPhraseArray.getString(i));
                                if (i != sLength - 1) {
                                    phraseBuilder.append("|");
                                }
                            }
                            infoMap.put("bus_filter_long_phrase", phraseBuilder.toString());
                        }
                        // Shares the channel name with getGmData, so both read the same bytedance
                        // entries in the filter maps.
                        infoMap.put("bus_filter_advertise", "bytedance");
                        return infoMap;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取广点通的优选信息
     */
    public static Map<String, String> getGdtData(NativeExpressADView nativeExpressADView) {
        if (nativeExpressADView == null) {
            return null;
        }
        checkAdLogWords();
        checkAdFilterWords();
        if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
            return null;
        }
        Map<String, String> map = null;
        try {
            Field fieldE = nativeExpressADView.getClass().getDeclaredField("e");
            fieldE.setAccessible(true);
            Object eValue = fieldE.get(nativeExpressADView);
            if (eValue != null) {
                Field fieldC = eValue.getClass().getDeclaredField("c");
                fieldC.setAccessible(true);
                Object cValue = fieldC.get(eValue);
                if (cValue != null) {
                    Field fieldD = cValue.getClass().getSuperclass().getDeclaredField("d");
                    fieldD.setAccessible(true);
                    Object dValue = fieldD.get(cValue);
                    if (dValue != null) {
                        Field fieldL = dValue.getClass().getSuperclass().getDeclaredField("L");
                        fieldL.setAccessible(true);
                        Object lValue = fieldL.get(dValue);
                        // A null L gives a null map. A value that is not a JSONObject makes the
                        // cast in getRealGdtData throw, which the catch here turns into null.
                        map = getRealGdtData(lValue, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Prefixes the platform name, e.g. "pangle" gives "gm_pangle"; a null name gives "gm_null".
     */
    public static String getGmAdvertise(String platformName) {
        return "gm_" + platformName;
    }

    /**
     * 获取穿山甲的优选数据
     */
    @Nullable
    public static Map<String, String> getGmData(GMNativeAd ttNativeExpressAd) {
        if (ttNativeExpressAd == null) {
            return null;
        }
        String platformName = ttNativeExpressAd.getAdNetworkPlatformName();
        if (!TextUtils.isEmpty(platformName)) {
            if ("pangle".equals(platformName)) {
                checkAdLogWords();
                checkAdFilterWords();
                if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
                    return null;
                }
                try {
                    Field field = ttNativeExpressAd.getClass().getDeclaredField("a");
                    field.setAccessible(true);
                    Object fValue = field.get(ttNativeExpressAd);
                    if (fValue != null) {
                        Field field1 = fValue.getClass().getDeclaredField("a");
                        field1.setAccessible(true);
                        Object field1Value = field1.get(fValue);
                        if (field1Value != null) {
                            Field field2 = field1Value.getClass().getDeclaredField("a");
                            field2.setAccessible(true);
                            Object field2Value = field2.get(field1Value);
                            if (field2Value != null) {
                                Field field3 = field2Value.getClass().getDeclaredField("D");
                                field3.setAccessible(true);
                                Object field3Value = field3.get(field2Value);
                                if (field3Value != null) {
                                    Field field4 = field3Value.getClass().getDeclaredField("i");
                                    field4.setAccessible(true);
                                    Object field4Value = field4.get(field3Value);
                                    if (field4Value != null) {
                                        String field4Str = field4Value.toString();
                                        JSONObject field4Obj = new JSONObject(field4Str);
                                        JSONObject creativeObj = field4Obj.optJSONObject("creative");
                                        // A missing creative object falls through to the final
                                        // null.
                                        if (creativeObj != null) {
                                            Map<String, String> infoMap = new HashMap<>();
                                            infoMap.put("bus_filter_title", creativeObj.optString("title"));
                                            infoMap.put("bus_filter_desc", creativeObj.optString("description"));
                                            // dynamic_creative holds JSON text, not a nested
                                            // object, so it is parsed a second time below.
                                            String dynamicCreativeStr = creativeObj.optString("dynamic_creative");

                                            // The map is returned only inside this branch. A
                                            // creative without dynamic_creative returns null, and
                                            // the title and description read above are dropped.
                                            if (!TextUtils.isEmpty(dynamicCreativeStr)) {
                                                JSONObject dynamicCreativeObj = new JSONObject(dynamicCreativeStr);
                                                infoMap.put("bus_filter_app_name", dynamicCreativeObj.optString("app_name"));
                                                infoMap.put("bus_filter_developer_name", dynamicCreativeObj.optString("developer_name"));
                                                //short_phrase
                                                JSONArray shortPhraseArray = dynamicCreativeObj.optJSONArray("short_phrase");
                                                if (shortPhraseArray != null) {
                                                    StringBuilder phraseBuilder = new StringBuilder();
                                                    int sLength = shortPhraseArray.length();
                                                    for (int i = 0; i < sLength; i++) {
                                                        phraseBuilder.append(shortPhraseArray.getString(i));
                                                        if (i != sLength - 1) {
                                                            phraseBuilder.append("|");
                                                        }
                                                    }
                                                    infoMap.put("bus_filter_short_phrase", phraseBuilder.toString());
                                                }
                                                //long_phrase
                                                JSONArray longPhraseArray = dynamicCreativeObj.optJSONArray("long_phrase");
                                                if (longPhraseArray != null) {
                                                    StringBuilder phraseBuilder = new StringBuilder();
                                                    int sLength = longPhraseArray.length();
                                                    for (int i = 0; i < sLength; i++) {
                                                        phraseBuilder.append(longPhraseArray.getString(i));
                                                        if (i != sLength - 1) {
                                                            phraseBuilder.append("|");
                                                        }
                                                    }
                                                    infoMap.put("bus_filter_long_phrase", phraseBuilder.toString());
                                                }
                                                // Same channel name as getCsjData, so both paths use
                                                // the bytedance words.
                                                infoMap.put("bus_filter_advertise", "bytedance");
                                                return infoMap;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Walks private fields a, a, b. From b's value it reads u (the URL), C, s and Z. The map
     * carries a URL and a jump type but no advertise, so only common filter words apply. An
     * app-type result is never keyword-filtered, since that needs advertise "baidu".
     */
    public static Map<String, String> getOppoData(INativeAdvanceData advanceData) {
        if (advanceData == null) {
            return null;
        }
        checkAdLogWords();
        checkAdFilterWords();
        if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
            return null;
        }
        try {
            Field field = advanceData.getClass().getDeclaredField("a");
            field.setAccessible(true);
            Object field1Value = field.get(advanceData);
            if (field1Value != null) {
                Field field2 = field1Value.getClass().getDeclaredField("a");
                field2.setAccessible(true);
                Object field2Value = field2.get(field1Value);
                if (field2Value != null) {
                    Field field3 = field2Value.getClass().getDeclaredField("b");
                    field3.setAccessible(true);
                    Object field3Value = field3.get(field2Value);
                    if (field3Value != null) {
                        Map<String, String> infoMap = new HashMap<>();
                        // Created before the URL read so an absent URL still yields a map with a
                        // jump type.
                        Field adURLField = field3Value.getClass().getDeclaredField("u");
                        adURLField.setAccessible(true);
                        Object adURLValue = adURLField.get(field3Value);
                        if (adURLValue != null) {
                            String adUrl = adURLValue.toString();
                            // URLs longer than 1000 characters are cut to their first 999. A
                            // 1500-character URL keeps 999 characters, while one of exactly 1000
                            // is kept whole.
                            if (adUrl != null && adUrl.length() > 1000) {
                                adUrl = adUrl.substring(0, 999);
                            }
                            infoMap.put("bus_filter_url", adUrl);
                        }
                        Field deepField = field3Value.getClass().getDeclaredField("C");
                        deepField.setAccessible(true);
                        Object deepLinkValue = deepField.get(field3Value);
                        String deepLinkUrl = deepLinkValue != null ? deepLinkValue.toString() : "";
                        Field pkField = field3Value.getClass().getDeclaredField("s");
                        pkField.setAccessible(true);
                        Object pkValue = pkField.get(field3Value);
                        String packageName = pkValue != null ? pkValue.toString() : "";
                        Field marketUrlField = field3Value.getClass().getDeclaredField("Z");
                        marketUrlField.setAccessible(true);
                        Object urlValue = marketUrlField.get(field3Value);
                        String marketUrl = urlValue != null ? urlValue.toString() : "";
                        BusLogUtils.i(AD_FILTER_TAG, "oppo_deepLinkUrl->" + deepLinkUrl);
                        BusLogUtils.i(AD_FILTER_TAG, "oppo_packageName->" + packageName);
                        BusLogUtils.i(AD_FILTER_TAG, "oppo_marketUrl->" + marketUrl);
                        // Jump type is h5 only when the deep link, package and market values are
                        // all empty; any one non-empty value makes it app.
                        if (TextUtils.isEmpty(deepLinkUrl) && TextUtils.isEmpty(packageName) && TextUtils.isEmpty(marketUrl)) {
                            infoMap.put("bus_filter_ad_jump_type", "h5");
                        } else {
                            infoMap.put("bus_filter_ad_jump_type", "app");
                        }
                        return infoMap;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取百度广告的相关信息，用于广告过滤
     */
    private static Map<String, String> getRealBdData(String n, int actionType) {
        Map<String, String> map = null;
        try {
            JSONObject jsonObject = new JSONObject(n);
            JSONArray jsonArray = jsonObject.optJSONArray("ad");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject adObject = jsonArray.getJSONObject(0);
                String mTitle = adObject.optString("tit", "");//标题
                String mDesc = adObject.optString("desc", "");//内容
                String mAppName = adObject.optString("appname", "");//应用名称
                String surl = adObject.optString("surl","");
                String curl = adObject.optString("curl","");
                // surl is preferred; curl is used only when surl is empty, and both empty give "".
                String adUrl = TextUtils.isEmpty(surl)?curl:surl;
                String mPackageName = adObject.optString("pk", "");//包名

                map = new HashMap<>();
                map.put("bus_filter_app_name", mAppName);
                map.put("bus_filter_title", mTitle);
                map.put("bus_filter_desc", mDesc);
                // Same cap as elsewhere: more than 1000 characters is cut to the first 999.
                if (adUrl != null && adUrl.length() > 1000) {
                    adUrl = adUrl.substring(0, 999);
                }
                map.put("bus_filter_url", adUrl);
                map.put("bus_filter_advertise", "baidu");
                map.put("bus_filter_package_name", mPackageName);
                // Only action type 1 is h5; 0, 2 or any other value is treated as app.
                if (actionType == 1) {
                    map.put("bus_filter_ad_jump_type", "h5");
                } else {
                    map.put("bus_filter_ad_jump_type", "app");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取广点通的优选信息
     *
     * @param adViewData
     * @param ignoreAppAd 是否已确定为下载相关的广告
     */
    private static Map<String, String> getRealGdtData(Object adViewData, boolean ignoreAppAd) {
        if (adViewData != null) {
            boolean isApp = ignoreAppAd;//广告是否是与下载相关的
            JSONObject jsonObject = (JSONObject) adViewData;
            Map<String, String> map = new HashMap<>();
            // The URL is stored only when rl is present, truncated like the other URL paths.
            if (jsonObject.has("rl")) {
                String rl = jsonObject.optString("rl", "");
                if (rl != null && rl.length() > 1000) {
                    rl = rl.substring(0, 999);
                }
                map.put("bus_filter_url", rl);
            }
            // Each check runs only while no earlier one has marked the ad as app. The order is:
            // non-empty packagename, non-empty customized_invoke_url, a button_txt equal to one
            // fixed text, then non-empty quick_app_link.
            if (!isApp) {
                if (jsonObject.has("packagename")) {
                    String packageName = jsonObject.optString("packagename", "");
                    if (!TextUtils.isEmpty(packageName)) {
                        isApp = true;
                    }
                }
            }
            if (!isApp) {
                if (jsonObject.has("customized_invoke_url")) {
                    String customized_invoke_url = jsonObject.optString("customized_invoke_url", "");
                    if (!TextUtils.isEmpty(customized_invoke_url)) {
                        isApp = true;
                    }
                }
            }
            if (!isApp) {
                if (jsonObject.has("button_txt")) {
                    String button_txt = jsonObject.optString("button_txt", "");
                    if ("去微信看看".equals(button_txt)) {
                        isApp = true;
                    }
                }
            }
            if (!isApp) {
                if (jsonObject.has("quick_app_link")) {
                    String quick_app_link = jsonObject.optString("quick_app_link", "");
                    if (!TextUtils.isEmpty(quick_app_link)) {
                        isApp = true;
                    }
                }
            }
            // Only the absence of every app signal yields h5.
            if (isApp) {//为下载类型
                map.put("bus_filter_ad_jump_type", "app");
            } else {// H5类型
                map.put("bus_filter_ad_jump_type", "h5");
            }
            return map;
        }
        return null;
    }

    /**
     * 获取topon的渠道拼接
     */
    public static String getTopOnAdvertise(int platformId) {
        return "topon_" + platformId;
    }

    /**
     * 获取天气类APPName，用于广告过滤
     */
    public static String getWeatherAppName(String bannerTitle, String bannerDesc) {
        String appName = "";
        bannerTitle = bannerTitle == null ? "" : bannerTitle;
        bannerDesc = bannerDesc == null ? "" : bannerDesc;
        String content = bannerTitle + bannerDesc;
        boolean isWeatherApp = !TextUtils.isEmpty(content) && (content.contains("下雨")
                || content.contains("降雨") || content.contains("空气质量")
                || content.contains("天气"));
        if (isWeatherApp) {
            appName = bannerTitle;
        }
        return appName;
    }

    /**
     * Reads private field a, then y, and returns y's string form. A null input, a null link in the
     * chain or any reflection failure yields "".
     */
    public static String getXmPackageName(NativeAdData nativeAdData) {
        String packageName = "";
        if (nativeAdData == null) {
            return "";
        }
        try {
            Field field = nativeAdData.getClass().getDeclaredField("a");
            field.setAccessible(true);
            Object field1Value = field.get(nativeAdData);
            if (field1Value != null) {
                Field field2 = field1Value.getClass().getDeclaredField("y");
                field2.setAccessible(true);
                Object field2Value = field2.get(field1Value);
                packageName = field2Value == null ? "" : field2Value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Reads private field g, then K, and compares K's string form to "video" ignoring case. A null
     * argument or any reflection failure is swallowed and yields false.
     */
    public static boolean isBdAdVideo(ExpressResponse expressResponse) {
        boolean isBdAdVideo = false;
        try {
            Field field = expressResponse.getClass().getDeclaredField("g");
            field.setAccessible(true);
            Object fieldValue = field.get(expressResponse);
            if (fieldValue != null) {
                Field innerField = fieldValue.getClass().getDeclaredField("K");
                innerField.setAccessible(true);
                Object innerValue = innerField.get(fieldValue);
                if (innerValue != null) {
                    isBdAdVideo = "video".equalsIgnoreCase(innerValue.toString());
                }
            }
        } catch (Exception e) {
        }
        return isBdAdVideo;
    }

    /**
     * 获取天气类广告的包名，用于广告过滤
     */
    public static String getWeatherAppName(String bannerTitle, String bannerDesc, NativeAdData nativeAdData) {
        String packageName = "";
        try {
            Field field = nativeAdData.getClass().getDeclaredField("a");
            field.setAccessible(true);
            Object field1Value = field.get(nativeAdData);
            if (field1Value != null) {
                Field field2 = field1Value.getClass().getDeclaredField("y");
                field2.setAccessible(true);
                Object field2Value = field2.get(field1Value);
                packageName = field2Value == null ? "" : field2Value.toString();
            }
        } catch (Exception e) {
        }
        String appName = "";
        bannerTitle = bannerTitle == null ? "" : bannerTitle;
        bannerDesc = bannerDesc == null ? "" : bannerDesc;
        String content = bannerTitle + bannerDesc;
        boolean isWeatherApp = !TextUtils.isEmpty(content) && (content.contains("下雨")
                || content.contains("降雨") || content.contains("空气质量")
                || content.contains("天气"));
        if (isWeatherApp) {
            appName = packageName;
        }
        return appName;
    }

    /**
     * 获取百度的优选信息
     */
    @Nullable
    public static Map<String, String> getBdData(NativeResponse response) {
        if (response == null) {
            return null;
        }
        checkAdLogWords();
        checkAdFilterWords();
        if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
            return null;
        }
        try {
            Field f = response.getClass().getDeclaredField("mFeedsProd");
            f.setAccessible(true);
            Object mAdResponseInfo = f.get(response);
            if (mAdResponseInfo != null) {
                Field n = mAdResponseInfo.getClass().getSuperclass().getDeclaredField("n");
                n.setAccessible(true);
                Object nValue = n.get(mAdResponseInfo);
                if (nValue != null) {
                    return getRealBdData(nValue.toString(), response.getAdActionType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取广点通的优选信息
     */
    public static Map<String, String> getGdtData(NativeUnifiedADData unifiedADData) {
        if (unifiedADData == null) {
            return null;
        }
        checkAdLogWords();
        checkAdFilterWords();
        if (adLogWords.isEmpty() && adH5FilterWords.isEmpty() && adAppFilterWords.isEmpty()) {
            return null;
        }
        Map<String, String> map = null;
        try {
            Field adField = unifiedADData.getClass().getDeclaredField("a");
            adField.setAccessible(true);
            Object adValue = adField.get(unifiedADData);
            if (adValue != null) {
                Field dataField = adValue.getClass().getDeclaredField("e");
                dataField.setAccessible(true);
                Object dataValue = dataField.get(adValue);
                if (dataValue != null) {
                    Field jsonField = dataValue.getClass().getSuperclass().getDeclaredField("L");
                    jsonField.setAccessible(true);
                    Object jsonValue = jsonField.get(dataValue);
                    map = getRealGdtData(jsonValue, unifiedADData.isAppAd() ? true : unifiedADData.isWeChatCanvasAd());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
