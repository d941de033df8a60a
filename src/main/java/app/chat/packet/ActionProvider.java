/*
 * Turns an "action" element into an ActionElement by reading its attributes.
 */
package app.chat.packet;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

public class ActionProvider extends ExtensionElementProvider {
    private ActionElement element = new ActionElement();

    public ActionElement getElement() {
        return element;
    }

    @Override
    public Element parse(XmlPullParser parser, int initialDepth) {
        ActionElement action = new ActionElement();
        action.setVoterJid(parser.getAttributeValue(null, "voterjid"));
        action.setAuthorJid(parser.getAttributeValue(null, "authorjid"));
        action.setItemGuid(parser.getAttributeValue(null, "itemguid"));
        action.setVote(parser.getAttributeValue(null, "vote"));
        action.setVersion(parser.getAttributeValue(null, "version"));
        return action;
    }
}
