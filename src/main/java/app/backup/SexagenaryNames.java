/*
 * Turns a number into names taken from two string arrays. initNames must run before any name
 * lookup, or the arrays are still null.
 */
package app.backup;

import android.content.Context;

import com.melvetro.sbookkeeping.R;

public final class SexagenaryNames {
  private static String[] trunkNames;
  private static String[] branchNames;

  // 干支
  public static int getTrunkIndex(int i) {
    // Maps 1 to 10 onto indexes 0 to 9, with multiples of ten going to the last index; for
    // example, 13 gives 2 and 20 gives 9.
    int tmp = i % 10;
    return tmp == 0 ? 9 : tmp - 1;
  }

  public static String getTrunkName(int i) {
    return trunkNames[getTrunkIndex(i)];
  }

  public static int getBranchIndex(int i) {
    // Same scheme over twelve entries: 14 gives 1 and 24 gives 11.
    int tmp = i % 12;
    return tmp == 0 ? 11 : tmp - 1;
  }

  public static String getBranchName(int i) {
    return branchNames[getBranchIndex(i)];
  }

  public static String getGanzhiName(int i) {
    return String.format("%s%s", getTrunkName(i), getBranchName(i));
  }

  public static void initNames(Context context) {
    // Loads only once; later calls keep the first arrays, whatever context they pass.
    if (trunkNames != null) {
      return;
    }
    trunkNames = context.getResources().getStringArray(R.array.trunk_string_array);
    branchNames = context.getResources().getStringArray(R.array.branch_string_array);
  }
}
