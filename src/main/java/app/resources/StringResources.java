/*
 * Maps each of 311 names to a fixed int, so other code can use a symbolic name instead of a raw
 * number. The values form one unbroken run that rises by one per field in declaration order, from
 * 2131623936 on the first field to 2131624246 on the last, so no two fields share a value. The
 * class holds no logic and no mutable state; other classes only read its fields by name. Some
 * fields get their value on their own declaration, while the rest are blank finals filled in by
 * the static initializer at the end, and the two kinds behave differently for callers, as noted
 * below.
 */
package app.resources;

/**
 * Declared final with only static members, so it cannot be subclassed and carries no instance
 * state; callers read the fields directly, as StringResources.name.
 */
public final class StringResources {
	/**
	 * This is the first blank final: it gets no value here and is assigned exactly once in the
	 * static block, so under the Java rules it is not a constant variable. Callers do not get an
	 * inlined literal; each read loads the field at run time, and the first access triggers
	 * initialization of this class. It also cannot be used as a switch case label. Leaving out its
	 * assignment in the static block, or assigning it twice, is a compile error.
	 */
	public static final int CANCEL;
	public static final int ERROR;
	public static final int INFO;
	public static final int OK;
	/**
	 * This is the first field with an initializer. A final int set to a literal is a compile-time
	 * constant, so the compiler copies 2131623940 into every class that uses it, and it can appear
	 * as a switch case label. If this number changes, classes compiled against the old value keep
	 * the old number until they are recompiled too.
	 */
	public static final int SOCIAL_INPUT_COMMENT_HERE = 2131623940;
	public static final int Synchronization = 2131623941;
	public static final int TIP;
	/**
	 * The numbers keep climbing across name groups. abc_action_bar_home_description, at
	 * 2131623943, follows TIP, whose 2131623942 is set only in the static block. The upper-case
	 * names lead the list, ahead of every lower-case one.
	 */
	public static final int abc_action_bar_home_description = 2131623943;
	public static final int abc_action_bar_up_description = 2131623944;
	public static final int abc_action_menu_overflow_description = 2131623945;
	public static final int abc_action_mode_done = 2131623946;
	public static final int abc_activity_chooser_view_see_all = 2131623947;
	public static final int abc_activitychooserview_choose_application = 2131623948;
	public static final int abc_capital_off = 2131623949;
	public static final int abc_capital_on = 2131623950;
	public static final int abc_font_family_body_1_material = 2131623951;
	public static final int abc_font_family_body_2_material = 2131623952;
	public static final int abc_font_family_button_material = 2131623953;
	public static final int abc_font_family_caption_material = 2131623954;
	public static final int abc_font_family_display_1_material = 2131623955;
	public static final int abc_font_family_display_2_material = 2131623956;
	public static final int abc_font_family_display_3_material = 2131623957;
	public static final int abc_font_family_display_4_material = 2131623958;
	public static final int abc_font_family_headline_material = 2131623959;
	public static final int abc_font_family_menu_material = 2131623960;
	public static final int abc_font_family_subhead_material = 2131623961;
	public static final int abc_font_family_title_material = 2131623962;
	public static final int abc_menu_alt_shortcut_label = 2131623963;
	public static final int abc_menu_ctrl_shortcut_label = 2131623964;
	public static final int abc_menu_delete_shortcut_label = 2131623965;
	public static final int abc_menu_enter_shortcut_label = 2131623966;
	public static final int abc_menu_function_shortcut_label = 2131623967;
	public static final int abc_menu_meta_shortcut_label = 2131623968;
	public static final int abc_menu_shift_shortcut_label = 2131623969;
	public static final int abc_menu_space_shortcut_label = 2131623970;
	public static final int abc_menu_sym_shortcut_label = 2131623971;
	public static final int abc_prepend_shortcut_label = 2131623972;
	public static final int abc_search_hint = 2131623973;
	public static final int abc_searchview_description_clear = 2131623974;
	public static final int abc_searchview_description_query = 2131623975;
	public static final int abc_searchview_description_search = 2131623976;
	public static final int abc_searchview_description_submit = 2131623977;
	public static final int abc_searchview_description_voice = 2131623978;
	public static final int abc_shareactionprovider_share_with = 2131623979;
	public static final int abc_shareactionprovider_share_with_application = 2131623980;
	public static final int abc_toolbar_collapse_description = 2131623981;
	public static final int about = 2131623982;
	/**
	 * about_the_app has no initializer, although about above it and access_denied below it do. Its
	 * 2131623983 comes from the static block and fills the gap between 2131623982 and 2131623984.
	 * Whether a name is a compile-time constant has to be checked on its own declaration, because
	 * the two kinds are mixed field by field.
	 */
	public static final int about_the_app;
	public static final int access_denied = 2131623984;
	public static final int access_denied_title = 2131623985;
	public static final int access_limited = 2131623986;
	public static final int action_cancelled;
	public static final int action_settings = 2131623988;
	public static final int add_to_friends;
	public static final int addremove = 2131623990;
	public static final int app_action;
	public static final int app_info;
	public static final int app_name = 2131623993;
	public static final int app_ver;
	public static final int appid_error = 2131623995;
	public static final int assets_from_server;
	public static final int auth_failed;
	public static final int auto;
	public static final int back = 2131623999;
	public static final int background = 2131624000;
	public static final int ban = 2131624001;
	public static final int banned;
	public static final int birthday_date = 2131624003;
	public static final int block;
	public static final int button_save = 2131624005;
	public static final int buy;
	public static final int buy_small;
	public static final int cancel = 2131624008;
	public static final int change_brightness;
	public static final int changes_saved;
	public static final int chat = 2131624011;
	public static final int chat_enter_error = 2131624012;
	public static final int chat_is_unavailable;
	public static final int chat_rooms = 2131624014;
	public static final int clear_all = 2131624015;
	public static final int clear_all_warning;
	public static final int close = 2131624017;
	public static final int confirm = 2131624018;
	public static final int connection_error;
	public static final int cool_apps = 2131624020;
	public static final int country;
	public static final int critical_error;
	/**
	 * This blank final takes 2131624023 in the static block, one past critical_error and one
	 * before delete.
	 */
	public static final int d;
	public static final int delete;
	public static final int developed_by = 2131624025;
	public static final int download = 2131624026;
	public static final int download_complete;
	public static final int download_game;
	public static final int download_items_now;
	public static final int downloading = 2131624030;
	public static final int editor = 2131624031;
	public static final int editor_settings = 2131624032;
	public static final int enter = 2131624033;
	public static final int entering;
	public static final int error_loaging_page = 2131624035;
	public static final int eula;
	public static final int facebook;
	public static final int female = 2131624038;
	public static final int fix;
	public static final int flowers_app_name = 2131624040;
	public static final int food_app_name = 2131624041;
	public static final int friends;
	public static final int from_camera = 2131624043;
	public static final int from_photos = 2131624044;
	public static final int fun_app_name = 2131624045;
	public static final int fun_chat_app_name = 2131624046;
	public static final int get_discount;
	public static final int h;
	public static final int hello_blank_fragment = 2131624049;
	public static final int hello_world = 2131624050;
	public static final int here;
	public static final int ig_shoutout = 2131624052;
	public static final int in_app_notifications;
	public static final int incorrect_chat_name;
	public static final int instagram = 2131624055;
	public static final int instagram_error = 2131624056;
	public static final int is_banned;
	public static final int is_kicked;
	public static final int is_offline;
	public static final int is_online;
	public static final int item_discount;
	public static final int item_info;
	public static final int item_price;
	public static final int items_loading;
	public static final int its_you = 2131624065;
	public static final int karma_threshold_exceed;
	public static final int kick = 2131624067;
	public static final int kicked;
	public static final int load = 2131624069;
	public static final int loading_text;
	public static final int location = 2131624071;
	public static final int location_auto = 2131624072;
	public static final int login_first;
	public static final int m;
	public static final int male = 2131624075;
	public static final int messages = 2131624076;
	public static final int messages_were_cleared;
	public static final int min;
	public static final int mirror;
	public static final int more_info;
	public static final int my_friends;
	public static final int my_profile;
	public static final int name_changed_success = 2131624083;
	public static final int new_categories_downloaded = 2131624084;
	public static final int new_items_are_downloading = 2131624085;
	public static final int new_items_downloaded;
	public static final int new_items_were_downloaded;
	public static final int no_items_in_category;
	public static final int no_mails = 2131624089;
	public static final int no_new_categories = 2131624090;
	public static final int no_new_items;
	public static final int no_photo_to_edit;
	public static final int not_defined = 2131624093;
	public static final int odnoklassniki;
	public static final int ofyear;
	public static final int ok_add_to_photos;
	/**
	 * Starts a run of 40 blank finals with the ok_code_ prefix. The suffixes are ordered as text,
	 * not as numbers, so ok_code_1001 comes before ok_code_101, and ok_code_2 comes after
	 * ok_code_140. Their values still rise by one in this listed order, from 2131624097 to
	 * 2131624136.
	 */
	public static final int ok_code_1;
	public static final int ok_code_10;
	public static final int ok_code_100;
	public static final int ok_code_1001;
	public static final int ok_code_1002;
	public static final int ok_code_1003;
	public static final int ok_code_101;
	public static final int ok_code_102;
	public static final int ok_code_103;
	public static final int ok_code_104;
	public static final int ok_code_105;
	public static final int ok_code_11;
	public static final int ok_code_110;
	public static final int ok_code_120;
	public static final int ok_code_130;
	public static final int ok_code_140;
	public static final int ok_code_2;
	public static final int ok_code_200;
	public static final int ok_code_21;
	public static final int ok_code_210;
	public static final int ok_code_3;
	public static final int ok_code_300;
	public static final int ok_code_324;
	public static final int ok_code_4;
	public static final int ok_code_401;
	public static final int ok_code_402;
	public static final int ok_code_453;
	public static final int ok_code_454;
	public static final int ok_code_455;
	public static final int ok_code_500;
	public static final int ok_code_501;
	public static final int ok_code_502;
	public static final int ok_code_503;
	public static final int ok_code_504;
	public static final int ok_code_505;
	public static final int ok_code_7;
	public static final int ok_code_8;
	public static final int ok_code_9;
	public static final int ok_code_900;
	public static final int ok_code_9999;
	public static final int participants = 2131624137;
	public static final int permission_denied;
	public static final int photo;
	public static final int photo_delete_error;
	public static final int photo_delete_success;
	public static final int photo_loading_error;
	public static final int photo_success;
	public static final int picture;
	public static final int play_sound;
	public static final int post_links;
	/**
	 * prikolun_app_name and brarorel_app_name break the name order of their neighbours, yet their
	 * values still follow file order: 2131624147 here and 2131624148 on the next line. So each
	 * number tracks a field's position in the file, not the spelling of its name.
	 */
	public static final int prikolun_app_name = 2131624147;
	public static final int brarorel_app_name;
	public static final int private_message;
	public static final int profile;
	public static final int publish_permit;
	public static final int read = 2131624152;
	public static final int reason;
	public static final int recipe_food = 2131624154;
	public static final int recipe_fun = 2131624155;
	/**
	 * recipe_brarorel also sits out of name order, between recipe_fun at 2131624155 and
	 * recipe_tattoo at 2131624157, and takes 2131624156 from its position.
	 */
	public static final int recipe_brarorel = 2131624156;
	public static final int recipe_tattoo = 2131624157;
	public static final int registration_not_done_yet = 2131624158;
	public static final int remove_from_friends;
	public static final int report_accepted;
	public static final int report_error;
	public static final int save = 2131624162;
	public static final int saving_from_chat_denied;
	public static final int saving_success;
	public static final int search = 2131624165;
	public static final int search_menu_title = 2131624166;
	public static final int sec;
	public static final int select_your_region = 2131624168;
	public static final int send_message;
	public static final int send_to_back;
	public static final int send_to_chat = 2131624171;
	public static final int server_error;
	public static final int serving;
	public static final int settings;
	public static final int share;
	public static final int share_others = 2131624176;
	public static final int show;
	public static final int social_login;
	public static final int social_logout;
	public static final int social_post_on_friend_wall;
	public static final int social_post_on_my_timeline;
	public static final int social_post_on_my_wall;
	public static final int social_post_to_group;
	public static final int social_suggest_to_friend = 2131624184;
	public static final int something_is_wrong = 2131624185;
	public static final int status_bar_notification_info_overflow = 2131624186;
	public static final int success = 2131624187;
	public static final int suggest_news = 2131624188;
	public static final int suggestion_success = 2131624189;
	public static final int tattoo_app_name = 2131624190;
	public static final int test_app_name = 2131624191;
	public static final int text;
	public static final int timeline = 2131624193;
	public static final int timeline_photo_error;
	public static final int tip_context_menu;
	public static final int tip_scale_item;
	public static final int title_activity_rooms;
	public static final int town;
	public static final int try_again = 2131624199;
	/**
	 * Starts a run of nine tw_code_ blank finals, also in text order of the suffix: 130, 131, 135
	 * and 215 come before 32, 34, 64, 88 and 89. The static block gives them 2131624200 to
	 * 2131624208 in that same order.
	 */
	public static final int tw_code_130;
	public static final int tw_code_131;
	public static final int tw_code_135;
	public static final int tw_code_215;
	public static final int tw_code_32;
	public static final int tw_code_34;
	public static final int tw_code_64;
	public static final int tw_code_88;
	public static final int tw_code_89;
	public static final int twitter;
	public static final int twitter_make_tweet;
	public static final int type_correct_name;
	public static final int type_in_chat_name = 2131624212;
	public static final int type_in_code = 2131624213;
	public static final int unblock;
	public static final int unfix;
	public static final int uniform_scaling = 2131624216;
	public static final int unknown_error;
	public static final int user_was_added_to_friends = 2131624218;
	public static final int user_was_removed_from_friends = 2131624219;
	public static final int username_exists_error;
	public static final int users;
	/**
	 * Starts a run of 18 vk_code_ fields, in text order of the suffix, holding 2131624222 to
	 * 2131624239. All but one are blank finals.
	 */
	public static final int vk_code_1;
	public static final int vk_code_100;
	public static final int vk_code_10005;
	public static final int vk_code_10007;
	public static final int vk_code_114;
	public static final int vk_code_118;
	public static final int vk_code_121;
	public static final int vk_code_122;
	/**
	 * vk_code_14 is the only member of the vk_code_ run with its own initializer, so it is the
	 * only one there usable as a compile-time constant or a case label. Its 2131624230 lies
	 * between vk_code_122 at 2131624229 and vk_code_15 at 2131624231, both set in the static
	 * block.
	 */
	public static final int vk_code_14 = 2131624230;
	public static final int vk_code_15;
	public static final int vk_code_2;
	public static final int vk_code_200;
	public static final int vk_code_214;
	public static final int vk_code_300;
	public static final int vk_code_4;
	public static final int vk_code_5;
	public static final int vk_code_6;
	public static final int vk_code_7;
	public static final int vkontakte;
	public static final int y;
	public static final int year;
	public static final int years_old;
	public static final int you_dont_have_friends = 2131624244;
	public static final int your_name_in_chat = 2131624245;
	/**
	 * This is the last field and holds the highest value. 2131624246 minus the first field's
	 * 2131623936 is 310, which matches 311 fields with no gap and no repeat.
	 */
	public static final int your_sex = 2131624246;

