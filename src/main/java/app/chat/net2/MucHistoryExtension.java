/*
 * Presence extension in the multi-user-chat namespace, sent when joining a room. It asks the room
 * to replay at most 50 history stanzas. toXML is a fixed string that matches getElementName and
 * getNamespace.
 */
package app.chat.net2;

import org.jivesoftware.smack.packet.ExtensionElement;

class MucHistoryExtension implements ExtensionElement {

    final XmppConnectionManager manager;

    MucHistoryExtension(XmppConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public String getElementName() {
        return "x";
    }

    @Override
    public String getNamespace() {
        return "http://jabber.org/protocol/muc";
    }

    @Override
    public CharSequence toXML() {
        return "<x xmlns=\"http://jabber.org/protocol/muc\"><history maxstanzas=\"50\"></history></x>";
    }
}
