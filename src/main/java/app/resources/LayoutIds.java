/*
 * Re-exports layout resource IDs from the generated R.layout class as public static final int
 * fields with the same names, so other code can name a layout through LayoutIds instead of R. Each
 * field is set once, when the class is initialized, by reading the single R.layout entry it names.
 * No field is computed from another, and none changes afterwards. R is used unqualified and
 * without an import, so it resolves to an R class in this same package. The values are layout
 * resource IDs, the kind of int taken by Activity.setContentView or LayoutInflater.inflate.
 */
package app.resources;

/**
 * The class holds no instance state. Every member is a static constant, so all of its behaviour
 * happens once, at class initialization.
 */
public final class LayoutIds {

    /**
     * Each field copies its R.layout value unchanged. If the R field is a compile-time constant,
     * Java makes this field one too and inlines the number into each caller at compile time. A
     * caller compiled against an older R then keeps the old number until it is rebuilt.
     */
    public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
    /**
     * Every value here is a plain int, as are the view and menu IDs in the sibling classes. The
     * compiler therefore cannot stop a layout ID from being passed where a view ID or menu ID is
     * expected, and that mistake shows up only at run time.
     */
    public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
    public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
    public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
    public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
    public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
    public static final int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
    public static final int abc_cascading_menu_item_layout = R.layout.abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
    public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
    /**
     * The three abc_screen_simple entries and abc_screen_toolbar are separate resources with
     * separate IDs. A caller picks one by name, and this class adds no logic to choose between
     * them.
     */
    public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
    public static final int abc_screen_simple = R.layout.abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view = R.layout.abc_search_view;
    public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
    public static final int abc_tooltip = R.layout.abc_tooltip;
    /**
     * Field order in this class has no effect on the values. Each initializer reads only its own R
     * entry, so entries can be reordered or inserted anywhere without changing any other field.
     */
    public static final int ab_splash_custom = R.layout.ab_splash_custom;
    /**
     * Field names match their R.layout names exactly, and for a layout the resource name is its
     * XML file name. Renaming a field here leaves the resource untouched, while renaming the
     * layout file means editing the right-hand side here as well.
     */
    public static final int activity_chat = R.layout.activity_chat;
    public static final int activity_chat_auth = R.layout.activity_chat_auth;
    public static final int activity_friends = R.layout.activity_friends;
    public static final int activity_members = R.layout.activity_members;
    public static final int activity_my_profile = R.layout.activity_my_profile;
    public static final int activity_rooms = R.layout.activity_rooms;
    /**
     * activity_rooms_error is its own layout resource with its own ID, separate from
     * activity_rooms above. Switching between the two is up to the caller.
     */
    public static final int activity_rooms_error = R.layout.activity_rooms_error;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_timeline = R.layout.activity_timeline;
    public static final int activity_user_profile = R.layout.activity_user_profile;
    public static final int attach_view = R.layout.attach_view;
    public static final int base_list_view = R.layout.base_list_view;
    public static final int birthday_dialog = R.layout.birthday_dialog;
    /**
     * Holds a layout ID. ViewIds.bubble_tip has the same name but is a view ID, and because both
     * are int, passing one in place of the other still compiles.
     */
    public static final int bubble_tip = R.layout.bubble_tip;
    public static final int camera_layout = R.layout.camera_layout;
    public static final int captcha = R.layout.captcha;
    public static final int chat_topic_view = R.layout.chat_topic_view;
    public static final int connection_item = R.layout.connection_item;
    public static final int dialog_loading = R.layout.dialog_loading;
    /**
     * emojicon_grid, emojicon_item and emojicons are three distinct layouts. ViewIds.emojicons
     * shares the last name but holds a view ID, so the two are not interchangeable.
     */
    public static final int emojicon_grid = R.layout.emojicon_grid;
    public static final int emojicon_item = R.layout.emojicon_item;
    public static final int emojicons = R.layout.emojicons;
    public static final int fragment_rooms = R.layout.fragment_rooms;
    /**
     * friend_item and friends_list also exist in ViewIds under the same names. A static import of
     * both classes would make these simple names ambiguous, so qualify them with the class name.
     */
    public static final int friend_item = R.layout.friend_item;
    public static final int friends_list = R.layout.friends_list;
    public static final int grid_item_row = R.layout.grid_item_row;
    public static final int list_members_row = R.layout.list_members_row;
    public static final int list_message_image_row = R.layout.list_message_image_row;
    public static final int list_message_row = R.layout.list_message_row;
    public static final int list_presence_row = R.layout.list_presence_row;
    public static final int list_room_row = R.layout.list_room_row;
    public static final int location_row = R.layout.location_row;
    public static final int mail_activity = R.layout.mail_activity;
    public static final int mail_detail_activity = R.layout.mail_detail_activity;
    public static final int mail_row = R.layout.mail_row;
    /**
     * Holds the layout named main_activity. MenuIds.main_activity is a menu resource with the same
     * name and a different ID, and handing it to a layout API would compile but refer to the wrong
     * resource.
     */
    public static final int main_activity = R.layout.main_activity;
    public static final int main_activity_chat = R.layout.main_activity_chat;
    public static final int main_list_item = R.layout.main_list_item;
    public static final int menu_addfriend_layout = R.layout.menu_addfriend_layout;
    /**
     * The notification_* entries are ordinary layout IDs like every other field. This class
     * neither groups them nor relates them to any notification API, so a caller must pick the
     * variant it needs by name.
     */
    public static final int notification_action = R.layout.notification_action;
    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static final int notification_media_action = R.layout.notification_media_action;
    public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
    public static final int notification_template_big_media = R.layout.notification_template_big_media;
    public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
    public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
    public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
    public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
    public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
    public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
    public static final int notification_template_media = R.layout.notification_template_media;
    public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = R.layout.notification_template_part_time;
    public static final int permission_item = R.layout.permission_item;
    public static final int photo_categories_view = R.layout.photo_categories_view;
    public static final int photo_layout = R.layout.photo_layout;
    public static final int photo_main_view = R.layout.photo_main_view;
    public static final int photo_menu_view = R.layout.photo_menu_view;
    /**
     * Kept under its R.layout name as it stands. ViewIds.flBrarorel and ViewIds.wvBrarorel are
     * view IDs and have values separate from this one.
     */
    public static final int brarorel_activity = R.layout.brarorel_activity;
    public static final int pritems_activity = R.layout.pritems_activity;
    public static final int progress_cell = R.layout.progress_cell;
    public static final int prtextedit_activity = R.layout.prtextedit_activity;
    /**
     * The three select_dialog_* layouts are independent IDs, and which of them is inflated is
     * decided entirely by the caller.
     */
    public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
    public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
    /**
     * settings_activity and the settings_* row and divider layouts below each map to their own
     * resource. None is derived from another, so adding a new row type means adding a new field
     * that copies its R.layout entry.
     */
    public static final int settings_activity = R.layout.settings_activity;
    public static final int settings_bold_divider = R.layout.settings_bold_divider;
    public static final int settings_change_nick_item = R.layout.settings_change_nick_item;
    public static final int settings_divider = R.layout.settings_divider;
    public static final int settings_header_view = R.layout.settings_header_view;
    public static final int settings_item = R.layout.settings_item;
    public static final int settings_item_arrow = R.layout.settings_item_arrow;
    public static final int settings_item_btn = R.layout.settings_item_btn;
    public static final int settings_item_chbx = R.layout.settings_item_chbx;
    public static final int social_main = R.layout.social_main;
    public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
    public static final int timeline_ads_cell = R.layout.timeline_ads_cell;
    public static final int timeline_cell = R.layout.timeline_cell;
    /**
     * Only the names written in this class are exposed. A layout that exists in R.layout but is
     * not copied here can be reached only through R.layout directly.
     */
    public static final int toast_view = R.layout.toast_view;

}
