/*
 * Storage contract ItemsManager uses for products and categories: key and id lookups, JSON reads,
 * and save, update, mark-used and clear operations.
 */
package app.cache.remote.store;

import app.sticker.model.Product;

import java.util.List;
import java.util.Set;

public interface ItemsSource {
    List<String> getKeysFor(String folder);

    Set<String> getCategoryIds();

    void saveItems(List<Product> items);

    void markUsed(Set<String> keys);

    String readJson(String key);

    Set<String> getIds();

    void updateItems(List<Product> items);

    Product getItem(String key);

    List<Product> getCategories();

    void clearCache();

    List<Product> getItems();

    Set<String> getItemIds();
}
