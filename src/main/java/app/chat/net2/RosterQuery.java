/*
 * Builds an IQ whose child element, named by the caller ("query" in requestRoster), carries the
 * roster namespace and no content, asking the server for the user's contact list.
 */
package app.chat.net2;

import org.jivesoftware.smack.packet.IQ;

class RosterQuery extends IQ {

    final XmppConnectionManager manager;

    RosterQuery(XmppConnectionManager manager, String childElementName) {
        super(childElementName);
        this.manager = manager;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("xmlns","jabber:iq:roster");
        xml.rightAngleBracket();
        return xml;
    }


}
