/*
 * Copies contact profile fields from one wrapped JSONObject onto a Contact. Each fill method reads
 * its own set of keys: plain profile keys, the same keys prefixed with "chat", an extended set
 * adding guid, name and karma, or the stored keys held in the static fields. A field is set only
 * when its value is present and non-empty, so a missing key is logged and leaves the Contact's
 * existing value alone. toContact and toChatContact create a new Contact and pass it to
 * fillContact and fillChatContact.
 */
package app.chat.xmpp;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.util.PrLogger;
import com.brarorel.core.chat.model.Contact;

/**
 * Parse JSONObject and fill
 * one Contact object
 * 
 */
public class ContactJsonParser {
	
	/**
	 * These key names are used only by fillStoredContact; the other fill methods use literal keys.
	 */
	private static String  contactJidKey = "contact_jid";
	private static String  contactNickKey = "contact_nick";
	private static String  contactSexKey = "contact_sex";
	private static String  contactBirthdayKey = "contact_birthday";
	private static String  contactAboutKey = "contact_about";
	private static String  contactImageKey = "contact_image_link";

	// value is in seconds
	private Date parseDate(String string) {

		long millis; 
		
		Date date = null;
		
		if(string != null) {
			if(string.length() > 0) {
				millis = Long.valueOf(string);
				// Seconds are scaled to milliseconds for Date, e.g. "60" becomes 60000 ms after
				// the epoch; a non-numeric string throws NumberFormatException, which this method
				// does not catch.
				date = new Date(millis*1000);
			}
		}
		// Null for a null or empty string, which the callers take as "leave the birthday unset".
		return date;
	}
	/**
	 * The one JSON object every fill method reads from; the fill methods only read it, so one
	 * parser can fill several Contacts.
	 */
	private JSONObject json;
	
	public ContactJsonParser(JSONObject json) {

		this.json = json;
	}
	
	/**
	 * Method creates new Contact object and fill its fields
	 * 
	 * @return - filled Contact object
	 */
	public Contact toContact() {
		
		Contact contact = new Contact();
		
		fillContact(contact);
		
		return contact;
	}
	
