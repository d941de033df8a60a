package com.brarorel.core.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import app.cache2.RegistrationManager;
import app.cache2.StateManager;
import app.chat.net2.ConnectionManager;
import app.chat.net2.SoundPlayer;
import app.chat.net2.XmppConnectionManager;
import app.chat.packet.ActionElement;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.chat.activity.AuthActivity;
import com.brarorel.core.chat.activity.ChatAdapter;
import com.brarorel.core.chat.activity.CommonChatActivity;
import com.brarorel.core.chat.activity.PrivateChatActivity;
import com.brarorel.core.chat.activity.RoomsActivity;
import com.brarorel.core.chat.activity.UserProfileActivity;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.main.activity.MainActivity;
import com.brarorel.core.main.activity.photo.navigation.ChatNavigatorImpl;
import com.brarorel.core.main.activity.photo.view.ContainerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.xdata.Form;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.Backend;

/**
 * The chat against prosody (.ci/prosody/start) and the backend stand-in: the app is "alice", a
 * plain Smack client is "bob".
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static final String LOBBY = "lobby@conference.localhost";
    private final String run = " " + System.nanoTime();
    private Backend backend;
    private XMPPTCPConnection bob;
    private final List<XMPPTCPConnection> accounts = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        assertEquals(0, new ProcessBuilder(".ci/prosody/start").inheritIO().start().waitFor());
        backend = new Backend(0);
        System.setProperty("app.server", backend.url);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // The chat's connection must not follow later tests of this JVM, whose prefs are reset.
        Field listeners = StateManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(StateManager.getInstance())).remove(ConnectionManager.getInstance());
        XmppConnectionManager.getInstance().disconnect();
        XmppConnectionManager.getInstance().getChatRegistry().setOwner(null);
        XmppConnectionManager.getInstance().setIgnoredJids(new HashSet<String>());
        for (XMPPTCPConnection account : accounts) {
            account.disconnect();
        }
        backend.stop();
        System.setProperty("app.server", "http://localhost:9");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 600 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** From the main screen's chat button: the profile form, sent, then the rooms screen. */
    private AuthActivity openAuth() throws InterruptedException {
        List<String> outcomes = new ArrayList<>();
        RegistrationManager.RegistrationListener listener = new RegistrationManager.RegistrationListener() {
            public void onSuccess() { outcomes.add("ok"); }
            public void onMessage(String message) { outcomes.add(message); }
        };
        RegistrationManager.getInstance().addListener(listener);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        await(() -> !outcomes.isEmpty());
        RegistrationManager.getInstance().removeListener(listener);
        main.findViewById(ViewIds.buttonChat).performClick();
        return start(AuthActivity.class, next(main));
    }

    private RoomsActivity register(String nick) throws InterruptedException {
        AuthActivity auth = openAuth();
        ((EditText) auth.findViewById(ViewIds.etNick)).setText(nick);
        auth.findViewById(ViewIds.btnLogin).performClick();
        Intent[] rooms = new Intent[1];
        await(() -> (rooms[0] = next(auth)) != null);
        RoomsActivity activity = start(RoomsActivity.class, rooms[0]);
        await(() -> ((ListView) activity.findViewById(ViewIds.lvRooms)).getCount() >= 3);
        return activity;
    }

    private CommonChatActivity enterLobby(RoomsActivity rooms, MultiUserChat lobby) throws Exception {
        return enter(rooms, lobby, "Lobby");
    }

    private CommonChatActivity enter(RoomsActivity rooms, MultiUserChat room, String name) throws Exception {
        ListView list = (ListView) rooms.findViewById(ViewIds.lvRooms);
        int position = 0;
        while (!name.equals(list.getItemAtPosition(position))) {
            position++;
        }
        list.performItemClick(null, position, position);
        CommonChatActivity chat = start(CommonChatActivity.class, next(rooms));
        await(() -> room.getOccupants().contains(room.getRoom() + "/alice"));
        return chat;
    }

    private XMPPTCPConnection account(String user) throws Exception {
        backend.createChatAccount(user);
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setHost("localhost").setPort(5222)
                .setServiceName("localhost").setUsernameAndPassword(user, Backend.XMPP_PASSWORD)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        accounts.add(connection);
        connection.connect();
        connection.login();
        return connection;
    }

    private MultiUserChat bobInLobby() throws Exception {
        bob = account("bob");
        MultiUserChat lobby = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(LOBBY);
        DiscussionHistory noHistory = new DiscussionHistory();
        noHistory.setMaxStanzas(0);
        lobby.join("bob", null, noHistory, 5000);
        return lobby;
    }

    /** The row of the message with this text or link, or -1; the room keeps its history, so texts are made unique. */
    private static int rowOf(ChatAdapter adapter, String text) {
        for (int i = 0; i < adapter.getCount(); i++) {
            ChatMessage message = (ChatMessage) adapter.getItem(i);
            if (text.equals(message.getBody()) || text.equals(message.getLinkImage())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(ChatAdapter adapter, String text) {
        return rowOf(adapter, text) >= 0;
    }

    private static ChatAdapter adapterOf(Activity chat) {
        return (ChatAdapter) ((ListView) chat.findViewById(ViewIds.lvChat)).getAdapter();
    }

    /** The notification posted with this title, or null. */
    private static Notification notified(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if (title.equals(posted.extras.getString(Notification.EXTRA_TITLE))) {
                return posted;
            }
        }
        return null;
    }

    private static Message chat(String to, String body) {
        Message message = new Message(to, Message.Type.chat);
        message.setBody(body);
        return message;
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(ViewIds.etSend)).setText(text);
        chat.findViewById(ViewIds.btnSend).performClick();
    }

    @Test
    public void aProfileIsRegisteredThenTheRoomsAreListed() throws Exception {
        RoomsActivity rooms = register("alice");

        assertEquals("alice", new ChatStorage().loadProfile().getNick());
        assertTrue(XmppConnectionManager.getInstance().isActive());
        ListView list = (ListView) rooms.findViewById(ViewIds.lvRooms);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        assertTrue(names.toString(), names.contains("Lobby") && names.contains("Photos"));
    }

    @Test
    public void aTakenNameGivesItsMessage() throws Exception {
        backend.chatUsers.put("other", Map.of("name", "Alice", "deviceid", "other"));
        AuthActivity auth = openAuth();
        ((EditText) auth.findViewById(ViewIds.etNick)).setText("alice");
        auth.findViewById(ViewIds.btnLogin).performClick();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(auth.getString(StringResources.username_exists_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void messagesGoBothWaysInARoomAndLeavingRemovesTheOccupant() throws Exception {
        MultiUserChat lobby = bobInLobby();
        CommonChatActivity chat = enterLobby(register("alice"), lobby);

        lobby.sendMessage("hello alice" + run);
        await(() -> shows(adapterOf(chat), "hello alice" + run));
        send(chat, "hello bob" + run);
        Message reply;
        do {
            reply = lobby.nextMessage(5000);
        } while (!("hello bob" + run).equals(reply.getBody()));
        assertEquals(LOBBY + "/alice", reply.getFrom());

        chat.onBackPressed();
        await(() -> !lobby.getOccupants().contains(LOBBY + "/alice"));
    }

    @Test
    public void privateMessagesNotifyAndGoBothWaysAndABlockHidesThem() throws Exception {
        MultiUserChat lobby = bobInLobby();
        CommonChatActivity room = enterLobby(register("alice"), lobby);
        Chat toAlice = lobby.createPrivateChat(LOBBY + "/alice", null);
        PacketCollector toBob = bob.createPacketCollector(MessageTypeFilter.CHAT);
        // carol writes to alice before and after bob: bob's notification still opens his chat
        XMPPTCPConnection carol = account("carol");
        String alice = XmppConnectionManager.getInstance().getConnection().getUser();
        carol.sendStanza(chat(alice, "hi" + run));
        await(() -> notified("Private message from ") != null);

        toAlice.sendMessage("psst" + run);
        Notification[] notification = new Notification[1];
        await(() -> (notification[0] = notified("Private message from bob")) != null);
        carol.sendStanza(chat(alice, "again" + run));
        await(() -> ("again" + run).equals(String.valueOf(notified("Private message from ").extras.getCharSequence(Notification.EXTRA_TEXT))));
        assertFalse(shadowOf(notification[0].contentIntent).isCanceled());
        PrivateChatActivity chat = start(PrivateChatActivity.class, shadowOf(notification[0].contentIntent).getSavedIntent());
        await(() -> shows(adapterOf(chat), "psst" + run));
        send(chat, "hi bob");
        assertEquals("hi bob", ((Message) toBob.nextResultOrThrow(5000)).getBody());

        Intent profile = new Intent(chat, UserProfileActivity.class).putExtra(PrivateChatActivity.EXTRA_BARE_JID, "bob@localhost");
        start(UserProfileActivity.class, profile).findViewById(ViewIds.btnBlock).performClick();
        toAlice.sendMessage("still there?");
        lobby.sendMessage("after the block" + run);
        await(() -> shows(adapterOf(room), "after the block" + run));
        assertFalse(shows(adapterOf(chat), "still there?"));
        assertEquals(2, new ChatStorage().loadMessagesByKey("bob@localhost").size());
    }

    @Test
    public void aPhotoFromTheEditorIsPostedToTheRoomAndTheTimeline() throws Exception {
        MultiUserChat lobby = bobInLobby();
        RoomsActivity rooms = register("alice");
        CommonChatActivity chat = enterLobby(rooms, lobby);
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        PacketCollector roomMessages = bob.createPacketCollector(MessageTypeFilter.GROUPCHAT);

        controller.pause();
        ContainerView.snapshot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ChatNavigatorImpl navigator = new ChatNavigatorImpl();
        navigator.attachActivity(rooms);
        navigator.openCommonChat();
        assertEquals(CommonChatActivity.class.getName(), next(rooms).getComponent().getClassName());
        controller.resume();
        // resumed with no stop between: the posted link plays its sound
        SoundPlayer.getInstance().setEnabled(true);
        DataSource afterPost = DataSource.toDataSource("android.resource://" + chat.getPackageName() + "/" + app.resources.R.raw.s_after_post);
        ShadowMediaPlayer.addMediaInfo(afterPost, new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> played = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));

        String[] post = new String[1];
        await(() -> {
            for (Message message = roomMessages.pollResult(); message != null; message = roomMessages.pollResult()) {
                post[0] = message.getBody();
            }
            return post[0] != null && post[0].startsWith("__link__|");
        });
        String link = post[0].substring("__link__|".length());
        assertEquals("https://udb.vendor.example/getitem/?guid=" + backend.posts.get(0).get("guid").getAsString(), link);
        assertEquals("alice", backend.posts.get(0).get("username").getAsString());
        await(() -> shows(adapterOf(chat), link));
        assertTrue(played.stream().anyMatch(player -> afterPost.equals(player.getDataSource())));
    }

    @Test
    public void aVoteReachesThePostsAuthor() throws Exception {
        MultiUserChat lobby = bobInLobby();
        CommonChatActivity chat = enterLobby(register("alice"), lobby);
        String guid = "g" + System.nanoTime();
        String link = "https://udb.vendor.example/getitem/?guid=" + guid;

        lobby.sendMessage("__link__|" + link);
        await(() -> shows(adapterOf(chat), link));
        ListView list = (ListView) chat.findViewById(ViewIds.lvChat);
        list.getAdapter().getView(rowOf(adapterOf(chat), link), null, list).findViewById(ViewIds.btnLike).performClick();

        ActionElement vote;
        do {
            vote = (ActionElement) lobby.nextMessage(5000).getExtension("action", "jabber:client");
        } while (vote == null);
        assertEquals("bob@localhost", vote.getAuthorJid());
        assertEquals(guid, vote.getItemGuid());
        assertEquals("1", vote.getVote());
        // the vote is kept with the liked links, and asking for them keeps them
        ChatStorage storage = new ChatStorage();
        assertTrue(storage.hasLikedLinks());
        assertEquals(link, storage.loadLikedLinks().get(0).getLinkImage());
    }

    @Test
    public void aRoomLeftOutOfANewRoomListStillDeliversWhileOpen() throws Exception {
        bob = account("bob");
        MultiUserChat own = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat("r" + System.nanoTime() + "@conference.localhost");
        own.create("bob");
        Form form = own.getConfigurationForm().createAnswerForm();
        form.setAnswer("muc#roomconfig_roomname", "Own" + run);
        form.setAnswer("muc#roomconfig_persistentroom", false);
        own.sendConfigurationForm(form);
        CommonChatActivity chat = enter(register("alice"), own, "Own" + run);

        // bob makes the room private, so a new room list leaves it out while alice is in it
        form = own.getConfigurationForm().createAnswerForm();
        form.setAnswer("muc#roomconfig_publicroom", false);
        own.sendConfigurationForm(form);
        XmppConnectionManager.getInstance().requestGroups();
        await(() -> XmppConnectionManager.getInstance().getChatModel().findRoomByJid(own.getRoom()) == null);
        Presence away = new Presence(Presence.Type.available, "away", 0, Presence.Mode.away);
        away.setTo(own.getRoom() + "/bob");
        bob.sendStanza(away);
        own.sendMessage("still here" + run);
        await(() -> shows(adapterOf(chat), "still here" + run));
        own.createPrivateChat(own.getRoom() + "/alice", null).sendMessage("psst" + run);
        await(() -> notified("Private message from bob") != null);
    }
}
