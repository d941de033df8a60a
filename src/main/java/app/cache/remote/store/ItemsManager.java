/*
 * Keeps the server catalog of products and categories and mirrors it into an ItemsSource (a
 * database made in the constructor) plus image files written through ImageStorage. fetchFromServer
 * parses the catalog into in-memory maps keyed by guid, with each entry's JSON text stored beside
 * it. loadCategories and syncItems then download images for server keys the source lacks, and
 * syncCategories and syncItemsOnly send the source entries whose stored JSON differs. preloadItems
 * seeds an empty source from bundled assets. The download and sync calls act only on what the last
 * fetchFromServer left in the maps.
 */
package app.cache.remote.store;

import android.graphics.Bitmap;
import android.util.Log;

import app.auth.login.ApiException;
import app.cache.CacheApplication;
import app.cache.ImageQuality;
import app.cache.ShareState;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;
import app.cache.util.SetUtils;
import app.cache.util.TextParser;
import app.cache2.ImageStorage;
import app.cache2.ServerApi;
import app.resources.StringResources;
import app.sticker.model.Product;

import com.brarorel.core.main.activity.photo.view.dialogs.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * itemu valdymo klase.
 */
public class ItemsManager {
    private static String TAG = "Items Manager:";
    /**
     * Server products and categories keyed by guid, refilled by each parseItems call.
     */
    private Hashtable<String, Product> itemMap;
    private Hashtable<String, Product> categoryMap;
    /**
     * JSON text of each parsed entry, the reference syncJson compares the source's entries
     * against.
     */
    private Hashtable<String, String> itemJsonMap;
    private Hashtable<String, String> categoryJsonMap;
    /**
     * Set by updateFlags after a download pass; at most one of the two is true.
     */
    private boolean itemsFlag;
    private boolean categoriesFlag;
    /**
     * Reset at the start of each downloadMissing pass to the count and keys of entries whose image
     * and thumbnail were both saved; loadedKeys is null until the first pass.
     */
    private int loadedCount;
    private List<String> loadedKeys;
    private ItemsSource source;
    private static ItemsManager instance = null;

    private ItemsManager() {
        itemMap = new Hashtable<>();
        categoryMap = new Hashtable<>();
        itemJsonMap = new Hashtable<>();
        categoryJsonMap = new Hashtable<>();

        itemsFlag = false;
        categoriesFlag = false;
        loadedCount = 0;
        source = new ItemDatabase();
    }

    
    /**
     * Creates the single instance lazily under a class lock; the return reads the field after the
     * lock is released.
     */
    public static ItemsManager getInstance() {
        synchronized (ItemsManager.class) {
            if (instance == null) {
                instance = new ItemsManager();
            }
        }
        return instance;
    }

    /**
     * grazina prekes arba kategorijos duomenu strukturos ekzemplioriu
     *
     * @param kind kategorija arba prekes
     * @param key kategorijos id
     * @return objektas arba null
     */
    private Product findItem(ItemKind kind, String key) {
        Product found;

        if (kind == ItemKind.eItemOnly) {
            found = itemMap.get(key);
        } else if (kind == ItemKind.eCategory) {
            found = categoryMap.get(key);
        } else {
            // Reached only for a null kind, since the enum has two values.
            found = null;
        }
        return found;
    }

    // is assets paveiksleliu sukuria prekiu paveikslelius ir thumbs
    private List<Product> buildThumbs(String holder, List<Product> products) {
        List<Product> added = new ArrayList<>();

        // Each product's asset is read as "<holder>/<label>.png", or ".jpg" for the one group id
        // checked below; the thumbnail is scaled to the thumbnail size (dp) converted to pixels.
        for (Product item : products) {
            String value = "%s%s%s.png";

            if ("531dff06-e2c7-701c-016f-486c8d8f74ab".equalsIgnoreCase(item.getParentId()) ) {
                value = "%s%s%s.jpg";
            }

            // With holder "x" and guid "g" on a "/" separator this gives "x/g.png".
            String asset = String.format(value, holder, File.separator, item.getGuid());
            Bitmap image = AppUtils.loadAssetBitmap(CacheApplication.getAppContext(), asset);
            Bitmap thumbnail = AppUtils.loadScaledAssetBitmap(
                    AppUtils.dpToPx(ShareState.getInstance().getThumbnailSize()),
                    AppUtils.dpToPx(ShareState.getInstance().getThumbnailSize()),
                    CacheApplication.getAppContext(),
                    asset);

            if (image != null && thumbnail != null) {
                setImage(image, item);
                setThumb(thumbnail, item);

                // Image and thumbnail share the name "<guid>.pritem", told apart by the thumbnail
                // flag; the thumbnail save is skipped when the image save fails.
                boolean saved = saveBitmap(image, String.format("%s.pritem", item.getGuid()), false);
                saved = saved && saveBitmap(thumbnail, String.format("%s.pritem", item.getGuid()), true);

                if (!saved) {
                    continue;
                }
                // The item is counted as added only after both saves succeed.
                ShareState.getInstance().clearUrl(item);
                added.add(item);
            } else {
                Log.e(TAG, String.format("DEFAULT THUMB ERROR! %s", item.getGuid()));
            }

            // The Product keeps references to these bitmaps after they are recycled here.
            if (image != null) {
                image.recycle();
            }
            if (thumbnail != null) {
                thumbnail.recycle();
            }
        }
        return added;
    }

