/*
 * Holds a table of named int identifiers as public static final fields, with no methods and no
 * mutable state; other code reads a field to get the number tied to a name. The 1152 fields start
 * at 2131165216 and rise by exactly one from field to field, in the order the names sort, up to
 * 2131166376, except for two runs of unused values after ic_launcher_pr and after ic_menu_pr. Most
 * fields get their value in the declaration and are compile-time constants. Nineteen are declared
 * blank and filled in by their own static blocks, which makes them plain final fields read at run
 * time. The only ordering at work is Java class initialization, which assigns those blank fields
 * once, in textual order.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but every member is static and nothing depends on an instance. Every value is
 * distinct because the sequence strictly increases, so a stored value maps back to at most one
 * field name, and comparing two fields with == tells whether they name the same entry.
 */
public final class DrawableIds {

	/**
	 * Sets the low end of the sequence at 2131165216. The abc_ fields run without a gap from here
	 * to abc_vector_test at 2131165299: 84 fields over 84 values. A field's value minus 2131165216
	 * therefore equals the number of abc_ fields before it; abc_btn_check_material, for example,
	 * has three before it and holds 2131165219.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165216;
	public static final int abc_action_bar_item_background_material = 2131165217;
	public static final int abc_btn_borderless_material = 2131165218;
	public static final int abc_btn_check_material = 2131165219;
	/**
	 * The _000 and _015 suffixes are kept as part of the names; the pair still takes two adjacent
	 * values, 2131165220 and 2131165221, with no slot reserved between them.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165220;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165221;
	public static final int abc_btn_colored_material = 2131165222;
	public static final int abc_btn_default_mtrl_shape = 2131165223;
	public static final int abc_btn_radio_material = 2131165224;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165225;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165226;
	/**
	 * The suffix digits play no part in the value, which is simply the next number after
	 * abc_btn_radio_to_on_mtrl_015's 2131165226.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165227;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165228;
	public static final int abc_cab_background_internal_bg = 2131165229;
	public static final int abc_cab_background_top_material = 2131165230;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165231;
	public static final int abc_control_background_material = 2131165232;
	public static final int abc_dialog_material_background = 2131165233;
	public static final int abc_edit_text_material = 2131165234;
	public static final int abc_ic_ab_back_material = 2131165235;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165236;
	public static final int abc_ic_clear_material = 2131165237;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165238;
	public static final int abc_ic_go_search_api_material = 2131165239;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165240;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165241;
	public static final int abc_ic_menu_overflow_material = 2131165242;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165243;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165244;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165245;
	public static final int abc_ic_search_api_material = 2131165246;
	/**
	 * The star entries sort by full name, so the three star_black fields come before any star_half
	 * field and take 2131165247 through 2131165249. The star_half fields follow at 2131165250
	 * through 2131165252.
	 */
	public static final int abc_ic_star_black_16dp = 2131165247;
	public static final int abc_ic_star_black_36dp = 2131165248;
	public static final int abc_ic_star_black_48dp = 2131165249;
	public static final int abc_ic_star_half_black_16dp = 2131165250;
	public static final int abc_ic_star_half_black_36dp = 2131165251;
	public static final int abc_ic_star_half_black_48dp = 2131165252;
	public static final int abc_ic_voice_search_api_material = 2131165253;
	public static final int abc_item_background_holo_dark = 2131165254;
	public static final int abc_item_background_holo_light = 2131165255;
	public static final int abc_list_divider_material = 2131165256;
	public static final int abc_list_divider_mtrl_alpha = 2131165257;
	public static final int abc_list_focused_holo = 2131165258;
	public static final int abc_list_longpressed_holo = 2131165259;
	public static final int abc_list_pressed_holo_dark = 2131165260;
	public static final int abc_list_pressed_holo_light = 2131165261;
	/**
	 * These six selector fields share a long prefix, and their order comes from the first
	 * character that differs. The background_transition pair comes first, then the disabled pair,
	 * then the plain holo pair, covering 2131165262 up to 2131165267.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 2131165262;
	public static final int abc_list_selector_background_transition_holo_light = 2131165263;
	public static final int abc_list_selector_disabled_holo_dark = 2131165264;
	public static final int abc_list_selector_disabled_holo_light = 2131165265;
	public static final int abc_list_selector_holo_dark = 2131165266;
	public static final int abc_list_selector_holo_light = 2131165267;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165268;
	public static final int abc_popup_background_mtrl_mult = 2131165269;
	public static final int abc_ratingbar_indicator_material = 2131165270;
	public static final int abc_ratingbar_material = 2131165271;
	public static final int abc_ratingbar_small_material = 2131165272;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165273;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165274;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165275;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165276;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165277;
	public static final int abc_seekbar_thumb_material = 2131165278;
	public static final int abc_seekbar_tick_mark_material = 2131165279;
	public static final int abc_seekbar_track_material = 2131165280;
	public static final int abc_spinner_mtrl_am_alpha = 2131165281;
	public static final int abc_spinner_textfield_background_material = 2131165282;
	public static final int abc_switch_thumb_material = 2131165283;
	public static final int abc_switch_track_mtrl_alpha = 2131165284;
	public static final int abc_tab_indicator_material = 2131165285;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165286;
	public static final int abc_text_cursor_material = 2131165287;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165288;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165289;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165290;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165291;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165292;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165293;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165294;
	public static final int abc_textfield_default_mtrl_alpha = 2131165295;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165296;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165297;
	public static final int abc_textfield_search_material = 2131165298;
	/**
	 * Closes the abc_ run at 2131165299. The next name, action_bar_bg, sorts right after it and
	 * continues at 2131165300, so no spare value separates the prefix groups.
	 */
	public static final int abc_vector_test = 2131165299;
	public static final int action_bar_bg = 2131165300;

	/**
	 * Declared blank and given its value in the static block below instead of in the declaration.
	 * A final primitive field with a constant initializer is a compile-time constant, but this one
	 * is not. It therefore cannot appear as a switch case label or as an annotation element value,
	 * and reading it from another class makes Java initialize this class first. Its value,
	 * 2131165301, still fits the sequence between action_bar_bg at 2131165300 and
	 * action_button_pressed at 2131165302.
	 */
	public static final int action_bar_item_bg;
	static {
		// Java requires a blank static final to be assigned exactly once in a static initializer
		// of its own class. Removing this line or adding a second assignment is a compile error.
		// The block runs once, when the class is initialized.
		action_bar_item_bg = 2131165301;
	}

	/**
	 * An in-place constant again. Other classes that use it carry its value 2131165302 from when
	 * they were built, so a new literal here only reaches them after they are rebuilt. The
	 * static-block fields, by contrast, are read from this class at run time.
	 */
	public static final int action_button_pressed = 2131165302;
	/**
	 * Each aicon_ name has a _dark twin that sorts immediately after it, so each pair sits on two
	 * adjacent values. aicon_camera is 2131165303 and aicon_camera_dark is 2131165304, and the
	 * editor, photos and time pairs repeat this up to 2131165310.
	 */
	public static final int aicon_camera = 2131165303;
	public static final int aicon_camera_dark = 2131165304;
	public static final int aicon_editor = 2131165305;
	public static final int aicon_editor_dark = 2131165306;
	public static final int aicon_photos = 2131165307;
	public static final int aicon_photos_dark = 2131165308;
	public static final int aicon_time = 2131165309;
	public static final int aicon_time_dark = 2131165310;
	/**
	 * Base and _dark forms interleave because the names sort that way: arrow 2131165311,
	 * arrow_dark 2131165312, arrow_green 2131165313, arrow_green_dark 2131165314. A _dark form is
	 * one above its base only when no other name sorts between them, as happens here.
	 */
	public static final int arrow = 2131165311;
	public static final int arrow_dark = 2131165312;
	public static final int arrow_green = 2131165313;
	public static final int arrow_green_dark = 2131165314;
	/**
	 * bg_curt, borders and broom continue the run at 2131165315 through 2131165317 and have no
	 * _dark forms in this class.
	 */
	public static final int bg_curt = 2131165315;
	public static final int borders = 2131165316;
	public static final int broom = 2131165317;

	/**
	 * Another blank final filled by a static block, with 2131165318 between broom at 2131165317
	 * and btn_bg at 2131165319. Inside this class's static initialization, naming it by simple
	 * name in a block written above its assignment would be an illegal forward reference.
	 */
	public static final int btn_arrow;
	static {
		// Each static block in this class assigns only a literal and reads nothing. Running them
		// in a different textual order would leave every value the same.
		btn_arrow = 2131165318;
	}

	/**
	 * btn_bg and btn_borderless take 2131165319 and 2131165320 as ordinary constants. The btn_
	 * group mixes constant and static-block fields without any change in spacing.
	 */
	public static final int btn_bg = 2131165319;
	public static final int btn_borderless = 2131165320;

	/**
	 * Static-block field at 2131165321, between btn_borderless and btn_cam. It cannot be named
	 * where a constant expression is required. Read at run time, it still yields 2131165321, the
	 * same value a constant field would have in this place.
	 */
	public static final int btn_buy_custom;
	static {
		btn_buy_custom = 2131165321;
	}

