/*
 * Holds the result of parsing a date from text: due and start dates, the all-day flag, the repeat
 * flag, reminders and the matched text fragments. Recognized strings are appended in order and may
 * repeat, while reminders are kept in a set that drops duplicates. A result counts as available
 * only once at least one recognized string has been added.
 */
package com.melvetro.date.parser;

import com.lanlelin.core.repository.INoProguard;

import app.backup.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：解析过的dueDate
 */
public class ParserDate implements INoProguard {

    private Date dueDate;
    private boolean isAllDay;

    private List<String> recognizeStrings = new ArrayList<>();

    private Set<String> reminders = new HashSet<>();
    private String repeatFlag;
    private Date startDate;

    /**
     * Copies only the repeat flag, start date, reminders and recognized strings, so the copy's due
     * date stays null and its all-day flag stays false. The reminders set is shared, so
     * addReminder or clearReminders on either object changes both.
     */
    public static ParserDate copyParseDueDate(ParserDate parserDate) {
        ParserDate ret = new ParserDate();
        ret.repeatFlag = parserDate.repeatFlag;
        ret.startDate = parserDate.startDate;
        ret.reminders = parserDate.reminders;
        ret.recognizeStrings = new ArrayList<>(parserDate.recognizeStrings);
        return ret;
    }

    public void addRecognizeString(String string) {
        recognizeStrings.add(string);
    }

    public void addReminder(String reminder) {
        this.reminders.add(reminder);
    }

    public void clearReminders() {
        this.reminders.clear();
    }

    public Date getDueDate() {
        return dueDate;
    }

    /**
     * Returns the live list, so a caller's edits change this object.
     */
    public List<String> getRecognizeStrings() {
        return recognizeStrings;
    }

    public Set<String> getReminders() {
        return reminders;
    }

    public String getRepeatFlag() {
        return repeatFlag;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isAllDay() {
        return isAllDay;
    }

    @Override
    public boolean isAvailable() {
        return CollectionUtils.isNotEmpty(recognizeStrings);
    }

    public void setAllDay(boolean allDay) {
        this.isAllDay = allDay;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Stores a copy, so later edits to the passed set don't reach this object; passing a null set
     * throws.
     */
    public void setReminders(Set<String> reminders) {
        this.reminders = new HashSet<>(reminders);
    }

    public void setRepeatFlag(String repeatFlag) {
        this.repeatFlag = repeatFlag;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        return "ParserDate{" +
                "dueDate=" + dueDate +
                ", isAllDay=" + isAllDay +
                ", recognizeStrings=" + recognizeStrings +
                ", reminders=" + reminders +
                ", repeatFlag='" + repeatFlag + '\'' +
                ", startDate=" + startDate +
                '}';
    }

    public void addRecognizeString(List<String> recognizeString) {
        this.recognizeStrings.addAll(recognizeString);
    }
}
