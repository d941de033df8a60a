/*
 * Turns incoming chat messages into sound cues and keeps a local contact store. Construction loads
 * a fixed emoticon table into an EmoticonStore and registers a new ChatNotifier with the given
 * dispatcher. playSound picks one sound per message by priority and falls back on
 * findEmoticonCode, which scans the loaded emoticons for a pattern in the body that suits the
 * sender's sex, then hands the chosen name to the SoundPlayer singleton. replaceLinkPrefix is a
 * static helper that rewrites a link-marker body into link image fields.
 */
package app.chat.net2;

import app.chat.listener.ChatEventListener;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.Emoticon;
import com.brarorel.core.chat.model.EmoticonStore;
import com.brarorel.core.chat.model.RosterContact;

public class ChatEventHandler {
	/**
	 * Both volumes go to MediaPlayer.setVolume for the left and right channels, where 1.0 is full
	 * level; the quiet one serves reply, link and fallback clicks, the loud one only emoticon
	 * sounds.
	 */
	private static float quietVolume = 0.4f;
	private static float loudVolume = 1.0f;
	/**
	 * Sound names passed to SoundPlayer.play, which prefixes them with "s_" to find a raw
	 * resource, so "click_1" needs a raw resource named s_click_1.
	 */
	private static String clickSoundOne = "click_1";
	private static String clickSoundTwo = "click_2";
	private static String afterPostSound = "after_post";
	/**
	 * JSON array of emoticon entries, parsed by EmoticonStore.load in the constructor;
	 * findEmoticonCode matches each parsed entry's pattern against message bodies and returns its
	 * name, which playSound uses as a sound resource name.
	 */
	private static String emoticonJson = "[{\"guid\":\"34b92317-5dcb-74b4-b485-4e5c1e94b57b\",\"name\":\"34b92317\",\"code\":\"U1F604\",\"cmnt\":\"Smiling Face with Open Mouth and Smiling Eyes\",\"pattern\":\"\uD83D\uDE04\",\"ordr\":\"1010\",\"sex\":1},"
			+ "{\"guid\":\"77a0d5b2-43d1-9627-57e6-67ce2dadecdb\",\"name\":\"77a0d5b2\",\"code\":\"U1F603\",\"cmnt\":\"Smiling Face with Open Mouth\",\"pattern\":\"\uD83D\uDE03\",\"ordr\":\"1020\",\"sex\":1},"
			+ "{\"guid\":\"74d56f4a-12cf-7e6d-d2f6-609871c1c081\",\"name\":\"74d56f4a\",\"code\":\"U1F600\",\"cmnt\":\"Grinning Face\",\"pattern\":\"\uD83D\uDE00\",\"ordr\":\"1030\",\"sex\":1},"
			+ "{\"guid\":\"f68e8718-4ee8-9ba9-e8d8-6570976cfc3a\",\"name\":\"f68e8718\",\"code\":\"U1F602\",\"cmnt\":\"Face with Tears of Joy\",\"pattern\":\"\uD83D\uDE02\",\"ordr\":\"1040\",\"sex\":1},"
			+ "{\"guid\":\"0307c039-a750-adc0-c258-be88ea8f0e73\",\"name\":\"0307c039\",\"code\":\"U1F605\",\"cmnt\":\"Smiling Face with Open Mouth and Cold Sweat\",\"pattern\":\"\uD83D\uDE05\",\"ordr\":\"1050\",\"sex\":1},"
			+ "{\"guid\":\"d5953d66-a89b-07fe-266b-95a73d218115\",\"name\":\"d5953d66\",\"code\":\"U1F44D\",\"cmnt\":\"Thumbs Up Sign\",\"pattern\":\"\uD83D\uDC4D\",\"ordr\":\"1100\",\"sex\":1},"
			+ "{\"guid\":\"0e99d4ef-70e3-99f8-cd6d-99f440a6be03\",\"name\":\"0e99d4ef\",\"code\":\"U1F44C\",\"cmnt\":\"OK Hand Sign\",\"pattern\":\"\uD83D\uDC4C\",\"ordr\":\"1100\",\"sex\":1},"
			+ "{\"guid\":\"daf82933-0f1d-6e08-2d15-3151728945d6\",\"name\":\"daf82933\",\"code\":\"U270C\",\"cmnt\":\"Victory Hand\",\"pattern\":\"\u270C\uFE0F\",\"ordr\":\"1100\",\"sex\":1},"
			+ "{\"guid\":\"2228d699-de3c-9dfe-23ca-3cec101c9e3b\",\"name\":\"2228d699\",\"code\":\"U1F631\",\"cmnt\":\"Face Screaming in Fear\",\"pattern\":\"\uD83D\uDE31\",\"ordr\":\"1200\",\"sex\":1},"
			+ "{\"guid\":\"c36fcba7-4c76-bd00-536b-3f6fa5f1142e\",\"name\":\"c36fcba7\",\"code\":\"U1F628\",\"cmnt\":\"Fearful Face\",\"pattern\":\"\uD83D\uDE28\",\"ordr\":\"1200\",\"sex\":1},"
			+ "{\"guid\":\"c4314815-c40f-7bfa-32d0-33af85a7e1e7\",\"name\":\"c4314815\",\"code\":\"U1F604\",\"cmnt\":\"Smiling Face with Open Mouth and Smiling Eyes\",\"pattern\":\"\uD83D\uDE04\",\"ordr\":\"2010\",\"sex\":2},"
			+ "{\"guid\":\"9f890b60-f746-3e55-2c89-4aa79d987599\",\"name\":\"9f890b60\",\"code\":\"U1F603\",\"cmnt\":\"Smiling Face with Open Mouth\",\"pattern\":\"\uD83D\uDE03\",\"ordr\":\"2020\",\"sex\":2},"
			+ "{\"guid\":\"2664aa7a-533d-0808-eb7f-02225c1a31c6\",\"name\":\"2664aa7a\",\"code\":\"U1F600\",\"cmnt\":\"Grinning Face\",\"pattern\":\"\uD83D\uDE00\",\"ordr\":\"2031\",\"sex\":2},"
			+ "{\"guid\":\"4d5a0755-5e84-bcd4-333c-986b0ca18977\",\"name\":\"4d5a0755\",\"code\":\"U263A\",\"cmnt\":\"White Smiling Face\",\"pattern\":\"\u263A\uFE0F\",\"ordr\":\"2050\",\"sex\":2},"
			+ "{\"guid\":\"ea6d645f-ec8f-8d43-6f77-e640e03c1b52\",\"name\":\"ea6d645f\",\"code\":\"U1F602\",\"cmnt\":\"Face with Tears of Joy\",\"pattern\":\"\uD83D\uDE02\",\"ordr\":\"2093\",\"sex\":2},"
			+ "{\"guid\":\"00972f5e-ec10-9a4c-7d0f-436d2e37b785\",\"name\":\"00972f5e\",\"code\":\"U1F605\",\"cmnt\":\"Smiling Face with Open Mouth and Cold Sweat\",\"pattern\":\"\uD83D\uDE05\",\"ordr\":\"2095\",\"sex\":2},"
			+ "{\"guid\":\"301e0c59-71fb-0739-7201-23807a2ff055\",\"name\":\"301e0c59\",\"code\":\"U1F61C\",\"cmnt\":\"Face with Stuck-Out Tongue and Winking Eye\",\"pattern\":\"\uD83D\uDE1C\",\"ordr\":\"2100\",\"sex\":2},"
			+ "{\"guid\":\"1d59b441-72fc-53c6-a62f-8def2a594d51\",\"name\":\"1d59b441\",\"code\":\"U263A\",\"cmnt\":\"White Smiling Face\",\"pattern\":\"\u263A\uFE0F\",\"ordr\":\"2100\",\"sex\":2},"
			+ "{\"guid\":\"4868a8fd-344c-ed31-a9ae-6baeaeec675d\",\"name\":\"4868a8fd\",\"code\":\"U1F62D\",\"cmnt\":\"Loudly Crying Face\",\"pattern\":\"\uD83D\uDE2D\",\"ordr\":\"2100\",\"sex\":2},"
			+ "{\"guid\":\"10f35266-b640-1309-1e88-901e26a02745\",\"name\":\"10f35266\",\"code\":\"U1F622\",\"cmnt\":\"Crying Face\",\"pattern\":\"\uD83D\uDE22\",\"ordr\":\"2100\",\"sex\":2},"
			+ "{\"guid\":\"aeff86a9-2c31-8bc4-5303-1a7b6677ef39\",\"name\":\"aeff86a9\",\"code\":\"U1F60D\",\"cmnt\":\"Smiling Face with Heart-Shaped Eyes\",\"pattern\":\"\uD83D\uDE0D\",\"ordr\":\"2100\",\"sex\":2},"
			+ "{\"guid\":\"26d54500-9b63-8327-8ae3-574d0b7d0e73\",\"name\":\"26d54500\",\"code\":\"U1F618\",\"cmnt\":\"Face Throwing a Kiss\",\"pattern\":\"\uD83D\uDE18\",\"ordr\":\"2100\",\"sex\":2},"
			+ "{\"guid\":\"eebe870c-8583-1611-02f2-6042470b2caf\",\"name\":\"eebe870c\",\"code\":\"U1F478\",\"cmnt\":\"Princess\",\"pattern\":\"\uD83D\uDC78\",\"ordr\":\"2100\",\"sex\":2},"
			+ "{\"guid\":\"04296f0a-b879-fe87-6889-c41a49f368ec\",\"name\":\"04296f0a\",\"code\":\"U1F44D\",\"cmnt\":\"Thumbs Up Sign\",\"pattern\":\"\uD83D\uDC4D\",\"ordr\":\"2200\",\"sex\":2},"
			+ "{\"guid\":\"0582836e-b1d9-3a18-a6b8-08b925279632\",\"name\":\"0582836e\",\"code\":\"U1F61D\",\"cmnt\":\"Face with Stuck-Out Tongue and Tightly-Closed Eyes\",\"pattern\":\"\uD83D\uDE1D\",\"ordr\":\"3100\",\"sex\":0},"
			+ "{\"guid\":\"e995b180-95bd-e09f-4fda-0286b0ea3617\",\"name\":\"e995b180\",\"code\":\"U1F606\",\"cmnt\":\"Smiling Face with Open Mouth and Tightly-Closed Eyes\",\"pattern\":\"\uD83D\uDE06\",\"ordr\":\"3100\",\"sex\":0},"
			+ "{\"guid\":\"45efe6c4-6fe8-01ec-9337-eae1dce203a4\",\"name\":\"45efe6c4\",\"code\":\"U1F608\",\"cmnt\":\"Smiling Face with Horns\",\"pattern\":\"\uD83D\uDE08\",\"ordr\":\"3100\",\"sex\":0},"
			+ "{\"guid\":\"e6bd62a0-7eee-db78-084f-7bacb5e59d23\",\"name\":\"e6bd62a0\",\"code\":\"U1F44F\",\"cmnt\":\"Clapping Hands Sign\",\"pattern\":\"\uD83D\uDC4F\",\"ordr\":\"3100\",\"sex\":0},"
			+ "{\"guid\":\"a7a6579c-9bed-3e65-7d72-2c2620f41911\",\"name\":\"a7a6579c\",\"code\":\"U1F61A\",\"cmnt\":\"Kissing Face with Closed Eyes\",\"pattern\":\"\uD83D\uDE1A\",\"ordr\":\"3100\",\"sex\":0},"
			+ "{\"guid\":\"c9928d0a-0d45-9435-9d79-873b6565df6b\",\"name\":\"c9928d0a\",\"code\":\"U1F611\",\"cmnt\":\"Expressionless Face\",\"pattern\":\"\uD83D\uDE11\",\"ordr\":\"3100\",\"sex\":0},"
			+ "{\"guid\":\"33daafa8-cead-a543-9953-6ddc7e801198\",\"name\":\"33daafa8\",\"code\":\"U1F4A9\",\"cmnt\":\"Pile of Poo\",\"pattern\":\"\uD83D\uDCA9\",\"ordr\":\"3200\",\"sex\":0},"
			+ "{\"guid\":\"b6a378e0-073d-3642-9726-58c011e37eb7\",\"name\":\"b6a378e0\",\"code\":\"U1F4A8\",\"cmnt\":\"Dash Symbol\",\"pattern\":\"\uD83D\uDCA8\",\"ordr\":\"3200\",\"sex\":0},"
			+ "{\"guid\":\"a65dd272-f91c-5bc3-600b-18d357f78c5d\",\"name\":\"a65dd272\",\"code\":\"U1F482\",\"cmnt\":\"Guardsman\",\"pattern\":\"\uD83D\uDC82\",\"ordr\":\"3300\",\"sex\":0},"
			+ "{\"guid\":\"e8abbcd1-e057-3817-a166-fde03de9797b\",\"name\":\"e8abbcd1\",\"code\":\"U1F37A\",\"cmnt\":\"Beer Mug\",\"pattern\":\"\uD83C\uDF7A\",\"ordr\":\"3400\",\"sex\":0},"
			+ "{\"guid\":\"d99efaba-bb60-3f44-237c-0063f2154730\",\"name\":\"d99efaba\",\"code\":\"U1F355\",\"cmnt\":\"Slice of Pizza\",\"pattern\":\"\uD83C\uDF55\",\"ordr\":\"3410\",\"sex\":0}]";

