/*
 * Contract for checking named items and replacing them from JSON text.
 */
package app.cache2;

public interface CategoryStore {

    boolean hasItem(String name);

    void setItemsJson(String value);
}
