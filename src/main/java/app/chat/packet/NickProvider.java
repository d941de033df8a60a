/*
 * Parses a nick element into a new NickElement that holds its text.
 */
package app.chat.packet;

import java.io.IOException;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NickProvider extends ExtensionElementProvider {
    private NickElement element = new NickElement();

    public NickElement getElement() {
        return element;
    }

    @Override
    public Element parse(XmlPullParser parser, int initialDepth)
            throws IOException, XmlPullParserException {
        // nextText reads the element's text and leaves the parser on its end tag; child elements
        // inside nick make it throw XmlPullParserException.
        NickElement nick = new NickElement();
        nick.setNick(parser.nextText());
        return nick;
    }
}
