/*
 * Shows one photo, from the gallery or the timeline, with its editing, info, category and save
 * panels. setupViews picks the main view from the launching intent, then builds one PhotoFacade
 * and cross-links it with four presenters; two of them come from router factories whose targets
 * are read after open. Lifecycle calls, menu choices and popup buttons go to the facade through
 * photoPresenter. Touches run through a GestureDetector whose single taps come back as notifyDone
 * and go to photoController.onPhotoTapped. On Android 6 and later, sharing and saving wait for the
 * storage permission and replay the menu choice once it is granted.
 */
package com.brarorel.core.main.activity.photo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.cache.CacheApplication;
import app.listener.TouchListener;
import app.cache2.CategoryStore;
import app.cache2.CategoryStoreImpl;
import app.cache.util.AppFlavorResolver;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.brarorel.core.main.activity.ActivityRouter;
import com.brarorel.core.main.activity.BaseActivity;
import com.brarorel.core.main.activity.photo.callback.PhotoCallback;
import com.brarorel.core.main.activity.photo.factory.CategoriesFactory;
import com.brarorel.core.main.activity.photo.factory.MainViewFactory;
import com.brarorel.core.main.activity.photo.item.ItemActionPresenter;
import com.brarorel.core.main.activity.photo.item.ItemInfoPresenter;
import com.brarorel.core.main.activity.photo.item.PhotoFacade;
import com.brarorel.core.main.activity.photo.item.presenter.CategoriesPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImageEditPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ItemSelectionPresenter;
import com.brarorel.core.main.activity.photo.navigation.BaseLinkOpener;
import com.brarorel.core.main.activity.photo.view.CategoriesView;
import com.brarorel.core.main.activity.photo.view.ConfirmDialogView;
import com.brarorel.core.main.activity.photo.view.MainPhotoView;
import com.brarorel.core.main.activity.photo.view.PhotoFromGalleryMainView;
import com.brarorel.core.main.activity.photo.view.PhotoFromTimelineMainView;
import com.brarorel.core.main.activity.photo.view.PopupView;
import com.brarorel.core.main.activity.photo.view.contract.ItemEditorView;
import com.brarorel.core.social.ShareMenu;

