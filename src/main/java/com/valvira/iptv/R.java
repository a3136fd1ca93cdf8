package com.valvira.iptv;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int blink = 0x7f01000c;
    public static int marquee = 0x7f01002a;
    public static int pulse = 0x7f01002e;

    private anim() {
    }
  }

  public static final class array {
    public static int com_google_android_gms_fonts_certs = 0x7f030000;
    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
    public static int preloaded_fonts = 0x7f030004;

    private array() {
    }
  }

  public static final class color {
    public static int black = 0x7f060021;
    public static int dark_grey = 0x7f060030;
    public static int green_check = 0x7f060066;
    public static int grey_text = 0x7f060067;
    public static int ic_launcher_background = 0x7f06006a;
    public static int loader_color = 0x7f06006b;
    public static int nav_bg = 0x7f0602fa;
    public static int nav_selected_bg = 0x7f0602fb;
    public static int primaryColor = 0x7f0602ff;
    public static int red_primary = 0x7f060308;
    public static int white = 0x7f060317;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_ad_marquee = 0x7f08007a;
    public static int bg_auth_card = 0x7f08007b;
    public static int bg_button = 0x7f08007c;
    public static int bg_card_bordered = 0x7f08007d;
    public static int bg_category_circle = 0x7f08007e;
    public static int bg_circle_border_grey = 0x7f08007f;
    public static int bg_circle_green = 0x7f080080;
    public static int bg_circle_white = 0x7f080081;
    public static int bg_circle_white_border = 0x7f080082;
    public static int bg_control_button = 0x7f080083;
    public static int bg_edittext = 0x7f080084;
    public static int bg_filter_selected = 0x7f080085;
    public static int bg_filter_unselected = 0x7f080086;
    public static int bg_link_selected = 0x7f080087;
    public static int bg_link_unselected = 0x7f080088;
    public static int bg_live_badge = 0x7f080089;
    public static int bg_nav_item_selected = 0x7f08008a;
    public static int bg_notice_blue = 0x7f08008b;
    public static int bg_notice_green = 0x7f08008c;
    public static int bg_notice_red = 0x7f08008d;
    public static int bg_offline_border = 0x7f08008e;
    public static int bg_player_control_main = 0x7f08008f;
    public static int bg_player_gradient = 0x7f080090;
    public static int bg_premium_card_gradient = 0x7f080091;
    public static int bg_rounded_red = 0x7f080092;
    public static int bg_tab_selected = 0x7f080093;
    public static int bg_tab_unselected = 0x7f080094;
    public static int bg_update_dialog = 0x7f080095;
    public static int bg_watch_now_new = 0x7f080096;
    public static int custom_loader = 0x7f08009f;
    public static int ic_aspect_ratio = 0x7f0800f7;
    public static int ic_aspect_ratio_custom = 0x7f0800f8;
    public static int ic_back = 0x7f0800f9;
    public static int ic_cast = 0x7f080100;
    public static int ic_categories = 0x7f080101;
    public static int ic_check = 0x7f080102;
    public static int ic_default_logo = 0x7f080105;
    public static int ic_fast_forward = 0x7f080106;
    public static int ic_favorite = 0x7f080107;
    public static int ic_favorite_border = 0x7f080108;
    public static int ic_fullscreen = 0x7f080109;
    public static int ic_launcher_background = 0x7f08010b;
    public static int ic_launcher_foreground_custom = 0x7f08010c;
    public static int ic_launcher_round_custom = 0x7f08010d;
    public static int ic_live = 0x7f08010e;
    public static int ic_live_animated = 0x7f08010f;
    public static int ic_loader_dots = 0x7f080110;
    public static int ic_lock = 0x7f080111;
    public static int ic_lock_closed = 0x7f080112;
    public static int ic_menu = 0x7f080116;
    public static int ic_pause = 0x7f08011b;
    public static int ic_pip = 0x7f08011c;
    public static int ic_play = 0x7f08011d;
    public static int ic_play_modern = 0x7f08011e;
    public static int ic_refresh = 0x7f08011f;
    public static int ic_rewind = 0x7f080120;
    public static int ic_screen_rotation = 0x7f080121;
    public static int ic_search = 0x7f080122;
    public static int ic_settings = 0x7f080124;
    public static int ic_share = 0x7f080125;
    public static int ic_skip_next = 0x7f080126;
    public static int ic_skip_previous = 0x7f080127;
    public static int ic_sports = 0x7f080128;
    public static int ic_star = 0x7f080129;
    public static int ic_tv_custom = 0x7f08012a;
    public static int ic_tv_premium = 0x7f08012b;
    public static int ic_visibility = 0x7f08012c;
    public static int ic_visibility_off = 0x7f08012d;
    public static int ic_volume = 0x7f08012e;
    public static int icons8_retro_tv_50 = 0x7f08012f;
    public static int loader_dots = 0x7f080131;
    public static int rotating_red_border = 0x7f08017a;

    private drawable() {
    }
  }

  public static final class font {
    public static int poppins = 0x7f090000;

    private font() {
    }
  }

  public static final class id {
    public static int adContainer = 0x7f0a0048;
    public static int bottomNavigation = 0x7f0a0063;
    public static int bottom_controls = 0x7f0a0064;
    public static int btnAspectRatio = 0x7f0a0069;
    public static int btnBack = 0x7f0a006a;
    public static int btnBackToCategories = 0x7f0a006b;
    public static int btnExit = 0x7f0a006c;
    public static int btnNewM3U = 0x7f0a006d;
    public static int btnNewXtream = 0x7f0a006e;
    public static int btnPIP = 0x7f0a006f;
    public static int btnRetry = 0x7f0a0070;
    public static int btnSignin = 0x7f0a0071;
    public static int btnUpdateLater = 0x7f0a0072;
    public static int btnUpdateNow = 0x7f0a0073;
    public static int btnWatchNow = 0x7f0a0074;
    public static int btn_fullscreen_custom = 0x7f0a0075;
    public static int categoryHeader = 0x7f0a007c;
    public static int clWatchNow = 0x7f0a0089;
    public static int cvLogo = 0x7f0a00a0;
    public static int cvLogoContainer = 0x7f0a00a1;
    public static int cvPlayerLogo = 0x7f0a00a2;
    public static int divider = 0x7f0a00b7;
    public static int etEmail = 0x7f0a00d0;
    public static int etPassword = 0x7f0a00d1;
    public static int ivCategoryLogo = 0x7f0a013b;
    public static int ivCheck = 0x7f0a013c;
    public static int ivFavStar = 0x7f0a013d;
    public static int ivLeagueLogo = 0x7f0a013e;
    public static int ivLogo = 0x7f0a013f;
    public static int ivMenu = 0x7f0a0140;
    public static int ivPlayerChannelLogo = 0x7f0a0141;
    public static int ivReport = 0x7f0a0142;
    public static int ivRotatingBorder = 0x7f0a0143;
    public static int ivSearch = 0x7f0a0144;
    public static int ivShare = 0x7f0a0145;
    public static int ivSplashLogo = 0x7f0a0146;
    public static int ivTeam1 = 0x7f0a0147;
    public static int ivTogglePassword = 0x7f0a0148;
    public static int ivVolume = 0x7f0a0149;
    public static int ivWatchIcon = 0x7f0a014a;
    public static int linkContainer = 0x7f0a0155;
    public static int llLiveIndicator = 0x7f0a0158;
    public static int llStatus = 0x7f0a0159;
    public static int llWatchingInfo = 0x7f0a015a;
    public static int logoContainer = 0x7f0a015b;
    public static int main = 0x7f0a015d;
    public static int main_container = 0x7f0a015e;
    public static int nav_categories = 0x7f0a019c;
    public static int nav_fav = 0x7f0a019d;
    public static int nav_live = 0x7f0a019e;
    public static int nav_live_event = 0x7f0a019f;
    public static int nav_live_tv = 0x7f0a01a0;
    public static int nav_sports = 0x7f0a01a1;
    public static int offlineContainer = 0x7f0a01b5;
    public static int playerContainer = 0x7f0a01d6;
    public static int playerScrollView = 0x7f0a01d7;
    public static int playerView = 0x7f0a01d8;
    public static int progressBar = 0x7f0a01dd;
    public static int rvCategories = 0x7f0a01eb;
    public static int rvChannels = 0x7f0a01ec;
    public static int rvHomeCategories = 0x7f0a01ed;
    public static int rvHorizontalChannels = 0x7f0a01ee;
    public static int rvLinks = 0x7f0a01ef;
    public static int rvMatches = 0x7f0a01f0;
    public static int rvMoreChannels = 0x7f0a01f1;
    public static int rvSportsGrid = 0x7f0a01f2;
    public static int toolbar = 0x7f0a0257;
    public static int top_bar = 0x7f0a025a;
    public static int tvCategory = 0x7f0a0267;
    public static int tvCategoryName = 0x7f0a0268;
    public static int tvCategoryTitle = 0x7f0a0269;
    public static int tvFooter = 0x7f0a026a;
    public static int tvHdLabel = 0x7f0a026b;
    public static int tvLeagueName = 0x7f0a026c;
    public static int tvLinkTitle = 0x7f0a026d;
    public static int tvMarqueeAd = 0x7f0a026e;
    public static int tvMessage = 0x7f0a026f;
    public static int tvMore = 0x7f0a0270;
    public static int tvPlayerChannelName = 0x7f0a0271;
    public static int tvSportTag = 0x7f0a0272;
    public static int tvTeam1 = 0x7f0a0273;
    public static int tvTitle = 0x7f0a0274;
    public static int tvToolbarTitle = 0x7f0a0275;
    public static int tvWatchNow = 0x7f0a0276;
    public static int tvWatchingText = 0x7f0a0277;
    public static int vLiveDot = 0x7f0a027d;
    public static int vWatchingDot = 0x7f0a027e;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_login = 0x7f0d001c;
    public static int activity_main = 0x7f0d001d;
    public static int activity_player = 0x7f0d001e;
    public static int activity_playlist_setup = 0x7f0d001f;
    public static int activity_splash = 0x7f0d0020;
    public static int dialog_access_denied = 0x7f0d0031;
    public static int dialog_update_unique = 0x7f0d0032;
    public static int exo_player_control_view = 0x7f0d0037;
    public static int fragment_categories = 0x7f0d003d;
    public static int fragment_home = 0x7f0d003e;
    public static int fragment_live_events = 0x7f0d003f;
    public static int fragment_sports = 0x7f0d0040;
    public static int item_category = 0x7f0d0043;
    public static int item_category_circle = 0x7f0d0044;
    public static int item_grid_card = 0x7f0d0045;
    public static int item_home_row = 0x7f0d0046;
    public static int item_link = 0x7f0d0047;
    public static int item_live_event_card = 0x7f0d0048;
    public static int item_live_premium = 0x7f0d0049;
    public static int item_match_card = 0x7f0d004a;

    private layout() {
    }
  }

  public static final class menu {
    public static int bottom_nav_menu = 0x7f0f0000;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;
    public static int ic_launcher_foreground = 0x7f100001;
    public static int ic_launcher_round = 0x7f100002;

    private mipmap() {
    }
  }

  public static final class string {
    public static int add_new_m3u_playlist = 0x7f12001b;
    public static int add_new_xtream_codes = 0x7f12001c;
    public static int app_name = 0x7f12001e;
    public static int flixbd = 0x7f12006a;
    public static int iptv = 0x7f12006d;
    public static int select_playlist_type = 0x7f1200dc;
    public static int splash_subtitle = 0x7f1200df;
    public static int update_available = 0x7f1200e1;
    public static int update_later = 0x7f1200e2;
    public static int update_message = 0x7f1200e3;
    public static int update_now = 0x7f1200e4;

    private string() {
    }
  }

  public static final class style {
    public static int Base_Theme_MohonIPTV = 0x7f130078;
    public static int Theme_Material3_DayNight_NoActionBar_Fullscreen = 0x7f13025c;
    public static int Theme_MohonIPTV = 0x7f13029b;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f150000;
    public static int data_extraction_rules = 0x7f150001;
    public static int file_paths = 0x7f150002;

    private xml() {
    }
  }
}
