/*
 * Re-exports menu resource IDs from R.menu under identical names, each copied once at class
 * initialization; these are the IDs MenuInflater.inflate takes.
 */
package app.resources;

public final class MenuIds {

    public static final int camera_options = R.menu.camera_options;
    public static final int chat_menu = R.menu.chat_menu;
    public static final int context_menu = R.menu.context_menu;
    public static final int main_activity = R.menu.main_activity;
    public static final int photo_menu = R.menu.photo_menu;
    public static final int private_chat = R.menu.private_chat;
    public static final int rooms = R.menu.rooms;
    public static final int timeline = R.menu.timeline;

}
