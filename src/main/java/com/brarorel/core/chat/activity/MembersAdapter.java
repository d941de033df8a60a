/*
 * Adapts a list of contacts for a members list view. For each position getView inflates or reuses
 * one row layout and hands it to a fresh MemberRowHolder, which colours the nick by offline
 * status, current user, friendship or favourite flag, appends a signed karma count, sets the sex
 * icon and shows a new-message icon when the last stored message for the contact's bare JID is
 * new. The members list and the highlightFriends flag are shared by every holder and read at bind
 * time.
 */
package com.brarorel.core.chat.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.CacheApplication;
import app.cache2.ServerConfig;
import app.chat.net2.AuthClient;
import app.chat.net2.XmppConnectionManager;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.RosterContact;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends BaseAdapter
{
	private LayoutInflater inflater = null;
	private Context context;

	
	/**
	 * Backs getCount, getItem and getView; setMembers swaps in the caller's own list object.
	 */
	protected List<Contact> members = new ArrayList<Contact>();
	private String currentUserName;
	/**
	 * Starts false; because holders read it during bind, a change shows only after rows are bound
	 * again.
	 */
	private boolean highlightFriends;

	public MembersAdapter(final Context context)
	{
		this.context = context;
		inflater = (LayoutInflater)CacheApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
 		this.currentUserName = ServerConfig.getInstance().getChatName();
	}

    private void bindRow(View convertView, final Contact member) {
        new MemberRowHolder(convertView, member).bind();
    }

    /**
     * Created anew for every getView call rather than kept as a view tag, so colours are resolved
     * and storage is read on each bind.
     */
    private class MemberRowHolder {
        private View view;
		private Contact member;
		
		private int defaultColor;
		private int redColor;
		private int offlineColor;
		private int friendColor;

        public MemberRowHolder(View row, Contact member) {
            view = row;
            this.member = member;
        	
        	// Red marks both the current user and negative karma; the friend colour also marks
        	// positive karma.
        	offlineColor = Color.argb(0xff, 0x7f, 0x7f, 0x7f);
        	redColor = Color.argb(0xff, 0xff, 0, 0);
    		friendColor = ContextCompat.getColor(context, ColorIds.my_friends_color);
    		defaultColor = Color.argb(0xff, 0, 0, 0);
        }

        /**
         * Builds the nick plus a trailing space and colours only the nick, e.g. "ann" gives "ann "
         * with the span over positions 0 to 3; with a null nick no span is set.
         */
        private SpannableString buildNameText(){
        	SpannableString nameString = new SpannableString(member.getNick() + " ");

        	ForegroundColorSpan fcs;
        	// Compares against the stored nick, overwriting the name read from the server config in
        	// the constructor.
        	currentUserName = AuthClient.getStoredNick();
        	String nick = member.getNick();
        	// Checks run in order, so an offline contact that is the current user shows grey, not
        	// red.
        	if(nick != null && member.getStatus() == Contact.Status.eOfflineStatus)
        		fcs = new ForegroundColorSpan(offlineColor);
        	else if(nick != null && nick.equals(currentUserName))
        		fcs = new ForegroundColorSpan(redColor);
        	else{
        		// Friend colour applies only when highlighting is on and this contact is in the
        		// roster.
        		if(nick != null && XmppConnectionManager.getInstance().isFriend(member) && highlightFriends ){
        			fcs = new ForegroundColorSpan(friendColor);
        			nameString.setSpan(fcs, 0, nick .length(), 0);
        			return nameString;
        		}
        		else if(nick != null && member instanceof RosterContact && ((RosterContact) member).isFavorite())
        			fcs = new ForegroundColorSpan(offlineColor);
        		else       	        		
            		if(nick != null)
            			fcs = new ForegroundColorSpan(defaultColor);
            		else
            			return nameString;
        	}
    		nameString.setSpan(fcs, 0, member .getNick().length(), 0);
    		return nameString;
        }

        /**
         * Karma 5 gives a bold "+5" in friend colour, -2 a bold "-2" in red, and 0 an empty
         * string.
         */
        private SpannableString buildCountText(){

    		StyleSpan bss = new StyleSpan(Typeface.BOLD);
    		SpannableString countString = new SpannableString("");
            ForegroundColorSpan fcs;

            if(member != null  && member.getKarma() > 0 ){
            	String s = String.format("+%d", member.getKarma());
				countString = new SpannableString(s);
				fcs = new ForegroundColorSpan(friendColor);
        		countString.setSpan(fcs, 0, s.length(), 0);
        		countString.setSpan(bss, 0, s .length(), 0);
            }
            else if(member != null  && member.getKarma() < 0 ){      	
            	String s = String.format("%d", member.getKarma());         	
                countString = new SpannableString(s);
                fcs = new ForegroundColorSpan(redColor);					
        		countString.setSpan(fcs, 0, s.length(), 0);
        		countString.setSpan(bss, 0, s .length(), 0);
            }
			return countString;
        }
        
        private void updateNewMessageIcon() {

			String key = member.getBareJid();
			List<ChatMessage> msgs = null;
			
			ChatStorage storage = new ChatStorage();
			// Loads the whole stored history for the key on each bind, though only its last
			// message decides the icon.
			msgs = storage.loadMessagesByKey(key);

			ImageView iv = (ImageView) view.findViewById(ViewIds.ivNewMessage);
			// Reset first because rows are recycled and a reused row may still show the icon from
			// another contact.
			iv.setVisibility(View.INVISIBLE);

			// check the last message
			if (msgs.size() > 0) {
				ChatMessage last = msgs.get(msgs.size() - 1);
				if (last.isNew()) {
					iv.setVisibility(View.VISIBLE);
				}
			}
			
		}

        private void updateNameAndSex()
        {
    		TextView tv = (TextView)view.findViewById(ViewIds.tvMemberName);
    		ImageView iv = (ImageView)view.findViewById(ViewIds.ivSex);

    		if(member.getSex() == Contact.Sex.eMaleSex)
    		{
    			iv.setVisibility(View.VISIBLE);
    			iv.setImageResource(DrawableIds.sex_m);
    		}
    		else if(member.getSex() == Contact.Sex.eFemaleSex)
    		{
    			iv.setVisibility(View.VISIBLE);
    			iv.setImageResource(DrawableIds.sex_f);
    		}
    		else
    			iv.setVisibility(View.GONE);

    		SpannableStringBuilder ssb = new SpannableStringBuilder();
    		// text points at ssb, so the appends below show up in what is set on the TextView.
    		CharSequence text = ssb;

    		SpannableString ageString = buildCountText();       	

    		// build nick text
    		SpannableString nameString = buildNameText();

    		// An empty name blanks the whole row text, dropping the karma count too.
    		if(nameString == null || nameString.length() == 0)
    			text = "";
    		else
    		{
    			ssb.append(nameString);
    			ssb.append(ageString);
    		}

    		tv.setText(text);
        }

		public void bind() {
            updateNameAndSex();
            updateNewMessageIcon();
        }
    }
	
	/**
	 * Does not notify the view; the list refreshes on the next addMembers call.
	 */
	public void clear()
	{
		members.clear();		
	}
	
	public void addMembers(List <Contact> members)
	{
		// Appends without filtering duplicates, then notifies so the list view redraws.
		this.members.addAll(members);
		
		notifyDataSetChanged();
        notifyDataSetInvalidated();
	}
	
	public void setHighlightFriends(boolean highlightFriends) {
		this.highlightFriends = highlightFriends;
	}

	
	public void setMembers(List <Contact> members)
	{
		this.members = members;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so an id follows the slot, not the contact, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Only inflates when no recycled row is given; bind then overwrites every field it shows.
		if (convertView == null)
			convertView = inflater.inflate(LayoutIds.list_members_row, parent, false);
		bindRow(convertView, members.get(position));
		
		return convertView;
	}

    @Override
    public int getViewTypeCount() {
        // A single row layout means any recycled view fits any position.
        return 1;
    }
}