	/**
	 * Method fill Contact fields
	 * of given Contact object from JSON data
	 * 
	 * @param contact - existing Contact object
	 */
	public void fillContact(Contact contact) {

		String nickname = null;
		try {
			
			// json.getString throws JSONException when the key is absent; the catch only logs, so
			// nickname stays null and the nick is not set.
			nickname = json.getString("name");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		// An empty string is treated like a missing key, so it never overwrites an existing nick.
		if(nickname != null) if(nickname.length() > 0) contact.setNick(nickname);
		
		String birthDate = null;
		try {
			
			birthDate = json.getString("birth");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}	
		Date birthday = parseDate(birthDate);
		if(birthday != null) contact.setBirthday(birthday);
		
		String sex = null;
		try {
			
			sex = json.getString("sex");
		} catch (JSONException e) {
			
			PrLogger.logVerbose(e.getMessage());
		}	
		if(sex != null) if(sex.length() > 0) {

			// The value is an index into Contact.Sex.values(), e.g. "1" selects the second
			// constant; an index outside that range throws ArrayIndexOutOfBoundsException and a
			// non-number throws NumberFormatException, neither caught here, so the avatar and
			// about fields are then left unread.
			int index = Integer.valueOf(sex);
			contact.setSex(Contact.Sex.values()[index]);
		}
		
		String avatar = null;
		try {
			
			avatar = json.getString("avatar");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		// The avatar value is turned into a link by Contact.buildProfileUrl rather than stored as
		// given.
		if(avatar != null) if(avatar.length() > 0) contact.setImageLink(Contact.buildProfileUrl(avatar)); 
		
		String about = null;
		try {
			
			about = json.getString("about");
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}		
		if(about != null) if(about.length() > 0) contact.setAbout(about);
	}

	
	/**
	 * Method creates new Contact object
	 * from chat fields and fill it
	 * 
	 * @return filled Contact object
	 */
	public Contact toChatContact() {
		
		Contact contact = new Contact();
		
		fillChatContact(contact);
		
		return contact;
	}
	
	/**
	 * Same as fillContact plus guid, name and karma. Guid comes from the "title" key and name from
	 * "pattern".
	 */
	public void fillFullContact(Contact contact) {

		// Repeats fillContact's five reads step for step before the three extra keys, so a change
		// to one copy is not picked up by the other.
		String nickname = null;
		try {
			
			nickname = json.getString("name");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		if(nickname != null) if(nickname.length() > 0) contact.setNick(nickname);
		
		String birthDate = null;
		try {
			
			birthDate = json.getString("birth");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}	
		Date birthday = parseDate(birthDate);
		if(birthday != null) contact.setBirthday(birthday);
		
		String sex = null;
		try {
			
			sex = json.getString("sex");
		} catch (JSONException e) {
			
			PrLogger.logVerbose(e.getMessage());
		}	
		if(sex != null) if(sex.length() > 0) {

			int index = Integer.valueOf(sex);
			contact.setSex(Contact.Sex.values()[index]);
		}
		
		String avatar = null;
		try {
			
			avatar = json.getString("avatar");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		if(avatar != null) if(avatar.length() > 0) contact.setImageLink(Contact.buildProfileUrl(avatar));
		
		String about = null;
		try {
			
			about = json.getString("about");
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}		
		if(about != null) if(about.length() > 0) contact.setAbout(about);
		
		String guid = null;
		try {
			
			guid = json.getString("title");
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}			
		if(guid != null) if(guid.length() > 0) contact.setGuid(guid);
		
		String name = null;
		try {
			
			name = json.getString("pattern");
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}		
		if(name != null) if(name.length() > 0) contact.setName(name);
		
		String karma = null;
		try {
			
			karma = json.getString("karma");
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}		
		// Karma must be an integer string; anything else throws NumberFormatException out of this
		// method after all other fields have been set.
		if(karma != null) if(karma.length() > 0) contact.setKarma(Integer.valueOf(karma));
	}

	/**
	 * Method fill fields to Contact object
	 * from its stored contact fields
	 * 
	 * @param contact
	 */
	public void fillStoredContact(Contact contact) {

		// Reads the keys in the static fields, including the jid, which the other fill methods
		// never set.
		String nickname = null;
		try {
			
			nickname = json.getString(contactNickKey);
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}		
		if(nickname != null) if(nickname.length() > 0) contact.setNick(nickname);
		
		String jid = null;
		try {
			
			jid = json.getString(contactJidKey);
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}		
		if(jid != null) if(jid.length() > 0) contact.setJid(jid);
		
		String value = null;
		try {
			
			value = json.getString(contactBirthdayKey);
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}	
		if(value != null) {

			if(value.length() > 0) {

				// Unlike parseDate, the stored birthday is taken as milliseconds, so "60000" here
				// gives the same Date as "60" does in fillContact.
				long millis = Long.valueOf(value);
				Date birthday = new Date(millis);
				contact.setBirthday(birthday);
			}
		}
		
		String sex = null;
		try {
			
			sex = json.getString(contactSexKey);
		} catch (JSONException e) {
			
			PrLogger.logVerbose(e.getMessage());
		}	
		if(sex != null) if(sex.length() > 0) {

			int index = Integer.valueOf(sex);
			contact.setSex(Contact.Sex.values()[index]);
		}
		
		String link = null;
		try {
			
			link = json.getString(contactImageKey);
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		// The stored link is set as read, not passed through Contact.buildProfileUrl as the avatar
		// keys are.
		if(link != null) if(link.length() > 0) contact.setImageLink(link);
		
		String about = null;
		try {
			
			about = json.getString(contactAboutKey);
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		if(about != null) if(about.length() > 0) contact.setAbout(about);
	}

	/**
	 * Method fill empty chat contact from JSON string data
	 * 
	 * @param contact is empty chat contact
	 */
	public void fillChatContact(Contact contact) {
		
		// Same steps as fillContact, but every key carries the "chat" prefix, e.g. "chatname"
		// instead of "name"; the birthday still goes through parseDate as seconds.
		String nickname = null;
		try {
			
			nickname = json.getString("chatname");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		if(nickname != null) if(nickname.length() > 0) contact.setNick(nickname);
		
		String birthDate = null;
		try {
			
			birthDate = json.getString("chatbirth");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}	
		Date birthday = parseDate(birthDate);
		if(birthday != null) contact.setBirthday(birthday);
		
		String sex = null;
		try {
			
			sex = json.getString("chatsex");
		} catch (JSONException e) {
			
			PrLogger.logVerbose(e.getMessage());
		}	
		if(sex != null) if(sex.length() > 0) {

			int index = Integer.valueOf(sex);
			contact.setSex(Contact.Sex.values()[index]);
		}
		
		String avatar = null;
		try {
			
			avatar = json.getString("chatavatar");
		} catch (JSONException e) {

			PrLogger.logVerbose(e.getMessage());
		}		
		if(avatar != null) if(avatar.length() > 0) contact.setImageLink(Contact.buildProfileUrl(avatar));
		
		String about = null;
		try {
			
			about = json.getString("chatabout");
		} catch (JSONException e) {
	
			PrLogger.logVerbose(e.getMessage());
		}		
		if(about != null) if(about.length() > 0) contact.setAbout(about);
	}


}
