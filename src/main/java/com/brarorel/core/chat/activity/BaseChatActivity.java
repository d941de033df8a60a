/*
 * Runs the shared chat screen: it binds the input, emoji, attachment and message-list views,
 * connects through ConnectionManager, and leaves sending, list preparation and lifecycle hooks to
 * subclasses through abstract methods. Incoming messages come in through onNewMessageReceived, are
 * checked and buffered in messages, and are later copied by appendPendingMessages into
 * pendingMessages, merged into visibleMessages and handed to the adapter only while the list sits
 * at its bottom; otherwise the pulse line is shown. Outgoing text goes from the input field
 * through sendCurrentText and sendText to the subclass's sendMessage, and a failed send or a lost
 * connection disables the send panel until onConnectStart enables it again. Photos come from the
 * camera or gallery through onActivityResult into PhotoActivity, and a pending-photo flag checked
 * in onResume starts an upload. Most handlers use views bound in setupContent, so that must run
 * before them.
 */
package com.brarorel.core.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.ShareState;
import app.cache.util.PrLogger;
import app.cache.util.UiHelper;
import app.cache.util.ViewHelper;
import app.chat.net.PhotoLoadCallback;
import app.chat.listener.SoundSelectionListener;
import app.chat.net2.ConnectionManager;
import app.chat.net2.ImageUploader;
import app.chat.net2.SoundPlayer;
import app.chat.net2.XmppConnectionManager;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.brarorel.core.chat.model.BoundedList;
import com.brarorel.core.chat.model.ChatMessage;
import com.brarorel.core.chat.model.ChatStorage;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.chat.model.HashtableHolder;
import com.brarorel.core.chat.model.RoomMember;
import com.brarorel.core.chat.view.AttachView;
import com.brarorel.core.main.activity.BaseActivity;
import com.brarorel.core.main.activity.photo.PhotoActivity;
import com.brarorel.core.main.activity.photo.PhotoCache;
import com.brarorel.core.main.activity.photo.view.ContainerView;
import com.brarorel.core.timeline.TimelineActivity;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

