/*
 * Fills a ParserDate from a JSON string of due-date fields, through one lazily created shared
 * instance that also exposes a single TitleParserLib. applyJsonToDate reads repeatFlag,
 * recognizeStrings, startDate, dueDate, reminder and isAllDay in that order and sets each on the
 * date. Any exception stops the run and is only printed, so fields set before the failure stay
 * applied.
 */
package app.backup;

import android.text.TextUtils;

import com.melvetro.date.parser.ParserDate;
import com.ticktick.task.utils.TitleParserLib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DateJsonParser {

    /**
     * Volatile so the double-checked lock in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile DateJsonParser instance;
    private TitleParserLib titleParser = new TitleParserLib();

    private DateJsonParser() {
    }

    public static DateJsonParser getInstance() {
        if (instance == null) {
            synchronized (DateJsonParser.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new DateJsonParser();
                }
            }
        }
        return instance;
    }

    public TitleParserLib getTitleParser() {
        return titleParser;
    }

    public void applyJsonToDate(ParserDate date, String dueDateJsonStr) {
        if (date == null || TextUtils.isEmpty(dueDateJsonStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(dueDateJsonStr);

            // getString throws when the key is absent, so a missing repeatFlag aborts every later
            // field; isAllDay instead uses optBoolean, which gives false when absent.
            String repeatFlag = jsonObject.getString("repeatFlag");
            if (TextUtils.isEmpty(repeatFlag)) {
                date.setRepeatFlag(null);
            } else {
                date.setRepeatFlag(repeatFlag);
            }

            JSONArray recognizeStrings = jsonObject.getJSONArray("recognizeStrings");
            List<String> recognizeStringsList = new ArrayList<>();
            for (int index = 0; index < recognizeStrings.length(); index++) {
                String recognizeString = recognizeStrings.getString(index);
                recognizeStringsList.add(recognizeString);
            }
            date.addRecognizeString(recognizeStringsList);

            String strStartDate = jsonObject.getString("startDate");
            if (TextUtils.isEmpty(strStartDate)) {
                date.setStartDate(null);
            } else {
                // The pattern has no zone or fractional seconds, so the text is read in the
                // default time zone; parse reads only a leading match, so extra trailing text is
                // ignored.
                Date startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).parse(strStartDate);
                date.setStartDate(startDate);
            }

            String strDueDate = jsonObject.getString("dueDate");
            if (TextUtils.isEmpty(strDueDate)) {
                date.setDueDate(null);
            } else {
                Date dueDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).parse(strDueDate);
                date.setDueDate(dueDate);
            }

            JSONArray remindersJson = jsonObject.getJSONArray("reminder");
            // A set, so duplicate reminder strings collapse to one entry.
            Set<String> reminders = new HashSet<>();
            for (int index = 0; index < remindersJson.length(); index++) {
                String reminder = remindersJson.getString(index);
                reminders.add(reminder);
            }
            date.setReminders(reminders);

            date.setAllDay(jsonObject.optBoolean("isAllDay"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
