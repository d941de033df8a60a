package com.brarorel.core.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.login.BaseAuthDialog;
import app.auth.login.ImageUtils;
import app.resources.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.main.activity.photo.PhotoActivity;
import com.brarorel.core.main.activity.photo.view.ContainerView;
import com.brarorel.core.social.facebook.FBActivity;
import com.brarorel.core.social.facebook.FbFriendsListActivity;
import com.brarorel.core.social.odnoklassniki.OKActivity;
import com.brarorel.core.social.odnoklassniki.OdnoklassnikiProvider;
import com.brarorel.core.social.twitter.TWActivity;
import com.brarorel.core.social.twitter.TwitterProvider;
import com.brarorel.core.social.vkontakte.VKActivity;
import com.brarorel.core.social.vkontakte.VKFriendsListActivity;
import com.brarorel.core.social.vkontakte.VKSession;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import standin.BackendRule;
import standin.Social;

@RunWith(RobolectricTestRunner.class)
public class SocialShareTest {

    private Backend backend;
    private Social social;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(0);
        social = backend.social;
        System.setProperty("app.server", backend.url);
        ContainerView.snapshot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    @After
    public void tearDown() throws InterruptedException {
        BackendRule.awaitRegistration();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        backend.stop();
        System.setProperty("app.server", "http://localhost:9");
    }

    @Test
    public void facebookPostsThePhotoAndTheFeedToAFriendKeepsTheLoginAndLogsOut() throws Exception {
        FBActivity fb = start(FBActivity.class, null);
        login(fb);
        waitFor(() -> text(fb, ViewIds.tvUsername).equals("Fay Facebook"));

        share(fb, ViewIds.btnOnMyWall, "Nice");
        waitFor(() -> backend.shares.size() == 1);
        Social.Post post = social.posts.get(0);
        assertEquals(0x89, post.image[0] & 0xff);
        assertTrue(post.fields.get("message").endsWith("\nNice"));
        assertEquals("100", backend.shares.get(0).get("iduser"));
        assertEquals("0", backend.shares.get(0).get("nn"));

        fb.findViewById(ViewIds.btnOnFriendWall).performClick();
        waitFor(() -> shadowOf(fb).peekNextStartedActivity() != null);
        Intent friends = shadowOf(fb).getNextStartedActivity();
        FbFriendsListActivity list = start(FbFriendsListActivity.class, friends);
        list.onItemClick(null, null, 0, 0);
        followDialog();
        waitFor(() -> alert().equals(fb.getString(StringResources.photo_success)));
        assertEquals("7", social.posts.get(1).fields.get("to"));

        FBActivity again = start(FBActivity.class, null);
        waitFor(() -> text(again, ViewIds.tvUsername).equals("Fay Facebook"));
        again.findViewById(ViewIds.btnLogin).performClick();
        assertEquals(again.getString(StringResources.social_login), text(again, ViewIds.btnLogin));
        assertTrue(!ImageUtils.session.isAuthorized());
    }