	/**
	 * From btn_cam at 2131165322 to btn_report at 2131165338, the btn_ constants run without a
	 * gap: 17 names over 17 values.
	 */
	public static final int btn_cam = 2131165322;
	public static final int btn_camera = 2131165323;
	public static final int btn_chat = 2131165324;
	public static final int btn_custom = 2131165325;
	public static final int btn_delete_custom = 2131165326;
	/**
	 * btn_dislike and btn_like are not adjacent because the order is by name. dislike at
	 * 2131165327 and like at 2131165333 have five other btn_ entries between them.
	 */
	public static final int btn_dislike = 2131165327;
	public static final int btn_editor = 2131165328;
	public static final int btn_friendminus = 2131165329;
	public static final int btn_friendplus = 2131165330;
	public static final int btn_gallery = 2131165331;
	public static final int btn_info = 2131165332;
	public static final int btn_like = 2131165333;
	/**
	 * The closed and opened mail buttons sit on adjacent values, 2131165334 and 2131165335,
	 * because closed sorts before opened.
	 */
	public static final int btn_mail_closed = 2131165334;
	public static final int btn_mail_opened = 2131165335;
	public static final int btn_photos = 2131165336;
	public static final int btn_photos_grad = 2131165337;
	public static final int btn_report = 2131165338;

	/**
	 * Filled by a static block with 2131165339, between btn_report at 2131165338 and btn_smile at
	 * 2131165340. Reading it from another class triggers initialization of this class if that has
	 * not happened yet; reading a constant such as btn_smile does not.
	 */
	public static final int btn_skrepka;
	static {
		btn_skrepka = 2131165339;
	}

