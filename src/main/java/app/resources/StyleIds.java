package app.resources;

/**
 * Each field copies the same-named entry of R.style: the themes the app's dialogs are built with.
 */
public final class StyleIds {

    public static final int PRItemsDialogTheme = R.style.PRItemsDialogTheme;
    public static final int PRTextEditDialogTheme = R.style.PRTextEditDialogTheme;

}
