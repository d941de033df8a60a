package app.resources;

/**
 * Each field copies the same-named entry of R.color.
 */
public final class ColorIds {

    public static final int my_friends_color = R.color.my_friends_color;
    public static final int orange = R.color.orange;

}