	/**
	 * btn_smile at 2131165340 opens the longest stretch with no static-block field and no gap. It
	 * runs through the whole emoji_ block and ends at handshake.
	 */
	public static final int btn_smile = 2131165340;
	public static final int btn_time = 2131165341;
	public static final int btn_timeline = 2131165342;
	/**
	 * buildings through down fill 2131165343 to 2131165347, so down sits immediately before the
	 * emoji_ run.
	 */
	public static final int buildings = 2131165343;
	public static final int button_text_color = 2131165344;
	public static final int curt_part = 2131165345;
	public static final int cwheel = 2131165346;
	public static final int down = 2131165347;
	/**
	 * Starts the emoji_ run at 2131165348. The run ends at emoji_3299 with 2131166191 and has 844
	 * fields over 844 values. For any emoji_ field, the value minus 2131165348 is its zero-based
	 * position in the run.
	 */
	public static final int emoji_0023 = 2131165348;
	public static final int emoji_0030 = 2131165349;
	public static final int emoji_0031 = 2131165350;
	public static final int emoji_0032 = 2131165351;
	public static final int emoji_0033 = 2131165352;
	public static final int emoji_0034 = 2131165353;
	public static final int emoji_0035 = 2131165354;
	public static final int emoji_0036 = 2131165355;
	public static final int emoji_0037 = 2131165356;
	public static final int emoji_0038 = 2131165357;
	public static final int emoji_0039 = 2131165358;
	public static final int emoji_00a9 = 2131165359;
	public static final int emoji_00ae = 2131165360;
	/**
	 * The name suffix jumps from 00ae to 1f004, but the value only moves from 2131165360 to
	 * 2131165361. Values follow sorted position alone, so the suffix never leaves room for names
	 * that are not declared.
	 */
	public static final int emoji_1f004 = 2131165361;
	public static final int emoji_1f0cf = 2131165362;
	public static final int emoji_1f170 = 2131165363;
	public static final int emoji_1f171 = 2131165364;
	public static final int emoji_1f17e = 2131165365;
	public static final int emoji_1f17f = 2131165366;
	public static final int emoji_1f18e = 2131165367;
	public static final int emoji_1f191 = 2131165368;
	public static final int emoji_1f192 = 2131165369;
	public static final int emoji_1f193 = 2131165370;
	public static final int emoji_1f194 = 2131165371;
	public static final int emoji_1f195 = 2131165372;
	public static final int emoji_1f196 = 2131165373;
	public static final int emoji_1f197 = 2131165374;
	public static final int emoji_1f198 = 2131165375;
	public static final int emoji_1f199 = 2131165376;
	public static final int emoji_1f19a = 2131165377;
	/**
	 * A two-part suffix still takes a single value, 2131165378, one above emoji_1f19a. The ten
	 * two-part names that follow run up to 2131165387, before emoji_1f201.
	 */
	public static final int emoji_1f1e8_1f1f3 = 2131165378;
	public static final int emoji_1f1e9_1f1ea = 2131165379;
	public static final int emoji_1f1ea_1f1f8 = 2131165380;
	public static final int emoji_1f1eb_1f1f7 = 2131165381;
	public static final int emoji_1f1ec_1f1e7 = 2131165382;
	public static final int emoji_1f1ee_1f1f9 = 2131165383;
	public static final int emoji_1f1ef_1f1f5 = 2131165384;
	public static final int emoji_1f1f0_1f1f7 = 2131165385;
	public static final int emoji_1f1f7_1f1fa = 2131165386;
	public static final int emoji_1f1fa_1f1f8 = 2131165387;
	public static final int emoji_1f201 = 2131165388;
	public static final int emoji_1f202 = 2131165389;
	public static final int emoji_1f21a = 2131165390;
	public static final int emoji_1f22f = 2131165391;
	public static final int emoji_1f232 = 2131165392;
	public static final int emoji_1f233 = 2131165393;
	public static final int emoji_1f234 = 2131165394;
	public static final int emoji_1f235 = 2131165395;
	public static final int emoji_1f236 = 2131165396;
	public static final int emoji_1f237 = 2131165397;
	public static final int emoji_1f238 = 2131165398;
	public static final int emoji_1f239 = 2131165399;
	public static final int emoji_1f23a = 2131165400;
	public static final int emoji_1f250 = 2131165401;
	public static final int emoji_1f251 = 2131165402;
	public static final int emoji_1f300 = 2131165403;
	public static final int emoji_1f301 = 2131165404;
	public static final int emoji_1f302 = 2131165405;
	public static final int emoji_1f303 = 2131165406;
	public static final int emoji_1f304 = 2131165407;
	public static final int emoji_1f305 = 2131165408;
	public static final int emoji_1f306 = 2131165409;
	public static final int emoji_1f307 = 2131165410;
	public static final int emoji_1f308 = 2131165411;
	public static final int emoji_1f309 = 2131165412;
	public static final int emoji_1f30a = 2131165413;
	public static final int emoji_1f30b = 2131165414;
	public static final int emoji_1f30c = 2131165415;
	public static final int emoji_1f30d = 2131165416;
	public static final int emoji_1f30e = 2131165417;
	public static final int emoji_1f30f = 2131165418;
	public static final int emoji_1f310 = 2131165419;
	public static final int emoji_1f311 = 2131165420;
	public static final int emoji_1f312 = 2131165421;
	public static final int emoji_1f313 = 2131165422;
	public static final int emoji_1f314 = 2131165423;
	public static final int emoji_1f315 = 2131165424;
	public static final int emoji_1f316 = 2131165425;
	public static final int emoji_1f317 = 2131165426;
	public static final int emoji_1f318 = 2131165427;
	public static final int emoji_1f319 = 2131165428;
	public static final int emoji_1f31a = 2131165429;
	public static final int emoji_1f31b = 2131165430;
	public static final int emoji_1f31c = 2131165431;
	public static final int emoji_1f31d = 2131165432;
	public static final int emoji_1f31e = 2131165433;
	public static final int emoji_1f31f = 2131165434;
	public static final int emoji_1f330 = 2131165435;
	public static final int emoji_1f331 = 2131165436;
	public static final int emoji_1f332 = 2131165437;
	public static final int emoji_1f333 = 2131165438;
	public static final int emoji_1f334 = 2131165439;
	public static final int emoji_1f335 = 2131165440;
	/**
	 * A suffix is absent between emoji_1f335 and emoji_1f337, but their values 2131165440 and
	 * 2131165441 stay adjacent. A name that is not declared leaves no hole in the numbers.
	 */
	public static final int emoji_1f337 = 2131165441;
	public static final int emoji_1f338 = 2131165442;
	public static final int emoji_1f339 = 2131165443;
	public static final int emoji_1f33a = 2131165444;
	public static final int emoji_1f33b = 2131165445;
	public static final int emoji_1f33c = 2131165446;
	public static final int emoji_1f33d = 2131165447;
	public static final int emoji_1f33e = 2131165448;
	public static final int emoji_1f33f = 2131165449;
	public static final int emoji_1f340 = 2131165450;
	public static final int emoji_1f341 = 2131165451;
	public static final int emoji_1f342 = 2131165452;
	public static final int emoji_1f343 = 2131165453;
	public static final int emoji_1f344 = 2131165454;
	public static final int emoji_1f345 = 2131165455;
	public static final int emoji_1f346 = 2131165456;
	public static final int emoji_1f347 = 2131165457;
	public static final int emoji_1f348 = 2131165458;
	public static final int emoji_1f349 = 2131165459;
	public static final int emoji_1f34a = 2131165460;
	public static final int emoji_1f34b = 2131165461;
	public static final int emoji_1f34c = 2131165462;
	public static final int emoji_1f34d = 2131165463;
	public static final int emoji_1f34e = 2131165464;
	public static final int emoji_1f34f = 2131165465;
	public static final int emoji_1f350 = 2131165466;
	public static final int emoji_1f351 = 2131165467;
	public static final int emoji_1f352 = 2131165468;
	public static final int emoji_1f353 = 2131165469;
	public static final int emoji_1f354 = 2131165470;
	public static final int emoji_1f355 = 2131165471;
	public static final int emoji_1f356 = 2131165472;
	public static final int emoji_1f357 = 2131165473;
	public static final int emoji_1f358 = 2131165474;
	public static final int emoji_1f359 = 2131165475;
	public static final int emoji_1f35a = 2131165476;
	public static final int emoji_1f35b = 2131165477;
	public static final int emoji_1f35c = 2131165478;
	public static final int emoji_1f35d = 2131165479;
	public static final int emoji_1f35e = 2131165480;
	public static final int emoji_1f35f = 2131165481;
	public static final int emoji_1f360 = 2131165482;
	public static final int emoji_1f361 = 2131165483;
	public static final int emoji_1f362 = 2131165484;
	public static final int emoji_1f363 = 2131165485;
	public static final int emoji_1f364 = 2131165486;
	public static final int emoji_1f365 = 2131165487;
	public static final int emoji_1f366 = 2131165488;
	public static final int emoji_1f367 = 2131165489;
	public static final int emoji_1f368 = 2131165490;
	public static final int emoji_1f369 = 2131165491;
	public static final int emoji_1f36a = 2131165492;
	public static final int emoji_1f36b = 2131165493;
	public static final int emoji_1f36c = 2131165494;
	public static final int emoji_1f36d = 2131165495;
	public static final int emoji_1f36e = 2131165496;
	public static final int emoji_1f36f = 2131165497;
	public static final int emoji_1f370 = 2131165498;
	public static final int emoji_1f371 = 2131165499;
	public static final int emoji_1f372 = 2131165500;
	public static final int emoji_1f373 = 2131165501;
	public static final int emoji_1f374 = 2131165502;
	public static final int emoji_1f375 = 2131165503;
	public static final int emoji_1f376 = 2131165504;
	public static final int emoji_1f377 = 2131165505;
	public static final int emoji_1f378 = 2131165506;
	public static final int emoji_1f379 = 2131165507;
	public static final int emoji_1f37a = 2131165508;
	public static final int emoji_1f37b = 2131165509;
	public static final int emoji_1f37c = 2131165510;
	public static final int emoji_1f380 = 2131165511;
	public static final int emoji_1f381 = 2131165512;
	public static final int emoji_1f382 = 2131165513;
	public static final int emoji_1f383 = 2131165514;
	public static final int emoji_1f384 = 2131165515;
	public static final int emoji_1f385 = 2131165516;
	public static final int emoji_1f386 = 2131165517;
	public static final int emoji_1f387 = 2131165518;
	public static final int emoji_1f388 = 2131165519;
	public static final int emoji_1f389 = 2131165520;
	public static final int emoji_1f38a = 2131165521;
	public static final int emoji_1f38b = 2131165522;
	public static final int emoji_1f38c = 2131165523;
	public static final int emoji_1f38d = 2131165524;
	public static final int emoji_1f38e = 2131165525;
	public static final int emoji_1f38f = 2131165526;
	public static final int emoji_1f390 = 2131165527;
	public static final int emoji_1f391 = 2131165528;
	public static final int emoji_1f392 = 2131165529;
	public static final int emoji_1f393 = 2131165530;
	public static final int emoji_1f3a0 = 2131165531;
	public static final int emoji_1f3a1 = 2131165532;
	public static final int emoji_1f3a2 = 2131165533;
	public static final int emoji_1f3a3 = 2131165534;
	public static final int emoji_1f3a4 = 2131165535;
	public static final int emoji_1f3a5 = 2131165536;
	public static final int emoji_1f3a6 = 2131165537;
	public static final int emoji_1f3a7 = 2131165538;
	public static final int emoji_1f3a8 = 2131165539;
	public static final int emoji_1f3a9 = 2131165540;
	public static final int emoji_1f3aa = 2131165541;
	public static final int emoji_1f3ab = 2131165542;
	public static final int emoji_1f3ac = 2131165543;
	public static final int emoji_1f3ad = 2131165544;
	public static final int emoji_1f3ae = 2131165545;
	public static final int emoji_1f3af = 2131165546;
	public static final int emoji_1f3b0 = 2131165547;
	public static final int emoji_1f3b1 = 2131165548;
	public static final int emoji_1f3b2 = 2131165549;
	public static final int emoji_1f3b3 = 2131165550;
	public static final int emoji_1f3b4 = 2131165551;
	public static final int emoji_1f3b5 = 2131165552;
	public static final int emoji_1f3b6 = 2131165553;
	public static final int emoji_1f3b7 = 2131165554;
	public static final int emoji_1f3b8 = 2131165555;
	public static final int emoji_1f3b9 = 2131165556;
	public static final int emoji_1f3ba = 2131165557;
	public static final int emoji_1f3bb = 2131165558;
	public static final int emoji_1f3bc = 2131165559;
	public static final int emoji_1f3bd = 2131165560;
	public static final int emoji_1f3be = 2131165561;
	public static final int emoji_1f3bf = 2131165562;
	public static final int emoji_1f3c0 = 2131165563;
	public static final int emoji_1f3c1 = 2131165564;
	public static final int emoji_1f3c2 = 2131165565;
	public static final int emoji_1f3c3 = 2131165566;
	public static final int emoji_1f3c4 = 2131165567;
	public static final int emoji_1f3c6 = 2131165568;
	public static final int emoji_1f3c7 = 2131165569;
	public static final int emoji_1f3c8 = 2131165570;
	public static final int emoji_1f3c9 = 2131165571;
	public static final int emoji_1f3ca = 2131165572;
	public static final int emoji_1f3e0 = 2131165573;
	public static final int emoji_1f3e1 = 2131165574;
	public static final int emoji_1f3e2 = 2131165575;
	public static final int emoji_1f3e3 = 2131165576;
	public static final int emoji_1f3e4 = 2131165577;
	public static final int emoji_1f3e5 = 2131165578;
	public static final int emoji_1f3e6 = 2131165579;
	public static final int emoji_1f3e7 = 2131165580;
	public static final int emoji_1f3e8 = 2131165581;
	public static final int emoji_1f3e9 = 2131165582;
	public static final int emoji_1f3ea = 2131165583;
	public static final int emoji_1f3eb = 2131165584;
	public static final int emoji_1f3ec = 2131165585;
	public static final int emoji_1f3ed = 2131165586;
	public static final int emoji_1f3ee = 2131165587;
	public static final int emoji_1f3ef = 2131165588;
	public static final int emoji_1f3f0 = 2131165589;
	public static final int emoji_1f400 = 2131165590;
	public static final int emoji_1f401 = 2131165591;
	public static final int emoji_1f402 = 2131165592;
	public static final int emoji_1f403 = 2131165593;
	public static final int emoji_1f404 = 2131165594;
	public static final int emoji_1f405 = 2131165595;
	public static final int emoji_1f406 = 2131165596;
	public static final int emoji_1f407 = 2131165597;
	public static final int emoji_1f408 = 2131165598;
	public static final int emoji_1f409 = 2131165599;
	public static final int emoji_1f40a = 2131165600;
	public static final int emoji_1f40b = 2131165601;
	public static final int emoji_1f40c = 2131165602;
	public static final int emoji_1f40d = 2131165603;
	public static final int emoji_1f40e = 2131165604;
	public static final int emoji_1f40f = 2131165605;
	public static final int emoji_1f410 = 2131165606;
	public static final int emoji_1f411 = 2131165607;
	public static final int emoji_1f412 = 2131165608;
	public static final int emoji_1f413 = 2131165609;
	public static final int emoji_1f414 = 2131165610;
	public static final int emoji_1f415 = 2131165611;
	public static final int emoji_1f416 = 2131165612;
	public static final int emoji_1f417 = 2131165613;
	public static final int emoji_1f418 = 2131165614;
	public static final int emoji_1f419 = 2131165615;
	public static final int emoji_1f41a = 2131165616;
	public static final int emoji_1f41b = 2131165617;
	public static final int emoji_1f41c = 2131165618;
	public static final int emoji_1f41d = 2131165619;
	public static final int emoji_1f41e = 2131165620;
	public static final int emoji_1f41f = 2131165621;
	public static final int emoji_1f420 = 2131165622;
	public static final int emoji_1f421 = 2131165623;
	public static final int emoji_1f422 = 2131165624;
	public static final int emoji_1f423 = 2131165625;
	public static final int emoji_1f424 = 2131165626;
	public static final int emoji_1f425 = 2131165627;
	public static final int emoji_1f426 = 2131165628;
	public static final int emoji_1f427 = 2131165629;
	public static final int emoji_1f428 = 2131165630;
	public static final int emoji_1f429 = 2131165631;
	public static final int emoji_1f42a = 2131165632;
	public static final int emoji_1f42b = 2131165633;
	public static final int emoji_1f42c = 2131165634;
	public static final int emoji_1f42d = 2131165635;
	public static final int emoji_1f42e = 2131165636;
	public static final int emoji_1f42f = 2131165637;
	public static final int emoji_1f430 = 2131165638;
	public static final int emoji_1f431 = 2131165639;
	public static final int emoji_1f432 = 2131165640;
	public static final int emoji_1f433 = 2131165641;
	public static final int emoji_1f434 = 2131165642;
	public static final int emoji_1f435 = 2131165643;
	public static final int emoji_1f436 = 2131165644;
	public static final int emoji_1f437 = 2131165645;
	public static final int emoji_1f438 = 2131165646;
	public static final int emoji_1f439 = 2131165647;
	public static final int emoji_1f43a = 2131165648;
	public static final int emoji_1f43b = 2131165649;
	public static final int emoji_1f43c = 2131165650;
	public static final int emoji_1f43d = 2131165651;
	public static final int emoji_1f43e = 2131165652;
	public static final int emoji_1f440 = 2131165653;
	public static final int emoji_1f442 = 2131165654;
	public static final int emoji_1f443 = 2131165655;
	public static final int emoji_1f444 = 2131165656;
	public static final int emoji_1f445 = 2131165657;
	public static final int emoji_1f446 = 2131165658;
	public static final int emoji_1f447 = 2131165659;
	public static final int emoji_1f448 = 2131165660;
	public static final int emoji_1f449 = 2131165661;
	public static final int emoji_1f44a = 2131165662;
	public static final int emoji_1f44b = 2131165663;
	public static final int emoji_1f44c = 2131165664;
	public static final int emoji_1f44d = 2131165665;
	public static final int emoji_1f44e = 2131165666;
	public static final int emoji_1f44f = 2131165667;
	public static final int emoji_1f450 = 2131165668;
	public static final int emoji_1f451 = 2131165669;
	public static final int emoji_1f452 = 2131165670;
	public static final int emoji_1f453 = 2131165671;
	public static final int emoji_1f454 = 2131165672;
	public static final int emoji_1f455 = 2131165673;
	public static final int emoji_1f456 = 2131165674;
	public static final int emoji_1f457 = 2131165675;
	public static final int emoji_1f458 = 2131165676;
	public static final int emoji_1f459 = 2131165677;
	public static final int emoji_1f45a = 2131165678;
	public static final int emoji_1f45b = 2131165679;
	public static final int emoji_1f45c = 2131165680;
	public static final int emoji_1f45d = 2131165681;
	public static final int emoji_1f45e = 2131165682;
	public static final int emoji_1f45f = 2131165683;
	public static final int emoji_1f460 = 2131165684;
	public static final int emoji_1f461 = 2131165685;
	public static final int emoji_1f462 = 2131165686;
	public static final int emoji_1f463 = 2131165687;
	public static final int emoji_1f464 = 2131165688;
	public static final int emoji_1f465 = 2131165689;
	public static final int emoji_1f466 = 2131165690;
	public static final int emoji_1f467 = 2131165691;
	public static final int emoji_1f468 = 2131165692;
	public static final int emoji_1f469 = 2131165693;
	public static final int emoji_1f46a = 2131165694;
	public static final int emoji_1f46b = 2131165695;
	public static final int emoji_1f46c = 2131165696;
	public static final int emoji_1f46d = 2131165697;
	public static final int emoji_1f46e = 2131165698;
	public static final int emoji_1f46f = 2131165699;
	public static final int emoji_1f470 = 2131165700;
	public static final int emoji_1f471 = 2131165701;
	public static final int emoji_1f472 = 2131165702;
	public static final int emoji_1f473 = 2131165703;
	public static final int emoji_1f474 = 2131165704;
	public static final int emoji_1f475 = 2131165705;
	public static final int emoji_1f476 = 2131165706;
	public static final int emoji_1f477 = 2131165707;
	public static final int emoji_1f478 = 2131165708;
	public static final int emoji_1f479 = 2131165709;
	public static final int emoji_1f47a = 2131165710;
	public static final int emoji_1f47b = 2131165711;
	public static final int emoji_1f47c = 2131165712;
	public static final int emoji_1f47d = 2131165713;
	public static final int emoji_1f47e = 2131165714;
	public static final int emoji_1f47f = 2131165715;
	public static final int emoji_1f480 = 2131165716;
	public static final int emoji_1f481 = 2131165717;
	public static final int emoji_1f482 = 2131165718;
	public static final int emoji_1f483 = 2131165719;
	public static final int emoji_1f484 = 2131165720;
	public static final int emoji_1f485 = 2131165721;
	public static final int emoji_1f486 = 2131165722;
	public static final int emoji_1f487 = 2131165723;
	public static final int emoji_1f488 = 2131165724;
	public static final int emoji_1f489 = 2131165725;
	public static final int emoji_1f48a = 2131165726;
	public static final int emoji_1f48b = 2131165727;
	public static final int emoji_1f48c = 2131165728;
	public static final int emoji_1f48d = 2131165729;
	public static final int emoji_1f48e = 2131165730;
	public static final int emoji_1f48f = 2131165731;
	public static final int emoji_1f490 = 2131165732;
	public static final int emoji_1f491 = 2131165733;
	public static final int emoji_1f492 = 2131165734;
	public static final int emoji_1f493 = 2131165735;
	public static final int emoji_1f494 = 2131165736;
	public static final int emoji_1f495 = 2131165737;
	public static final int emoji_1f496 = 2131165738;
	public static final int emoji_1f497 = 2131165739;
	public static final int emoji_1f498 = 2131165740;
	public static final int emoji_1f499 = 2131165741;
	public static final int emoji_1f49a = 2131165742;
	public static final int emoji_1f49b = 2131165743;
	public static final int emoji_1f49c = 2131165744;
	public static final int emoji_1f49d = 2131165745;
	public static final int emoji_1f49e = 2131165746;
	public static final int emoji_1f49f = 2131165747;
	public static final int emoji_1f4a0 = 2131165748;
	public static final int emoji_1f4a1 = 2131165749;
	public static final int emoji_1f4a2 = 2131165750;
	public static final int emoji_1f4a3 = 2131165751;
	public static final int emoji_1f4a4 = 2131165752;
	public static final int emoji_1f4a5 = 2131165753;
	public static final int emoji_1f4a6 = 2131165754;
	public static final int emoji_1f4a7 = 2131165755;
	public static final int emoji_1f4a8 = 2131165756;
	public static final int emoji_1f4a9 = 2131165757;
	public static final int emoji_1f4aa = 2131165758;
	public static final int emoji_1f4ab = 2131165759;
	public static final int emoji_1f4ac = 2131165760;
	public static final int emoji_1f4ad = 2131165761;
	public static final int emoji_1f4ae = 2131165762;
	public static final int emoji_1f4af = 2131165763;
	public static final int emoji_1f4b0 = 2131165764;
	public static final int emoji_1f4b1 = 2131165765;
	public static final int emoji_1f4b2 = 2131165766;
	public static final int emoji_1f4b3 = 2131165767;
	public static final int emoji_1f4b4 = 2131165768;
	public static final int emoji_1f4b5 = 2131165769;
	public static final int emoji_1f4b6 = 2131165770;
	public static final int emoji_1f4b7 = 2131165771;
	public static final int emoji_1f4b8 = 2131165772;
	public static final int emoji_1f4b9 = 2131165773;
	public static final int emoji_1f4ba = 2131165774;
	public static final int emoji_1f4bb = 2131165775;
	public static final int emoji_1f4bc = 2131165776;
	public static final int emoji_1f4bd = 2131165777;
	public static final int emoji_1f4be = 2131165778;
	public static final int emoji_1f4bf = 2131165779;
	public static final int emoji_1f4c0 = 2131165780;
	public static final int emoji_1f4c1 = 2131165781;
	public static final int emoji_1f4c2 = 2131165782;
	public static final int emoji_1f4c3 = 2131165783;
	public static final int emoji_1f4c4 = 2131165784;
	public static final int emoji_1f4c5 = 2131165785;
	public static final int emoji_1f4c6 = 2131165786;
	public static final int emoji_1f4c7 = 2131165787;
	public static final int emoji_1f4c8 = 2131165788;
	public static final int emoji_1f4c9 = 2131165789;
	public static final int emoji_1f4ca = 2131165790;
	public static final int emoji_1f4cb = 2131165791;
	public static final int emoji_1f4cc = 2131165792;
	public static final int emoji_1f4cd = 2131165793;
	public static final int emoji_1f4ce = 2131165794;
	public static final int emoji_1f4cf = 2131165795;
	public static final int emoji_1f4d0 = 2131165796;
	public static final int emoji_1f4d1 = 2131165797;
	public static final int emoji_1f4d2 = 2131165798;
	public static final int emoji_1f4d3 = 2131165799;
	public static final int emoji_1f4d4 = 2131165800;
	public static final int emoji_1f4d5 = 2131165801;
	public static final int emoji_1f4d6 = 2131165802;
	public static final int emoji_1f4d7 = 2131165803;
	public static final int emoji_1f4d8 = 2131165804;
	public static final int emoji_1f4d9 = 2131165805;
	public static final int emoji_1f4da = 2131165806;
	public static final int emoji_1f4db = 2131165807;
	public static final int emoji_1f4dc = 2131165808;
	public static final int emoji_1f4dd = 2131165809;
	public static final int emoji_1f4de = 2131165810;
	public static final int emoji_1f4df = 2131165811;
	public static final int emoji_1f4e0 = 2131165812;
	public static final int emoji_1f4e1 = 2131165813;
	public static final int emoji_1f4e2 = 2131165814;
	public static final int emoji_1f4e3 = 2131165815;
	public static final int emoji_1f4e4 = 2131165816;
	public static final int emoji_1f4e5 = 2131165817;
	public static final int emoji_1f4e6 = 2131165818;
	public static final int emoji_1f4e7 = 2131165819;
	public static final int emoji_1f4e8 = 2131165820;
	public static final int emoji_1f4e9 = 2131165821;
	public static final int emoji_1f4ea = 2131165822;
	public static final int emoji_1f4eb = 2131165823;
	public static final int emoji_1f4ec = 2131165824;
	public static final int emoji_1f4ed = 2131165825;
	public static final int emoji_1f4ee = 2131165826;
	public static final int emoji_1f4ef = 2131165827;
	public static final int emoji_1f4f0 = 2131165828;
	public static final int emoji_1f4f1 = 2131165829;
	public static final int emoji_1f4f2 = 2131165830;
	public static final int emoji_1f4f3 = 2131165831;
	public static final int emoji_1f4f4 = 2131165832;
	public static final int emoji_1f4f5 = 2131165833;
	public static final int emoji_1f4f6 = 2131165834;
	public static final int emoji_1f4f7 = 2131165835;
	public static final int emoji_1f4f9 = 2131165836;
	public static final int emoji_1f4fa = 2131165837;
	public static final int emoji_1f4fb = 2131165838;
	public static final int emoji_1f4fc = 2131165839;
	public static final int emoji_1f500 = 2131165840;
	public static final int emoji_1f501 = 2131165841;
	public static final int emoji_1f502 = 2131165842;
	public static final int emoji_1f503 = 2131165843;
	public static final int emoji_1f504 = 2131165844;
	public static final int emoji_1f505 = 2131165845;
	public static final int emoji_1f506 = 2131165846;
	public static final int emoji_1f507 = 2131165847;
	public static final int emoji_1f508 = 2131165848;
	public static final int emoji_1f509 = 2131165849;
	public static final int emoji_1f50a = 2131165850;
	public static final int emoji_1f50b = 2131165851;
	public static final int emoji_1f50c = 2131165852;
	public static final int emoji_1f50d = 2131165853;
	public static final int emoji_1f50e = 2131165854;
	public static final int emoji_1f50f = 2131165855;
	public static final int emoji_1f510 = 2131165856;
	public static final int emoji_1f511 = 2131165857;
	public static final int emoji_1f512 = 2131165858;
	public static final int emoji_1f513 = 2131165859;
	public static final int emoji_1f514 = 2131165860;
	public static final int emoji_1f515 = 2131165861;
	public static final int emoji_1f516 = 2131165862;
	public static final int emoji_1f517 = 2131165863;
	public static final int emoji_1f518 = 2131165864;
	public static final int emoji_1f519 = 2131165865;
	public static final int emoji_1f51a = 2131165866;
	public static final int emoji_1f51b = 2131165867;
	public static final int emoji_1f51c = 2131165868;
	public static final int emoji_1f51d = 2131165869;
	public static final int emoji_1f51e = 2131165870;
	public static final int emoji_1f51f = 2131165871;
	public static final int emoji_1f520 = 2131165872;
	public static final int emoji_1f521 = 2131165873;
	public static final int emoji_1f522 = 2131165874;
	public static final int emoji_1f523 = 2131165875;
	public static final int emoji_1f524 = 2131165876;
	public static final int emoji_1f525 = 2131165877;
	public static final int emoji_1f526 = 2131165878;
	public static final int emoji_1f527 = 2131165879;
	public static final int emoji_1f528 = 2131165880;
	public static final int emoji_1f529 = 2131165881;
	public static final int emoji_1f52a = 2131165882;
	public static final int emoji_1f52b = 2131165883;
	public static final int emoji_1f52c = 2131165884;
	public static final int emoji_1f52d = 2131165885;
	public static final int emoji_1f52e = 2131165886;
	public static final int emoji_1f52f = 2131165887;
	public static final int emoji_1f530 = 2131165888;
	public static final int emoji_1f531 = 2131165889;
	public static final int emoji_1f532 = 2131165890;
	public static final int emoji_1f533 = 2131165891;
	public static final int emoji_1f534 = 2131165892;
	public static final int emoji_1f535 = 2131165893;
	public static final int emoji_1f536 = 2131165894;
	public static final int emoji_1f537 = 2131165895;
	public static final int emoji_1f538 = 2131165896;
	public static final int emoji_1f539 = 2131165897;
	public static final int emoji_1f53a = 2131165898;
	public static final int emoji_1f53b = 2131165899;
	public static final int emoji_1f53c = 2131165900;
	public static final int emoji_1f53d = 2131165901;
	public static final int emoji_1f550 = 2131165902;
	public static final int emoji_1f551 = 2131165903;
	public static final int emoji_1f552 = 2131165904;
	public static final int emoji_1f553 = 2131165905;
	public static final int emoji_1f554 = 2131165906;
	public static final int emoji_1f555 = 2131165907;
	public static final int emoji_1f556 = 2131165908;
	public static final int emoji_1f557 = 2131165909;
	public static final int emoji_1f558 = 2131165910;
	public static final int emoji_1f559 = 2131165911;
	public static final int emoji_1f55a = 2131165912;
	public static final int emoji_1f55b = 2131165913;
	public static final int emoji_1f55c = 2131165914;
	public static final int emoji_1f55d = 2131165915;
	public static final int emoji_1f55e = 2131165916;
	public static final int emoji_1f55f = 2131165917;
	public static final int emoji_1f560 = 2131165918;
	public static final int emoji_1f561 = 2131165919;
	public static final int emoji_1f562 = 2131165920;
	public static final int emoji_1f563 = 2131165921;
	public static final int emoji_1f564 = 2131165922;
	public static final int emoji_1f565 = 2131165923;
	public static final int emoji_1f566 = 2131165924;
	public static final int emoji_1f567 = 2131165925;
	public static final int emoji_1f5fb = 2131165926;
	public static final int emoji_1f5fc = 2131165927;
	public static final int emoji_1f5fd = 2131165928;
	public static final int emoji_1f5fe = 2131165929;
	public static final int emoji_1f5ff = 2131165930;
	/**
	 * A check of the offset rule: 2131165931 minus 2131165348 is 583, and exactly 583 emoji_
	 * fields are declared before this one.
	 */
	public static final int emoji_1f600 = 2131165931;
	public static final int emoji_1f601 = 2131165932;
	public static final int emoji_1f602 = 2131165933;
	public static final int emoji_1f603 = 2131165934;
	public static final int emoji_1f604 = 2131165935;
	public static final int emoji_1f605 = 2131165936;
	public static final int emoji_1f606 = 2131165937;
	public static final int emoji_1f607 = 2131165938;
	public static final int emoji_1f608 = 2131165939;
	public static final int emoji_1f609 = 2131165940;
	public static final int emoji_1f60a = 2131165941;
	public static final int emoji_1f60b = 2131165942;
	public static final int emoji_1f60c = 2131165943;
	public static final int emoji_1f60d = 2131165944;
	public static final int emoji_1f60e = 2131165945;
	public static final int emoji_1f60f = 2131165946;
	public static final int emoji_1f610 = 2131165947;
	public static final int emoji_1f611 = 2131165948;
	public static final int emoji_1f612 = 2131165949;
	public static final int emoji_1f613 = 2131165950;
	public static final int emoji_1f614 = 2131165951;
	public static final int emoji_1f615 = 2131165952;
	public static final int emoji_1f616 = 2131165953;
	public static final int emoji_1f617 = 2131165954;
	public static final int emoji_1f618 = 2131165955;
	public static final int emoji_1f619 = 2131165956;
	public static final int emoji_1f61a = 2131165957;
	public static final int emoji_1f61b = 2131165958;
	public static final int emoji_1f61c = 2131165959;
	public static final int emoji_1f61d = 2131165960;
	public static final int emoji_1f61e = 2131165961;
	public static final int emoji_1f61f = 2131165962;
	public static final int emoji_1f620 = 2131165963;
	public static final int emoji_1f621 = 2131165964;
	public static final int emoji_1f622 = 2131165965;
	public static final int emoji_1f623 = 2131165966;
	public static final int emoji_1f624 = 2131165967;
	public static final int emoji_1f625 = 2131165968;
	public static final int emoji_1f626 = 2131165969;
	public static final int emoji_1f627 = 2131165970;
	public static final int emoji_1f628 = 2131165971;
	public static final int emoji_1f629 = 2131165972;
	public static final int emoji_1f62a = 2131165973;
	public static final int emoji_1f62b = 2131165974;
	public static final int emoji_1f62c = 2131165975;
	public static final int emoji_1f62d = 2131165976;
	public static final int emoji_1f62e = 2131165977;
	public static final int emoji_1f62f = 2131165978;
	public static final int emoji_1f630 = 2131165979;
	public static final int emoji_1f631 = 2131165980;
	public static final int emoji_1f632 = 2131165981;
	public static final int emoji_1f633 = 2131165982;
	public static final int emoji_1f634 = 2131165983;
	public static final int emoji_1f635 = 2131165984;
	public static final int emoji_1f636 = 2131165985;
	public static final int emoji_1f637 = 2131165986;
	public static final int emoji_1f638 = 2131165987;
	public static final int emoji_1f639 = 2131165988;
	public static final int emoji_1f63a = 2131165989;
	public static final int emoji_1f63b = 2131165990;
	public static final int emoji_1f63c = 2131165991;
	public static final int emoji_1f63d = 2131165992;
	public static final int emoji_1f63e = 2131165993;
	public static final int emoji_1f63f = 2131165994;
	public static final int emoji_1f640 = 2131165995;
	public static final int emoji_1f645 = 2131165996;
	public static final int emoji_1f646 = 2131165997;
	public static final int emoji_1f647 = 2131165998;
	public static final int emoji_1f648 = 2131165999;
	public static final int emoji_1f649 = 2131166000;
	public static final int emoji_1f64a = 2131166001;
	public static final int emoji_1f64b = 2131166002;
	public static final int emoji_1f64c = 2131166003;
	public static final int emoji_1f64d = 2131166004;
	public static final int emoji_1f64e = 2131166005;
	public static final int emoji_1f64f = 2131166006;
	public static final int emoji_1f680 = 2131166007;
	public static final int emoji_1f681 = 2131166008;
	public static final int emoji_1f682 = 2131166009;
	public static final int emoji_1f683 = 2131166010;
	public static final int emoji_1f684 = 2131166011;
	public static final int emoji_1f685 = 2131166012;
	public static final int emoji_1f686 = 2131166013;
	public static final int emoji_1f687 = 2131166014;
	public static final int emoji_1f688 = 2131166015;
	public static final int emoji_1f689 = 2131166016;
	public static final int emoji_1f68a = 2131166017;
	public static final int emoji_1f68b = 2131166018;
	public static final int emoji_1f68c = 2131166019;
	public static final int emoji_1f68d = 2131166020;
	public static final int emoji_1f68e = 2131166021;
	public static final int emoji_1f68f = 2131166022;
	public static final int emoji_1f690 = 2131166023;
	public static final int emoji_1f691 = 2131166024;
	public static final int emoji_1f692 = 2131166025;
	public static final int emoji_1f693 = 2131166026;
	public static final int emoji_1f694 = 2131166027;
	public static final int emoji_1f695 = 2131166028;
	public static final int emoji_1f696 = 2131166029;
	public static final int emoji_1f697 = 2131166030;
	public static final int emoji_1f698 = 2131166031;
	public static final int emoji_1f699 = 2131166032;
	public static final int emoji_1f69a = 2131166033;
	public static final int emoji_1f69b = 2131166034;
	public static final int emoji_1f69c = 2131166035;
	public static final int emoji_1f69d = 2131166036;
	public static final int emoji_1f69e = 2131166037;
	public static final int emoji_1f69f = 2131166038;
	public static final int emoji_1f6a0 = 2131166039;
	public static final int emoji_1f6a1 = 2131166040;
	public static final int emoji_1f6a2 = 2131166041;
	public static final int emoji_1f6a3 = 2131166042;
	public static final int emoji_1f6a4 = 2131166043;
	public static final int emoji_1f6a5 = 2131166044;
	public static final int emoji_1f6a6 = 2131166045;
	public static final int emoji_1f6a7 = 2131166046;
	public static final int emoji_1f6a8 = 2131166047;
	public static final int emoji_1f6a9 = 2131166048;
	public static final int emoji_1f6aa = 2131166049;
	public static final int emoji_1f6ab = 2131166050;
	public static final int emoji_1f6ac = 2131166051;
	public static final int emoji_1f6ad = 2131166052;
	public static final int emoji_1f6ae = 2131166053;
	public static final int emoji_1f6af = 2131166054;
	public static final int emoji_1f6b0 = 2131166055;
	public static final int emoji_1f6b1 = 2131166056;
	public static final int emoji_1f6b2 = 2131166057;
	public static final int emoji_1f6b3 = 2131166058;
	public static final int emoji_1f6b4 = 2131166059;
	public static final int emoji_1f6b5 = 2131166060;
	public static final int emoji_1f6b6 = 2131166061;
	public static final int emoji_1f6b7 = 2131166062;
	public static final int emoji_1f6b8 = 2131166063;
	public static final int emoji_1f6b9 = 2131166064;
	public static final int emoji_1f6ba = 2131166065;
	public static final int emoji_1f6bb = 2131166066;
	public static final int emoji_1f6bc = 2131166067;
	public static final int emoji_1f6bd = 2131166068;
	public static final int emoji_1f6be = 2131166069;
	public static final int emoji_1f6bf = 2131166070;
	public static final int emoji_1f6c0 = 2131166071;
	public static final int emoji_1f6c1 = 2131166072;
	public static final int emoji_1f6c2 = 2131166073;
	public static final int emoji_1f6c3 = 2131166074;
	public static final int emoji_1f6c4 = 2131166075;
	public static final int emoji_1f6c5 = 2131166076;
	/**
	 * The suffix length drops from five characters to four here: emoji_1f6c5 holds 2131166076 and
	 * emoji_203c holds 2131166077. Names are compared character by character from the left, so the
	 * leading 2 after 1 decides the order whatever the length.
	 */
	public static final int emoji_203c = 2131166077;
	public static final int emoji_2049 = 2131166078;
	public static final int emoji_2122 = 2131166079;
	public static final int emoji_2139 = 2131166080;
	public static final int emoji_2194 = 2131166081;
	public static final int emoji_2195 = 2131166082;
	public static final int emoji_2196 = 2131166083;
	public static final int emoji_2197 = 2131166084;
	public static final int emoji_2198 = 2131166085;
	public static final int emoji_2199 = 2131166086;
	public static final int emoji_21a9 = 2131166087;
	public static final int emoji_21aa = 2131166088;
	public static final int emoji_231a = 2131166089;
	public static final int emoji_231b = 2131166090;
	public static final int emoji_23e9 = 2131166091;
	public static final int emoji_23ea = 2131166092;
	public static final int emoji_23eb = 2131166093;
	public static final int emoji_23ec = 2131166094;
	public static final int emoji_23f0 = 2131166095;
	public static final int emoji_23f3 = 2131166096;
	public static final int emoji_24c2 = 2131166097;
	public static final int emoji_25aa = 2131166098;
	public static final int emoji_25ab = 2131166099;
	public static final int emoji_25b6 = 2131166100;
	public static final int emoji_25c0 = 2131166101;
	public static final int emoji_25fb = 2131166102;
	public static final int emoji_25fc = 2131166103;
	public static final int emoji_25fd = 2131166104;
	public static final int emoji_25fe = 2131166105;
	public static final int emoji_2600 = 2131166106;
	public static final int emoji_2601 = 2131166107;
	public static final int emoji_260e = 2131166108;
	public static final int emoji_2611 = 2131166109;
	public static final int emoji_2614 = 2131166110;
	public static final int emoji_2615 = 2131166111;
	public static final int emoji_261d = 2131166112;
	public static final int emoji_263a = 2131166113;
	public static final int emoji_2648 = 2131166114;
	public static final int emoji_2649 = 2131166115;
	public static final int emoji_264a = 2131166116;
	public static final int emoji_264b = 2131166117;
	public static final int emoji_264c = 2131166118;
	public static final int emoji_264d = 2131166119;
	public static final int emoji_264e = 2131166120;
	public static final int emoji_264f = 2131166121;
	public static final int emoji_2650 = 2131166122;
	public static final int emoji_2651 = 2131166123;
	public static final int emoji_2652 = 2131166124;
	public static final int emoji_2653 = 2131166125;
	public static final int emoji_2660 = 2131166126;
	public static final int emoji_2663 = 2131166127;
	public static final int emoji_2665 = 2131166128;
	public static final int emoji_2666 = 2131166129;
	public static final int emoji_2668 = 2131166130;
	public static final int emoji_267b = 2131166131;
	public static final int emoji_267f = 2131166132;
	public static final int emoji_2693 = 2131166133;
	public static final int emoji_26a0 = 2131166134;
	public static final int emoji_26a1 = 2131166135;
	public static final int emoji_26aa = 2131166136;
	public static final int emoji_26ab = 2131166137;
	public static final int emoji_26bd = 2131166138;
	public static final int emoji_26be = 2131166139;
	public static final int emoji_26c4 = 2131166140;
	public static final int emoji_26c5 = 2131166141;
	public static final int emoji_26ce = 2131166142;
	public static final int emoji_26d4 = 2131166143;
	public static final int emoji_26ea = 2131166144;
	public static final int emoji_26f2 = 2131166145;
	public static final int emoji_26f3 = 2131166146;
	public static final int emoji_26f5 = 2131166147;
	public static final int emoji_26fa = 2131166148;
	public static final int emoji_26fd = 2131166149;
	public static final int emoji_2702 = 2131166150;
	public static final int emoji_2705 = 2131166151;
	public static final int emoji_2708 = 2131166152;
	public static final int emoji_2709 = 2131166153;
	public static final int emoji_270a = 2131166154;
	public static final int emoji_270b = 2131166155;
	public static final int emoji_270c = 2131166156;
	public static final int emoji_270f = 2131166157;
	public static final int emoji_2712 = 2131166158;
	public static final int emoji_2714 = 2131166159;
	public static final int emoji_2716 = 2131166160;
	public static final int emoji_2728 = 2131166161;
	public static final int emoji_2733 = 2131166162;
	public static final int emoji_2734 = 2131166163;
	public static final int emoji_2744 = 2131166164;
	public static final int emoji_2747 = 2131166165;
	public static final int emoji_274c = 2131166166;
	public static final int emoji_274e = 2131166167;
	public static final int emoji_2753 = 2131166168;
	public static final int emoji_2754 = 2131166169;
	public static final int emoji_2755 = 2131166170;
	public static final int emoji_2757 = 2131166171;
	public static final int emoji_2764 = 2131166172;
	public static final int emoji_2795 = 2131166173;
	public static final int emoji_2796 = 2131166174;
	public static final int emoji_2797 = 2131166175;
	public static final int emoji_27a1 = 2131166176;
	public static final int emoji_27b0 = 2131166177;
	public static final int emoji_27bf = 2131166178;
	public static final int emoji_2934 = 2131166179;
	public static final int emoji_2935 = 2131166180;
	public static final int emoji_2b05 = 2131166181;
	public static final int emoji_2b06 = 2131166182;
	public static final int emoji_2b07 = 2131166183;
	public static final int emoji_2b1b = 2131166184;
	public static final int emoji_2b1c = 2131166185;
	public static final int emoji_2b50 = 2131166186;
	public static final int emoji_2b55 = 2131166187;
	public static final int emoji_3030 = 2131166188;
	public static final int emoji_303d = 2131166189;
	public static final int emoji_3297 = 2131166190;
	/**
	 * Closes the emoji_ run at 2131166191. favoritesall resumes at 2131166192, so ordinary names
	 * bound the run on both sides with no spare values.
	 */
	public static final int emoji_3299 = 2131166191;
	/**
	 * The favorites, friend and friends entries pair each name with its _dark form on adjacent
	 * values. They run from favoritesall at 2131166192 through friends_dark at 2131166203: six
	 * pairs over twelve values.
	 */
	public static final int favoritesall = 2131166192;
	public static final int favoritesall_dark = 2131166193;
	public static final int favoritesminus = 2131166194;
	public static final int favoritesminus_dark = 2131166195;
	public static final int favoritesplus = 2131166196;
	public static final int favoritesplus_dark = 2131166197;
	public static final int friendminus = 2131166198;
	public static final int friendminus_dark = 2131166199;
	public static final int friendplus = 2131166200;
	public static final int friendplus_dark = 2131166201;
	public static final int friends = 2131166202;
	public static final int friends_dark = 2131166203;
	/**
	 * The two grad_action_button fields are adjacent at 2131166204 and 2131166205. gradient_blue
	 * follows at 2131166206 because the underscore sorts before the letter i.
	 */
	public static final int grad_action_button = 2131166204;
	public static final int grad_action_button_pressed = 2131166205;
	public static final int gradient_blue = 2131166206;
	/**
	 * hands, hands_dark and handshake run from 2131166207 to 2131166209. The underscore also sorts
	 * before h, which puts hands_dark between hands and handshake.
	 */
	public static final int hands = 2131166207;
	public static final int hands_dark = 2131166208;
	/**
	 * Ends the stretch that began at btn_smile: 2131166209 minus 2131165340, plus one, gives 870
	 * consecutive constant fields with no static-block field among them.
	 */
	public static final int handshake = 2131166209;