    private void setImage(Bitmap image, Product item) {
        item.setImage(image);
    }

    private void updateFlags(ItemKind kind) {
        // For eCategory with 3 loaded, categoriesFlag is true and itemsFlag false; a count of 0
        // clears both.
        categoriesFlag = loadedCount > 0 && (kind != ItemKind.eItemOnly);
        itemsFlag = loadedCount > 0 && (kind == ItemKind.eItemOnly);
    }
    
    private boolean saveBitmap(Bitmap bitmap, String filename, boolean isThumbnail) {
        return new ImageStorage().saveBitmap(bitmap, filename, isThumbnail);
    }

    /**
     * parsiuncia paveikslelius tiems itemams, kuriu dar nera saltinyje, ir juos issaugo
     *
     * @param kind enum - category/items
     * @return bool
     */
    private boolean downloadMissing(Set<String> ids, Set<String> stale, ItemKind kind) {
        // ids holds server keys and stale the source's stored ids; keys in both are dropped from
        // each, so ids keeps server keys not yet stored and stale keeps stored keys the server no
        // longer lists. For ids {a,b} and stale {b,c}: retry {b}, ids {a}, stale {c}. Both sets
        // are changed in place.
        Set<String> retry = SetUtils.intersect(stale, ids);

        ids.removeAll(retry);
        stale.removeAll(retry);

        source.markUsed(stale);

        Bitmap bitmap;
        Bitmap thumbnail = null;
        List<Product> fetched = new ArrayList<>();
        
        loadedKeys = new ArrayList<>();
        loadedCount = 0;

        for (String key : ids) {
            Product item = findItem(kind, key);
            if (item != null) {
                PrLogger.logInfo(String.format("Downloading bitmap: %s", item.getGuid()));
                bitmap = ServerApi.getInstance().downloadBitmap(item.getGuid());

                // A null download is only logged; it still goes to resizeBitmap, and saving
                // happens only if a thumbnail comes back.
                if (bitmap == null) {
                    PrLogger.logError(String.format("Bitmap is null %s", item.getGuid()));
                }
                thumbnail = AppUtils.resizeBitmap(bitmap, ImageGridAdapter.getThumbSize());

                item.setImage(bitmap);

                if (thumbnail != null) {
                    item.setThumbnail(thumbnail);

                    boolean saved = saveBitmap(bitmap, String.format("%s.pritem", item.getGuid()), false);
                    saved = saved && saveBitmap(thumbnail, String.format("%s.pritem", item.getGuid()), true);

                    if (saved) {
                        loadedKeys.add(key);
                        fetched.add(item);

                        // Bitmaps are recycled once both files are written, so the items handed to
                        // saveItems hold recycled bitmaps.
                        item.getImage().recycle();
                        item.getThumbnail().recycle();
                        loadedCount++;
                    }
                }
            }
        }

        // Only entries with both files saved reach the source.
        source.saveItems(fetched);
        updateFlags(kind);
        // The result is false on every path; callers do not read it.
        return false;
    }

    private void setThumb(Bitmap image, Product item) { item.setThumbnail(image);  }

