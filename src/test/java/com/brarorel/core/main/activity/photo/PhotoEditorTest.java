package com.brarorel.core.main.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import app.cache2.CategoryStoreImpl;
import app.cache2.ItemsUpdater;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.sticker.model.Product;
import app.sticker.model.Sprite;
import com.brarorel.core.chat.activity.AuthActivity;
import com.brarorel.core.main.activity.BrarorelWebActivity;
import com.brarorel.core.main.activity.LoadingDialog;
import com.brarorel.core.main.activity.photo.view.CategoriesView;
import com.brarorel.core.main.activity.photo.view.ContainerView;
import com.brarorel.core.main.activity.photo.view.dialogs.PRItemsNewDialog;
import com.brarorel.core.main.activity.photo.view.dialogs.TextEditDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import standin.BackendRule;

/** The editor as MainActivity starts it: a picked photo, stickers put on it and moved by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    ActivityController<PhotoActivity> controller;
    PhotoActivity activity;
    ContainerView container;

    /** Lets the app's AsyncTasks finish and their results reach the main thread. */
    static void drain() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Bitmap solid(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static String photoFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(400, 300, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getPath();
    }

    static Product sticker(String name, Bitmap image) {
        Product product = new Product();
        product.setGuid(String.format("%-36s", name).replace(' ', '0'));
        product.setName(name);
        product.setImage(image);
        return product;
    }

    PhotoActivity open(String extra, String value) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        controller = Robolectric.buildActivity(PhotoActivity.class, intent).setup();
        activity = controller.get();
        int shown = "timeline_photo_uri".equals(extra) ? ViewIds.mainViewFromTimeline : ViewIds.mainViewFromGallery;
        container = activity.findViewById(shown).findViewById(ViewIds.containerView);
        return activity;
    }

    Sprite add(Product product) {
        CategoriesView categories = activity.findViewById(ViewIds.categoriesView);
        categories.onItemReady(product);
        shadowOf(Looper.getMainLooper()).idle();
        return container.getImageItems().get(container.getImageItems().size() - 1);
    }

    void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(Sprite sprite) {
        touch(MotionEvent.ACTION_DOWN, sprite.getX(), sprite.getY());
        touch(MotionEvent.ACTION_UP, sprite.getX(), sprite.getY());
    }

    Button popupButton(String tag) {
        return activity.findViewById(ViewIds.popupButtonsLinearLayout).findViewWithTag(tag);
    }

    int pixelAt(float x, float y) {
        Bitmap shot = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(shot));
        return shot.getPixel((int) x, (int) y);
    }

    String text(int id) {
        return activity.getString(id);
    }

    @Before
    public void setUp() {
        PhotoCache.getInstance().clearAll();
    }

    @After
    public void tearDown() throws InterruptedException {
        controller.pause().stop().destroy();
        BackendRule.awaitRegistration();
        BackendRule.await(() -> !ItemsUpdater.getInstance().isRunning());
    }

    @Test
    public void pickedPhotoShowsAfterTheLoadingDialog() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();

        assertEquals(400, container.getMainBitmap().getWidth());
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
    }

    @Test
    public void timelinePhotoLoadsThroughTheImageLoader() throws Exception {
        open("timeline_photo_uri", photoFile());
        for (int i = 0; i < 250 && container.getMainBitmap() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.BLUE, container.getMainBitmap().getPixel(10, 10));
    }

    @Test
    public void editIsRestoredWhenTheEditorOpensWithoutExtras() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        Bitmap photo = container.getMainBitmap();
        Sprite sprite = add(sticker("hat", solid(100, 100, Color.RED)));
        controller.pause().stop().destroy();

        open(null, null);

        assertSame(photo, container.getMainBitmap());
        assertEquals(1, container.getImageItems().size());
        assertSame(sprite, container.getImageItems().get(0));
    }

    @Test
    public void stripShowsTheStoredCategoriesAndASwipedOneOpensItsStickers() throws Exception {
        open("selected_photo_uri", photoFile());
        LinearLayout strip = activity.findViewById(ViewIds.horizontal);
        BackendRule.await(() -> strip.getChildCount() == 2);   // the bundled catalog, stored by the first sync
        assertEquals(2, strip.getChildCount());

        // An up-right swipe on the first category (steeper than 45 degrees) opens it.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 30, 0);
        swipe.addBatch(10, 20, 10, 1, 1, 0);
        strip.getChildAt(0).dispatchTouchEvent(swipe);
        drain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        drain();
        GridView grid = dialog.findViewById(ViewIds.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Blue hat", container.getImageItems().get(0).getItem().getName());
        assertFalse(dialog.isShowing());
        tap(container.getImageItems().get(0));
        assertEquals("Hats", ((TextView) activity.findViewById(ViewIds.label_category)).getText().toString());

        // A category thumbnail that carries a link opens the link instead.
        CategoriesView categories = activity.findViewById(ViewIds.categoriesView);
        categories.showPreview(solid(10, 10, Color.RED), "c9", "https://shop.vendor.example/");
        strip.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void textStickerIsDrawnInItsFont() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        Product font = sticker("impact", null);
        font.setComment("font|impact.ttf|5");

        ((CategoriesView) activity.findViewById(ViewIds.categoriesView)).onItemReady(font);
        TextEditDialog dialog = (TextEditDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(ViewIds.etTextEdit);
        edit.setText("Hello");
        edit.layout(0, 0, 300, 80);
        dialog.findViewById(ViewIds.btnTextOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getImageItems().size());
        assertEquals("Hello", container.getImageItems().get(0).getItem().getName());
        assertNotSame(Typeface.DEFAULT, edit.getTypeface());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndRotate() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        Sprite sprite = add(sticker("hat", solid(100, 100, Color.RED)));
        float x = sprite.getX() + 30, y = sprite.getY() + 20;

        touch(MotionEvent.ACTION_DOWN, x - 30, y - 20);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        assertEquals(x, sprite.getX(), 0.01);
        assertEquals(y, sprite.getY(), 0.01);

        // Fingers 40 apart around the sticker's centre spread to 80 apart, then turn a quarter.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        touch(secondDown, x - 20, y, x + 20, y);
        touch(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
        assertEquals(2, sprite.getScaleX(), 0.01);
        assertEquals(Math.PI / 2, sprite.getRotation(), 0.01);
        assertEquals(x, sprite.getX(), 0.01);
        assertEquals(y, sprite.getY(), 0.01);
    }

    @Test
    public void tipsShowForTheFirstAndSecondStickerOnly() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        add(sticker("a", solid(100, 100, Color.RED)));
        assertEquals(text(StringResources.tip_scale_item), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        add(sticker("b", solid(100, 100, Color.RED)));
        assertEquals(text(StringResources.tip_context_menu), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.reset();
        add(sticker("c", solid(100, 100, Color.RED)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void popupButtonsActOnTheTappedSticker() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        Bitmap halves = solid(100, 100, Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(halves).drawRect(50, 0, 100, 100, green);
        Sprite back = add(sticker("back", solid(100, 100, Color.RED)));
        touch(MotionEvent.ACTION_DOWN, back.getX(), back.getY());
        touch(MotionEvent.ACTION_MOVE, back.getX() - 150, back.getY());
        touch(MotionEvent.ACTION_UP, back.getX() - 150, back.getY());
        Sprite sprite = add(sticker("front", halves));
        View popup = activity.findViewById(ViewIds.popupView);

        tap(sprite);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("front", ((TextView) activity.findViewById(ViewIds.label_item)).getText().toString());

        popupButton("104").performClick();   // mirror: the green half moves left
        assertEquals(Color.GREEN, pixelAt(sprite.getX() - 40, sprite.getY()));
        assertEquals(View.GONE, popup.getVisibility());

        tap(sprite);
        popupButton("101").performClick();   // to back: drawn first
        assertSame(sprite, container.getImageItems().get(0));

        tap(sprite);
        popupButton("103").performClick();   // brightness: the panel's seek bar starts at the sticker's 1.0
        SeekBar seekBar = activity.findViewById(ViewIds.seek_bar);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.bright_panel).getVisibility());
        assertEquals(100, seekBar.getProgress());
        assertEquals(1.0, sprite.getSaturation(), 0.001);
        seekBar.setProgress(50);
        assertEquals(0.5, sprite.getSaturation(), 0.001);
        activity.btnOnBrightClick(null);
        assertEquals(View.GONE, activity.findViewById(ViewIds.bright_panel).getVisibility());

        tap(sprite);
        popupButton("102").performClick();   // pin: a pinned sticker no longer moves
        float x = sprite.getX();
        touch(MotionEvent.ACTION_DOWN, x, sprite.getY());
        touch(MotionEvent.ACTION_MOVE, x + 50, sprite.getY());
        touch(MotionEvent.ACTION_UP, x + 50, sprite.getY());
        assertEquals(x, sprite.getX(), 0.01);

        // A long press still reaches a pinned sticker, and its popup offers to unpin it.
        touch(MotionEvent.ACTION_DOWN, x, sprite.getY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        assertEquals(text(StringResources.unfix), popupButton("102").getText().toString());
        touch(MotionEvent.ACTION_UP, x, sprite.getY());

        popupButton("105").performClick();   // delete
        assertEquals(1, container.getImageItems().size());
        assertSame(back, container.getImageItems().get(0));
        assertEquals(1, PhotoCache.getInstance().getItemCount());
    }

    // The editor's menu, the sticker info and buy link.

    String lastAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void clearAllEmptiesThePhotoOnlyAfterTheConfirm() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        add(sticker("hat", solid(100, 100, Color.RED)));

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.broom));
        assertEquals(text(StringResources.clear_all_warning), lastAlert());
        assertEquals(1, container.getImageItems().size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, container.getImageItems().size());
        assertNull(PhotoCache.getInstance().getBitmap());
    }

    @Test
    public void saveToGalleryAsksForStorageThenWritesTheEditedJpeg() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        Sprite sprite = add(sticker("hat", solid(100, 100, Color.RED)));

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.save_to_gallery));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        activity.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        drain();

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photofit").listFiles();
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(Color.red(jpeg.getPixel((int) sprite.getX(), (int) sprite.getY())) > 200);
        assertTrue(Color.blue(jpeg.getPixel(5, 5)) > 200);
        assertEquals(text(StringResources.saving_success), lastAlert());
    }

    @Test
    public void failedSaveReportsNoSuccess() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        new File(pictures, "Photofit").createNewFile();   // a file where the folder should be

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.save_to_gallery));
        drain();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void saveKeepsEveryEarlierPicture() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photofit");
        folder.mkdirs();
        for (int i = 0; i < 10000; i++) {
            new File(folder, "Photofit-" + i + ".jpg").createNewFile();   // every name a save draws
        }

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.save_to_gallery));
        drain();

        assertEquals(10001, folder.list().length);
        assertEquals(text(StringResources.saving_success), lastAlert());
    }

    @Test
    public void aSnapshotOfAViewNotLaidOutIsNoneAndLeavesTheCacheOff() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        ContainerView unlaid = new ContainerView(activity);

        unlaid.captureSnapshot();

        assertNull(ContainerView.snapshot);
        assertFalse(unlaid.isDrawingCacheEnabled());
    }

    @Test
    public void shareOffersTheJpegToOtherApps() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.share_to_others));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(" #stickerapp ", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void viaChatShowsWhenChatIsOnAndOpensTheChatSignIn() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        CategoryStoreImpl.getInstance().setItemsJson("[]");
        Menu menu = new PopupMenu(activity, container).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(ViewIds.via_chat).isVisible());
        CategoryStoreImpl.getInstance().setItemsJson("[{\"name\":\"chat\",\"enabled\":true}]");
        menu = new PopupMenu(activity, container).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(ViewIds.via_chat).isVisible());

        activity.onOptionsItemSelected(menu.findItem(ViewIds.via_chat));

        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(container.getWidth(), ContainerView.snapshot.getWidth());
    }

    @Test
    public void offlineTheNetworkItemsGiveTheConnectionError() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.via_chat));

        assertEquals(text(StringResources.connection_error), lastAlert());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoShowsThePriceAndBuyOpensTheProductPage() throws Exception {
        open("selected_photo_uri", photoFile());
        drain();
        Product product = sticker("hat", solid(100, 100, Color.RED));
        product.setPrice("5 EUR");
        product.setUrl("https://shop.vendor.example/hat?btnname=0");
        Sprite sprite = add(product);

        tap(sprite);
        activity.findViewById(ViewIds.infoButton).performClick();
        assertTrue(shadowOf((WebView) activity.findViewById(ViewIds.webinfoView)).getLastLoadDataWithBaseURL().data.contains("Price: 5 EUR"));
        Button buy = popupButton("100");
        assertEquals(text(StringResources.buy_small), buy.getText().toString());
        buy.performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrarorelWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.vendor.example/hat?", page.getStringExtra("link"));

        product.setUrl("https://shop.vendor.example/game?btnname=2");   // an app link opens outside
        tap(sprite);
        popupButton("100").performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void newItemsDialogShownAgainKeepsItsItemsAndTheCallersList() throws Exception {
        open("selected_photo_uri", photoFile());
        List<String> keys = new ArrayList<>(Arrays.asList("a", "b"));
        PRItemsNewDialog dialog = new PRItemsNewDialog(activity, StyleIds.PRItemsDialogTheme, activity.findViewById(ViewIds.categoriesView));
        dialog.setContentView(LayoutIds.pritems_activity);
        dialog.setItems(keys);
        dialog.show();
        dialog.dismiss();
        dialog.show();

        assertEquals(2, ((GridView) dialog.findViewById(ViewIds.grid_view)).getAdapter().getCount());
        assertEquals(Arrays.asList("a", "b"), keys);
    }

    @Test
    public void newStickersFromASyncAreOfferedInTheirOwnDialog() throws Exception {
        Backend backend = new Backend(0);
        String server = System.setProperty("app.server", backend.url);
        try {
            open("selected_photo_uri", photoFile());   // registration, then the sync it starts
            String notice = text(StringResources.new_items_downloaded);
            BackendRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && lastAlert().startsWith(notice));
            assertTrue(lastAlert().matches("New stickers downloaded: \\d+"));

            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PRItemsNewDialog);
            assertTrue(((GridView) dialog.findViewById(ViewIds.grid_view)).getAdapter().getCount() > 0);
        } finally {
            BackendRule.awaitRegistration();
            System.setProperty("app.server", server);
            backend.stop();
        }
    }
}
