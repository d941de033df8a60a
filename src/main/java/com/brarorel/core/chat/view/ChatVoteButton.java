/*
 * A message button that turns its message into a KarmaVote and sends it to a chat room as a group
 * message. getAction takes the item guid from the "guid" value parsed out of the message's icon
 * link, the author from the message contact's bare JID and the voter from the current connection
 * user. Subclasses pick the score by overriding getVote.
 */
package com.brarorel.core.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import app.chat.net2.XmppConnectionManager;
import app.chat.xmpp.ChatService;
import app.cache.util.PrLogger;
import app.cache2.NetworkUtil;

import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.KarmaVote;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

public class ChatVoteButton extends ChatMessageButton {

	public ChatVoteButton(Context context) {
		super(context);
	}
	
	public ChatVoteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Base score is 0; the like and dislike buttons return 1 and -1.
	 */
	protected int getVote() {
		return 0;
	}
	
	private KarmaVote getAction() {
		KarmaVote action = new KarmaVote();
		ChatMessage chatMessage = this.getMessage();
		String msg;
		try {
			action.setItemGuid(NetworkUtil
					.parseUrl(chatMessage.getLinkImageIcon()).getString("guid"));
			action.setAuthorJid(chatMessage.getContact().getBareJid());
			action.setVoterJid(XmppConnectionManager.getInstance().getConnection().getUser());
			return action;
		} catch (MalformedURLException e) {
			msg = e.getMessage();
		} catch (UnsupportedEncodingException e) {
			msg = e.getMessage();
		}
		PrLogger.logVerbose(msg);
		return action;
	}
	
	public void vote(ChatRoom room) {
		KarmaVote action = this.getAction();
		action.setVote(this.getVote());		
		ChatService chatService = new ChatService();
		chatService.sendGroupMessage(action, room.getJid());
		
	}
	
}
