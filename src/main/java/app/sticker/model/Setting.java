package app.sticker.model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are bound by the serialized names given in each SerializedName annotation, so renaming a field
 * leaves its key unchanged.
 */
public class Setting {
    @SerializedName("name")
    private String name;
    @SerializedName("enabled")
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
