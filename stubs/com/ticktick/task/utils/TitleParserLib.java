// Stand-in for TickTick's TitleParserLib (natural-language date parser, not served). A small working
// replacement that reads the Chinese day words 今天, 昨天, 前天, 大前天, 明天 and 后天 and answers the
// parse as JSON with the keys app.backup.DateJsonParser reads, or null when the text names no day.
package com.ticktick.task.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TitleParserLib {

    // Longer words first, so that 大前天 is not read as 前天.
    private static final String[] DAY_WORDS = {"大前天", "前天", "昨天", "今天", "明天", "后天"};
    private static final int[] DAY_OFFSETS = {-3, -2, -1, 0, 1, 2};

    public String parse(String text) {
        if (text == null) {
            return null;
        }
        for (int i = 0; i < DAY_WORDS.length; i++) {
            if (!text.contains(DAY_WORDS[i])) {
                continue;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, DAY_OFFSETS[i]);
            try {
                return new JSONObject()
                        .put("repeatFlag", "")
                        .put("recognizeStrings", new JSONArray().put(DAY_WORDS[i]))
                        .put("startDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(calendar.getTime()))
                        .put("dueDate", "")
                        .put("reminder", new JSONArray())
                        .put("isAllDay", false)
                        .toString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