	/**
	 * Static-block field holding 2131166210, right after handshake at 2131166209 and before
	 * ic_action_cancel at 2131166211. It opens the ic_action_ group, whose other members are
	 * in-place constants except ic_action_next further on.
	 */
	public static final int ic_action_accept;
	static {
		ic_action_accept = 2131166210;
	}

	/**
	 * ic_action_cancel through ic_action_info_pressed occupy 2131166211 to 2131166216, and the
	 * _pressed form follows its base name directly.
	 */
	public static final int ic_action_cancel = 2131166211;
	public static final int ic_action_cart = 2131166212;
	public static final int ic_action_discard = 2131166213;
	public static final int ic_action_forward = 2131166214;
	public static final int ic_action_info = 2131166215;
	public static final int ic_action_info_pressed = 2131166216;

	/**
	 * Static-block member of the ic_action_ group at 2131166217. A class that uses it reads the
	 * value from here each time it runs, so a new literal in this block reaches those classes
	 * without rebuilding them. ic_action_settings at 2131166218 behaves differently.
	 */
	public static final int ic_action_next;
	static {
		ic_action_next = 2131166217;
	}

	public static final int ic_action_settings = 2131166218;
	public static final int ic_action_share = 2131166219;
	/**
	 * Six ic_emoji_ categories each take three adjacent values, in the order base, _activated,
	 * _normal. They run from nature at 2131166220 to symbols ending at 2131166237, 18 fields over
	 * 18 values, so the category at sorted index k starts at 2131166220 plus 3k.
	 */
	public static final int ic_emoji_nature_light = 2131166220;
	public static final int ic_emoji_nature_light_activated = 2131166221;
	public static final int ic_emoji_nature_light_normal = 2131166222;
	public static final int ic_emoji_objects_light = 2131166223;
	public static final int ic_emoji_objects_light_activated = 2131166224;
	public static final int ic_emoji_objects_light_normal = 2131166225;
	public static final int ic_emoji_people_light = 2131166226;
	public static final int ic_emoji_people_light_activated = 2131166227;
	public static final int ic_emoji_people_light_normal = 2131166228;
	public static final int ic_emoji_places_light = 2131166229;
	public static final int ic_emoji_places_light_activated = 2131166230;
	public static final int ic_emoji_places_light_normal = 2131166231;
	public static final int ic_emoji_recent_light = 2131166232;
	public static final int ic_emoji_recent_light_activated = 2131166233;
	public static final int ic_emoji_recent_light_normal = 2131166234;
	public static final int ic_emoji_symbols_light = 2131166235;
	public static final int ic_emoji_symbols_light_activated = 2131166236;
	public static final int ic_emoji_symbols_light_normal = 2131166237;
	/**
	 * The ic_gcm_ names sort as f, flowers, p, t, because a name that is a prefix of another sorts
	 * first. They take 2131166238 through 2131166241.
	 */
	public static final int ic_gcm_f = 2131166238;
	public static final int ic_gcm_flowers = 2131166239;
	public static final int ic_gcm_p = 2131166240;
	public static final int ic_gcm_t = 2131166241;
	public static final int ic_keyboard_arrow_up_white_24dp = 2131166242;
	/**
	 * ic_launcher_pr at 2131166243 holds the last value before the first gap in the sequence.
	 */
	public static final int ic_launcher_pr = 2131166243;
	/**
	 * Jumps from 2131166243 to 2131166247. No field in this class holds 2131166244, 2131166245 or
	 * 2131166246, so matching any of those three values against these fields finds nothing.
	 */
	public static final int ic_menu_pr = 2131166247;
	/**
	 * The step returns to one, at 2131166248.
	 */
	public static final int ic_more_horiz_white_24dp = 2131166248;
	/**
	 * Second gap: after 2131166248 the next value is 2131166255, so the six values 2131166249 to
	 * 2131166254 are unused here. With the three skipped earlier, the class spans 1161 values from
	 * first to last but declares 1152 fields.
	 */
	public static final int ic_report_btn = 2131166255;
	public static final int ic_text_accept = 2131166256;
	public static final int ic_text_cancel = 2131166257;

