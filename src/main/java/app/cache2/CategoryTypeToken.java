/*
 * Subclassing TypeToken keeps ArrayList<Setting> as a runtime generic type for Gson.
 */
package app.cache2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.sticker.model.Setting;

class CategoryTypeToken extends TypeToken<ArrayList<Setting>> {

	final CategoryStoreImpl store;

	CategoryTypeToken(CategoryStoreImpl store) {
		this.store = store;
	}
}
