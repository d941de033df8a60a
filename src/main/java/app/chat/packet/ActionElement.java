/*
 * Holds the attributes of an incoming "action" extension element, namely the voter and author
 * JIDs, item guid, vote and version, all as strings filled by ActionProvider.
 */
package app.chat.packet;

import org.jivesoftware.smack.packet.ExtensionElement;

public class ActionElement implements ExtensionElement {
    private String voterJid;
    private String authorJid;
    private String itemGuid;
    private String vote;
    private String version;

    @Override
    public String getElementName() {
        return "action";
    }

    public String getAuthorJid() {
        return authorJid;
    }

    public void setAuthorJid(String authorJid) {
        this.authorJid = authorJid;
    }

    public String getItemGuid() {
        return itemGuid;
    }

    public void setItemGuid(String itemGuid) {
        this.itemGuid = itemGuid;
    }

    public String getVote() {
        return vote;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVoterJid() {
        return voterJid;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public void setVoterJid(String voterJid) {
        this.voterJid = voterJid;
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    /**
     * toXML returns a fixed empty action element; none of the stored attributes appear in it.
     */
    @Override
    public CharSequence toXML() {
        return "<action></action>";
    }
}