	/**
	 * Static-block field at 2131166258, after ic_text_cancel at 2131166257 and before icon_bg at
	 * 2131166259. The underscore sorts before o, which puts ic_user_pic ahead of every icon_ name.
	 */
	public static final int ic_user_pic;
	static {
		ic_user_pic = 2131166258;
	}

	/**
	 * Each icon_ name pairs with its _dark form on adjacent values, for example icon_bg at
	 * 2131166259 with icon_bg_dark at 2131166260.
	 */
	public static final int icon_bg = 2131166259;
	public static final int icon_bg_dark = 2131166260;
	public static final int icon_cam = 2131166261;
	public static final int icon_cam_dark = 2131166262;
	public static final int icon_chat = 2131166263;
	public static final int icon_chat_dark = 2131166264;
	public static final int icon_mail_closed = 2131166265;
	public static final int icon_mail_closed_dark = 2131166266;
	public static final int icon_mail_opened = 2131166267;
	public static final int icon_mail_opened_dark = 2131166268;
	public static final int icon_photos = 2131166269;
	public static final int icon_photos_dark = 2131166270;
	/**
	 * icon_save at 2131166271 has no _dark form, so it shifts the pairs. Before it, each base name
	 * holds an odd value; after it, each holds an even one, as icon_smile at 2131166272 shows.
	 */
	public static final int icon_save = 2131166271;
	public static final int icon_smile = 2131166272;
	public static final int icon_smile_dark = 2131166273;
	public static final int icon_time = 2131166274;
	public static final int icon_time_dark = 2131166275;
	/**
	 * insta_grey, keyboard_background_holo and left take 2131166276 to 2131166278 as single
	 * entries.
	 */
	public static final int insta_grey = 2131166276;
	public static final int keyboard_background_holo = 2131166277;
	public static final int left = 2131166278;
	/**
	 * newmessage and newmessage_dark sit on 2131166279 and 2131166280.
	 */
	public static final int newmessage = 2131166279;
	public static final int newmessage_dark = 2131166280;
	/**
	 * Eleven notification_ fields run from 2131166281 to 2131166291.
	 * notify_panel_notification_icon_bg follows at 2131166292 because c sorts before y.
	 */
	public static final int notification_action_background = 2131166281;
	public static final int notification_bg = 2131166282;
	/**
	 * notification_bg_low and its _normal and _pressed variants sit at 2131166283 to 2131166285.
	 * They come before notification_bg_normal at 2131166286 because low sorts before normal.
	 */
	public static final int notification_bg_low = 2131166283;
	public static final int notification_bg_low_normal = 2131166284;
	public static final int notification_bg_low_pressed = 2131166285;
	public static final int notification_bg_normal = 2131166286;
	public static final int notification_bg_normal_pressed = 2131166287;
	public static final int notification_icon_background = 2131166288;
	public static final int notification_template_icon_bg = 2131166289;
	public static final int notification_template_icon_low_bg = 2131166290;
	public static final int notification_tile_bg = 2131166291;
	public static final int notify_panel_notification_icon_bg = 2131166292;
	/**
	 * The orca_ group has 30 fields over 2131166293 to 2131166322 with no gap. Within it, _normal
	 * comes before _pressed for each shared prefix, as orca_attach_camera_normal at 2131166293 and
	 * orca_attach_camera_pressed at 2131166294 show.
	 */
	public static final int orca_attach_camera_normal = 2131166293;
	public static final int orca_attach_camera_pressed = 2131166294;
	public static final int orca_attach_location_normal = 2131166295;
	public static final int orca_attach_location_pressed = 2131166296;
	public static final int orca_attach_photo_normal = 2131166297;
	public static final int orca_attach_photo_pressed = 2131166298;
	public static final int orca_attachments_arrow = 2131166299;
	public static final int orca_attachments_arrow_reversed = 2131166300;
	public static final int orca_composer_divider_horizontal = 2131166301;
	public static final int orca_composer_divider_vertical = 2131166302;
	public static final int orca_composer_popup_active_normal = 2131166303;
	public static final int orca_composer_popup_active_pressed = 2131166304;
	public static final int orca_composer_popup_normal = 2131166305;
	public static final int orca_composer_popup_pressed = 2131166306;
	/**
	 * Here the _dark form is not one above its base. orca_composer_tab is 2131166307, but
	 * orca_composer_tab_dark is 2131166309, because orca_composer_tab_active at 2131166308 sorts
	 * between them; adding one to the base would give the wrong field.
	 */
	public static final int orca_composer_tab = 2131166307;
	public static final int orca_composer_tab_active = 2131166308;
	public static final int orca_composer_tab_dark = 2131166309;
	public static final int orca_composer_tab_pressed = 2131166310;
	public static final int orca_composer_top_divider = 2131166311;
	public static final int orca_emoji_backspace_back_normal = 2131166312;
	public static final int orca_emoji_backspace_front_normal = 2131166313;
	public static final int orca_emoji_backspace_front_pressed = 2131166314;
	public static final int orca_emoji_category_cars = 2131166315;
	public static final int orca_emoji_category_nature = 2131166316;
	public static final int orca_emoji_category_objects = 2131166317;
	public static final int orca_emoji_category_people = 2131166318;
	public static final int orca_emoji_category_punctuation = 2131166319;
	public static final int orca_emoji_more_back_normal = 2131166320;
	public static final int orca_emoji_more_front_normal = 2131166321;
	public static final int orca_emoji_more_front_pressed = 2131166322;

