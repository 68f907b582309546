/*
 * Static chart setters plus reset and release; every body is empty, so calls change no state.
 */
package app.backup;

public class ChartActions {
    public static void setTitle(String title) {

    }

    public static void setWidth(int width) {
    }

    public static void setHeight(int h) {
    }

    public static void setGravity(int g) {
    }

    public static void reset() {


    }

    public static void release() {
    }
}
