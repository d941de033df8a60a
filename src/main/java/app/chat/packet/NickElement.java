/*
 * Carries the text of a "nick" element in the protocol/nick namespace, as set by NickProvider.
 */
package app.chat.packet;

import org.jivesoftware.smack.packet.ExtensionElement;

public class NickElement implements ExtensionElement {
    private String nick;
    public static String NAMESPACE = "http://jabber.org/protocol/nick";

    @Override
    public String getElementName() {
        return "nick";
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * toXML returns a fixed empty nick element, without the stored nick or the namespace.
     */
    @Override
    public CharSequence toXML() {
        return "<nick></nick>";
    }
}