	/**
	 * Static-block field at 2131166323, directly after the last orca_ value, 2131166322. The blank
	 * final form compiles only because the static block below assigns it. A static initializer
	 * that left it unassigned would not compile.
	 */
	public static final int pface;
	static {
		pface = 2131166323;
	}

	/**
	 * pface200 follows pface at 2131166324, since a name that is a prefix of another sorts first.
	 */
	public static final int pface200 = 2131166324;
	/**
	 * The profileedit and profileuser pairs take 2131166325 through 2131166328, each base followed
	 * by its _dark form.
	 */
	public static final int profileedit = 2131166325;
	public static final int profileedit_dark = 2131166326;
	public static final int profileuser = 2131166327;
	public static final int profileuser_dark = 2131166328;

	/**
	 * Static-block field at 2131166329. Its _dark form, puser_dark, is an ordinary constant at
	 * 2131166330. The two fields of this pair differ in whether they are compile-time constants
	 * even though their values are adjacent.
	 */
	public static final int puser;
	static {
		puser = 2131166329;
	}

	public static final int puser_dark = 2131166330;

	/**
	 * Static-block field at 2131166331, between puser_dark and radio_checked at 2131166332. It has
	 * no _dark form.
	 */
	public static final int question;
	static {
		question = 2131166331;
	}

