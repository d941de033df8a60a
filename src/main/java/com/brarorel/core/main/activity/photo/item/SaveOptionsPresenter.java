/*
 * Carries out the editor's save and share menu choices. selectMenuItem first blocks network-bound
 * ids when offline, then routes each id to chat, gallery save, external share or clear
 * confirmation. The chat, share and gallery paths each capture a snapshot through the edit
 * presenter before acting. Destinations are opened through the ChatNavigator router.
 */
package com.brarorel.core.main.activity.photo.item;

import android.net.Uri;

import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.chat.net2.AuthClient;
import app.chat.net2.XmppConnectionManager;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImageEditPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ItemSelectionPresenter;
import com.brarorel.core.main.activity.photo.navigation.api.ChatNavigator;
import com.brarorel.core.main.activity.photo.view.contract.TextInputView;

import java.lang.ref.WeakReference;

/**
 * Handles save and share menu choices; setImagePresenter must run before any selection that
 * reaches editorRef.
 */
public class SaveOptionsPresenter extends BasePresenter<TextInputView, ChatNavigator> implements ItemSelectionPresenter
{
    protected WeakReference<ImageEditPresenter> editorRef;

    private boolean busy;

    protected void confirmClearAll()
    {
        viewRef.get().confirmClearAll();
    }

    protected void saveViaChat()
    {
        // Each path first asks the facade to capture a snapshot, then routes elsewhere.
        editorRef.get().captureSnapshot();

        // The destination is picked in order: the private contact's chat, then the common room,
        // then sign-in or the room list depending on the stored nick.
        Contact c = XmppConnectionManager.getInstance().getChatRegistry().getPrivateContact();

        if (null != c)
        {
            router.openPrivateChat(c);
        }
        else if (null != XmppConnectionManager.getInstance().getChatRegistry().getCommonRoom())
        {
            router.openCommonChat();
        }
        else
        {
            String nick = AuthClient.getStoredNick();
            // A null or empty stored nick counts as signed out.
            if (null == nick || nick.length() <= 0)
            {
                router.openAuth();
            }
            else
            {
                router.openRooms();
            }
        }
    }

    protected void shareToOthers()
    {
        editorRef.get().captureSnapshot();

        String source = editorRef.get().getPathOfImageToBePosted();

        // An empty path means no image was produced, so nothing is shared. Otherwise the path
        // string is parsed as a Uri and handed to the router.
        if (source.length() > 0)
        {
            Uri uri = Uri.parse(source);
            router.shareImage(uri);
        }
    }

    protected void saveToGallery()
    {
        // While busy, the save is refused with an alert and no snapshot is taken.
        if (busy)
        {
            viewRef.get().showAlert(CacheApplication.getAppContext().getString(StringResources.saving_from_chat_denied));
        }
        else
        {
            editorRef.get().captureSnapshot();
            editorRef.get().saveSnapshot();
        }
    }

    /**
     * set edit presenter
     * @param presenter_ edit presenter
     */
    @Override
    public void setImagePresenter(ImageEditPresenter presenter_)
    {
        editorRef = new WeakReference<ImageEditPresenter>(presenter_);
    }

    /**
     * select item position
     *
     * @param itemId item id
     */
    @Override
    public void selectMenuItem(int itemId)
    {
        // Offline, only gallery save, broom, menu_share and home pass; share_to_others and
        // via_chat show the connection error. For example, via_chat while offline only alerts.
        // menu_share and home pass the check but match no branch below, so they do nothing here.
        if (!AppUtils.isNetworkAvailable() && itemId != ViewIds.save_to_gallery
                && itemId != ViewIds.broom && itemId != ViewIds.menu_share && itemId != android.R.id.home)
        {
            viewRef.get().showAlert(CacheApplication.getAppContext().getString(StringResources.connection_error));
        }
        else
        {
            if (itemId == ViewIds.via_chat)
            {
                saveViaChat();
            }
            else if (itemId == ViewIds.save_to_gallery)
            {
                saveToGallery();
            }
            else if (itemId == ViewIds.share_to_others)
            {
                shareToOthers();
            }
            else if (itemId == ViewIds.broom)
            {
                confirmClearAll();
            }
        }
    }

    /**
     * clear all
     */
    @Override
    public void clearAll()
    {
        editorRef.get().clearAll();
    }

}
