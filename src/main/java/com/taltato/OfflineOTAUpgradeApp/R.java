package com.taltato.OfflineOTAUpgradeApp;

public final class R {
  private R() {}

  public static final class color {
    public static final int brand_red=0x7f050021;

    public static final int debug_settings_title_text=0x7f05004e;

    public static final int debug_stage_text=0x7f05004f;

    public static final int debug_title_text=0x7f050050;

    public static final int dialog_background=0x7f050051;

    public static final int dialog_button_text=0x7f050052;

    public static final int dialog_message_text=0x7f050053;

    public static final int dialog_title_text=0x7f050054;

    public static final int dot_highlight=0x7f050059;

    public static final int dot_normal=0x7f05005a;

    public static final int ic_top_bar_navigation=0x7f050061;

    public static final int ready_install_ota_update=0x7f050092;

    public static final int ready_install_ota_update_text=0x7f050093;

    public static final int subtitle1_text=0x7f0500ba;

    public static final int subtitle2_text=0x7f0500bb;

    public static final int text_link_color=0x7f0500c2;

    public static final int up_to_date_text=0x7f0500c5;

    public static final int updating_button_border_border=0x7f0500c6;

    public static final int updating_button_border_border_disable=0x7f0500c7;

    public static final int updating_button_border_color=0x7f0500c8;

    public static final int updating_button_border_text=0x7f0500c9;

    public static final int updating_button_border_text_disable=0x7f0500ca;

    public static final int updating_button_filled_border=0x7f0500cb;

    public static final int updating_button_filled_border_disable=0x7f0500cc;

    public static final int updating_button_filled_color=0x7f0500cd;

    public static final int updating_button_filled_color_disable=0x7f0500ce;

    public static final int updating_button_filled_text=0x7f0500cf;

    public static final int updating_button_filled_text_disable=0x7f0500d0;

    public static final int updating_button_hidden_border=0x7f0500d1;

    public static final int updating_button_hidden_color=0x7f0500d2;

    public static final int updating_button_hidden_text=0x7f0500d3;

    public static final int updating_button_transparent_border=0x7f0500d4;

    public static final int updating_button_transparent_color=0x7f0500d5;

    public static final int updating_button_transparent_text=0x7f0500d6;

    public static final int updating_button_transparent_text_disable=0x7f0500d7;

    public static final int updating_screen_background=0x7f0500d8;

    public static final int updating_screen_header_color=0x7f0500d9;

    private color() {}
  }

  public static final class dimen {
    public static final int dot_size=0x7f060069;

    public static final int updating_dot_liner_top_padding=0x7f060119;

    public static final int updating_footer_buttons_bottom_padding=0x7f06011a;

    public static final int updating_footer_buttons_second_button_top_padding=0x7f06011b;

    public static final int updating_header_bottom_padding=0x7f06011c;

    public static final int updating_header_font=0x7f06011d;

    public static final int updating_header_horizontal_padding=0x7f06011e;

    public static final int updating_header_line_height=0x7f06011f;

    public static final int updating_header_top_padding=0x7f060120;

    public static final int updating_looking_version_dot_liner_top_padding=0x7f060121;

    private dimen() {}
  }

  public static final class drawable {
    public static final int deployed_code_update=0x7f070059;

    public static final int ic_info=0x7f070066;

    public static final int ic_menu_pp=0x7f070068;

    private drawable() {}
  }

  public static final class font {
    public static final int ndot57=0x7f080001;

    private font() {}
  }

  public static final class id {
    public static final int buttonBrowse=0x7f090045;

    public static final int buttonDirectOTA=0x7f090046;

    public static final int buttonReset=0x7f090048;

    public static final int buttonSdcardReload=0x7f090049;

    public static final int buttonStop=0x7f09004a;

    public static final int progressBar=0x7f090089;

    public static final int spinnerSdcardFilePath=0x7f0900a8;

    public static final int textSelectPath=0x7f0900bf;

    public static final int textVerifyStatus=0x7f0900c2;

    public static final int textView=0x7f0900c3;

    public static final int textView2=0x7f0900c4;

    public static final int textView3=0x7f0900c5;

    public static final int textViewBuild=0x7f0900c6;

    public static final int textViewBuildtitle=0x7f0900c7;

    public static final int textViewEngineErrorCode=0x7f0900c8;

    public static final int textViewEngineStatus=0x7f0900c9;

    public static final int textViewUpdaterState=0x7f0900ca;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main=0x7f0c001c;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0d0000;

    private mipmap() {}
  }

  public static final class raw {
    public static final int beta_ota_public_key=0x7f0e0000;

    public static final int sample=0x7f0e0001;

    private raw() {}
  }

  public static final class string {
    public static final int action_reload=0x7f0f001b;

    public static final int app_name=0x7f0f001d;

    public static final int back_press_running_toast=0x7f0f001f;

    public static final int cancel=0x7f0f002b;

    public static final int check_download_with_cellular_message=0x7f0f002c;

    public static final int check_download_with_cellular_title=0x7f0f002d;

    public static final int check_update_version_fail_dialog_message=0x7f0f002e;

    public static final int check_update_version_fail_dialog_title=0x7f0f002f;

    public static final int close=0x7f0f0030;

    public static final int confirm=0x7f0f0034;

    public static final int copy_success_text=0x7f0f0035;

    public static final int direct_OTA=0x7f0f0058;

    public static final int download=0x7f0f0059;

