/*
 * Builds an IQ whose child element is named by the caller ("query" in requestGroups) and carries
 * the service-discovery items namespace with no content, asking the target for its item list.
 */
package app.chat.net2;

import org.jivesoftware.smack.packet.IQ;

class DiscoItemsQuery extends IQ {

    final XmppConnectionManager manager;

    DiscoItemsQuery(XmppConnectionManager manager, String childElementName) {
        super(childElementName);
        this.manager = manager;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("xmlns","http://jabber.org/protocol/disco#items");
        xml.rightAngleBracket();
        return xml;
    }
}