	/**
	 * Public and mutable; replaceLinkPrefix compares the trimmed first segment of a body with it
	 * case-insensitively, so " __LINK__ " matches too.
	 */
	public static String linkPrefix = "__link__";
	private ChatStorage storage = new ChatStorage();
	private EmoticonStore emoticons = new EmoticonStore();
	/**
	 * Holds the ChatNotifier built in the constructor; that notifier, not this handler, is what
	 * gets registered with the dispatcher.
	 */
	private ChatEventListener listener;

	// A body of the form "__link__|<url>" becomes a link image with its icon and an empty body
	public static void replaceLinkPrefix(ChatMessage msg) {
		if (msg.getBody() == null) {
			return;
		}
		String body = msg.getBody();
		// split takes a regex, so the bar is escaped; trailing empty strings are dropped, so
		// "__link__|" yields one element and the message stays unchanged, and any segments after
		// the second are ignored.
		String [] values = body.split("\\|");
		if(values.length > 1){
			String prefix = values[0];
			if(prefix.trim().equalsIgnoreCase(linkPrefix)){
				// Example: "__link__| http:a/getitem/7" gives link image "https:a/getitem/7" and
				// icon "https:a/geticon/7"; replace changes every "http:" in the value, not only
				// the first.
				String imageUrl = values[1].trim().replace("http:", "https:");
				msg.setLinkImage(imageUrl);
				msg.setLinkImageIcon(imageUrl.replace("getitem", "geticon"));
				msg.setBody("");
			}
		}
	}

