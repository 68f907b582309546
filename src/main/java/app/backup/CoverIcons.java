package app.backup;

import com.melvetro.sbookkeeping.R;

/**
 * The cover picture of a book, by its cover id (0 to 10, in the order BookEditActivity lists them).
 */
public final class CoverIcons {
    private static final int[] ICONS = {
            R.drawable.book_cover_0, R.drawable.book_cover_1, R.drawable.book_cover_2,
            R.drawable.book_cover_3, R.drawable.book_cover_4, R.drawable.book_cover_5,
            R.drawable.book_cover_6, R.drawable.book_cover_7, R.drawable.book_cover_8,
            R.drawable.book_cover_9, R.drawable.book_cover_10
    };

    private CoverIcons() {
    }

    public static int iconOf(int coverId) {
        return coverId >= 0 && coverId < ICONS.length ? ICONS[coverId] : ICONS[0];
    }
}