	/**
	 * radio_checked and radio_unchecked take 2131166332 and 2131166333, checked first because c
	 * sorts before u.
	 */
	public static final int radio_checked = 2131166332;
	public static final int radio_unchecked = 2131166333;

	/**
	 * First of three consecutive static-block fields, holding 2131166334 to 2131166336. Their
	 * blocks run in the order written when the class initializes, and each value is a fixed
	 * literal regardless of that order.
	 */
	public static final int rect_rounded;
	static {
		rect_rounded = 2131166334;
	}

	/**
	 * Holds 2131166335. It sorts after rect_rounded because the shorter name is its prefix.
	 */
	public static final int rect_rounded_chat;
	static {
		rect_rounded_chat = 2131166335;
	}

	/**
	 * Closes the trio at 2131166336. report_lighten resumes ordinary constants at 2131166337.
	 */
	public static final int rect_rounded_chat_disabled;
	static {
		rect_rounded_chat_disabled = 2131166336;
	}

	public static final int report_lighten = 2131166337;
	public static final int right = 2131166338;

	/**
	 * sex_f at 2131166339 is a static-block field, while its _dark form at 2131166340 is a
	 * constant. The same split repeats for sex_m and sex_m_dark.
	 */
	public static final int sex_f;
	static {
		sex_f = 2131166339;
	}