public class PhotoActivity extends BaseActivity implements PhotoViewCallback,
        TouchListener, PhotoCallback {

    /**
     * Refers to the same PhotoFacade as photoPresenter, seen through its ImageEditPresenter side;
     * it stays null until setupViews runs.
     */
    public ImageEditPresenter photoController;

    private GestureDetector gestureDetector;

    /**
     * Read from the photo_from_chat extra in setupViews, and false when that extra is missing.
     */
    private boolean fromChat;

    /**
     * The same facade as photoController, seen through its ItemEditorView side; lifecycle and menu
     * calls go through this field.
     */
    public ItemEditorView photoPresenter;

    private MainPhotoView mainView;

    private CategoriesView categoriesView;

    private CategoryStore categoryStore;

    private PopupView popupView;

    private ConfirmDialogView confirmDialogView;

    /**
     * Set when a storage permission request starts and run by onRequestPermissionsResult on grant,
     * so the menu choice that caused the request is not lost.
     */
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {

        void onGranted();
    }

    public PhotoActivity() {

        // The category store is a shared singleton; onCreateOptionsMenu asks it whether the chat
        // share entry is shown.
        categoryStore = CategoryStoreImpl.getInstance();
    }

    private void setupViews() {

        Intent intent = getIntent();
        final PhotoFromGalleryMainView photoView = (PhotoFromGalleryMainView) findViewById(ViewIds.mainViewFromGallery);
        final PhotoFromTimelineMainView timelineView = (PhotoFromTimelineMainView) findViewById(ViewIds.mainViewFromTimeline);
        // Both main views start hidden so that only the one chosen below becomes visible.
        photoView.setVisibility(View.GONE);
        timelineView.setVisibility(View.GONE);

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String photoUri = bundle.getString("selected_photo_uri");
                fromChat = bundle.getBoolean("photo_from_chat", false);
                // Without selected_photo_uri the timeline view is used; for example, extras
                // holding only timeline_photo_uri give the timeline view that id, and with neither
                // key imageId is set to null.
                if (photoUri == null) {
                    photoUri = bundle.getString("timeline_photo_uri");
                    timelineView.imageId = photoUri;
                    mainView = timelineView;
                } else {
                    photoView.imageUri = Uri.parse(photoUri);
                    mainView = photoView;
                }
            } else {
                // With no extras, or no intent at all, the gallery view is shown with imageUri
                // left unset.
                mainView = photoView;
            }

        } else
            mainView = photoView;

        mainView.setVisibility(View.VISIBLE);

        ItemActionPresenter itemActionPresenter = new ItemActionPresenter();
        // ItemActionPresenter drives the main view and opens links through a BaseLinkOpener bound
        // to this activity.
        itemActionPresenter.setView(mainView);

        BaseLinkOpener linkOpener = new BaseLinkOpener();
        linkOpener.attachActivity(this);
        itemActionPresenter.setRouter(linkOpener);

        // The main view reports touches back to onTouch, which feeds them to the gesture detector.
        mainView.touchListener = this;
        mainView.postPresenter = itemActionPresenter;

        PhotoFacade photoFacade = new PhotoFacade();
        popupView = (PopupView) findViewById(ViewIds.popupView);
        final ItemInfoPresenter itemInfoPresenter = new ItemInfoPresenter();
        itemInfoPresenter.setImagePresenter(photoFacade);
        popupView.controller = itemInfoPresenter;
        // The popup gets its controller before its own setupViews runs, and the presenter gets the
        // popup as its view only afterwards.
        popupView.setupViews();
        itemInfoPresenter.setView(popupView);

        confirmDialogView = new ConfirmDialogView();
        confirmDialogView.context = this;
        // createConfirmDialogRouter returns a MainViewFactory; after open, getTarget
        // is cast to ItemSelectionPresenter.
        ActivityRouter router = createConfirmDialogRouter();
        router.open(confirmDialogView, this);
        // A subclass overriding createConfirmDialogRouter or createCategoriesRouter must return a
        // router whose target matches these casts, or setupViews fails with a ClassCastException.
        ItemSelectionPresenter itemSelectionPresenter =
                (ItemSelectionPresenter) router.getTarget();

        categoriesView = (CategoriesView) findViewById(ViewIds.categoriesView);

        // createCategoriesRouter returns a CategoriesFactory; after open, its target
        // is cast to CategoriesPresenter.
        router = createCategoriesRouter();
        router.open(categoriesView, this);
        CategoriesPresenter categoriesPresenter = (CategoriesPresenter) router.getTarget();

        // Each presenter receives the facade as its image presenter, and below the facade receives
        // each presenter back, so calls flow both ways through this one object.
        categoriesPresenter.setImagePresenter(photoFacade);

        itemActionPresenter.setImagePresenter(photoFacade);

        photoController = photoFacade;
        itemSelectionPresenter.setImagePresenter(photoController);

        photoFacade.photoPresenter = categoriesPresenter;
        photoFacade.itemPresenter = itemInfoPresenter;
        photoFacade.postPresenter = itemActionPresenter;
        photoFacade.savePresenter = itemSelectionPresenter;

        photoPresenter = photoFacade;

        // Taps in this detector reach GestureListener, which calls notifyDone on this activity.
        this.gestureDetector = new GestureDetector(CacheApplication.getAppContext(),
                new GestureListener(this));

        photoController.setCallback(this);

        // reload runs last, after the facade holds all four presenters and its callback.
        photoPresenter.reload();
    }

    private void setupActionBar2() {

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        AppFlavorResolver.AppFlavor flavor = AppFlavorResolver.detectFlavor();
        // The title is the serving string for the eFood flavor and the photo string for every
        // other flavor.
        actionBar.setTitle(getString(AppFlavorResolver.AppFlavor.eFood !=
                flavor ? StringResources.photo : StringResources.serving));
    }

    protected ActivityRouter createCategoriesRouter() {

        return new CategoriesFactory();
    }

    protected ActivityRouter createConfirmDialogRouter() {

        return new MainViewFactory();
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {

        // setup action bar
        setupActionBar2();
        // The layout must be set before setupViews, which finds its views by id and would get null
        // otherwise.
        setContentView(LayoutIds.photo_layout);
        setupViews();
    }

    @Override
    public void onTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    public void btnOnBrightClick(View view) {

        photoPresenter.hideBrightPanel();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void notifyDone() {
        // End of the tap path: GestureListener.onSingleTapUp calls this, and the tap is handed to
        // the facade.
        photoController.onPhotoTapped();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {

        super.onConfigurationChanged(config);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // create menu
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MenuIds.photo_menu, menu);
        // The social menu is inflated into the share item's submenu, so photo_menu must contain
        // menu_share with a submenu.
        menuInflater.inflate(app.resources.R.menu.social_menu, menu.findItem(ViewIds.menu_share).getSubMenu());

        // hide the chat entry when chat is not available
        if (!categoryStore.hasItem("chat")) {
            MenuItem item = menu.findItem(ViewIds.via_chat);
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The facade is destroyed after the base class, and dropping the detector also releases
        // the GestureListener that holds this activity.
        photoPresenter.destroy();
        gestureDetector = null;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The hardware menu key opens the options menu and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // ShareMenu gets the first look at every item; when it handles one, nothing else runs.
        if (ShareMenu.open(this, item.getItemId(), mainView)) return true;

        if (item.getItemId() == ViewIds.share_to_others || item.getItemId()
                == ViewIds.save_to_gallery) {
            // Before Android 6 the storage permission is granted at install, so share and save go
            // straight to the presenter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                photoPresenter.selectMenuItem(item.getItemId());
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    // Request code 100 must match the check in onRequestPermissionsResult. The
                    // callback can be assigned after the request because the result arrives later,
                    // through that method.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
                    // The anonymous callback captures the final item, so the same menu id is
                    // replayed once access is granted.
                    permissionCallback = new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            photoPresenter.selectMenuItem(item.getItemId());
                        }
                    };
                } else photoPresenter.selectMenuItem(item.getItemId());
            }
        } else photoPresenter.selectMenuItem(item.getItemId());
        // Unless ShareMenu handled the item, the base class result is returned, even when the
        // choice waits for permission.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The facade is paused after the base class; start, resume and stop are forwarded the same
        // way.
        photoPresenter.pause();
    }

    public void onPopupButtonPressed(View view) {
        // The clicked view's tag tells the facade which popup button was pressed.
        photoPresenter.onButtonPressed(view.getTag());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else {
                // On denial the pending menu choice is not run, and the user sees a long toast
                // instead.
                Toast.makeText(this,
                        getString(StringResources.permission_denied),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        photoPresenter.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the base class saves state here; after recreation, setupViews rebuilds everything
        // from the intent extras.
        Log.i(PhotoActivity.class.toString(), "onSaveInstanceState");
    }

    @Override
    protected void onStart() {

        super.onStart();
        photoPresenter.start();
    }

    @Override
    protected void onStop() {

        super.onStop();
        photoPresenter.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches that no view consumes reach the same detector as those forwarded through
        // onTouch, and the detector's result is returned.
        return gestureDetector.onTouchEvent(event);
    }
}
