package app.backup;

import android.text.TextUtils;

import com.melvetro.sbookkeeping.database.entity.MemberEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Text helpers for the names stored in bills: tags and members are kept wrapped as "*#name#*".
 */
public final class CycleTextUtils {
    private CycleTextUtils() {
    }

    // "*#name#*" -> "name"; a null name gives "".
    public static String format(String name) {
        if (name == null) {
            return "";
        }
        return name.replace("*#", "").replace("#*", "");
    }

    // A null name gives "".
    public static String safeString(String name) {
        return name == null ? "" : name;
    }

    // The members stored in a bill (JSON list, extra3) by name, joined by spaces.
    public static String formatMembers(String memberJson) {
        List<Map> members = JsonUtils.parseList(memberJson, Map.class);
        StringBuilder builder = new StringBuilder();
        if (members != null) {
            for (Map member : members) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                // "##自己##" is the logged-in user's own entry.
                builder.append(format(String.valueOf(member.get("memberName"))).replace("#", ""));
            }
        }
        return builder.toString();
    }

    // One member as the member list a bill stores (JSON list, extra3), written as the bill editor
    // writes it: the name wrapped as "*#name#*", and the logged-in user's own entry (type 0) as
    // "##自己##" with the account's name, avatar and id.
    public static String toJson(MemberEntity member) {
        member.memberName = "*#" + format(member.memberName).replace("#", "") + "#*";
        if (UserHelper.isLoggedIn() && member.type == 0) {
            member.memberName = "##自己##";
            member.shareName = "*#" + UserHelper.getShowUserName() + "#*";
            member.shareHeadUrl = UserHelper.getUserHeaderUrl();
            member.shareUuid = UserHelper.getUserId();
        }
        return JsonUtils.toJson(Collections.singletonList(member));
    }

    // The second line of a bill row: "周期" for a bill made by a recurring bill (extra1), then its
    // members unless it is only the user's own.
    public static String formatCycleText(String periodId, String memberJson) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(periodId)) {
            builder.append("周期");
        }
        if (!TextUtils.isEmpty(memberJson)) {
            String members = formatMembers(memberJson);
            if (!TextUtils.isEmpty(members) && !"自己".equals(members)) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(members);
            }
        }
        return builder.toString();
    }

    // The days a month covers when months start on startDay, e.g. "03.05-04.04" for March.
    public static String formatCycleText(int year, int month, int startDay) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, month - 1, 1);
        start.set(Calendar.DAY_OF_MONTH, Math.min(startDay, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(year, month, 1);
        end.set(Calendar.DAY_OF_MONTH, Math.min(startDay, end.getActualMaximum(Calendar.DAY_OF_MONTH)));
        end.add(Calendar.DAY_OF_MONTH, -1);
        return String.format(Locale.getDefault(), "%02d.%02d-%02d.%02d", start.get(Calendar.MONTH) + 1,
                start.get(Calendar.DAY_OF_MONTH), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
    }
}
