package com.brarorel.core.chat.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.cache2.NetworkUtil;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatRoom;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.ImageIconView;
import com.brarorel.core.chat.view.ChatVoteButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows: text messages, photo posts (with like and dislike when the chat is a room) and
 * status lines. A tap on a sender's nick hands the nick to the listener.
 */
public class ChatAdapter extends BaseAdapter {

    public interface Listener {
        void insertText(String text);
    }

    private static final int textRow = 0;
    private static final int photoRow = 1;
    private static final int statusRow = 2;

    private final LayoutInflater inflater;
    private final List<ChatMessage> messages = new ArrayList<ChatMessage>();
    private Listener listener;
    private ChatRoom room;

    public ChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Votes go to this room; without one the vote buttons stay hidden.
     */
    public void setRoom(ChatRoom room) {
        this.room = room;
    }

    public void addMessages(List<ChatMessage> list) {
        messages.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        if (message.getType() == ChatMessage.ChatType.eUserStatusChanged) {
            return statusRow;
        }
        String link = message.getLinkImage();
        return link != null && link.length() > 0 ? photoRow : textRow;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ChatMessage message = messages.get(position);
        int type = getItemViewType(position);
        if (view == null) {
            int layout = type == statusRow ? LayoutIds.list_presence_row
                    : type == photoRow ? LayoutIds.list_message_image_row : LayoutIds.list_message_row;
            view = inflater.inflate(layout, parent, false);
        }
        if (type == statusRow) {
            ((TextView) view.findViewById(ViewIds.tvMessage)).setText(message.getReplyTo());
            return view;
        }
        final String nick = message.getContact().getNick();
        TextView from = (TextView) view.findViewById(ViewIds.tvFrom);
        from.setText(nick);
        from.setOnClickListener(v -> listener.insertText(nick));
        ((TextView) view.findViewById(ViewIds.tvTime)).setText(
                message.getDate() == null ? "" : DateFormat.getTimeInstance(DateFormat.SHORT).format(message.getDate()));
        if (type == textRow) {
            ((TextView) view.findViewById(ViewIds.tvMessage)).setText(message.getBody());
        } else {
            bindPhoto(view, message);
        }
        return view;
    }

    private void bindPhoto(View view, final ChatMessage message) {
        ImageIconView photo = (ImageIconView) view.findViewById(ViewIds.iivPhoto);
        photo.setMessage(message);
        ImageLoader.getInstance().displayImage(NetworkUtil.redirect(message.getLinkImageIcon()), photo);
        ChatStorage storage = new ChatStorage();
        for (ChatMessage liked : storage.loadLikedLinks()) {
            if (message.getLinkImage().equals(liked.getLinkImage())) {
                message.setLiked(liked.isLiked());
                message.setDisliked(liked.isDisliked());
            }
        }
        String author = message.getContact().getBareJid();
        boolean own = author.equals(storage.loadProfile().getBareJid());
        view.findViewById(ViewIds.btnsLikeContainer).setVisibility(room == null || own ? View.GONE : View.VISIBLE);
        ChatVoteButton like = (ChatVoteButton) view.findViewById(ViewIds.btnLike);
        ChatVoteButton dislike = (ChatVoteButton) view.findViewById(ViewIds.btnDislike);
        bindVote(like, message);
        bindVote(dislike, message);
        like.release();
        if (message.isLiked()) {
            like.press();
        } else if (message.isDisliked()) {
            dislike.press();
        }
    }

    /**
     * A vote presses its button, which disables both, goes to the room and is kept with the liked
     * links, so the post stays voted.
     */
    private void bindVote(final ChatVoteButton button, final ChatMessage message) {
        button.setMessage(message);
        button.setOnClickListener(v -> {
            button.press();
            button.vote(room);
            ChatStorage storage = new ChatStorage();
            List<ChatMessage> liked = storage.loadLikedLinks();
            liked.add(message);
            storage.saveLikedLinks(liked);
        });
    }
}
