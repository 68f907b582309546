package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    public static class Page extends BaseActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public int provideContentView() {
            steps.add("content");
            return View.NO_ID;
        }

        @Override
        public void onViewInitialized() {
            steps.add("views");
        }

        @Override
        public void performDataRequest() {
            steps.add("data");
        }
    }

    public static class ThemedPage extends AppCompatActivity implements IThemeListener {
        final List<Integer> styles = new ArrayList<>();

        @Override
        public void onThemeStyleChange(int newStyle) {
            styles.add(newStyle);
        }
    }

    @Before
    public void setUp() {
        ContextInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void basePageRunsItsStepsInOrderAndIsTrackedWhileOpen() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        assertEquals(List.of("content", "views", "data"), page.steps);
        assertSame(page, ActivityTracker.getCurrentActivity());
        controller.destroy();
        assertNull(ActivityTracker.getCurrentActivity());
    }

    @Test
    public void skinChangeReachesRegisteredPagesUntilTheyAreDestroyed() {
        ActivityController<ThemedPage> controller = Robolectric.buildActivity(ThemedPage.class).setup();
        ThemeManager.register(controller.get());
        PrefHelper.putInt(AppConfig.Cache.THEME_STYLE, 3);
        ThemeManager.notifyThemeChanged();
        assertEquals(List.of(3), controller.get().styles);
        controller.destroy();
        ThemeManager.notifyThemeChanged();
        assertEquals(List.of(3), controller.get().styles);
    }

    @Test
    public void monthWithStartDayRunsToTheDayBeforeInTheNextMonth() {
        Pair<Long, Long> range = CalendarHelper.monthRange(2024, 3, 10);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(range.first);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(range.second);
        assertEquals(List.of(2, 10, 0), List.of(start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY)));
        assertEquals(List.of(3, 9, 23), List.of(end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), end.get(Calendar.HOUR_OF_DAY)));
    }
}
