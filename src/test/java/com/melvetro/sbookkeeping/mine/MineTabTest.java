package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.AccountActivity;
import com.melvetro.sbookkeeping.activity.recycle.DataRecoveryActivity;
import com.melvetro.sbookkeeping.event.ModifyPersonInfoEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.backup.AppContext;
import app.backup.MineFragment;

/** The Mine tab shows the signed-in user and opens the account page and the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void theSignedInUsersNicknameIsShownAndTheRowsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        UserHelper.setLoggedIn(true);
        UserHelper.setUserId("u-1");
        UserHelper.setShowUserName("小明");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View view = mine.getView();
        TextView nick = view.findViewById(R.id.tv_user_nick);
        assertEquals("小明", nick.getText().toString());

        EventBus.getDefault().post(new ModifyPersonInfoEvent("小红", ""));
        assertEquals("小红", nick.getText().toString());

        view.findViewById(R.id.vg_people).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.vg_data_recovery).performClick();
        assertEquals(DataRecoveryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
