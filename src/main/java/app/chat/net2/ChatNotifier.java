/*
 * Turns incoming private chat messages into stored history and, when that conversation is not on
 * screen, a system notification. onNewMessageReceived takes the message from the event's table and
 * handles only eChat messages. The inner helper saves the message under the contact's bare JID,
 * registers the contact with the event handler, and then notifies unless that contact's private
 * chat is current and started. Because saving runs first, the notification sees the message after
 * its link prefix has been replaced.
 */
package app.chat.net2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import app.cache.CacheApplication;
import app.cache.ShareState;
import app.cache2.StateManager;
import app.resources.StringResources;
import com.brarorel.core.chat.activity.PrivateChatActivity;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.HashtableHolder;
import com.brarorel.core.main.activity.BaseActivity;

import java.util.List;

public class ChatNotifier extends ChatEventAdapter {

    private class PrivateChatNotification {
        private ChatMessage chat;

        public PrivateChatNotification(ChatMessage chat) {
            this.chat = chat;
        }

        /**
         * True only when the current activity is a started private chat whose contact has the same
         * bare JID. A chat screen that has no contact yet counts as closed, so the notification
         * still shows.
         */
        private boolean isChatOpen(Contact contact) {
            BaseActivity activity = StateManager.getInstance().getActivity();
            if (activity instanceof PrivateChatActivity) {
                Contact privateContact = ((PrivateChatActivity) activity).getContact();
                if (privateContact == null) {
                    return false;
                }
                return contact.getBareJid().equals(privateContact.getBareJid()) && activity.isStarted();
            }
            return false;
        }

        private void showNotification() {
            NotificationManager notifyMgr = (NotificationManager)
                    CacheApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String text;
            // A message with a non-empty image link shows the localized picture label instead of
            // its body. A null link and an empty link both fall back to the body.
            if (chat.getLinkImageIcon() != null && !chat.getLinkImageIcon().equals("")) {
                text = CacheApplication.getAppContext().getString(StringResources.picture);
            } else {
                text = chat.getBody();
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(CacheApplication.getAppContext());
            // The title is the private-message label followed directly by the nick, with no
            // separator added here.
            builder.setContentTitle(String.format("%s%s", CacheApplication.getAppContext().getString(StringResources.private_message), chat.getContact().getNick()));
            builder.setContentText(text);
            builder.setTicker(text);
            builder.setSmallIcon(ShareState.getInstance().getNotificationIcon());
            builder.setStyle(new NotificationCompat.BigTextStyle());
            builder.setAutoCancel(true);
            Intent intent = new Intent(CacheApplication.getAppContext(), PrivateChatActivity.class);
            intent.putExtra(PrivateChatActivity.EXTRA_BARE_JID, chat.getContact().getBareJid());
            intent.putExtra(PrivateChatActivity.EXTRA_NICK, chat.getContact().getNick());
            Contact newPrivateContact = chat.getContact();
            // The contact goes into the chat registry as soon as the notification is built, before
            // the user opens it.
            XmppConnectionManager.getInstance().getChatRegistry().addChat(newPrivateContact);
            // The bare JID hash is the request code, as it is the notification ID below, so chats get
            // distinct pending intents; FLAG_CANCEL_CURRENT replaces only this contact's earlier
            // intent so the extras are current.
            PendingIntent pIntent = PendingIntent.getActivity(CacheApplication.getAppContext(), newPrivateContact.getBareJid().hashCode(), intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pIntent);
            Notification notification = builder.build();
            // Vibration is added in every case, and only the sound below depends on the message.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // When the message maps to an emoticon code, the sound is the raw resource named
            // soundPrefix plus that code, addressed as an android.resource URI made of the package
            // and the resource id. Otherwise the default sound is used.
            String emoticonCode = XmppConnectionManager.getInstance().getEventHandler().findEmoticonCode(chat);
            if (emoticonCode != null) {
                Context context = CacheApplication.getAppContext();
                String uri = SoundPlayer.soundPrefix + emoticonCode;
                int soundResourceId = context.getResources().getIdentifier(uri, "raw", context.getPackageName());
                notification.sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + context.getPackageName() + "/" + soundResourceId);
            } else {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            // The notification id is the bare JID hash, so a newer message from the same contact
            // replaces that contact's earlier notification instead of stacking.
            notifyMgr.notify(chat.getContact().getBareJid().hashCode(), notification);
        }

        /**
         * Method save message to Chat storage
         */
        private void saveMessage() {
            ChatStorage storage = new ChatStorage();
            String key = chat.getContact().getBareJid();
            // History is keyed by bare JID. Only the previous last entry loses its new flag, and
            // an empty history skips that step.
            List<ChatMessage> list = storage.loadMessagesByKey(key);
            //Set Not new last message
            if (list.size() > 0) {
                ChatMessage msg = list.get(list.size() - 1);
                msg.setNew(false);
            }
            // Add new message
            chat.setNew(true);
            list.add(chat);
            // The rewrite comes after the add but before the save, and the list holds this same
            // object, so the stored copy is rewritten as well.
            ChatEventHandler.replaceLinkPrefix(chat);
            storage.saveRecentMessages(list, key);

        }

        /**
         * Saves the message and shows a notification
         * if the chat is not open.
         */
        public void send() {
            // Saving comes first, so history is updated even when no notification is shown.
            saveMessage();
            XmppConnectionManager.getInstance().getEventHandler().addContact(chat.getContact());
            if (!isChatOpen(chat.getContact())) {
                showNotification();
            }
        }


    }

    @Override
    public void onNewMessageReceived(HashtableHolder holder) {
        // Messages of any type other than eChat, such as room messages, are not saved or notified
        // here.
        ChatMessage message = (ChatMessage) holder.getTable().get(ChatMessage.newMessageKey);
        if (message.getType() == ChatMessage.ChatType.eChat) {
            PrivateChatNotification notification = new PrivateChatNotification(message);
            notification.send();
        }
    }
}
