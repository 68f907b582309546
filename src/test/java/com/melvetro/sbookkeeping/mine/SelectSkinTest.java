package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.SelectThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backup.AppConfig;
import app.backup.PrefHelper;
import app.backup.ThemeManager;

/** A skin picked on the skin screen is the one in use, also when read again after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SelectSkinTest {

    @Test
    public void aPickedSkinIsTheSkinInUse() {
        SelectThemeActivity skins = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        skins.setMIndex(2);
        skins.findViewById(R.id.tv_select).performClick();

        assertTrue(skins.isFinishing());
        assertEquals(2, PrefHelper.getInt(AppConfig.Cache.THEME_STYLE, 0));
        assertEquals(2, ThemeManager.getThemeStyle());
    }
}
