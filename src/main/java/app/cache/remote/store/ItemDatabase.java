package app.cache.remote.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cache.CacheApplication;
import app.cache.util.ItemsDatabaseHelper;
import app.sticker.model.Product;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ItemsSource over the "titems" table of ItemsDatabaseHelper. Level "1" marks a category; items
 * point at their category through parent_id. Pictures live in ImageStorage, not in the table.
 */
class ItemDatabase implements ItemsSource {

    private static final String TABLE = "titems";
    private static final String CATEGORY = "level = ?";
    private static final String ITEM = "level <> ?";
    private static final String[] CATEGORY_LEVEL = {"1"};

    private interface Work<T> {
        T run(SQLiteDatabase db);
    }

    private <T> T use(Work<T> work) {
        ItemsDatabaseHelper helper = new ItemsDatabaseHelper(CacheApplication.getAppContext());
        try {
            return work.run(helper.getWritableDatabase());
        } finally {
            helper.close();
        }
    }

    private static ContentValues values(Product item) {
        ContentValues values = new ContentValues();
        values.put("guid", item.getGuid());
        values.put("name", item.getName());
        values.put("comment", item.getComment());
        values.put("link", item.getUrl());
        values.put("price", item.getPrice());
        values.put("discount", item.getDiscount());
        values.put("items_order", item.getOrder());
        values.put("level", item.getLevel());
        values.put("parent_id", item.getParentId());
        return values;
    }

    private static Product product(Cursor cursor) {
        Product item = new Product();
        item.setGuid(cursor.getString(cursor.getColumnIndexOrThrow("guid")));
        item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        item.setComment(cursor.getString(cursor.getColumnIndexOrThrow("comment")));
        item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("link")));
        item.setPrice(cursor.getString(cursor.getColumnIndexOrThrow("price")));
        item.setDiscount(cursor.getString(cursor.getColumnIndexOrThrow("discount")));
        item.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("items_order")));
        item.setLevel(cursor.getString(cursor.getColumnIndexOrThrow("level")));
        item.setParentId(cursor.getString(cursor.getColumnIndexOrThrow("parent_id")));
        return item;
    }

    private List<Product> products(final String where, final String[] args) {
        return use(db -> {
            List<Product> items = new ArrayList<>();
            try (Cursor cursor = db.query(TABLE, null, where, args, null, null, "items_order")) {
                while (cursor.moveToNext()) {
                    items.add(product(cursor));
                }
            }
            return items;
        });
    }

    private List<String> guids(final String where, final String[] args) {
        return use(db -> {
            List<String> keys = new ArrayList<>();
            try (Cursor cursor = db.query(TABLE, new String[]{"guid"}, where, args, null, null, "items_order")) {
                while (cursor.moveToNext()) {
                    keys.add(cursor.getString(0));
                }
            }
            return keys;
        });
    }

    @Override
    public List<String> getKeysFor(String folder) {
        return guids("parent_id = ?", new String[]{folder});
    }

    @Override
    public Set<String> getCategoryIds() {
        return new HashSet<>(guids(CATEGORY, CATEGORY_LEVEL));
    }

    @Override
    public void saveItems(final List<Product> items) {
        use(db -> {
            for (Product item : items) {
                db.insertWithOnConflict(TABLE, null, values(item), SQLiteDatabase.CONFLICT_REPLACE);
            }
            return null;
        });
    }

    /**
     * The keys are those stored here that the server no longer lists: they leave the catalog.
     */
    @Override
    public void markUsed(final Set<String> keys) {
        use(db -> {
            for (String key : keys) {
                db.delete(TABLE, "guid = ?", new String[]{key});
            }
            return null;
        });
    }

    /** What the editor's sticker popup shows of an entry (its category): the entry's name. */
    @Override
    public String readJson(String key) {
        Product item = getItem(key);
        return item == null ? null : item.getName();
    }

    @Override
    public Set<String> getIds() {
        return new HashSet<>(guids(null, null));
    }

    @Override
    public void updateItems(final List<Product> items) {
        use(db -> {
            for (Product item : items) {
                db.update(TABLE, values(item), "guid = ?", new String[]{item.getGuid()});
            }
            return null;
        });
    }

    @Override
    public Product getItem(String key) {
        List<Product> found = products("guid = ?", new String[]{key});
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public List<Product> getCategories() {
        return products(CATEGORY, CATEGORY_LEVEL);
    }

    @Override
    public void clearCache() {
        use(db -> db.delete(TABLE, null, null));
    }

    @Override
    public List<Product> getItems() {
        return products(ITEM, CATEGORY_LEVEL);
    }

    @Override
    public Set<String> getItemIds() {
        return new HashSet<>(guids(ITEM, CATEGORY_LEVEL));
    }
}
