package com.brarorel.core.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.auth.login.AlertLevel;
import app.cache.ShareState;
import app.cache.util.UiHelper;
import app.chat.net2.AuthClient;
import app.chat.net2.XmppConnectionManager;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.chat.model.Contact;
import com.brarorel.core.main.activity.photo.PhotoActivity;
import com.brarorel.core.main.activity.photo.PhotoCache;
import com.brarorel.core.main.activity.photo.navigation.ChatNavigatorImpl;
import com.brarorel.core.timeline.TimelineActivity;

/**
 * The launcher: takes a photo or picks one for the editor, and opens the chat, the timeline, the
 * settings and the region choice.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int cameraRequestCode = 1337;

    @Override
    protected void setupActionBar() {
        // The main screen has nothing to go up to.
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        setContentView(LayoutIds.main_activity);
        findViewById(ViewIds.buttonCamera).setOnClickListener(this);
        findViewById(ViewIds.buttonPhoto).setOnClickListener(this);
        findViewById(ViewIds.buttonChat).setOnClickListener(this);
        findViewById(ViewIds.buttonTimeline).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.buttonCamera) {
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                UiHelper.showAlert(this, "No camera", AlertLevel.eError, null);
            } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
            } else {
                launchCamera();
            }
        } else if (id == ViewIds.buttonPhoto) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        } else if (id == ViewIds.buttonChat) {
            openChat();
        } else if (id == ViewIds.buttonTimeline) {
            startActivity(new Intent(this, TimelineActivity.class));
        }
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = UiHelper.createTempImageUri();
        ShareState.getInstance().setImageUri(uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * Chooses the chat screen as the editor's "via chat" does; nothing waits to be posted from here.
     */
    private void openChat() {
        ChatNavigatorImpl navigator = new ChatNavigatorImpl();
        navigator.attachActivity(this);
        Contact contact = XmppConnectionManager.getInstance().getChatRegistry().getPrivateContact();
        String nick = AuthClient.getStoredNick();
        if (contact != null) {
            navigator.openPrivateChat(contact);
        } else if (XmppConnectionManager.getInstance().getChatRegistry().getCommonRoom() != null) {
            navigator.openCommonChat();
        } else if (nick == null || nick.length() <= 0) {
            navigator.openAuth();
        } else {
            navigator.openRooms();
        }
        XmppConnectionManager.getInstance().getChatRegistry().setPhotoPending(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            Toast.makeText(this, getString(StringResources.permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri selectedImage = requestCode == cameraRequestCode
                ? ShareState.getInstance().getImageUri() : intent == null ? null : intent.getData();
        if (selectedImage == null) {
            return;
        }
        PhotoCache.getInstance().clearAll();
        Intent editor = new Intent(this, PhotoActivity.class);
        editor.putExtra("selected_photo_uri", selectedImage.toString());
        startActivity(editor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.main_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.app_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (item.getItemId() == R.id.select_your_region) {
            startActivity(new Intent(this, CountriesActivity.class));
        }
        return true;
    }
}
