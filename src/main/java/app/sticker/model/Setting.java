package app.sticker.model;

import b.a.a.a.c_2;

/**
 * Fields are bound by the serialized names given in each c_2 annotation, so renaming a field
 * leaves its key unchanged.
 */
public class Setting {
    @c_2("name")
    private String name;
    @c_2("enabled")
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
