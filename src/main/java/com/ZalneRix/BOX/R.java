package com.ZalneRix.BOX;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int display_array = 2130903040;

    public static final int pipeTypes = 2130903041;

    public static final int planets_array = 2130903042;

    public static final int staticCells = 2130903043;
  }

  public static final class attr {
    private attr() {}

    public static final int appWidgetInnerRadius = 2130968634;

    public static final int appWidgetPadding = 2130968635;

    public static final int appWidgetRadius = 2130968636;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131099681;

    public static final int ic_launcher_background = 2131099743;

    public static final int light_blue_200 = 2131099744;

    public static final int light_blue_50 = 2131099745;

    public static final int light_blue_600 = 2131099746;

    public static final int light_blue_900 = 2131099747;

    public static final int purple_200 = 2131100224;

    public static final int purple_500 = 2131100225;

    public static final int purple_700 = 2131100226;

    public static final int teal_200 = 2131100240;

    public static final int teal_700 = 2131100241;

    public static final int white = 2131100247;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131165266;

    public static final int activity_vertical_margin = 2131165267;

    public static final int fab_margin = 2131165332;

    public static final int widget_margin = 2131165771;
  }

  public static final class drawable {
    private drawable() {}

    public static final int _581245808467 = 2131230727;

    public static final int app_widget_background = 2131230807;

    public static final int app_widget_inner_view_background = 2131230808;

    public static final int baseline_keyboard_arrow_down_24 = 2131230811;

    public static final int baseline_sd_card = 2131230812;

    public static final int baseline_settings_24 = 2131230813;

    public static final int example_appwidget_preview = 2131230827;

    public static final int ic_dashboard_black_24dp = 2131230829;

    public static final int ic_home_black_24dp = 2131230830;

    public static final int ic_launcher_background = 2131230832;

    public static final int ic_launcher_foreground = 2131230833;

    public static final int ic_notifications_black_24dp = 2131230841;
  }

  public static final class id {
    private id() {}

    public static final int C19 = 2131296259;

    public static final int C25 = 2131296260;

    public static final int C31 = 2131296261;

    public static final int C39 = 2131296262;

    public static final int C51 = 2131296263;

    public static final int C63 = 2131296264;

    public static final int C75 = 2131296265;

    public static final int FirstFragment = 2131296268;

    public static final int G104 = 2131296269;

    public static final int G16 = 2131296270;

    public static final int G22 = 2131296271;

    public static final int G28 = 2131296272;

    public static final int G36 = 2131296273;

    public static final int G42 = 2131296274;

    public static final int G54 = 2131296275;

    public static final int G70 = 2131296276;

    public static final int G82 = 2131296277;

    public static final int G92 = 2131296278;

    public static final int SecondFragment = 2131296286;

    public static final int action_FirstFragment_to_SecondFragment = 2131296326;

    public static final int action_SecondFragment_to_FirstFragment = 2131296327;

    public static final int button_first = 2131296377;

    public static final int button_second = 2131296378;

    public static final int canvas = 2131296382;

    public static final int canvas2 = 2131296383;

    public static final int cardView = 2131296384;

    public static final int container = 2131296412;

    public static final int displayTypeSpinner = 2131296444;

    public static final int homeFragment = 2131296492;

    public static final int homeLayout = 2131296493;

    public static final int inputRecyclerView = 2131296505;

    public static final int inputRow = 2131296506;

    public static final int inputRowText = 2131296507;

    public static final int inputTextField = 2131296508;

    public static final int mobile_navigation = 2131296556;

    public static final int nav_graph = 2131296589;

    public static final int nav_home = 2131296590;

    public static final int nav_host_fragment_activity_main = 2131296591;

    public static final int nav_host_fragment_content_pipe_setting = 2131296593;

    public static final int nav_load = 2131296594;

    public static final int nav_save = 2131296595;

    public static final int nav_setting = 2131296596;

    public static final int nav_view = 2131296597;

    public static final int navigation_dashboard = 2131296604;

    public static final int navigation_home = 2131296606;

    public static final int navigation_notifications = 2131296607;

    public static final int pager = 2131296628;

    public static final int pagerCell = 2131296629;

    public static final int pipeSettingRV = 2131296641;

    public static final int pipeTypeSpinner = 2131296642;

    public static final int pipeTypeText = 2131296643;

    public static final int pipediameterText = 2131296644;

    public static final int pipediameterbutton = 2131296645;

    public static final int pipesettinglayout = 2131296646;

    public static final int resetButton = 2131296655;

    public static final int resetPipes = 2131296656;

    public static final int resultHeaderX = 2131296657;

    public static final int resultHeaderY = 2131296658;

    public static final int resultRecyclerView = 2131296659;

    public static final int resultTitle = 2131296660;

    public static final int resultX = 2131296661;

    public static final int resultY = 2131296662;

    public static final int resultcard = 2131296663;

    public static final int row_footer = 2131296670;

    public static final int save_card = 2131296673;

    public static final int save_list_RV = 2131296674;

    public static final int save_time = 2131296677;

    public static final int save_title = 2131296678;

    public static final int savepipes = 2131296679;

    public static final int scrollView = 2131296686;

    public static final int spinnerView = 2131296720;

    public static final int startCalcButton = 2131296732;

    public static final int tabLayout = 2131296743;

    public static final int textView = 2131296769;

    public static final int textView10 = 2131296770;

    public static final int textView2 = 2131296771;

    public static final int textView3 = 2131296772;

    public static final int textView4 = 2131296773;

    public static final int textView5 = 2131296774;

    public static final int textView6 = 2131296775;

    public static final int textView7 = 2131296776;

    public static final int textView8 = 2131296777;

    public static final int text_dashboard = 2131296778;

    public static final int text_notifications = 2131296782;

    public static final int textview_first = 2131296789;

    public static final int textview_second = 2131296790;

    public static final int toolbar2 = 2131296796;

    public static final int toolbar3 = 2131296797;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131492892;

    public static final int activity_pager = 2131492893;

    public static final int activity_pagertop = 2131492894;

    public static final int activity_pipe_setting = 2131492895;

    public static final int activity_savelist = 2131492896;

    public static final int content_pipe_setting = 2131492897;

    public static final int demo = 2131492899;

    public static final int footer = 2131492915;

    public static final int fragment_blank = 2131492916;

    public static final int fragment_dashboard = 2131492917;

    public static final int fragment_dynamicrow = 2131492918;

    public static final int fragment_first = 2131492919;

    public static final int fragment_home = 2131492920;

    public static final int fragment_notifications = 2131492921;

    public static final int fragment_pipetyperow = 2131492922;

    public static final int fragment_result = 2131492923;

    public static final int fragment_second = 2131492924;

    public static final int fragment_setting_pipes = 2131492925;

    public static final int inputlistrow = 2131492926;

    public static final int pagercell = 2131492979;

    public static final int result_card = 2131492980;

    public static final int result_header = 2131492981;

    public static final int result_row = 2131492982;

    public static final int savelist_card = 2131492983;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 2131558400;

    public static final int cpipe = 2131558401;

    public static final int gpipe = 2131558404;

    public static final int pager_menu = 2131558405;

    public static final int setting_pipes_menu = 2131558406;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_foreground = 2131623937;

    public static final int ic_launcher_round = 2131623938;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 2131689472;

    public static final int nav_graph = 2131689473;

    public static final int nav_home = 2131689474;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131820572;

    public static final int box_length = 2131820576;

    public static final int calcResult = 2131820577;

    public static final int enterValue = 2131820583;

    public static final int no_value = 2131820674;

    public static final int pipe = 2131820680;

    public static final int pipeList = 2131820681;

    public static final int pipe_spacing = 2131820682;

    public static final int railLength = 2131820683;

    public static final int resetInputs = 2131820684;

    public static final int startCalcButton = 2131820686;

    public static final int thickSteel = 2131820688;

    public static final int thinSteel = 2131820689;

    public static final int title_activity_pipe_setting = 2131820690;

    public static final int x_coordinate = 2131820691;

    public static final int y_coordinate = 2131820692;
  }

  public static final class style {
    private style() {}

    public static final int Theme_BoxProcessing = 2131886574;

    public static final int Theme_BoxProcessing_AppBarOverlay = 2131886575;

    public static final int Theme_BoxProcessing_AppWidgetContainer = 2131886576;

    public static final int Theme_BoxProcessing_AppWidgetContainerParent = 2131886577;

    public static final int Theme_BoxProcessing_NoActionBar = 2131886578;

    public static final int Theme_BoxProcessing_PopupOverlay = 2131886579;

    public static final int Widget_BoxProcessing_AppWidget_Container = 2131886830;

    public static final int Widget_BoxProcessing_AppWidget_InnerView = 2131886831;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] AppWidgetAttrs = { 2130968634, 2130968635, 2130968636 };

    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;

    public static final int AppWidgetAttrs_appWidgetPadding = 1;

    public static final int AppWidgetAttrs_appWidgetRadius = 2;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;
  }
}
