/*
 * Holds one process-wide XMPP TCP connection built with Smack, along with the chat state around
 * it: roster friends, ignored JIDs, the chat registry, the room list, and the event dispatcher and
 * handler. connect() tears down any earlier connection, creates fresh stanza and connection
 * listeners and registers the three custom extension providers. It then builds a TLS-required
 * configuration from ServerConfig and the stored credentials, and connects and logs in, so
 * setUsername and setPassword must be called first. The room-presence, roster and group methods
 * send only when a connection exists and is connected. Their send failures are logged rather than
 * thrown.
 */
package app.chat.net2;

import app.cache.util.DeviceIdentifier;
import app.cache.util.PrLogger;
import app.cache2.ServerConfig;
import app.chat.net.ChatRegistry;
import app.chat.packet.ActionProvider;
import app.chat.packet.NickProvider;
import app.chat.packet.UserInfoProvider;
import app.chat.xmpp.ChatMessageListener;
import app.chat.xmpp.ConnectionStateListener;
import app.chat.xmpp.PacketDispatcher;
import app.chat.xmpp.PresenceListener;
import com.brarorel.core.chat.model.ChatRoomList;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.RosterContact;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingManager;

public class XmppConnectionManager {

    private static XmppConnectionManager instance = new XmppConnectionManager();


    /**
     * Set for the length of one connect() attempt so that a second call returns false at once.
     * isConnecting() reports it.
     */
    private boolean connecting;
    /**
     * Null until the first connect(), and replaced by each later one. The send methods check it
     * for null and for connectivity.
     */
    private XMPPTCPConnection connection;
    private String username;
    private String password;
    private PingManager pingManager;
    /**
     * setIgnoredJids replaces the set reference, and getIgnoredJids returns that same reference,
     * so callers share and can change it.
     */
    private Set<String> ignoredJids = new HashSet<>();
    /**
     * These four are recreated by initListeners on every connect(), so disconnect() removes the
     * exact instances the current connection holds.
     */
    private ConnectionStateListener connectionListener;
    private StanzaListener messageListener;
    private StanzaListener iqListener;
    private StanzaListener presenceListener;
    private ChatRegistry chatRegistry = new ChatRegistry();
    private ActionProvider actionProvider = new ActionProvider();
    private NickProvider nickProvider = new NickProvider();
    private UserInfoProvider userInfoProvider = new UserInfoProvider();
    private ChatRoomList chatModel = new ChatRoomList();
    /**
     * Copy-on-write, so the loop in isFriend works on a snapshot and does not throw if another
     * thread changes the list meanwhile.
     */
    private List<RosterContact> friends = new CopyOnWriteArrayList<>();
    /**
     * Package-private so PingFailureListener can post through it. The event handler below is built
     * around this same dispatcher.
     */
    ChatEventDispatcher eventDispatcher = new ChatEventDispatcher();
    private ChatEventHandler eventHandler = new ChatEventHandler(eventDispatcher);


    private XmppConnectionManager() {

    }