	public static final int sex_f_dark = 2131166340;

	/**
	 * Static-block field at 2131166341, two above sex_f, because sex_f_dark sits between them.
	 */
	public static final int sex_m;
	static {
		sex_m = 2131166341;
	}

	public static final int sex_m_dark = 2131166342;
	/**
	 * skrepka and skrepka_dark take 2131166343 and 2131166344, and sky follows at 2131166345.
	 */
	public static final int skrepka = 2131166343;
	public static final int skrepka_dark = 2131166344;
	public static final int sky = 2131166345;
	public static final int soc_chat = 2131166346;

	/**
	 * Four of the eight soc_ fields are static-block fields: soc_fb, soc_ok, soc_tw and soc_vk, at
	 * 2131166347, 2131166349, 2131166351 and 2131166352. All eight still run without a gap from
	 * soc_chat at 2131166346 to soc_watsup at 2131166353.
	 */
	public static final int soc_fb;
	static {
		soc_fb = 2131166347;
	}

	public static final int soc_insta = 2131166348;

	/**
	 * soc_ok at 2131166349 sits between the constants soc_insta at 2131166348 and soc_save at
	 * 2131166350. Whether a field is a compile-time constant shows only in its declaration, not in
	 * its position or value.
	 */
	public static final int soc_ok;
	static {
		soc_ok = 2131166349;
	}

	public static final int soc_save = 2131166350;

	/**
	 * soc_tw at 2131166351 and soc_vk at 2131166352 are the only two static-block fields in this
	 * group that are adjacent in value.
	 */
	public static final int soc_tw;
	static {
		soc_tw = 2131166351;
	}

	/**
	 * Last static-block field in the class. When its block finishes, every blank final declared
	 * above it has been assigned.
	 */
	public static final int soc_vk;
	static {
		soc_vk = 2131166352;
	}

	public static final int soc_watsup = 2131166353;
	/**
	 * splash_progressbar follows splash at 2131166355, because splash is a prefix of the longer
	 * name.
	 */
	public static final int splash = 2131166354;
	public static final int splash_progressbar = 2131166355;
	public static final int sun = 2131166356;
	public static final int sym_keyboard_delete_holo_dark = 2131166357;
	public static final int t_letter = 2131166358;
	public static final int text_btn_custom = 2131166359;
	public static final int text_btn_delete_custom = 2131166360;
	public static final int text_field = 2131166361;
	/**
	 * Each thumb name takes three adjacent values: thumb_down at 2131166362, _dark at 2131166363
	 * and _lighted at 2131166364, with dark sorting before lighted. thumb_up repeats the pattern
	 * from 2131166365.
	 */
	public static final int thumb_down = 2131166362;
	public static final int thumb_down_dark = 2131166363;
	public static final int thumb_down_lighted = 2131166364;
	public static final int thumb_up = 2131166365;
	public static final int thumb_up_dark = 2131166366;
	public static final int thumb_up_lighted = 2131166367;
	/**
	 * tl_arrow_up and its _dark form sit on 2131166368 and 2131166369.
	 */
	public static final int tl_arrow_up = 2131166368;
	public static final int tl_arrow_up_dark = 2131166369;
	/**
	 * The two tooltip frames take 2131166370 and 2131166371, dark before light.
	 */
	public static final int tooltip_frame_dark = 2131166370;
	public static final int tooltip_frame_light = 2131166371;
	public static final int up = 2131166372;
	public static final int usersnew = 2131166373;
	public static final int usersnew_dark = 2131166374;
	/**
	 * The last two fields are white_button at 2131166375 and white_button_highlight at 2131166376,
	 * the highest value in the class. It is 1160 above the first value and 16317271 below
	 * Integer.MAX_VALUE, so adding a small offset to any field here stays within int.
	 */
	public static final int white_button = 2131166375;
	public static final int white_button_highlight = 2131166376;

}
