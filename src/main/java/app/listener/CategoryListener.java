/*
 * Callbacks for a ready Product and for changes in loading state.
 */
package app.listener;

import app.sticker.model.Product;

public interface CategoryListener {

    void onItemReady(Product product);

    void onLoadingChanged(boolean isRun);
}
