/*
 * Fills a ChatMessage from one JSONObject using the key names defined on ChatMessage. parse builds
 * a fresh MessageFieldReader for the given message and runs readAll, whose read methods each take
 * one key from the outer json field. A missing key is logged and its field left unset, except the
 * sender contact, the type and the three flags, which are always written.
 */
package app.chat.xmpp;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.util.PrLogger;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.Contact;

/**
 * This class implement parsing JSONObject for one 
 * ChatMessage object
 * 
 */
public class MessageParser {

	private JSONObject json;
	
	/**
	 * MessageFieldReader internal class
	 * actually, implement functionality for parsing
	 *
	 */
	private class MessageFieldReader {
		
		private ChatMessage message;
		public MessageFieldReader(ChatMessage chatMessage) {		
			message = chatMessage;
		}
		
		private void readName() {
			
			// A new Contact is set on the message even when the nick key is missing, so the
			// message's contact is always replaced.
			Contact contact = new Contact();
			String nickname = null; 
			
			try {
				
				nickname = json.getString(ChatMessage.userNickKey);
			} catch (JSONException e) {
				PrLogger.logVerbose(e.getMessage());
			}		
			if(nickname != null) if(nickname.length() > 0) contact.setNick(nickname); 		
			message.setContact(contact);
		}
		
		private void readTimestamp() {
			
			String timestamp = null;
			
			try {
				
				timestamp = json.getString(ChatMessage.dateKey);
			} catch (JSONException e) {
				PrLogger.logVerbose(e.getMessage());
			}
			
			if(timestamp != null) {
				
				if(timestamp.length() > 0)  {
					
					// The timestamp is read as milliseconds since the epoch, not seconds; a
					// non-numeric value throws NumberFormatException out of parse.
					long millis = Long.valueOf(timestamp);
					Date date = new Date(millis);
					message.setDate(date);
				}
			}		
		}
		
		private void readDisliked() {
			
			boolean flag = false;
			
			try {
				
				flag = json.getBoolean(ChatMessage.isDislikedKey);
			} catch (JSONException e) {
				// skip and do nothing
				PrLogger.logVerbose(e.getMessage());
			}
			// A missing or non-boolean value leaves the flag false, so an absent key clears any
			// earlier disliked state.
			message.setDisliked(flag);		
		}

		private void readLiked() {
			
			boolean flag = false;
			
			try {
				
				flag = json.getBoolean(ChatMessage.isLikedKey);
			} catch (JSONException e) {
				PrLogger.logVerbose(e.getMessage());
			}
			message.setLiked(flag);
		}
		
		private void readNew() {
			
			boolean flag = false;
			
			try {
				
				flag = json.getBoolean(ChatMessage.isNewKey);
			} catch (JSONException e) {
				// skip and do nothing
				PrLogger.logVerbose(e.getMessage());
			}		
			message.setNew(flag);
		}
		
		private void readLinkImage() {
			
			String linkImage = null;
			
			try {
				
				linkImage = json.getString(ChatMessage.linkImageKey);
			} catch (JSONException e) {
				
				PrLogger.logVerbose(e.getMessage());
			}
			if(linkImage != null) if(linkImage.length() > 0)  message.setLinkImage(linkImage);
		}
		
		private void readLinkImageIcon() {

			String linkImageIcon = null;
			
			try {
				
				linkImageIcon = json.getString(ChatMessage.linkImageIconKey);
			} catch (JSONException e) {
				
				PrLogger.logVerbose(e.getMessage());
			}
			if(linkImageIcon != null) if(linkImageIcon.length() > 0)  message.setLinkImageIcon(linkImageIcon);			
		}
		
		private void readType() {
			
			ChatMessage.ChatType type = null;
			
			try {
				
				// json.get returns the raw value, which must be an Integer for the cast; a value
				// of another type throws ClassCastException, which is not caught, while a missing
				// key leaves type null, and that null is still set on the message.
				type = ChatMessage.ChatType.fromValue((Integer)(json.get(ChatMessage.typeKey)));
			} catch (JSONException e) {
				
				PrLogger.logVerbose(e.getMessage()); 
			}
			message.setType(type);
			
		}
		
		private void readBody() {
			
			String body = null;
			
			try {
				
				body = json.getString(ChatMessage.textKey);
			} catch (JSONException e) {
				PrLogger.logVerbose(e.getMessage());
			}
			if(body != null) if(body.length() > 0)  message.setBody(body);		
		}
		
		/**
		 * Method implement start parse operation
		 */
		public void readAll() {
			
			// Each read is independent, so the order only matters when one throws: the reads after
			// it are skipped.
			readName(); readTimestamp(); readBody(); readLinkImage(); readLinkImageIcon();
			readType(); readNew(); readLiked(); readDisliked();
		}
		
	} 
	
	public MessageParser(JSONObject json) {

		this.json = json;
	}
	
	public void parse(ChatMessage message) {
		
		new MessageFieldReader(message).readAll();
	}
}