	/**
	 * Emoticons are loaded before registering so findEmoticonCode has data once events can arrive;
	 * each handler built passes its own new notifier to addChatListener.
	 */
	public ChatEventHandler(ChatEventDispatcher dispatcher) {
		emoticons.load(emoticonJson);
		listener = new ChatNotifier();
		dispatcher.addChatListener(this.listener);
	}

	/**
	 * Copies the contact's bare jid and nick into a roster entry saved in the stored contacts.
	 */
	public void addContact(Contact contact) {
		RosterContact roster = new RosterContact();
		roster.setJid(contact.getBareJid());
		roster.setNick(contact.getNick());
		storage.addContact(roster);
	}

	/**
	 * Picks one sound per message by priority: a non-empty replyTo gives click_1, else a non-empty
	 * link icon gives after_post, else the first suitable emoticon name at full volume, else
	 * click_2. Example: a reply whose body also holds an emoticon plays only click_1.
	 */
	public void playSound(ChatMessage message) {
		// result records that a branch picked a sound, not that SoundPlayer played it; play's
		// return value is ignored, so a refused emoticon sound gets no click_2 fallback.
		boolean result = false;
		SoundPlayer soundPlayer = SoundPlayer.getInstance();
		String replyTo = message.getReplyTo();
		String linkImageIcon = message.getLinkImageIcon();

		if (replyTo != null && replyTo.length() > 0) {
			soundPlayer.play(clickSoundOne, quietVolume);
			result = true;
		} else if (linkImageIcon != null && linkImageIcon.length() > 0) {
			soundPlayer.play(afterPostSound, quietVolume);
			result = true;
		} else {
			String emoticon = findEmoticonCode(message);
			if (emoticon != null) {
				soundPlayer.play(emoticon, loudVolume);
				result = true;
			}
		}
		if (!result) {
			soundPlayer.play(clickSoundTwo, quietVolume);
		}
	}

	/**
	 * Returns the name, not the code, of the first loaded emoticon whose pattern occurs in the
	 * body and whose gender equals the sender's sex value or the unknown-sex value; null when the
	 * body is null or nothing matches. getContact() and its getSex() must be non-null, or a
	 * NullPointerException is thrown before the scan.
	 */
	public String findEmoticonCode(ChatMessage message) {
		String body = message.getBody();
		int gender = message.getContact().getSex().getValue();
		int unknownSex = Contact.Sex.eUnknownSex.getValue();
		// Scan order settles ties: when a body holds several patterns, or a pattern appears in
		// entries for several genders, the earliest item in the store wins.
		for (int i = 0; i < emoticons.getItems().size(); i++) {
			Emoticon emoticon = emoticons.getItems().get(i);
			String pattern = emoticon.getPattern();
			if (body != null && body.contains(pattern)
					&& (emoticon.getGender() == gender || emoticon.getGender() == unknownSex)) {
				return emoticon.getName();
			}
		}
		return null;
	}
}
