/*
 * Eager singleton holding Setting items parsed from JSON by Gson, indexed by name and mirrored
 * into a PrefsStore. The constructor reloads the last saved JSON, so the state survives restarts.
 * setItemsJson rebuilds the index and persists the raw text.
 */
package app.cache2;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sticker.model.PrefsStore;
import app.sticker.model.Setting;

public class CategoryStoreImpl implements CategoryStore {

    private static final CategoryStoreImpl instance = new CategoryStoreImpl();

    public static CategoryStoreImpl getInstance() {
        return instance;
    }

    private List<Setting> items;
    private Map<String, Setting> itemsByKey;
    private PrefsStore itemRepository;

    private CategoryStoreImpl() {
        itemsByKey = new HashMap<String, Setting>();
        itemRepository = new PrefsStore();
        setItemsJson(itemRepository.getFeaturesList());
    }

    private List<Setting> parseItems(String content) {
        Gson gson = new Gson();
        CategoryTypeToken itemsJsonParser = new CategoryTypeToken(this);
        return gson.fromJson(content, itemsJsonParser.getType());
    }

    @Override
    public boolean hasItem(String guid) {
        // The key is matched against each Setting's name; the result is true only for a present,
        // enabled entry.
        Setting conf = itemsByKey.get(guid);
        return conf != null && conf.isEnabled();
    }

    @Override
    public void setItemsJson(String content) {

        // When parsing yields null, the old index stays but the raw content is still saved, while
        // malformed JSON throws before saving. With duplicate names, the last entry wins.
        items = parseItems(content);

        if (items != null) {
            itemsByKey.clear();
            for (Setting conf : items) {
                itemsByKey.put(conf.getName(), conf);
            }
        }

        itemRepository.setFeaturesList(content);
    }
}