abstract public class BaseChatActivity 
    extends BaseActivity
    implements

        // Sends typed text as a chat message.
        SoundSelectionListener,
        
        // Emoji keyboard callbacks.
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener,
        
        // Chat list callbacks.
        ChatAdapter.Listener,
        
        // Connection state changes.
        ConnectionManager.ConnectionListener,

        // Attachment panel actions: camera, gallery, editor, timeline.
        AttachView.AttachDelegate
{

    // UI 
    protected ListView listView;
    
    // Adapter
    protected ChatAdapter adapter;
    
    // messages
    protected BoundedList<ChatMessage> messages; // N messages
    /**
     * Messages already merged for display; trimHistory cuts it back to the last historyLimit
     * entries once it grows past one and a half times that limit.
     */
    protected List<ChatMessage> visibleMessages; // visible messages

    // Keyboard-related
    protected InputMethodManager inputMethodManager;
    
    /**
     * The camera, gallery, editor and timeline actions reach this activity through the delegate
     * set in bindViews.
     */
    private AttachView attachView;
    private FrameLayout attachViewContainer;
    /**
     * The tag of this button holds sendModeTag or attachModeTag and decides what btnSendPressed
     * does.
     */
    private ImageButton sendButton;
    private EditText inputField;
    /**
     * Shown while the list is scrolled away from the bottom and buffered non-status messages
     * exist; addMessage plays sounds only while it is visible.
     */
    private View pulseLine;
    private View pulseLineContainer;
    private FrameLayout sendButtonContainer;
    private FrameLayout smileButtonContainer;
    private LinearLayout errorLayout;
    private RelativeLayout sendPanel;
    /**
     * Used twice: as the size passed to the messages buffer, and as the base of the trim rule,
     * which fires above 300 visible entries and keeps the last 200.
     */
    private final int historyLimit = 200;
    
    //// Constants
    ////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////
    private final int cameraRequestCode = 1337;
    /**
     * The two tags are compared with equalsIgnoreCase in btnSendPressed; showArrowButton and
     * showAttachButton are the only places that set them.
     */
    private final String sendModeTag = "1";
    private final String attachModeTag = "2";

    /**
     * Number of entries from the end of visibleMessages within which a message sound is played.
     */
    private final int minRemaining = 10;
    
    /**
     * Delay, in milliseconds, before pendingRunnable first runs after setupContent.
     */
    final long postDelay = 500; // * ms

    /**
     * Volume passed to SoundPlayer with beforePostSound when a pending photo is uploaded.
     */
    private static float beforePostVolume = 0.4f;
    
    // Emoji
    boolean isAppending;
    FrameLayout emojiContainer;
    
    // Other
    private boolean isPaused;
    Handler handler;
    /**
     * Created in the constructor with this activity and posted on handler once setupContent has
     * built the list.
     */
    private Runnable pendingRunnable;
    
    
    //// Sound
    ////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////
    private static String beforePostSound = "before_post";    
    protected Menu menu;
    
    //// Push handling
    ////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////
    protected List<ChatMessage> pendingMessages; // joins here before display on UI
    boolean hasPendingScroll;
    protected final String fromJidKey = "fromjid";
    protected final String toJidKey = "tojid";
    
    public BaseChatActivity()
    {
        super();

        // The no-argument Handler binds to the looper of the constructing thread, which for an
        // activity is the main thread, so posted runnables can touch views.
        this.handler = new Handler();
        pendingMessages = new ArrayList<ChatMessage>();
        this.pendingRunnable = new PollRunnable(this);
    }

    //// ChatEvent Handling
    ////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////

    abstract protected boolean sendMessage(ChatMessage message, String text);

    /**
     * Called with each incoming message before it is added to the list.
     * @param message - The incoming message.
     */
    abstract protected void onMessageAdded(ChatMessage message);
    
    /**
     * Adds a valid message to the list and plays its sound while the pulse line is shown.
     * @param newMessage - The message to add
     */
    private void addMessage(ChatMessage newMessage)
    {
        // Messages with neither body nor image link stop here and never reach the buffer.
        if (isValidMessage(newMessage))
        {
            // The link prefix is rewritten before the message is stored, so the list and adapter
            // only see the rewritten form.
            XmppConnectionManager.getInstance().getEventHandler().replaceLinkPrefix(newMessage);
            this.messages.add(newMessage);
            
            // The sound is only played while the pulse line is visible, so messages that
            // arrive while the list is at the bottom are not played here.
            if (pulseLine.getVisibility() == View.VISIBLE)
            {
                playMessageSound(newMessage);
            }
        }
    }
    
    /**
     * Builds a synthetic status line with an empty sender and body and the text in replyTo, then
     * adds it straight to messages without isValidMessage, which would reject its empty body.
     * Senders with a null nick are skipped, and subclasses can filter through shouldShowStatus.
     */
    protected void addStatusMessage(Contact sender)
    {
        if (!shouldShowStatus(sender))
        {
            return;
        }
        
        String status = getStatusText(sender);
        String nick = sender.getNick();
        if (nick == null)
        {
            return;
        }
        
        // Joins nick and status with one space; a status not matched in getStatusText gives a
        // trailing space after the nick.
        String msg = String.format("%s %s", nick, status);

        RoomMember statusSender = new RoomMember("");
        ChatMessage statusMsg = new ChatMessage(statusSender,
            "",
            new Date(),
            ChatMessage.ChatType.eUserStatusChanged
        );
        
        statusMsg.setReplyTo(msg);
        messages.add(statusMsg);
    }
    
    /**
     * Default lets every status through; subclasses override this to filter.
     */
    protected boolean shouldShowStatus(Contact sender)
    {
        return true;

    }
    
    /**
     * Maps the four known statuses to string resources; any other status yields an empty string.
     */
    protected String getStatusText(Contact member)
    {
        String result = "";
        
        if (member.getStatus() == Contact.Status.eOnlineStatus)
        {
            result = getResources().getString(StringResources.is_online);
        }
        else if (member.getStatus() == Contact.Status.eOfflineStatus)
        {
            result = getResources().getString(StringResources.is_offline);
        }
        else if (member.getStatus() == Contact.Status.eBannedStatus)
        {
            result = getResources().getString(StringResources.is_banned);
        }
        else if (member.getStatus() == Contact.Status.eKickedStatus)
        {
            result = getResources().getString(StringResources.is_kicked);
        }
        
        return result;
    }
    
    /**
     * The whole send panel is disabled first and then the send button container is enabled again,
     * so that button stays tappable while typing is blocked; the order matters, since reversing it
     * would leave the button disabled too.
     */
    private void disableSend()
    {
        this.inputField.setBackgroundResource(DrawableIds.rect_rounded_chat_disabled);
        ViewHelper.disableViewTree(this.sendPanel);
        ViewHelper.enableViewTree(this.sendButtonContainer);
        this.emojiContainer.setVisibility(View.GONE);
    }

    
    abstract protected ChatMessage.ChatType getOutgoingType();
    
    /**
     * Builds the outgoing message from the stored profile, the text and the subclass's outgoing
     * type, rewrites links as incoming messages are, and disables sending if the subclass reports
     * failure.
     */
    @Override
    public void sendText(String text)
    {
        Contact me = new ChatStorage().loadProfile();
        ChatMessage newMessage = new ChatMessage(
            me,
            text,
            new Date(),
            getOutgoingType()
        );
        
        XmppConnectionManager.getInstance().getEventHandler().replaceLinkPrefix(newMessage);
        boolean ok = sendMessage(newMessage, text);
        if (!ok)
        {
            disableSend();
        }
    }
    
    /**
     * Appends the emoji at the end of the text regardless of cursor position, then moves the
     * cursor to the end.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon)
    {
        String currentText = this.inputField.getEditableText().toString();
        String newText = emojicon.getEmoji();
        this.inputField.setText(currentText + newText);
        this.inputField.setSelection(this.inputField.getText().length());
    }
    
    abstract protected void setupAdapter();
    
    /**
     * Appends the text plus a comma and a space, so with "hi " in the field and "Bob" passed in
     * the field becomes "hi Bob, ". Empty or null text is ignored; otherwise the button switches
     * to send mode and the keyboard opens.
     */
    @Override
    public void insertText(String text)
    {
        if (text == null || text.length() == 0)
            return;
        
        String res = inputField.getText().toString();
        res = String.format("%s%s, ", res, text);
        inputField.setText(res);
        showArrowButton();
        inputMethodManager.showSoftInput(inputField, 0);
        inputField.setSelection(inputField.getText().length());
    }
    
    /**
     * Sending is enabled before the subclass hook runs, so onConnectionRestored sees a usable
     * panel.
     */
    @Override
    public void onConnectStart()
    {
        enableSend();
        onConnectionRestored();
    }
    
    @Override
    public void onConnectEnd()
    {
        disableSend();
    }

    @Override
    protected void onConnectionLost(HashtableHolder holder)
    {
        super.onConnectionLost(holder);
        disableSend();
    }

    /**
     * The payload is read from the holder's table under ChatMessage.newMessageKey; the subclass
     * sees it before it is validated or buffered.
     */
    @Override
    protected void onNewMessageReceived(HashtableHolder holder)
    {
        ChatMessage message = 
            (ChatMessage)holder
            .getTable()
            .get(ChatMessage.newMessageKey);
        
        onMessageAdded(message);
        addMessage(message);
    }

    protected abstract void onStatusChanged(Contact friend);
    
    /**
     * The contact is read from the payload table under the key "friend" and passed unchanged to
     * the subclass.
     */
    @Override
    protected void onPresenceReceived(HashtableHolder payloadHolder)
    {
        Contact friend = 
            (Contact)payloadHolder
            .getTable()
            .get("friend");
        
        onStatusChanged(friend);
    }
    
    /**
     * Attachments are cleared on every result, including cancelled ones. Only a RESULT_OK result
     * yields an image: the camera code reads the URI saved by launchCamera, and any other code,
     * such as the gallery's 1, reads the returned intent's data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        
        clearAttachments();
        Uri selectedImage = null;
        Intent i = new Intent(this, PhotoActivity.class);
        
        if (resultCode == RESULT_OK)
        {
            if (requestCode == this.cameraRequestCode)
            { // photo taken with the camera
                selectedImage = ShareState.getInstance().getImageUri();
            }
            else
            { // picked from the gallery
                if (intent == null)
                    return;
                
                selectedImage = intent.getData();
            }
        }
        if (selectedImage == null)
            return;

        // Cached bitmaps are recycled and the cache cleared before PhotoActivity starts, so it
        // opens with only the new photo's URI.
        if (PhotoCache.getInstance().getBitmap() != null)
        {
            PhotoCache.getInstance().recycleAll();
        }

        PhotoCache.getInstance().clearAll();
        i.putExtra("selected_photo_uri", selectedImage.toString());
        
        startActivity(i);
    }
    
    /**
     * Back first closes an open emoji panel; only when the panel is already gone does it leave the
     * screen and call onChatExit.
     */
    @Override
    public void onBackPressed()
    {
        if (emojiContainer.getVisibility() == View.GONE)
        {
            super.onBackPressed();
            onChatExit();
        }
        else
        {
            emojiContainer.setVisibility(View.GONE);
        }
    }
    
    abstract protected void onChatExit();

    /**
     * On API 23 and above a missing camera permission asks for camera and storage with code 100
     * and returns; onRequestPermissionsResult then launches the camera. Devices without a camera
     * get an error alert.
     */
    @Override
    public void onCameraClicked(View view)
    {
        PackageManager pm = getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                    return;
                }
            }
            
            launchCamera();
        }
        else
        {
            UiHelper.showAlert(this, "No camera", AlertLevel.eError, null);
        }
    }

    /**
     * The target URI is kept in ShareState because, with EXTRA_OUTPUT set, the camera result
     * intent does not carry it back to onActivityResult.
     */
    private void launchCamera()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = UiHelper.createTempImageUri();
        
        ShareState.getInstance().setImageUri(uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, this.cameraRequestCode);
    }
    
    /**
     * Removes the listener added in setupContent, so connection callbacks stop reaching a
     * destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ConnectionManager.getInstance().removeListener(this);
    }
    

    /**
     * The editor opens only when PhotoCache already holds a bitmap; otherwise an info alert is
     * shown.
     */
    @Override
    public void onEditorClicked(View view)
    {
        if (PhotoCache.getInstance().getBitmap() == null)
        {
            UiHelper.showAlert(this, getString(StringResources.no_photo_to_edit), AlertLevel.eInfo, null);
            return;
        }
        
        Intent intent = new Intent(this, PhotoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view)
    {
        int length = this.inputField.getText().toString().length();
        if (length > 0)
        {
            // Deletes one code point from the end, so a surrogate-pair emoji goes in one press.
            this.inputField.getText().delete(Character.offsetByCodePoints(this.inputField.getText(), length, -1), length);
        }
    }
    
    /**
     * Home finishes the activity and calls onChatExit; the method returns false for every item,
     * home included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            onChatExit();
        }

        return false;
    }

    /**
     * Marks the activity paused so message sounds are dropped, hides keyboard and emoji panel,
     * then calls the subclass hook.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        this.isPaused = true;
        hideKeyboard(this);
        onChatPause();
        
        // Paired with the isPhotoPending check in onResume. The photo upload there only runs if
        // a photo was marked pending again in the meantime.
        XmppConnectionManager.getInstance().getChatRegistry().setPhotoPending(false);
    }
    
    abstract protected void onChatPause();

    /**
     * Gallery picks use request code 1, which onActivityResult treats as a gallery result because
     * it is not the camera code.
     */
    @Override
    public void onPhotosClicked(View view)
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }
    
    /**
     * Only code 100 from onCameraClicked is handled, and only the first result, the camera
     * permission, decides whether the camera launches.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                launchCamera();
            }
            else
            {
                Toast.makeText(this, getString(StringResources.permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }
    
    /**
     * The pending-photo flag is checked before the subclass hook runs; the keyboard and attachment
     * panel are then closed so the screen always resumes with both hidden.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        this.isPaused = false;

        if (XmppConnectionManager.getInstance().getChatRegistry().isPhotoPending())
        {
            uploadPhoto();
        }
        
        onChatResume();
        
        inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        attachView.setVisibility(View.GONE);
    }
    
    abstract protected void onChatResume();

    abstract protected void clearAttachments();

    
    /**
     * Order matters: views must be bound before initUi uses them, and the list must exist before
     * the connection listener and the delayed runnable can deliver messages into it.
     */
    @Override
    public void setupContent(Bundle savedInstanceState)
    {
        setContentView(LayoutIds.activity_chat);
        
        bindViews();
        initUi();

        ConnectionManager.getInstance().addListener(this);
        ConnectionManager.getInstance().connect();
        
        handler.postDelayed(pendingRunnable, this.postDelay);
        setupGlobalLayoutListener();
    }
    

    /**
     * The input manager comes from the application context; the window starts with the soft
     * keyboard hidden.
     */
    private void setupInputMethod()
    {
        this.inputMethodManager = (InputMethodManager)CacheApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    
    /**
     * Clears the paused flag here as well as in onResume, so sounds are allowed again as soon as
     * the activity is visible.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        this.isPaused = false;
    }
    
    @Override
    public void onTimelineClicked(View view)
    {
        Intent intent = new Intent(this, TimelineActivity.class);
        startActivity(intent);
    }
    
    /**
     * Copies every buffered message into pendingMessages. When the list is at its bottom they are
     * merged, played, pushed to the adapter and removed from the buffer; when the user has
     * scrolled up nothing is merged and the buffer keeps growing, so the next call copies all of
     * it again.
     */
    void appendPendingMessages()
    {
        if (messages.size() == 0)
            return;

        pendingMessages.clear();

        pendingMessages.addAll(messages);

        // isListAtMiddle is called first because it also shows or hides the pulse line; the
        // short-circuit keeps mergePending from running while the user reads older messages.
        if (!isListAtMiddle() && mergePending())
        {
            pushToAdapter();
            trimHistory();
        }
    }
    
    /**
     * Returns whether there is anything to show; with a non-empty buffer it is always true after
     * the merge.
     */
    private boolean mergePending()
    {
        visibleMessages.addAll(pendingMessages);
        return visibleMessages.size() != 0;
    }
    
    /**
     * The message collections are created before prepareChatList so the subclass can use them;
     * adapter is not assigned in this class and must be set by the time setListener is called.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void setupChatList()
    {
        this.messages = new BoundedList<ChatMessage>(this.historyLimit);
        visibleMessages = new ArrayList<ChatMessage>();
        prepareChatList();

        this.listView = (ListView)findViewById(ViewIds.lvChat);
        
        // Important: listener setted before adapter.
        this.adapter.setListener(this);
        this.listView.setAdapter(adapter);

        setupAdapter();
        
        // On item click
        this.listView.setOnItemClickListener(null);
        
        // On touch
        this.listView.setOnTouchListener(new TapDetectTouchListener(this));
    }
    
    /**
     * Prepares the chat list; runs before the adapter is attached to the list view.
     */
    abstract protected void prepareChatList();

    /**
     * Called when the connection has been established.
     */
    abstract protected void onConnectionRestored();
    // GUI
    
    private void playSoundIfRecent(int index)
    {
        // Plays only for entries that fall within the last minRemaining (10) positions of
        // visibleMessages. For example, with 25 visible, index 16 leaves 9 and is played, but
        // index 14 leaves 11 and is skipped.
        if (visibleMessages.size() - index < this.minRemaining)
        {
            // Looks up the message by its index in visibleMessages, so index must lie within the
            // current size.
            playMessageSound(visibleMessages.get(index));
        }
    }
    
    private void playMessageSound(ChatMessage entry)
    {
        // isPaused is set in onPause and cleared in onStart and onResume. Between those, sounds
        // are dropped rather than queued.
        if (!this.isPaused)
        {
            XmppConnectionManager.getInstance().getEventHandler().playSound(entry);
        }
    }
    
    /**
     * Reports the list as in the middle only when it has items and the last visible row is neither
     * row 0 nor the final row. With 50 rows, a last visible position of 30 counts as middle and
     * shows the pulse line; 49 or 0 counts as bottom and hides it.
     */
    private boolean isListAtMiddle()
    {
        int listSize = this.listView.getCount();
        int lastItemPos = this.listView.getLastVisiblePosition();

        if (listSize > 0 && lastItemPos > 0 && lastItemPos < listSize - 1)
        {
            showPulseIfUnread();
            
            return true;
        }
        else
        {
            pulseLine.setVisibility(View.GONE);
            resetPulseLine(pulseLine);
            return false;
        }
    }
    
    /**
     * Status messages are left out, so a buffer holding only status lines leaves the pulse line
     * hidden.
     */
    private void showPulseIfUnread()
    {
        List<ChatMessage> filtered = new ArrayList<ChatMessage>();
        for (ChatMessage p : messages)
        {
            if (p.getType() != ChatMessage.ChatType.eUserStatusChanged)
            {
                filtered.add(p);
            }
        }
        if (filtered.size() > 0)
        {
            pulseLine.setVisibility(View.VISIBLE);
            stylePulseLine(pulseLine,  ContextCompat.getColor(this, ColorIds.orange), 0.6f);
        }
    }
    
    /**
     * Walks only the indices just added by mergePending; with 25 visible and 5 pending it plays
     * indices 20 to 24, which all fall within the last ten. It then adds the batch to the adapter
     * and scrolls to the last row.
     */
    private void pushToAdapter()
    {
        // Play the sounds of the recent new items
        for (int i = visibleMessages.size() - pendingMessages.size(); i< visibleMessages.size(); i++)
        {
            playSoundIfRecent(i);
        }

        this.adapter.addMessages(pendingMessages);
        this.listView.setSelection(this.adapter.getCount() - 1);
    }
    
    private void trimHistory()
    {
    
        // Removes from the front of the buffer exactly as many entries as were copied into
        // pendingMessages, that is, the batch just shown.
        messages.subList(0, pendingMessages.size()).clear();

        // Trims only above 300 entries, and then back to the last 200; with 301 visible, the first
        // 101 are removed.
        if (visibleMessages.size() > this.historyLimit * 1.5)
        {
            visibleMessages.subList(0, visibleMessages.size() - this.historyLimit).clear();
        }
    }

    /**
     * The tag assumes showAttachButton or showArrowButton has already run, which initUi does at
     * startup.
     */
    public void btnSendPressed(View view)
    {
        if(((String)sendButton.getTag()).equalsIgnoreCase(this.sendModeTag)){
            sendCurrentText();
        }
        else{
            toggleAttachView();
        }
    }
    
    /**
     * Opening the emoji panel also closes the soft keyboard so the two do not stack; closing it
     * leaves the keyboard alone.
     */
    public void btnSmilePressed(View view){
        
        if (emojiContainer.getVisibility()==View.VISIBLE){
            emojiContainer.setVisibility(View.GONE);
        }else{
            emojiContainer.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
    }
    
    /**
     * Opening the attachment panel closes the keyboard first; a second press hides the panel
     * again.
     */
    private void toggleAttachView()
    {
        if (attachView.getVisibility() == View.GONE)
        {
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
            attachView.setVisibility(View.VISIBLE);
        }
        else {
            attachView.setVisibility(View.GONE);
        }
    }
    
    private void sendCurrentText()
    {
        // Trimmed text is sent, so input made only of whitespace is cleared but never sent.
        String msg = inputField.getText().toString().trim();
        inputField.setText("");
        
        // The button returns to attach mode after every press, whether or not anything was sent.
        showAttachButton();
        if (msg.length() > 0)
        {
            // The typed text becomes the message body.
            sendText(msg);
        }
        
        emojiContainer.setVisibility(View.GONE);
        
    }
    
    final void showArrowButton()
    {
        // setBackground exists only from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16)
        {
            sendButton.setBackgroundDrawable(ContextCompat.getDrawable(this, DrawableIds.btn_arrow));
        }
        else
        {
            sendButton.setBackground(ContextCompat.getDrawable(this, DrawableIds.btn_arrow));
        }
        
        sendButton.setTag(this.sendModeTag);
    }
    
    /**
     * Puts the button in attach mode so the next press in btnSendPressed opens the attachment
     * panel.
     */
    final void showAttachButton()
    {
        if (Build.VERSION.SDK_INT < 16)
        {
            sendButton.setBackgroundDrawable(ContextCompat.getDrawable(this, DrawableIds.btn_skrepka));
        }
        else
        {
            sendButton.setBackground(ContextCompat.getDrawable(this, DrawableIds.btn_skrepka));
        }
        sendButton.setTag(this.attachModeTag);
    }
    
    private void resetPulseLine(View pulseLine)
    {
    }

    private void stylePulseLine(View pulseLine, int color, float alpha)
    {
    }
    
    /**
     * Rejects messages that have neither text nor a link.
     */
    protected boolean isValidMessage(ChatMessage value)
    {
        String text = value.getBody();
        String link = value.getLinkImage();
        // && binds tighter than ||, so a message is valid when its body is non-empty or its image
        // link is non-empty.
        return text != null && text.length() != 0 || link != null && link.length() > 0;
    }

    /**
     * Inject icons and some input field settings.
     */
    private void initUi()
    {
        // Runs after bindViews; setupChatList comes last and builds the message collections and
        // adapter.
        showAttachButton();
        setupInput();
        setupPulseLine();
        setupInputMethod();
        setupChatList();
    }
    
    /**
     * Tapping the pulse line container uses ScrollToBottomClickListener.
     */
    private void setupPulseLine()
    {
        this.pulseLineContainer = findViewById(ViewIds.vPulseLineContainer);
        ScrollToBottomClickListener pulseToLastTapListener = new ScrollToBottomClickListener(this);
        pulseLineContainer.setOnClickListener(pulseToLastTapListener);
    }
    
    /**
     * The keyboard action is labelled with the send string and handled by EditorActionListener;
     * the touch listener and InputWatcher are attached to the same field.
     */
    private void setupInput()
    {
        inputField.setImeActionLabel(getResources().getString(StringResources.send_message), EditorInfo.IME_ACTION_DONE);
        inputField.setOnEditorActionListener(new EditorActionListener(this));
        
        inputField.setOnTouchListener(new HideSuggestionTouchListener(this));
        
        InputWatcher watcher = new InputWatcher(this);
        inputField.addTextChangedListener(watcher);
    }
    
    /**
     * Undoes disableSend and also hides the error layout shown for a lost connection.
     */
    private void enableSend()
    {
        inputField.setBackgroundResource(DrawableIds.rect_rounded_chat);
        ViewHelper.enableViewTree(sendPanel);
        this.errorLayout.setVisibility(View.GONE);
        sendPanel.setEnabled(true);
    }
    
    public void onTryAgainPressed(View view)
    {
    }

    /**
     * Looks up every view this activity uses by id and sets this activity as the attachment
     * panel's delegate; all must be bound before any other setup runs.
     */
    private void bindViews()
    {
        this.sendPanel = (RelativeLayout)findViewById(ViewIds.lSendPanel);
        this.emojiContainer = (FrameLayout)findViewById(ViewIds.flEmoji);
        this.smileButtonContainer = (FrameLayout)findViewById(ViewIds.flSmileButtonContainer);
        this.sendButton = (ImageButton)findViewById(ViewIds.btnSend);
        this.sendButtonContainer = (FrameLayout)findViewById(ViewIds.flBtnSend);
        
        this.attachView = (AttachView)findViewById(ViewIds.attachView);
        this.attachView.setDelegate(this);
        this.attachViewContainer = (FrameLayout) findViewById(ViewIds.attachViewContainer);
        
        this.inputField = (EditText)findViewById(ViewIds.etSend);
        this.pulseLine = findViewById(ViewIds.vPulseLine);
        this.errorLayout = (LinearLayout)findViewById(ViewIds.llError);
    }

    /**
     * Plays the before-post sound and uploads the image with the extras from buildExtras().
     */
    private void uploadPhoto()
    {
        // Uploads ContainerView.snapshot with the extras the subclass builds, and a
        // PhotoLoadCallback that receives this activity twice reports the result.
        SoundPlayer.getInstance().play(beforePostSound, beforePostVolume);
        Bundle extras = buildExtras();
        
        PhotoLoadCallback callback = new PhotoLoadCallback(this, this);
        ImageUploader uploader = new ImageUploader(callback);
        uploader.setImage(ContainerView.snapshot);
        uploader.uploadWithGuid(extras);
    }

    /**
     * Each ping asks ConnectionManager to connect again.
     */
    @Override
    protected void onPing()
    {
        ConnectionManager.getInstance().connect();
    }
    
    /**
     * Supplies the extras that uploadPhoto passes to ImageUploader.uploadWithGuid.
     */
    protected abstract Bundle buildExtras();
    
    /**
     * The context is cast to Activity to find the focused view; the emoji panel is hidden first,
     * and any exception is logged at verbose level instead of thrown.
     */
    void hideKeyboard(Context ctx)
    {
        try
        {
            this.emojiContainer.setVisibility(View.GONE);

            View view = ((Activity)ctx).getCurrentFocus();
            if (view != null)
            {
                this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception x)
        {
            PrLogger.logVerbose(x.getMessage());
        }
    }
    
    /**
     * The listener gets the root view and this activity and runs on every layout pass of the
     * root's view tree.
     */
    private void setupGlobalLayoutListener()
    {
        final View activityRootView = findViewById(ViewIds.rlActivityRoot);
        OnGlobalLayoutListener keyboardListener = new KeyboardLayoutListener(this, activityRootView);
        
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

}
