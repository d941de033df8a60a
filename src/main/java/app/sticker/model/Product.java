/*
 * Holds one catalogue entry's text fields plus two optional bitmaps, and converts the text fields
 * to and from a JSON object with short keys such as "cmnt", "disc", "ordr", "lvl" and "pid". parse
 * and toJson use the same nine keys, while the bitmaps are never serialized and must be set
 * separately.
 */
package app.sticker.model;

import android.graphics.Bitmap;

import app.cache.util.PrLogger;

import org.json.JSONObject;

public class Product {
    private String guid;
    private String name;
    private String comment;
    private String url;
    private String price;
    private String discount;
    private String level;
    private String parentId;
    private long order;

    private Bitmap image;
    private Bitmap thumbnail;

    /**
     * Starts every string as empty rather than null, so getters return "" until parse or a setter
     * runs; both bitmaps stay null.
     */
    public Product() {
        this.guid = "";
        this.name = "";
        this.comment = "";
        this.url = "";
        this.discount = "";
        this.price = "";
        this.level = "";
        this.parentId = "";
        this.order = 0;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Fields are assigned one at a time, so a failure after the guid check leaves earlier fields
     * overwritten and later ones unchanged; the caller sees only the false result.
     */
    public boolean parse(JSONObject json) {
        if (json == null) {
            return false;
        }

        try {
            guid = json.getString("guid");
            // A guid whose length is not exactly 36 rejects the object, with only the guid field
            // already replaced.
            if (guid == null || 36 != guid.length()) {
                return false;
            }

            name = json.getString("name");
            comment = json.getString("cmnt");
            url = json.getString("url");
            price = json.getString("price");
            discount = json.getString("disc");
            // The order arrives as text and goes through Long.parseLong, so a non-numeric or
            // out-of-range value throws and parse returns false.
            order = Long.parseLong(json.getString("ordr"));
            level = json.getString("lvl");
            parentId = json.getString("pid");
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());

            return false;
        }

        return true;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getComment() {
        return comment;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDiscount() {
        return discount;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGuid() {
        return guid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLevel() {
        return level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getOrder() {
        return order;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Errors from put are only logged, so the result may lack some keys but is never null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("guid", guid);
            json.put("name", name);
            json.put("cmnt", comment);
            json.put("url", url);
            json.put("price", price);
            json.put("disc", discount);
            json.put("ordr", order);
            json.put("lvl", level);
            json.put("pid", parentId);
        } catch (Exception e) {
            PrLogger.logVerbose(e.getMessage());
        }

        return json;
    }
}
