/*
 * Holds one karma vote and renders it as a single XML action element of type "karma".
 */
package com.brarorel.core.chat.model;

public class KarmaVote {

    private String itemGuid;
    private String authorJid;
    private String voterJid;
    private int    vote;

    public String getAuthorJid() {
        return authorJid;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public void setAuthorJid(String authorJid) {
        this.authorJid = authorJid;
    }

    public int getVote() {
        return vote;
    }

    public void setItemGuid(String itemGuid) {
        this.itemGuid = itemGuid;
    }

    /**
     * For example, guid g1, author a, voter v and vote 1 give <action type="karma" itemguid="g1"
     * authorjid="a" voterjid="v" vote="1" />.
     */
    public String toXml() {
        return String.format("<action type=\"karma\" itemguid=\"%s\" authorjid=\"%s\" voterjid=\"%s\" vote=\"%d\" />",
                itemGuid, authorJid, voterJid, vote);
    }

    public void setVoterJid(String voterJid) {
        this.voterJid = voterJid;
    }
}