    @Test
    public void theEditorsShareMenuOpensANetworkWithTheEditedPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            ContainerView.snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContainerView.snapshot = null;
        PhotoActivity editor = start(PhotoActivity.class, new Intent()
                .putExtra("selected_photo_uri", "file://" + photo.getPath()));
        Menu menu = shadowOf(editor).getOptionsMenu();
        editor.onOptionsItemSelected(menu.findItem(ViewIds.menu_share).getSubMenu().findItem(R.id.share_twitter));
        assertEquals(TWActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ContainerView.snapshot != null);
    }

    @Test
    public void vkPostsToTheWallTheGroupAndAFriendAfterACaptcha() throws Exception {
        VKActivity vk = start(VKActivity.class, null);
        ((VKSession) ImageUtils.session).setSessionKey("77");
        login(vk);
        waitFor(() -> text(vk, ViewIds.tvUsername).equals("Vera Vk"));

        share(vk, ViewIds.btnOnMyWall, "Mine");
        waitFor(() -> backend.shares.size() == 1);
        assertEquals(0x89, social.posts.get(0).image[0] & 0xff);
        assertEquals("42", social.posts.get(1).fields.get("owner_id"));
        assertEquals("Mine", social.posts.get(1).fields.get("message"));
        assertEquals("photo42_1", backend.shares.get(0).get("idpost"));
        assertEquals("42", backend.shares.get(0).get("iduser"));

        share(vk, R.id.btnOnGroupWall, "Ours");
        waitFor(() -> backend.shares.size() == 2);
        assertEquals("-77", social.posts.get(3).fields.get("owner_id"));

        social.captcha = true;
        vk.findViewById(ViewIds.btnOnFriendWall).performClick();
        waitFor(() -> shadowOf(vk).peekNextStartedActivity() != null);
        VKFriendsListActivity list = start(VKFriendsListActivity.class, shadowOf(vk).getNextStartedActivity());
        list.onItemClick(null, null, 0, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.etCaptcha) != null);
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) captcha.findViewById(ViewIds.etCaptcha)).setText("7a9");
        captcha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> alert().equals(vk.getString(StringResources.photo_success)));
        Social.Post post = social.posts.get(social.posts.size() - 1);
        assertEquals("7", post.fields.get("owner_id"));
        assertEquals("sid1", post.fields.get("captcha_sid"));
    }

    @Test
    public void okLogsInWithACodeAndPostsThePhotoSigned() throws Exception {
        social.okSecret = "ok-secret";
        OKActivity ok = start(OKActivity.class, null);
        ((OdnoklassnikiProvider) ImageUtils.session).setAppKey("ok-key");
        ((OdnoklassnikiProvider) ImageUtils.session).setAppSecret("ok-secret");
        login(ok);
        waitFor(() -> text(ok, ViewIds.tvUsername).equals("Olga Ok"));

        share(ok, ViewIds.btnOnMyWall, "Hello");
        waitFor(() -> backend.shares.size() == 1);
        assertEquals(0x89, social.posts.get(0).image[0] & 0xff);
        assertTrue(social.posts.get(1).fields.get("comment").endsWith("\nHello"));
        assertEquals("501", backend.shares.get(0).get("iduser"));
        assertEquals("3", backend.shares.get(0).get("nn"));
    }

    @Test
    public void twitterLogsInThreeLeggedAndTweetsThePhotoSigned() throws Exception {
        social.twSecret = "tw-secret";
        TWActivity tw = start(TWActivity.class, null);
        ((TwitterProvider) ImageUtils.session).setConsumerKey("tw-key");
        ((TwitterProvider) ImageUtils.session).setConsumerSecret("tw-secret");
        login(tw);
        waitFor(() -> text(tw, ViewIds.tvUsername).equals("Tess Tw"));

        share(tw, ViewIds.btnOnMyWall, "Tweet");
        waitFor(() -> backend.shares.size() == 1);
        assertEquals(0x89, social.posts.get(0).image[0] & 0xff);
        assertTrue(social.posts.get(0).fields.get("status").endsWith("\nTweet"));
        assertEquals("2", backend.shares.get(0).get("nn"));
    }

    @Test
    public void refusedLoginsAndErrorRepliesShowTheirMessages() throws Exception {
        social.deny = true;
        FBActivity fb = start(FBActivity.class, null);
        login(fb);
        waitFor(() -> alert().equals(fb.getString(StringResources.action_cancelled)));
        ShadowAlertDialog.reset();
        login(start(OKActivity.class, null));
        waitFor(() -> alert().equals(fb.getString(StringResources.action_cancelled)));

        social.vkError = 214;
        VKActivity vk = start(VKActivity.class, null);
        login(vk);
        waitFor(() -> alert().equals(vk.getString(StringResources.vk_code_214)));

        social.deny = false;
        social.okSecret = "ok-secret";
        OKActivity ok = start(OKActivity.class, null);
        ((OdnoklassnikiProvider) ImageUtils.session).setAppSecret("wrong");
        login(ok);
        waitFor(() -> alert().equals(vk.getString(StringResources.ok_code_104)));

        social.twSecret = "tw-secret";
        TWActivity tw = start(TWActivity.class, null);
        ((TwitterProvider) ImageUtils.session).setConsumerSecret("wrong");
        tw.findViewById(ViewIds.btnLogin).performClick();
        waitFor(() -> alert().equals(tw.getString(StringResources.tw_code_32)));
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private void login(Activity activity) throws Exception {
        activity.findViewById(ViewIds.btnLogin).performClick();
        followDialog();
    }

    /**
     * Loads the web dialog's page from the stand-in and gives the dialog the redirect it answers.
     */
    private void followDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseAuthDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = find(dialog.getWindow().getDecorView());
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void share(Activity activity, int button, String comment) {
        ((EditText) activity.findViewById(ViewIds.etComment)).setText(comment);
        activity.findViewById(button).performClick();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? ""
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
