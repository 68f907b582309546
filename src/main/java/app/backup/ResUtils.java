/*
 * Small resource helpers that read colors and formatted strings from a context and render a color
 * as hex text. The lookups return 0 or an empty string instead of throwing.
 */
package app.backup;

import android.content.Context;
import android.graphics.Color;

public class ResUtils {

    public static int getColor2(Context context, int id) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        // A missing resource id or any other failure is swallowed, which leaves 0.
        try {
            if (context.getResources() != null) {
                result = context.getResources().getColor(id);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 获取16进制带色彩值
     */
    public static String toHexColor(int color) {
        // Alpha is dropped, and each channel is padded to two lowercase hex digits. For example,
        // 0xFF0A0B0C gives red "a", which is padded to "0a", and the result is #0a0b0c.
        StringBuffer sb = new StringBuffer();
        String R =Integer.toHexString( Color.red(color));
        String G = Integer.toHexString( Color.green(color));
        String B =  Integer.toHexString(Color.blue(color));
        //判断取出的RGB值是否是一位，如果是则补零，凑齐16进制六位
        R = R.length() == 1 ? "0"+R : R;
        G =  G.length() == 1 ? "0"+G : G;
        B =  B.length() == 1 ? "0"+B : B;

        sb.append("#");
        sb.append(R);
        sb.append(G);
        sb.append(B);

        return sb.toString();
    }
    public static String getString3(Context context, int id, Object... args) {
        if (context == null) {
            return "";
        }
        try {
            if (context.getResources() != null) {
                return context.getResources().getString(id, args);
            }
        } catch (Exception e) {
        }
        return "";
    }

}
