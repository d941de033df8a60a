package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import app.auth.login.ApiException;

import com.brarorel.core.main.activity.BrarorelWebActivity;
import com.brarorel.core.main.activity.MainActivity;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class PromptControllerTest {
    @Rule
    public BackendRule server = new BackendRule();

    /** Presses a button of the prompt now showing, which is returned. */
    private static AlertDialog press(int button) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    @Test
    public void theQuestShowsAfterFreqResumesAtMostCountTimesAndRunsEachAction() throws Exception {
        server.backend.quest = JsonParser.parseString("{text:'Like it?',id:'q1',freq:2,count:2,"
                + "accepturl:'https://service.vendor.example/quest/yes',accepttype:0,buttonaccept:'Yes',"
                + "rejecturl:'https://vendor.example/more',rejecttype:1,buttonreject:'Later'}").getAsJsonObject();
        ActivityController<MainActivity> main = server.start(MainActivity.class, null);
        BackendRule.awaitRegistration();
        assertTrue(ServerConfig.getInstance().updateRegistration(new ApiException()));
        PromptController.getInstance().actionCount = 0;

        main.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.pause().resume();
        assertEquals("Like it?", shadowOf(press(AlertDialog.BUTTON_POSITIVE)).getMessage().toString());
        BackendRule.await(() -> !server.backend.questAnswers.isEmpty());
        assertEquals(Collections.singletonList("/service.vendor.example/quest/yes"), server.backend.questAnswers);

        main.pause().resume().pause().resume();
        AlertDialog second = press(AlertDialog.BUTTON_NEGATIVE);
        Intent view = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://vendor.example/more", view.getAction() + " " + view.getDataString());

        main.pause().resume().pause().resume();
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());

        // A new registration allows count showings again; the actions counted meanwhile reach freq.
        server.backend.quest.addProperty("accepttype", 2);
        assertTrue(ServerConfig.getInstance().updateRegistration(new ApiException()));
        main.pause().resume();
        press(AlertDialog.BUTTON_POSITIVE);
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BrarorelWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://service.vendor.example/quest/yes", page.getStringExtra("link"));

        server.backend.quest = null; // no prompt left for the tests after this one
        ServerConfig.getInstance().updateRegistration(new ApiException());
    }
}
