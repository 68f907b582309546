package app.backup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.io.IOException;

/**
 * Plays the logo animation of a members-only skin (theme style 101 and above) from the assets,
 * "theme/&lt;style&gt;.json"; with no such asset the view is left empty.
 */
public class ThemeAnimHelper {

    public static void loadThemeAnim(int themeStyle, LottieAnimationView view, boolean loop) {
        String asset = "theme/" + themeStyle + ".json";
        try {
            view.getContext().getAssets().open(asset).close();
        } catch (IOException e) {
            view.setImageDrawable(null);
            return;
        }
        view.setAnimation(asset);
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
        view.playAnimation();
    }
}
