/*
 * Holds the uid, sex and karma carried by a "ci" extension element in jabber:client, as filled by
 * UserInfoProvider; sex and karma are ints that default to 0.
 */
package app.chat.packet;

import org.jivesoftware.smack.packet.ExtensionElement;

public class UserInfoElement implements ExtensionElement {
    private String uid;
    private int sex;
    private int karma;

    @Override
    public String getElementName() {
        return "ci";
    }

    public int getKarma() {
        return karma;
    }

    public void setKarma(int karma) {
        this.karma = karma;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getNamespace() {
        return "jabber:client";
    }

    /**
     * toXML returns a fixed empty ci element and leaves out the stored values.
     */
    @Override
    public CharSequence toXML() {
        return "<ci></ci>";
    }
}