    public static final int download_fail_dialog_message=0x7f0f005a;

    public static final int download_fail_dialog_title=0x7f0f005b;

    public static final int fetch_ota_update_information_error_default=0x7f0f005e;

    public static final int fetch_ota_update_information_error_encrypt=0x7f0f005f;

    public static final int fetch_ota_update_information_too_old_dialog_message=0x7f0f0060;

    public static final int fetch_ota_update_information_too_old_dialog_title=0x7f0f0061;

    public static final int finish_update_info=0x7f0f0062;

    public static final int header_category_system=0x7f0f0063;

    public static final int installment_enrolled_toast=0x7f0f0066;

    public static final int join_group_error_message_encrypt=0x7f0f0067;

    public static final int join_group_error_message_get_serial_number=0x7f0f0068;

    public static final int join_group_error_message_network_issue=0x7f0f0069;

    public static final int join_group_error_message_no_beta_activity=0x7f0f006a;

    public static final int join_group_error_message_no_network=0x7f0f006b;

    public static final int join_group_error_message_unknown_build_number=0x7f0f006c;

    public static final int join_group_error_title=0x7f0f006d;

    public static final int join_group_request_permission_allow=0x7f0f006e;

    public static final int join_group_request_permission_deny=0x7f0f006f;

    public static final int join_group_request_permission_message=0x7f0f0070;

    public static final int join_group_request_permission_title=0x7f0f0071;

    public static final int join_group_success_message=0x7f0f0072;

    public static final int join_group_success_title=0x7f0f0073;

    public static final int no_network_toast=0x7f0f0076;

    public static final int ok=0x7f0f0078;

    public static final int ota_update_button_cancel=0x7f0f0079;

    public static final int ota_update_button_check_new_version=0x7f0f007a;

    public static final int ota_update_button_download_ota=0x7f0f007b;

    public static final int ota_update_button_go_to_update=0x7f0f007c;

    public static final int ota_update_button_import_file=0x7f0f007d;

    public static final int ota_update_button_install=0x7f0f007e;

    public static final int ota_update_button_join_beta=0x7f0f007f;

    public static final int ota_update_button_pause_download=0x7f0f0080;

    public static final int ota_update_button_pause_install=0x7f0f0081;

    public static final int ota_update_button_resume_download=0x7f0f0082;

    public static final int ota_update_button_resume_install=0x7f0f0083;

    public static final int ota_update_header=0x7f0f0084;

    public static final int reset_ota_update_dialog_message=0x7f0f0087;

    public static final int reset_ota_update_dialog_title=0x7f0f0088;

    public static final int select_ota_file_dialog_message=0x7f0f008b;

    public static final int select_ota_file_dialog_title=0x7f0f008c;

    public static final int stage_current_version_content_format=0x7f0f0090;

    public static final int stage_current_version_title=0x7f0f0091;

    public static final int stage_downloading_content_format=0x7f0f0092;

    public static final int stage_downloading_title=0x7f0f0093;

    public static final int stage_installing_content_format=0x7f0f0094;

    public static final int stage_installing_title=0x7f0f0095;

    public static final int stage_join_beta_title=0x7f0f0096;

    public static final int stage_looking_version_title=0x7f0f0097;

    public static final int stage_ready_install_current_content_format=0x7f0f0098;

    public static final int stage_ready_install_current_title=0x7f0f0099;

    public static final int stage_ready_install_downloaded_content_format=0x7f0f009a;

    public static final int stage_ready_install_downloaded_title=0x7f0f009b;

    public static final int stage_ready_install_ota_content_format=0x7f0f009c;

    public static final int stage_ready_install_ota_title=0x7f0f009d;

    public static final int stage_ready_install_ota_update=0x7f0f009e;

    public static final int stage_ready_to_download_content_format=0x7f0f009f;

    public static final int stage_ready_to_download_title=0x7f0f00a0;

    public static final int stage_up_to_date_content=0x7f0f00a1;

    public static final int stage_up_to_date_title_format=0x7f0f00a2;

    public static final int stop_download_confirmation_dialog_message=0x7f0f00a7;

    public static final int stop_download_confirmation_dialog_title=0x7f0f00a8;

    public static final int stop_ota_update_dialog_message=0x7f0f00a9;

    public static final int stop_ota_update_dialog_title=0x7f0f00aa;

    public static final int switch_slot=0x7f0f00ad;

    public static final int unauthorized_user_tips_dialog_message=0x7f0f00c0;

    public static final int unauthorized_user_tips_dialog_title=0x7f0f00c1;

    public static final int unknown=0x7f0f00c2;

    public static final int update_ota_failure_dialog_message=0x7f0f00c3;

    public static final int update_ota_failure_dialog_title=0x7f0f00c4;

    public static final int update_ota_success_reboot_dialog_title=0x7f0f00c5;

    public static final int update_ota_success_reboot_dialog_title_message=0x7f0f00c6;

    public static final int verify_error_1=0x7f0f00c7;

    public static final int verify_error_2=0x7f0f00c8;

    public static final int verify_error_3=0x7f0f00c9;

    public static final int verify_error_file=0x7f0f00ca;

    public static final int verify_sdcard_ota_patch_contain_file_fail=0x7f0f00cb;

    public static final int verify_success=0x7f0f00cc;

    private string() {}
  }

  public static final class style {
    public static final int Theme_OTAUpdate=0x7f10010d;

    private style() {}
  }
}
