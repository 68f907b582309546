package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melvetro.sbookkeeping.activity.SplashActivity;

import org.robolectric.Robolectric;

import app.backup.DbManager;
import app.backup.PrivacyDialog;

/** A new user's first start: the launcher opens SplashActivity, the user agrees to the privacy dialog. */
public final class FirstRun {

    private FirstRun() {
    }

    /**
     * Starts from an empty database, agrees, and waits for what the splash seeds (the default book and
     * its categories, on an io thread). Returns the intent the splash starts MainActivity with.
     */
    public static Intent agree() throws Exception {
        DbManager.getInstance().clearAll();   // one database for the whole run
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyDialog dialog = (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        dialog.getView().findViewById(com.valmelor.qp.R.id.tv_positive).performClick();
        Waits.waitFor(() -> !DbManager.getInstance().listClassifyList().isEmpty()
                && !DbManager.getInstance().listBooks().isEmpty());
        return shadowOf(splash).getNextStartedActivity();
    }
}
