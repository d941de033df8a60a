/*
 * Builds the client-info element that requestGroups attaches to the group discovery query. toXML
 * writes an empty ci element whose bid, pver and lang attributes hold the app name, the app
 * version and the device language. These values are read from shared state each time the element
 * is serialized.
 */
package app.chat.net2;

import app.cache.ShareState;
import app.cache.util.AppUtils;

import org.jivesoftware.smack.packet.ExtensionElement;

class ChatInfoExtension implements ExtensionElement {

    final XmppConnectionManager manager;

    ChatInfoExtension(XmppConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public String getElementName() {
        return "";
    }

    @Override
    public String getNamespace() {
        return "";
    }

    @Override
    public CharSequence toXML() {
        StringBuilder startTag = new StringBuilder();
        startTag.append(String.format("<ci bid=\"%s\" pver=\"%s\" lang=\"%s\" >",
                ShareState.getInstance().getAppName(),
                ShareState.getInstance().getAppVersion(), AppUtils.getDeviceLanguage()));
        startTag.append("</ci>");
        return startTag.toString();
    }
}