    private boolean syncJson(ItemKind type) {
        Hashtable<String, String> map;
        List<Product> items = null;

        // Picks the JSON map and source list for the kind; a source exception or any other kind
        // returns false.
        try {
            switch (type) {
                case eItemOnly:
                    map = itemJsonMap;
                    items = source.getItems();
                    break;

                case eCategory:
                    map = categoryJsonMap;
                    items = source.getCategories();
                    break;

                default:
                    return false;
            }
        } catch (Exception e) {
            Log.e("ItemsController", "");
            PrLogger.logVerbose(e.getMessage());

            return false;
        }
        // per visas prekes/kategorijas
        List<String> updated = new ArrayList<>();

        // Source entries absent from the server map are skipped; for differing ones the server's
        // JSON text is kept.
        for (Product it : items) {
            String sample = it.toJson().toString();
            String original = map.get(it.getGuid());

            if (original == null) {
                continue;
            }
            // jei json nesutampa - itema reikia atnaujinti
            if (!sample.equals(original)) {
                updated.add(original);
            }
        }
        // dabar konvertuoja json eilutes atgal i item objektus
        List<Product> citems = new ArrayList<>();
        // An exception ends the loop but keeps what was parsed so far; entries whose parse returns
        // false are left out.
        try {
            for (String json : updated) {
                Product mine = new Product();
                JSONObject parsed = new JSONObject(json);
                if (! mine.parse(parsed)) {
                    continue;
                }
                citems.add(mine);
            }
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        // Called even with an empty list; the result is true whenever the source was read.
        source.updateItems(citems);
        return true;
    }

    private boolean parseItems(String data) {
        // The maps are cleared before parsing, so a bad or non-"ok" response leaves all four
        // empty.
        itemMap.clear();
        categoryMap.clear();
        itemJsonMap.clear();
        categoryJsonMap.clear();

        String status;
        JSONObject response;
        String content;

        try {
           
            // Expects an object with a "status" of "ok" and a "data" value read as a string for
            // TextParser.
            response = new JSONObject(data);
            status = response.getString("status");
            
            if (!status.equalsIgnoreCase("ok")) {
                return false;
            }
            content = response.getString("data");
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            return false;
        }

        List<Product> items = TextParser.parseItems(content);

        for (Product goody : items) {
            Hashtable<String, String> jsons;
            Hashtable<String, Product> array;

            // Level "1" marks a category; every other level, including unknown ones, is treated as
            // an item. Entries are keyed by label, so a duplicate label keeps the last one.
            if (goody.getLevel().equalsIgnoreCase("1")) {
                array = categoryMap ;
                jsons = categoryJsonMap ;
            } else {
                array = itemMap ;
                jsons = itemJsonMap ;
            }
            array.put(goody.getGuid(), goody);
            jsons.put(goody.getGuid(), goody.toJson().toString());
        }
        return true;
    }

    private void refreshCache() {
        try {
            // Errors are logged and swallowed.
            source.clearCache();
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
    }

    /**
     * ar yra issaugotu produktu
     * @return true - yra nors vienas irasas
     *         false - tustoje area
     */
    private boolean hasCachedItems()
    {
        Set<String> ids = new HashSet<>();

        try
        {
            // On an exception the empty set stays, so the cache is reported empty.
            ids = source.getIds();
        }
        catch (Exception e)
        {
            PrLogger.logVerbose(e.getMessage());
        }
        return ids.size() > 0;
    }

    /**
     * paima itema is saltinio ir uzkrauna jo paveikslelius pagal kokybe
     */
    public Product loadItem(String label, ImageQuality quality) {
        Product item;
        
        try {
            // A source error returns null; the source may also return null, which skips the image
            // step.
            item = source.getItem(label);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            return null;
        }
        ImageStorage storage = new ImageStorage();

        Bitmap image = null;
        Bitmap thumbnail = null;

        // Only the bitmaps for the chosen quality are loaded; the other stays null and still
        // overwrites the item's field below.
        switch (quality) {
            case eSmall:
                thumbnail = storage.loadBitmap(String.format("%s.pritem", label), true);
                break;

            case eOriginal:
                image = storage.loadBitmap(String.format("%s.pritem", label), false);
                break;

            case eAll:
                image = storage.loadBitmap(String.format("%s.pritem", label), false);
                thumbnail = storage.loadBitmap(String.format("%s.pritem", label), true);
                break;
        }
        if (item != null) {
            item.setImage(image);
            item.setThumbnail(thumbnail);
        }
        return item;
    }

    /**
     * paima visus itemus is saltinio ir uzkrauna ju paveikslelius pagal kokybe
     */
    public List<Product> loadItems(ImageQuality quality) {
        List<Product> items = new ArrayList<>();

        try {
            // Reads categories, not items, from the source; an error returns the empty list.
            items = source.getCategories();
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            return items;
        }
        ImageStorage storage = new ImageStorage();
        Bitmap thumb;
        Bitmap orig;
        int emptyResults = 0;

        for (Product goody : items) {
            // eAll loads both; wherever thumbnails are loaded, missing ones are counted.
            if (ImageQuality.eOriginal == quality || ImageQuality.eAll == quality) {
                orig = storage.loadBitmap(String.format("%s.pritem", goody.getGuid()), false);
                goody.setImage(orig);
            }
            if (ImageQuality.eSmall == quality || ImageQuality.eAll == quality) {
                thumb = storage.loadBitmap(String.format("%s.pritem", goody.getGuid()), true);
                if (thumb == null) emptyResults++;
                goody.setThumbnail(thumb);
            }
        }
        // jei visi thumbs null - isvalo cache
        if (emptyResults > 0 && emptyResults == items.size()) {
            refreshCache();
        }
        return items;
    }

    /**
     * grazina raktu sarasa
     * @return raktu sarasas
     */
    public List<String> getKeys(String mode) {
        List<String> keys = new ArrayList<>();

        try {
            // An error leaves the empty list.
            keys = source.getKeysFor(mode);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
        return keys;
    }


    public boolean fetchFromServer(ApiException error, boolean preloadFirst) {
        // The error object is passed to loadCatalog and must be non-null, since a parse failure
        // below writes its message.
        String result = ServerApi.getInstance().loadCatalog(error, preloadFirst);

        if (result == null) {
            // Only itemsFlag is cleared here; the maps keep the last parsed catalog.
            itemsFlag = false;
            return false;
        }
        Log.i("ITEMS FROM SERVER: ", result);

        // kartu deda i JSON lenteles
        if (!parseItems(result)) {
            // A parse failure reports the generic server error string through the error object.
            error.setMessage(CacheApplication.getAppContext().getString(StringResources.server_error));
            return false;
        }
        return true;
    }

    /**
     * paima json eilute
     * @param key itemo raktas
     * @return String resultas
     */
    public String getItemJson(String key) {
        String json;

        try {
            json = source.readJson(key);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            // A failed read returns an empty string rather than null.
            json = "";
        }
        return json;
    }

    public void preloadItems() {
        // jei jau yra issaugotu itemu - nieko nedaro
        if (hasCachedItems()) return;

        // The asset folder also names the catalog file in it, e.g. "x" reads
        // "x/x.txt".
        String datafiles = ShareState.getInstance().getAssetFolder();
        // Each catalog entry is then read through TextParser and its images loaded from the same
        // folder.
        String lines = AppUtils.readAssetText(CacheApplication.getAppContext(), String.format("%s%s%s.txt", datafiles, File.separator, datafiles));
        List<Product> items = TextParser.parseItems(lines);
        List<Product> added;

        try {
            // An exception in either step is logged and nothing is saved.
            added = buildThumbs(datafiles, items);
            source.saveItems(added);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }
    }

    public boolean isCategoriesFlagSet() {
        return categoriesFlag;
    }

    public boolean isItemsFlagSet() {
        return itemsFlag;
    }

    /**
     * Returns the live list from the last download pass, or null before any pass.
     */
    public synchronized List<String> getLoadedKeys() {
        return loadedKeys;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public boolean loadCategories() {
        // A copy of the keys, so removals inside downloadMissing leave categoryMap whole; syncItems
        // copies itemMap's keys the same way.
        Set<String> objects = new HashSet<>(categoryMap.keySet());
        try {
            // The stale set from the source is changed in place by downloadMissing.
            Set<String> stale = source.getCategoryIds();

            downloadMissing(objects, stale, ItemKind.eCategory);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            return false;
        }
        // True once the source was read and the download ran, whatever it loaded.
        return true;
    }

    public boolean syncCategories() {
        return syncJson(ItemKind.eCategory);
    }

    public boolean syncItems() {
        try {
            // Returns false only when reading ids or downloading throws.
            downloadMissing(new HashSet<>(itemMap.keySet()), source.getItemIds(), ItemKind.eItemOnly);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
            return false;
        }
        return true;
    }

    public boolean syncItemsOnly() {
        return syncJson(ItemKind.eItemOnly);
    }

    /**
     * Chooses which map, JSON table and source list a call works on.
     */
    enum ItemKind {
        eCategory,
        eItemOnly
    }
}
