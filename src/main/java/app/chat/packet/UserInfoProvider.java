/*
 * Reads the uid, sex and karma attributes of a "ci" element into a new UserInfoElement.
 */
package app.chat.packet;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;

public class UserInfoProvider extends ExtensionElementProvider {
    private UserInfoElement element = new UserInfoElement();

    public UserInfoElement getElement() {
        return element;
    }

    @Override
    public Element parse(XmlPullParser parser, int initialDepth) {
        UserInfoElement userInfo = new UserInfoElement();
        userInfo.setUid(parser.getAttributeValue(null, "uid"));

        String sex = parser.getAttributeValue(null, "sex");
        // Missing or empty numbers become 0, so sex="2" and karma="" give sex 2 and karma 0; a
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        userInfo.setSex(sex != null && sex.length() > 0 ? Integer.valueOf(sex) : 0);
        String karmaAttr = parser.getAttributeValue(null, "karma");
        userInfo.setKarma(karmaAttr != null && karmaAttr.length() > 0 ? Integer.valueOf(karmaAttr) : 0);
        return userInfo;
    }
}