	static {
		// The static block runs once, when the class is first initialized, and gives every blank
		// final its single assignment. Assignments follow declaration order, so the values rise by
		// one except where a field with its own initializer is skipped. Here CANCEL, ERROR, INFO
		// and OK take 2131623936 to 2131623939. TIP then takes 2131623942, because
		// SOCIAL_INPUT_COMMENT_HERE and Synchronization already hold 2131623940 and 2131623941
		// from their declarations.
		CANCEL = 2131623936;
		ERROR = 2131623937;
		INFO = 2131623938;
		OK = 2131623939;
		TIP = 2131623942;
		// Assigned here, not at its declaration, so reads of about_the_app go through the field at
		// run time. Its 2131623983 sits between the literals on about and access_denied.
		about_the_app = 2131623983;
		action_cancelled = 2131623987;
		add_to_friends = 2131623989;
		app_action = 2131623991;
		app_info = 2131623992;
		app_ver = 2131623994;
		assets_from_server = 2131623996;
		auth_failed = 2131623997;
		auto = 2131623998;
		banned = 2131624002;
		block = 2131624004;
		buy = 2131624006;
		buy_small = 2131624007;
		change_brightness = 2131624009;
		changes_saved = 2131624010;
		chat_is_unavailable = 2131624013;
		clear_all_warning = 2131624016;
		connection_error = 2131624019;
		country = 2131624021;
		critical_error = 2131624022;
		// Set to 2131624023. After the block finishes, reads of this field return that value like
		// any other final.
		d = 2131624023;
		delete = 2131624024;
		download_complete = 2131624027;
		download_game = 2131624028;
		download_items_now = 2131624029;
		entering = 2131624034;
		eula = 2131624036;
		facebook = 2131624037;
		fix = 2131624039;
		friends = 2131624042;
		get_discount = 2131624047;
		h = 2131624048;
		here = 2131624051;
		in_app_notifications = 2131624053;
		incorrect_chat_name = 2131624054;
		is_banned = 2131624057;
		is_kicked = 2131624058;
		is_offline = 2131624059;
		is_online = 2131624060;
		item_discount = 2131624061;
		item_info = 2131624062;
		item_price = 2131624063;
		items_loading = 2131624064;
		karma_threshold_exceed = 2131624066;
		kicked = 2131624068;
		loading_text = 2131624070;
		login_first = 2131624073;
		m = 2131624074;
		messages_were_cleared = 2131624077;
		min = 2131624078;
		mirror = 2131624079;
		more_info = 2131624080;
		my_friends = 2131624081;
		my_profile = 2131624082;
		new_items_downloaded = 2131624086;
		new_items_were_downloaded = 2131624087;
		no_items_in_category = 2131624088;
		no_new_items = 2131624091;
		no_photo_to_edit = 2131624092;
		odnoklassniki = 2131624094;
		ofyear = 2131624095;
		ok_add_to_photos = 2131624096;
		// The ok_code_ run is assigned 2131624097 through 2131624136 with no skips, because none
		// of its 40 fields has an initializer of its own.
		ok_code_1 = 2131624097;
		ok_code_10 = 2131624098;
		ok_code_100 = 2131624099;
		ok_code_1001 = 2131624100;
		ok_code_1002 = 2131624101;
		ok_code_1003 = 2131624102;
		ok_code_101 = 2131624103;
		ok_code_102 = 2131624104;
		ok_code_103 = 2131624105;
		ok_code_104 = 2131624106;
		ok_code_105 = 2131624107;
		ok_code_11 = 2131624108;
		ok_code_110 = 2131624109;
		ok_code_120 = 2131624110;
		ok_code_130 = 2131624111;
		ok_code_140 = 2131624112;
		ok_code_2 = 2131624113;
		ok_code_200 = 2131624114;
		ok_code_21 = 2131624115;
		ok_code_210 = 2131624116;
		ok_code_3 = 2131624117;
		ok_code_300 = 2131624118;
		ok_code_324 = 2131624119;
		ok_code_4 = 2131624120;
		ok_code_401 = 2131624121;
		ok_code_402 = 2131624122;
		ok_code_453 = 2131624123;
		ok_code_454 = 2131624124;
		ok_code_455 = 2131624125;
		ok_code_500 = 2131624126;
		ok_code_501 = 2131624127;
		ok_code_502 = 2131624128;
		ok_code_503 = 2131624129;
		ok_code_504 = 2131624130;
		ok_code_505 = 2131624131;
		ok_code_7 = 2131624132;
		ok_code_8 = 2131624133;
		ok_code_9 = 2131624134;
		ok_code_900 = 2131624135;
		ok_code_9999 = 2131624136;
		permission_denied = 2131624138;
		// photo through picture take 2131624139 to 2131624144 in a row, continuing straight on
		// from permission_denied at 2131624138.
		photo = 2131624139;
		photo_delete_error = 2131624140;
		photo_delete_success = 2131624141;
		photo_loading_error = 2131624142;
		photo_success = 2131624143;
		picture = 2131624144;
		play_sound = 2131624145;
		post_links = 2131624146;
		// brarorel_app_name gets 2131624148, one past the literal on prikolun_app_name. Its place
		// in this block follows the field's place among the declarations, not its name.
		brarorel_app_name = 2131624148;
		private_message = 2131624149;
		profile = 2131624150;
		publish_permit = 2131624151;
		reason = 2131624153;
		remove_from_friends = 2131624159;
		report_accepted = 2131624160;
		report_error = 2131624161;
		saving_from_chat_denied = 2131624163;
		saving_success = 2131624164;
		sec = 2131624167;
		send_message = 2131624169;
		send_to_back = 2131624170;
		// server_error takes 2131624172. The number skips 2131624171, which send_to_chat already
		// holds from its declaration.
		server_error = 2131624172;
		serving = 2131624173;
		settings = 2131624174;
		share = 2131624175;
		show = 2131624177;
		social_login = 2131624178;
		social_logout = 2131624179;
		social_post_on_friend_wall = 2131624180;
		social_post_on_my_timeline = 2131624181;
		social_post_on_my_wall = 2131624182;
		social_post_to_group = 2131624183;
		// text takes 2131624192. The two values before it, 2131624190 and 2131624191, belong to
		// tattoo_app_name and test_app_name, which are set at their declarations.
		text = 2131624192;
		timeline_photo_error = 2131624194;
		tip_context_menu = 2131624195;
		tip_scale_item = 2131624196;
		title_activity_rooms = 2131624197;
		town = 2131624198;
		// The tw_code_ fields get 2131624200 to 2131624208 in text order of their suffixes, so
		// tw_code_215 at 2131624203 comes before tw_code_32 at 2131624204.
		tw_code_130 = 2131624200;
		tw_code_131 = 2131624201;
		tw_code_135 = 2131624202;
		tw_code_215 = 2131624203;
		tw_code_32 = 2131624204;
		tw_code_34 = 2131624205;
		tw_code_64 = 2131624206;
		tw_code_88 = 2131624207;
		tw_code_89 = 2131624208;
		twitter = 2131624209;
		twitter_make_tweet = 2131624210;
		type_correct_name = 2131624211;
		unblock = 2131624214;
		unfix = 2131624215;
		// unknown_error takes 2131624217, skipping 2131624216 held by uniform_scaling. The next
		// assignment, username_exists_error at 2131624220, skips the two literals on the friends
		// messages.
		unknown_error = 2131624217;
		username_exists_error = 2131624220;
		users = 2131624221;
		// Starts the vk_code_ assignments at 2131624222. They run in the same text order as their
		// declarations.
		vk_code_1 = 2131624222;
		vk_code_100 = 2131624223;
		vk_code_10005 = 2131624224;
		vk_code_10007 = 2131624225;
		vk_code_114 = 2131624226;
		vk_code_118 = 2131624227;
		vk_code_121 = 2131624228;
		vk_code_122 = 2131624229;
		// vk_code_15 takes 2131624231 rather than 2131624230, because vk_code_14 already holds
		// 2131624230 from its own declaration and is not assigned here.
		vk_code_15 = 2131624231;
		vk_code_2 = 2131624232;
		vk_code_200 = 2131624233;
		vk_code_214 = 2131624234;
		vk_code_300 = 2131624235;
		vk_code_4 = 2131624236;
		vk_code_5 = 2131624237;
		vk_code_6 = 2131624238;
		vk_code_7 = 2131624239;
		vkontakte = 2131624240;
		// y, year and years_old close the block with 2131624241 to 2131624243. The three fields
		// after them in the declarations already hold 2131624244 to 2131624246 from their
		// literals, so no later assignment is needed.
		y = 2131624241;
		year = 2131624242;
		years_old = 2131624243;
	}
}
