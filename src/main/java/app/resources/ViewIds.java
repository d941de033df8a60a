/*
 * Re-exports view ID resource values from the generated R.id class as public static final int
 * fields with the same names. Lookups such as findViewById, or comparisons with View.getId, can
 * then refer to ViewIds instead of R.id. Each field is assigned once when the class initializes,
 * straight from the single R.id entry it names, and none depends on another. The class does not
 * group or tell apart the entries it copies; each is simply an int taken from R.id.
 */
package app.resources;

/**
 * No instance state; every member is static. Once the class is initialized, its values are fixed
 * for the life of the process.
 */
public final class ViewIds {

    /**
     * If the R.id fields are compile-time constants, these fields are too, so they can appear as
     * case labels in a switch over a view or item ID. If R.id fields are not final, as in Android
     * library modules, such a switch will not compile and the code must use if/else comparisons.
     */
    public static final int Emoji_GridView = R.id.Emoji_GridView;
    /**
     * Resource ID values are assigned by the build tools, not by this class. Code should compare
     * against these fields and never rely on their numeric values, their order, or arithmetic
     * between them.
     */
    public static final int action0 = R.id.action0;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * Short names such as add, delete, home, list, text and view are R.id entries like any other.
     * If ViewIds is statically imported together with another class that declares the same name,
     * an unqualified reference becomes a compile error, so qualify these names.
     */
    public static final int add = R.id.add;
    public static final int alertTitle = R.id.alertTitle;
    public static final int app_settings = R.id.app_settings;
    public static final int async = R.id.async;
    public static final int attachView = R.id.attachView;
    public static final int attachViewContainer = R.id.attachViewContainer;
    public static final int base_list = R.id.base_list;
    public static final int baseline = R.id.baseline;
    public static final int blocking = R.id.blocking;
    /**
     * bottom, together with left, right, top, start and end further down, holds an R.id value and
     * not a Gravity constant. It must not be passed to setGravity or used as a layout gravity.
     */
    public static final int bottom = R.id.bottom;
    public static final int bright_panel = R.id.bright_panel;
    public static final int brightness = R.id.brightness;
    public static final int broom = R.id.broom;
    public static final int btnAddToFriends = R.id.btnAddToFriends;
    public static final int btnBlock = R.id.btnBlock;
    public static final int btnCamera = R.id.btnCamera;
    public static final int btnDislike = R.id.btnDislike;
    public static final int btnEditor = R.id.btnEditor;
    public static final int btnFemale = R.id.btnFemale;
    public static final int btnLike = R.id.btnLike;
    public static final int btnLogin = R.id.btnLogin;
    public static final int btnMale = R.id.btnMale;
    public static final int btnMyProfileSave = R.id.btnMyProfileSave;
    public static final int btnOnFriendWall = R.id.btnOnFriendWall;
    public static final int btnOnMyWall = R.id.btnOnMyWall;
    public static final int btnPhoto = R.id.btnPhoto;
    public static final int btnReport = R.id.btnReport;
    public static final int btnSend = R.id.btnSend;
    public static final int btnSuggestNews = R.id.btnSuggestNews;
    public static final int btnTextCancel = R.id.btnTextCancel;
    public static final int btnTextOk = R.id.btnTextOk;
    public static final int btnTimeline = R.id.btnTimeline;
    public static final int btnTopicClose = R.id.btnTopicClose;
    public static final int btn_download = R.id.btn_download;
    public static final int btnsLikeContainer = R.id.btnsLikeContainer;
    /**
     * Holds a view ID. LayoutIds.bubble_tip shares the name but is a layout ID, and since both are
     * int, swapping them compiles without complaint.
     */
    public static final int bubble_tip = R.id.bubble_tip;
    public static final int buttonCamera = R.id.buttonCamera;
    public static final int buttonChat = R.id.buttonChat;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int buttonPhoto = R.id.buttonPhoto;
    public static final int buttonTimeline = R.id.buttonTimeline;
    public static final int camera = R.id.camera;
    public static final int cancel_action = R.id.cancel_action;
    public static final int categoriesView = R.id.categoriesView;
    public static final int chbx = R.id.chbx;
    public static final int checkbox = R.id.checkbox;
    public static final int chronometer = R.id.chronometer;
    public static final int connection_name = R.id.connection_name;
    public static final int containerView = R.id.containerView;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int context_menu = R.id.context_menu;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int datePicker1 = R.id.datePicker1;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int delete = R.id.delete;
    public static final int edit_query = R.id.edit_query;
    public static final int emojicon_icon = R.id.emojicon_icon;
    /**
     * Holds a view ID, distinct from the layout ID LayoutIds.emojicons that has the same name.
     */
    public static final int emojicons = R.id.emojicons;
    public static final int emojis_backspace = R.id.emojis_backspace;
    public static final int emojis_pager = R.id.emojis_pager;
    public static final int emojis_tab = R.id.emojis_tab;
    /**
     * The digits 0 to 5 in these tab names are part of the resource names only. Nothing here maps
     * a tab position to its ID, so any index-to-ID table has to be built by the caller from these
     * six fields.
     */
    public static final int emojis_tab_0_recents = R.id.emojis_tab_0_recents;
    public static final int emojis_tab_1_people = R.id.emojis_tab_1_people;
    public static final int emojis_tab_2_nature = R.id.emojis_tab_2_nature;
    public static final int emojis_tab_3_objects = R.id.emojis_tab_3_objects;
    public static final int emojis_tab_4_cars = R.id.emojis_tab_4_cars;
    public static final int emojis_tab_5_punctuation = R.id.emojis_tab_5_punctuation;
    public static final int end = R.id.end;
    public static final int end_padder = R.id.end_padder;
    public static final int etAbout = R.id.etAbout;
    public static final int etBirthday = R.id.etBirthday;
    public static final int etCaptcha = R.id.etCaptcha;
    public static final int etComment = R.id.etComment;
    public static final int etNick = R.id.etNick;
    public static final int etSend = R.id.etSend;
    public static final int etTextEdit = R.id.etTextEdit;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fLayout = R.id.fLayout;
    public static final int fix = R.id.fix;
    public static final int flAdPhotoContainer = R.id.flAdPhotoContainer;
    public static final int flBtnSend = R.id.flBtnSend;
    public static final int flBtnTopicClose = R.id.flBtnTopicClose;
    public static final int flEmoji = R.id.flEmoji;
    public static final int flPhotoContainer = R.id.flPhotoContainer;
    public static final int flBrarorel = R.id.flBrarorel;
    public static final int flSmileButtonContainer = R.id.flSmileButtonContainer;
    public static final int flSocialParent = R.id.flSocialParent;
    public static final int flTopic = R.id.flTopic;
    public static final int forever = R.id.forever;
    public static final int fragments_container = R.id.fragments_container;
    /**
     * friend_item and friends_list here are view IDs. The same names in LayoutIds are layout IDs
     * with different values.
     */
    public static final int friend_item = R.id.friend_item;
    public static final int friends_list = R.id.friends_list;
    public static final int goUp = R.id.goUp;
    /**
     * gone here is a view ID, not View.GONE, and invisible below is not View.INVISIBLE. Neither
     * must be passed to setVisibility in place of those constants.
     */
    public static final int gone = R.id.gone;
    public static final int grid_view = R.id.grid_view;
    public static final int group_divider = R.id.group_divider;
    /**
     * guideline and guideline5 through guideline9 are six unrelated IDs. The digits do not make
     * them a sequence, so one cannot be derived from another by adding an offset.
     */
    public static final int guideline = R.id.guideline;
    public static final int guideline5 = R.id.guideline5;
    public static final int guideline6 = R.id.guideline6;
    public static final int guideline7 = R.id.guideline7;
    public static final int guideline8 = R.id.guideline8;
    public static final int guideline9 = R.id.guideline9;
    public static final int gvTimeline = R.id.gvTimeline;
    public static final int home = R.id.home;
    /**
     * horizontal holds an R.id value, not LinearLayout.HORIZONTAL, and must not be passed to
     * setOrientation.
     */
    public static final int horizontal = R.id.horizontal;
    public static final int horizontalScrollView = R.id.horizontalScrollView;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int iivPhoto = R.id.iivPhoto;
    public static final int image = R.id.image;
    public static final int imageView = R.id.imageView;
    public static final int info = R.id.info;
    public static final int infoButton = R.id.infoButton;
    public static final int invisible = R.id.invisible;
    public static final int italic = R.id.italic;
    public static final int ivAdPhoto = R.id.ivAdPhoto;
    public static final int ivArrow = R.id.ivArrow;
    public static final int ivArrowRight = R.id.ivArrowRight;
    public static final int ivCaptcha = R.id.ivCaptcha;
    public static final int ivInstagramIcon = R.id.ivInstagramIcon;
    public static final int ivItem = R.id.ivItem;
    public static final int ivNewMessage = R.id.ivNewMessage;
    public static final int ivPostPhoto = R.id.ivPostPhoto;
    public static final int ivProfilePhoto = R.id.ivProfilePhoto;
    public static final int ivSex = R.id.ivSex;
    public static final int ivSmile = R.id.ivSmile;
    public static final int ivSocPic = R.id.ivSocPic;
    public static final int ivUserpic = R.id.ivUserpic;
    public static final int lLayout = R.id.lLayout;
    public static final int lSendPanel = R.id.lSendPanel;
    public static final int label_category = R.id.label_category;
    public static final int label_item = R.id.label_item;
    public static final int left = R.id.left;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linearLayout1 = R.id.linearLayout1;
    public static final int list = R.id.list;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int listview_layout = R.id.listview_layout;
    public static final int llAddLayout = R.id.llAddLayout;
    public static final int llCaptcha = R.id.llCaptcha;
    public static final int llContainer = R.id.llContainer;
    public static final int llError = R.id.llError;
    public static final int llFriendListEmpty = R.id.llFriendListEmpty;
    public static final int llLoginPanel = R.id.llLoginPanel;
    public static final int llPhotoPanelMain = R.id.llPhotoPanelMain;
    public static final int llSendContainer = R.id.llSendContainer;
    public static final int llSocPanel = R.id.llSocPanel;
    public static final int llTopic = R.id.llTopic;
    public static final int ll_text_editor = R.id.ll_text_editor;
    public static final int lvChat = R.id.lvChat;
    public static final int lvMembers = R.id.lvMembers;
    public static final int lvRooms = R.id.lvRooms;
    public static final int mainLayout = R.id.mainLayout;
    public static final int mainViewFromGallery = R.id.mainViewFromGallery;
    public static final int mainViewFromTimeline = R.id.mainViewFromTimeline;
    public static final int main_api_item = R.id.main_api_item;
    public static final int media_actions = R.id.media_actions;
    public static final int members = R.id.members;
    public static final int menu_share = R.id.menu_share;
    public static final int message = R.id.message;
    public static final int mirror = R.id.mirror;
    public static final int multiply = R.id.multiply;
    public static final int my_profile = R.id.my_profile;
    public static final int name = R.id.name;
    public static final int nextButton = R.id.nextButton;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int packed = R.id.packed;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int percent = R.id.percent;
    public static final int permission_checkbox = R.id.permission_checkbox;
    public static final int photo = R.id.photo;
    public static final int popupButtonsLinearLayout = R.id.popupButtonsLinearLayout;
    public static final int popupItemLabelLinearLayout = R.id.popupItemLabelLinearLayout;
    public static final int popupLayout = R.id.popupLayout;
    public static final int popupView = R.id.popupView;
    public static final int preview = R.id.preview;
    public static final int profile_pic = R.id.profile_pic;
    /**
     * progressBar and progressbar differ only in letter case. Java treats them as two separate
     * fields holding two separate IDs, so a typo in case picks the wrong view rather than failing
     * to compile.
     */
    public static final int progressBar = R.id.progressBar;
    /**
     * progressBar2, progress_circular and progress_horizontal are likewise independent IDs. The
     * suffix in progressBar2 is part of its name and implies no link to progressBar.
     */
    public static final int progressBar2 = R.id.progressBar2;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int progressbar = R.id.progressbar;
    public static final int pull_to_refresh = R.id.pull_to_refresh;
    public static final int pv = R.id.pv;
    public static final int radio = R.id.radio;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rlActivityRoot = R.id.rlActivityRoot;
    public static final int rlContainer = R.id.rlContainer;
    public static final int rlUserInfo = R.id.rlUserInfo;
    public static final int save_to_gallery = R.id.save_to_gallery;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_popup = R.id.scroll_popup;
    public static final int scroll_social = R.id.scroll_social;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int seek_bar = R.id.seek_bar;
    public static final int segmented2 = R.id.segmented2;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int send_to_back = R.id.send_to_back;
    public static final int settings_layout = R.id.settings_layout;
    public static final int settings_list = R.id.settings_list;
    public static final int share_to_others = R.id.share_to_others;
    public static final int shortcut = R.id.shortcut;
    public static final int spacer = R.id.spacer;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    /**
     * src_atop, src_in and src_over are int view IDs and have no connection to PorterDuff.Mode
     * values.
     */
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int start = R.id.start;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int sun = R.id.sun;
    public static final int tabMode = R.id.tabMode;
    /**
     * tag_transition_group and the two tag_unhandled_* entries are R.id values like the rest.
     * View.setTag(int, Object) rejects keys that are not resource IDs, so only values of this kind
     * can serve as such keys.
     */
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int topicView = R.id.topicView;
    public static final int tvAbout = R.id.tvAbout;
    public static final int tvAd = R.id.tvAd;
    public static final int tvArrowDescr = R.id.tvArrowDescr;
    public static final int tvBirthday = R.id.tvBirthday;
    public static final int tvBtnDescr = R.id.tvBtnDescr;
    public static final int tvCamera = R.id.tvCamera;
    public static final int tvCbDescr = R.id.tvCbDescr;
    public static final int tvChat = R.id.tvChat;
    public static final int tvChatName = R.id.tvChatName;
    public static final int tvError = R.id.tvError;
    public static final int tvFrom = R.id.tvFrom;
    public static final int tvHeaderDescr = R.id.tvHeaderDescr;
    public static final int tvItemDescr = R.id.tvItemDescr;
    public static final int tvKarma = R.id.tvKarma;
    public static final int tvLink = R.id.tvLink;
    public static final int tvLocation = R.id.tvLocation;
    public static final int tvMemberName = R.id.tvMemberName;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvNick = R.id.tvNick;
    public static final int tvPattern = R.id.tvPattern;
    public static final int tvPhotos = R.id.tvPhotos;
    public static final int tvRoomName = R.id.tvRoomName;
    public static final int tvTheme = R.id.tvTheme;
    public static final int tvTime = R.id.tvTime;
    public static final int tvTimeline = R.id.tvTimeline;
    public static final int tvTimestamp = R.id.tvTimestamp;
    public static final int tvTopic = R.id.tvTopic;
    public static final int tvTryAgain = R.id.tvTryAgain;
    public static final int tvUsername = R.id.tvUsername;
    public static final int tv_toast = R.id.tv_toast;
    public static final int uniform = R.id.uniform;
    public static final int up = R.id.up;
    public static final int userprofile = R.id.userprofile;
    public static final int vPulseLine = R.id.vPulseLine;
    public static final int vPulseLineContainer = R.id.vPulseLineContainer;
    public static final int via_chat = R.id.via_chat;
    public static final int view = R.id.view;
    public static final int webinfoView = R.id.webinfoView;
    /**
     * wrap and wrap_content are two distinct IDs. wrap_content here is an R.id value, not
     * LayoutParams.WRAP_CONTENT, and must not be used as a width or height.
     */
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wvAssign = R.id.wvAssign;
    public static final int wvMessage = R.id.wvMessage;
    /**
     * Only the names listed in this class are exposed. An R.id entry that is not copied here can
     * be reached only through R.id directly.
     */
    public static final int wvBrarorel = R.id.wvBrarorel;

}