    public static XmppConnectionManager getInstance() {

        if (instance == null) {
            synchronized (XmppConnectionManager.class) {
                if (instance == null) {
                    instance = new XmppConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers each provider under the element name and namespace of its own element, so incoming
     * extensions with that pair are parsed by it. unregisterExtensionProviders removes the same
     * three pairs.
     */
    private void registerExtensionProviders() {
        ProviderManager.addExtensionProvider(actionProvider
                        .getElement().getElementName(), actionProvider.getElement().getNamespace(),
                actionProvider);
        ProviderManager.addExtensionProvider(nickProvider
                .getElement().getElementName(), nickProvider.getElement().getNamespace(),
                nickProvider);
        ProviderManager.addExtensionProvider(userInfoProvider
                .getElement().getElementName(), userInfoProvider.getElement().getNamespace(),
                userInfoProvider);
    }

    private void unregisterExtensionProviders() {
        ProviderManager.removeExtensionProvider(actionProvider
                .getElement().getElementName(), actionProvider.getElement().getNamespace());
        ProviderManager.removeExtensionProvider(nickProvider
                .getElement().getElementName(), nickProvider.getElement().getNamespace());
        ProviderManager.removeExtensionProvider(userInfoProvider
                .getElement().getElementName(), userInfoProvider.getElement().getNamespace());
    }

    /**
     * Announces the user in a multi-user room with the room/nick JID, and the attached history
     * extension caps the replay at 50 stanzas. It does nothing when not connected.
     */
    public void sendAvailablePresence(String roomJid) {

        if (connection != null && connection.isConnected()) {

            MucHistoryExtension historyExtension = new MucHistoryExtension(this);
            Presence availablePresence = new Presence(Presence.Type.available);
            ChatStorage storage = new ChatStorage();
            // The room JID is room/nick with the stored profile nick, as in the unavailable
            // presence.
            String jidRoom = String.format("%s/%s", roomJid, storage.loadProfile().getNick());
            availablePresence.setTo(jidRoom);
            availablePresence.addExtension(historyExtension);
            try {
                connection.sendStanza(availablePresence);
            } catch(SmackException.NotConnectedException exx) {
                PrLogger.logVerbose(exx.getMessage());
            }
        }
    }


    public void setIgnoredJids(Set<String> ignoredJids) {
        this.ignoredJids = ignoredJids;
    }

    /**
     * Linear search of the friend list by bare JID that stops at the first match. A contact with a
     * null bare JID matches nothing, and friends without a bare JID are skipped.
     */
    public boolean isFriend(Contact contact) {
        Contact result = null;
        String contactJid = contact.getBareJid();
        for (RosterContact friend : XmppConnectionManager.getInstance().getFriends()) {
            String bareJid = friend.getBareJid();
            if (bareJid != null && bareJid.equals(contactJid)) {
                result = friend;
                break;
            }
        }
        return result != null;
    }

    /**
     * Creates a roster entry with the given nick and no groups on the current connection. Returns
     * true only when createEntry completes; each listed Smack failure is logged and gives false.
     */
    public boolean addRosterEntry(String jid, String nick) {
        boolean result = false;
        Roster roster = Roster.getInstanceFor(connection);

        try {
            roster.createEntry(jid, nick, null);
            result = true;
        } catch (SmackException.NotLoggedInException | SmackException.NoResponseException ex) {
           PrLogger.logVerbose(ex.getMessage());
        } catch (XMPPException.XMPPErrorException e) {
            PrLogger.logVerbose(e.getMessage());
        } catch (SmackException.NotConnectedException ex) {
            PrLogger.logVerbose(ex.getMessage());
        }
        return result;
    }

    /**
     * Leaves a multi-user room by sending unavailable presence to room/nick. It does nothing when
     * not connected.
     */
    public void sendUnavailablePresence(String roomJid) {
        if (connection != null && connection.isConnected()) {
            // Clears the chat registry owner before leaving, even if sending then fails.
            getChatRegistry().setOwner(null);
            Presence unavailablePresence = new Presence(Presence.Type.unavailable);
            String jidRoom = String.format("%s/%s", roomJid, new ChatStorage().loadProfile().getNick());
            unavailablePresence.setTo(jidRoom);
            try {
                connection.sendStanza(unavailablePresence);
            } catch(SmackException.NotConnectedException exx) {
                PrLogger.logVerbose(exx.getMessage());
            }
        }
    }

    /**
     * Returns false at once while another attempt is in progress, without touching the
     * authenticated flag. Otherwise it returns true only when both connect and login complete, and
     * XMPP, Smack and IO errors are logged and give false.
     */
    public boolean connect() {
        boolean result = true;
        if (connecting) {
            return false;
        }
        connecting = true;
        try {
            // Teardown must come before initListeners replaces the references. In the other order,
            // disconnect would try to remove new listeners that were never attached.
            disconnect();
            initListeners();
            registerExtensionProviders();
            String serviceName = ServerConfig.getInstance().getChatUrl();

            // parseInt throws on a non-numeric port. That exception leaves connect() after the
            // finally resets the connecting flag, so the authenticated flag is not updated.
            int port = Integer.parseInt(ServerConfig.getInstance().getChatPort());
            XMPPTCPConnectionConfiguration.Builder  builder = XMPPTCPConnectionConfiguration.builder();
            builder.setHost(serviceName);
            builder.setPort(port);
            builder.setServiceName(serviceName);
            builder.setEnabledSSLProtocols(null);
            // The username is the profile's bare JID; the server authenticates its local part.
            builder.setUsernameAndPassword(Contact.extractLocalPart(username), password);
            // The resource is android_ plus the first six characters of the device id, so an id of
            // abcdef123 gives android_abcdef. An id shorter than six characters makes substring
            // throw.
            builder.setResource("android_" + DeviceIdentifier.getInstance().getOrCreateId().substring(0, 6));
            builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            XMPPTCPConnectionConfiguration configuration = builder.build();
            connection = new XMPPTCPConnection(configuration);
            // Stream management with resumption lets Smack resume the session after a short drop,
            // where the server supports it, instead of logging in again.
            connection.setUseStreamManagement(true);
            connection.setUseStreamManagementResumption(true);
            pingManager = PingManager.getInstanceFor(connection);
            // Pings the server every 5 seconds. A failed ping goes to PingFailureListener, which
            // posts ePing to the message listeners.
            pingManager.setPingInterval(5);

            pingManager.registerPingFailedListener(new PingFailureListener(this));
            // Each stanza kind gets its own synchronous listener, filtered by class: messages, IQs
            // and presences. disconnect() later removes these same references.
            connection.addSyncStanzaListener(messageListener, new StanzaTypeFilter(Message.class));
            connection.addSyncStanzaListener(iqListener, new StanzaTypeFilter(IQ.class));
            connection.addSyncStanzaListener(presenceListener, new StanzaTypeFilter(Presence.class));
            connection.addConnectionListener(connectionListener);

            try {
                connection.connect();
                connection.login();

            } catch (XMPPException | SmackException exx) {
                PrLogger.logVerbose(exx.getMessage());
                result = false;
            } catch (IOException exx) {
                PrLogger.logVerbose(exx.getMessage());
                result = false;
            }
        } finally {
            // Reset on success, failure and any runtime error, so a failed attempt does not block
            // the next connect.
            connecting = false;
        }
        // Reached only when no runtime exception escaped. It stores the outcome on the connection
        // listener that isActive() reads.
        connectionListener.setAuthenticated(result);
        return result;
    }

    /**
     * Acts only on a connected connection: it unregisters the providers, closes the connection and
     * then detaches the four listeners. Otherwise it does nothing.
     */
    public void disconnect() {
        if (connection != null && connection.isConnected()) {
            unregisterExtensionProviders();
            connection.disconnect();
            connection.removeSyncStanzaListener(messageListener);
            connection.removeSyncStanzaListener(iqListener);
            connection.removeSyncStanzaListener(presenceListener);
            connection.removeConnectionListener(connectionListener);

        }
    }

    /**
     * Looks up the entry by JID and removes it, returning true only if the removal completes. The
     * final catch turns any other exception into a logged false as well.
     */
    public boolean removeRosterEntry(String jid) {
        boolean result = false;
        Roster roster = Roster.getInstanceFor(connection);
        try {
            RosterEntry entry = roster.getEntry(jid);
            roster.removeEntry(entry);
            result = true;
        } catch (SmackException.NotLoggedInException | SmackException.NoResponseException ex) {
            PrLogger.logVerbose(ex.getMessage());
        } catch (XMPPException.XMPPErrorException e) {
            PrLogger.logVerbose(e.getMessage());
        } catch (SmackException.NotConnectedException exx) {
            PrLogger.logVerbose(exx.getMessage());
        } catch (Exception ex) {
            PrLogger.logVerbose(ex.getMessage());
        }
        return result;
    }

    public ChatEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public ChatRegistry getChatRegistry() {
        return chatRegistry;
    }


    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Null before the first connect(). A reference held by a caller goes stale after the next
     * connect(), which replaces the connection.
     */
    public AbstractXMPPConnection getConnection() {
        return connection;
    }

    public ChatEventHandler getEventHandler() {
        return eventHandler;
    }


    public String getUsername() {
        return username;
    }

    public Set<String> getIgnoredJids() {
        return ignoredJids;
    }

    public ChatRoomList getChatModel() {
        return chatModel;
    }

    public List<RosterContact> getFriends() {
        return friends;
    }

    /**
     * connect() calls this before the new connection exists. Calling it while a connection is live
     * would leave disconnect() removing instances that were never added.
     */
    public void initListeners() {
        connectionListener = new ConnectionStateListener();
        messageListener = new ChatMessageListener();
        iqListener = new PacketDispatcher();
        presenceListener = new PresenceListener();
    }

    /**
     * False until connect() has created the connection listener. After that it is the listener's
     * authenticated flag, first set at the end of connect().
     */
    public boolean isActive() {
        boolean result = false;
        if (connectionListener != null) {
            result = connectionListener.isAuthenticated();
        }
        return result;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Sends a roster query whose stanza id is the current time in epoch milliseconds as a decimal
     * string. The reply arrives through the IQ listener, not as a return value.
     */
    public void requestRoster() {
        if (connection != null && connection.isConnected()) {
            long timeInterval = new Date().getTime();
            RosterQuery query = new RosterQuery(this,"query");
            query.setStanzaId(String.valueOf(timeInterval));
            try {
                connection.sendStanza(query);
            } catch(SmackException.NotConnectedException exx) {
                PrLogger.logVerbose(exx.getMessage());
            }
        }
    }

    /**
     * Asks the conference service at conference.<chat host> for its room list, with the
     * client-info element attached. The reply arrives through the IQ listener. If sending fails
     * for lack of a connection, message listeners still receive eGroupsListUpdated.
     */
    public void requestGroups() {
        if (connection != null && connection.isConnected()) {
            long timeInterval = new Date().getTime();
            ChatInfoExtension info = new ChatInfoExtension(this);
            DiscoItemsQuery query = new DiscoItemsQuery(this, "query");
            query.setType(IQ.Type.get);
            query.addExtension(info);
            query.setStanzaId(String.valueOf(timeInterval));
            query.setTo(String.format("conference.%s", ServerConfig.getInstance().getChatUrl()));
            try {
                connection.sendStanza(query);
            } catch(SmackException.NotConnectedException exx) {
                eventDispatcher.postVoidEvent(ChatEventDispatcher.EventType.eGroupsListUpdated);
                PrLogger.logVerbose(exx.getMessage());
            }
        }
    }
}
