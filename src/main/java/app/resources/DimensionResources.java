package app.resources;

/**
 * Each field copies the same-named entry of R.dimen.
 */
public final class DimensionResources {

    public static final int categories_view_height = R.dimen.categories_view_height;

}
