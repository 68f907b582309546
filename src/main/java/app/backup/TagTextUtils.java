package app.backup;

import android.text.TextUtils;

import java.util.List;

/**
 * Shows a bill's tags as one line: the names without their "*#...#*" wrap, joined by spaces.
 */
public final class TagTextUtils {
    private TagTextUtils() {
    }

    // No tags give the fallback text.
    public static String formatTags(List<String> tags, String empty) {
        if (tags == null || tags.isEmpty()) {
            return empty;
        }
        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(CycleTextUtils.format(tag));
        }
        return builder.toString();
    }

    // The tags as stored in a bill (JSON list, extra2).
    public static String formatTags(String tagJson, String empty) {
        if (TextUtils.isEmpty(tagJson)) {
            return empty;
        }
        return formatTags(JsonUtils.parseList(tagJson, String.class), empty);
    }
}
