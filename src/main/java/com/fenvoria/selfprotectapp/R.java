package com.fenvoria.selfprotectapp;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int pref_duration=0x7f030000;

    public static final int pref_remind_me_to_take_a_break=0x7f030001;

    public static final int pref_seek_values=0x7f030002;

    public static final int pref_uploads=0x7f030003;
  }

  public static final class color {
    private color() {}

    public static final int ASH_COLOR=0x7f060000;

    public static final int LIGHT_ASH_COLOR=0x7f060001;

    public static final int alert_color=0x7f06001d;

    public static final int black=0x7f060024;

    public static final int blue_1=0x7f060025;

    public static final int blue_2=0x7f060026;

    public static final int dark_blue=0x7f06003e;

    public static final int green=0x7f06006d;

    public static final int purple_200=0x7f0602e9;

    public static final int purple_500=0x7f0602ea;

    public static final int purple_700=0x7f0602eb;

    public static final int red=0x7f0602ec;

    public static final int teal_200=0x7f0602f9;

    public static final int teal_700=0x7f0602fa;

    public static final int text_field_shade=0x7f0602fb;

    public static final int white=0x7f0602fe;

    public static final int yellow=0x7f0602ff;
  }

  public static final class drawable {
    private drawable() {}

    public static final int about_icon=0x7f080078;

    public static final int address_icon_profile=0x7f080079;

    public static final int apbn_12=0x7f08007c;

    public static final int button_circle_shape=0x7f080087;

    public static final int button_shap_4=0x7f080088;

    public static final int button_shape=0x7f080089;

    public static final int button_shape_2=0x7f08008a;

    public static final int button_shape_3=0x7f08008b;

    public static final int button_shape_5=0x7f08008c;

    public static final int circle_btn=0x7f08008d;

    public static final int circle_image=0x7f08008e;

    public static final int circle_image_back=0x7f08008f;

    public static final int circle_img=0x7f080090;

    public static final int complain_icon=0x7f0800a4;

    public static final int email_icon_profile=0x7f0800aa;

    public static final int fnf_icon_profile=0x7f0800ab;

    public static final int gradiant_layout_background=0x7f0800ae;

    public static final int help=0x7f0800af;

    public static final int help_me=0x7f0800b0;

    public static final int help_others=0x7f0800b1;

    public static final int ic_app_shield=0x7f0800b2;

    public static final int ic_baseline_app_settings_alt_24=0x7f0800b4;

    public static final int ic_baseline_arrow_back_24=0x7f0800b5;

    public static final int ic_baseline_cancel_24=0x7f0800b6;

    public static final int ic_baseline_edit_24=0x7f0800b7;

    public static final int ic_baseline_edit_note_24=0x7f0800b8;

    public static final int ic_baseline_email_24=0x7f0800b9;

    public static final int ic_baseline_family_restroom_24=0x7f0800ba;

    public static final int ic_baseline_file_present_24=0x7f0800bb;

    public static final int ic_baseline_history_edu_24=0x7f0800bc;

    public static final int ic_baseline_home_24=0x7f0800bd;

    public static final int ic_baseline_image_24=0x7f0800be;

    public static final int ic_baseline_logout_24=0x7f0800bf;

    public static final int ic_baseline_menu_24=0x7f0800c0;

    public static final int ic_baseline_password_24=0x7f0800c1;

    public static final int ic_baseline_person_24=0x7f0800c2;

    public static final int ic_baseline_phone_24=0x7f0800c3;

    public static final int ic_baseline_refresh_24=0x7f0800c4;

    public static final int ic_baseline_support_agent_24=0x7f0800c5;

    public static final int ic_icon_shield=0x7f0800c8;

    public static final int ic_ict_division=0x7f0800c9;

    public static final int ic_launcher_background=0x7f0800cb;

    public static final int ic_launcher_foreground=0x7f0800cc;

    public static final int ic_fenvoria=0x7f0800d5;

    public static final int icon_about=0x7f0800d6;

    public static final int icon_add_friend=0x7f0800d7;

    public static final int icon_complain=0x7f0800d8;

    public static final int icon_contact=0x7f0800d9;

    public static final int icon_continue=0x7f0800da;

    public static final int icon_dropdown=0x7f0800db;

    public static final int icon_email=0x7f0800dc;

    public static final int icon_emergency=0x7f0800dd;

    public static final int icon_faq=0x7f0800de;

    public static final int icon_fnf=0x7f0800df;

    public static final int icon_friend_add=0x7f0800e0;

    public static final int icon_friend_request=0x7f0800e1;

    public static final int icon_help=0x7f0800e2;

    public static final int icon_location=0x7f0800e3;

    public static final int icon_notification=0x7f0800e4;

    public static final int icon_person=0x7f0800e5;

    public static final int icon_person_2=0x7f0800e6;

    public static final int icon_profile=0x7f0800e7;

    public static final int icon_search=0x7f0800e8;

    public static final int icon_settings=0x7f0800e9;

    public static final int icon_submit=0x7f0800ea;

    public static final int icon_support=0x7f0800eb;

    public static final int icon_update_profile=0x7f0800ec;

    public static final int image_icon=0x7f0800ed;

    public static final int layout_back=0x7f0800ee;

    public static final int location_marker=0x7f0800ef;

    public static final int person_icon_profile=0x7f080137;

    public static final int phone_icon_profile=0x7f080138;

    public static final int photo_icon=0x7f080139;

    public static final int privacy_policy_icon=0x7f08013a;

    public static final int profile_icon=0x7f08013b;

    public static final int profile_pic_icon=0x7f08013c;

    public static final int self_protect_beta=0x7f08013d;

    public static final int self_protect_logo=0x7f08013e;

    public static final int shape_1=0x7f08013f;

    public static final int sp_banner=0x7f080140;

    public static final int spinner_back=0x7f080141;

    public static final int splash_logo_htp=0x7f080142;

    public static final int textedit_back=0x7f080144;

    public static final int textfiled_background=0x7f080145;

    public static final int toast_message_layout=0x7f080146;

    public static final int wtl_logo=0x7f080149;

    public static final int wtl_logo_1=0x7f08014a;
  }

  public static final class font {
    private font() {}

    public static final int artegrasans_bold=0x7f090000;

    public static final int artegrasans_normal=0x7f090001;

    public static final int artegrasans_semibold=0x7f090002;

    public static final int roboto=0x7f090003;

    public static final int roboto_black=0x7f090004;

    public static final int roboto_italic=0x7f090005;
  }

  public static final class id {
    private id() {}

    public static final int about_webView=0x7f0a000e;

    public static final int accept_btn=0x7f0a0010;

    public static final int add_file=0x7f0a0049;

    public static final int add_item=0x7f0a004a;

    public static final int add_suspect=0x7f0a004b;

    public static final int add_victim=0x7f0a004c;

    public static final int address=0x7f0a004d;

    public static final int age=0x7f0a0050;

    public static final int arm_details=0x7f0a005c;

    public static final int arms=0x7f0a005d;

    public static final int back_btn=0x7f0a0064;

    public static final int bottomNavView=0x7f0a006c;

    public static final int btn_signIn=0x7f0a0071;

    public static final int cancel_btn=0x7f0a0075;

    public static final int caption=0x7f0a0077;

    public static final int card_1=0x7f0a0078;

    public static final int complain=0x7f0a008c;

    public static final int complain_body=0x7f0a008d;

    public static final int complain_cancel=0x7f0a008e;

    public static final int complain_cancel_2=0x7f0a008f;

    public static final int complain_details=0x7f0a0090;

    public static final int complain_priority=0x7f0a0091;

    public static final int complain_subject=0x7f0a0092;

    public static final int complain_submit=0x7f0a0093;

    public static final int complain_submit_2=0x7f0a0094;

    public static final int complainer_address=0x7f0a0095;

    public static final int complainer_contact=0x7f0a0096;

    public static final int complainer_name=0x7f0a0097;

    public static final int complaint_address=0x7f0a0098;

    public static final int complaint_contact=0x7f0a0099;

    public static final int complaint_name=0x7f0a009a;

    public static final int condition=0x7f0a009c;

    public static final int confirm_pass=0x7f0a009e;

    public static final int contact=0x7f0a00a0;

    public static final int container=0x7f0a00a1;

    public static final int continue_btn=0x7f0a00a5;

    public static final int crime_frag_back=0x7f0a00ab;

    public static final int crime_frag_ll=0x7f0a00ac;

    public static final int crime_frag_org=0x7f0a00ad;

    public static final int crime_frag_tv=0x7f0a00ae;

    public static final int crime_list=0x7f0a00af;

    public static final int crime_logo=0x7f0a00b0;

    public static final int crime_name=0x7f0a00b1;

    public static final int crime_progress=0x7f0a00b2;

    public static final int crime_type=0x7f0a00b3;

    public static final int crime_type_name=0x7f0a00b4;

    public static final int cs_add_image=0x7f0a00b5;

    public static final int cs_back=0x7f0a00b6;

    public static final int cs_complain_body=0x7f0a00b7;

    public static final int cs_display_image=0x7f0a00b8;

    public static final int cs_ll_2=0x7f0a00b9;

    public static final int cs_progress=0x7f0a00ba;

    public static final int cs_subject=0x7f0a00bb;

    public static final int cs_tv=0x7f0a00bc;

    public static final int current_profile=0x7f0a00be;

    public static final int current_profile_link=0x7f0a00bf;

    public static final int custom_toast=0x7f0a00c2;

    public static final int custom_toast_iv=0x7f0a00c3;

    public static final int custom_toast_tv=0x7f0a00c4;

    public static final int custom_toolbar=0x7f0a00c5;

    public static final int damage_list=0x7f0a00c7;

    public static final int date=0x7f0a00c9;

    public static final int dateTv=0x7f0a00ca;

    public static final int decline_btn=0x7f0a00ce;

    public static final int dept_frag_back=0x7f0a00d3;

    public static final int dept_frag_tv=0x7f0a00d4;

    public static final int dept_type=0x7f0a00d5;

    public static final int details=0x7f0a00db;

    public static final int dialog_complain_body=0x7f0a00dd;

    public static final int dialog_eContact_1=0x7f0a00de;

    public static final int dialog_eContact_2=0x7f0a00df;

    public static final int dialog_edit_email=0x7f0a00e0;

    public static final int dialog_subject=0x7f0a00e1;

    public static final int dialog_suspect_contact=0x7f0a00e2;

    public static final int dialog_suspect_name=0x7f0a00e3;

    public static final int dialog_user_address=0x7f0a00e4;

    public static final int dialog_user_name=0x7f0a00e5;

    public static final int dialog_victim_contact=0x7f0a00e6;

    public static final int dialog_victim_name=0x7f0a00e7;

    public static final int display_profile_image=0x7f0a00ef;

    public static final int drawer=0x7f0a00f8;

    public static final int edit_contact=0x7f0a00ff;

    public static final int edit_email_reg=0x7f0a0100;

    public static final int edit_pass_reg=0x7f0a0101;

    public static final int edit_pass_reg_confirm=0x7f0a0102;

    public static final int edit_profile=0x7f0a0103;

    public static final int edit_text=0x7f0a0105;

    public static final int fake_link=0x7f0a0110;

    public static final int faq=0x7f0a0111;

    public static final int faq_web_view=0x7f0a0112;

    public static final int file_caption=0x7f0a0113;

    public static final int file_name=0x7f0a0114;

    public static final int finish_btn=0x7f0a0119;

    public static final int fnf_help_list=0x7f0a0122;

    public static final int fnf_list=0x7f0a0123;

    public static final int fnf_list_view=0x7f0a0124;

    public static final int fnf_name=0x7f0a0125;

    public static final int fnf_tv=0x7f0a0126;

    public static final int forget_password=0x7f0a0128;

    public static final int form_card_1=0x7f0a0129;

    public static final int form_card_2=0x7f0a012a;

    public static final int form_card_3=0x7f0a012b;

    public static final int form_card_4=0x7f0a012c;

    public static final int form_card_5=0x7f0a012d;

    public static final int form_card_6=0x7f0a012e;

    public static final int form_card_7=0x7f0a012f;

    public static final int form_card_cyber=0x7f0a0130;

    public static final int form_layout_1=0x7f0a0131;

    public static final int form_layout_2=0x7f0a0132;

    public static final int form_scroll=0x7f0a0133;

    public static final int form_scrollV=0x7f0a0134;

    public static final int frag_title=0x7f0a0135;

    public static final int fragment_ll=0x7f0a0137;

    public static final int fragment_ll_1=0x7f0a0138;

    public static final int fragment_login=0x7f0a0139;

    public static final int fragment_title=0x7f0a013a;

    public static final int fragment_tv=0x7f0a013b;

    public static final int friend_request=0x7f0a013c;

    public static final int friends=0x7f0a013d;

    public static final int gender=0x7f0a0140;

    public static final int gender_tv=0x7f0a0141;

    public static final int hacked_link=0x7f0a014a;

    public static final int header_iv=0x7f0a014b;

    public static final int header_tv=0x7f0a014d;

    public static final int help=0x7f0a014e;

    public static final int help_me=0x7f0a014f;

    public static final int help_other=0x7f0a0150;

    public static final int history_recyclerView=0x7f0a0152;

    public static final int hm_add_image=0x7f0a0153;

    public static final int hm_back=0x7f0a0154;

    public static final int hm_comp_cancel=0x7f0a0155;

    public static final int hm_comp_submit=0x7f0a0156;

    public static final int hm_display_image=0x7f0a0157;

    public static final int hm_ll_2=0x7f0a0158;

    public static final int hm_progress=0x7f0a0159;

    public static final int hm_scrV=0x7f0a015a;

    public static final int hm_tv=0x7f0a015b;

    public static final int ho_add_image=0x7f0a015c;

    public static final int ho_back=0x7f0a015d;

    public static final int ho_complain_body=0x7f0a015e;

    public static final int ho_display_image=0x7f0a015f;

    public static final int ho_ll_2=0x7f0a0160;

    public static final int ho_progress=0x7f0a0161;

    public static final int ho_scrV=0x7f0a0162;

    public static final int ho_subject=0x7f0a0163;

    public static final int home_btn=0x7f0a0166;

    public static final int home_card_1=0x7f0a0167;

    public static final int home_layout_1=0x7f0a0168;

    public static final int home_layout_2=0x7f0a0169;

    public static final int home_layout_3=0x7f0a016a;

    public static final int home_layout_4=0x7f0a016b;

    public static final int home_ll_1=0x7f0a016c;

    public static final int home_scroll=0x7f0a016d;

    public static final int home_video=0x7f0a016e;

    public static final int hp_tv=0x7f0a0171;

    public static final int ict_logo=0x7f0a0176;

    public static final int idFrameLayout=0x7f0a0177;

    public static final int incident_address=0x7f0a017d;

    public static final int incident_date=0x7f0a017e;

    public static final int incident_type=0x7f0a017f;

    public static final int item_condition=0x7f0a0186;

    public static final int item_list_view=0x7f0a0187;

    public static final int item_photo=0x7f0a0188;

    public static final int item_price=0x7f0a0189;

    public static final int item_quantity=0x7f0a018a;

    public static final int item_type=0x7f0a018c;

    public static final int iv_1=0x7f0a018d;

    public static final int last_location=0x7f0a0191;

    public static final int layout_1=0x7f0a0193;

    public static final int list_view=0x7f0a019d;

    public static final int ll_1=0x7f0a019e;

    public static final int ll_2=0x7f0a019f;

    public static final int ll_3=0x7f0a01a0;

    public static final int location=0x7f0a01a1;

    public static final int log_frag_tv=0x7f0a01a2;

    public static final int loginActivity=0x7f0a01a3;

    public static final int login_ll_1=0x7f0a01a4;

    public static final int login_ll_2=0x7f0a01a5;

    public static final int login_scroll=0x7f0a01a6;

    public static final int login_tv_1=0x7f0a01a7;

    public static final int logo=0x7f0a01a8;

    public static final int mainLayout=0x7f0a01aa;

    public static final int main_menu_about=0x7f0a01ab;

    public static final int main_menu_history=0x7f0a01ac;

    public static final int main_menu_logout=0x7f0a01ad;

    public static final int main_menu_my_family=0x7f0a01ae;

    public static final int main_menu_profile=0x7f0a01af;

    public static final int mapView=0x7f0a01b0;

    public static final int map_tracking=0x7f0a01b1;

    public static final int media_image_view=0x7f0a01cb;

    public static final int media_list=0x7f0a01cc;

    public static final int media_list_view=0x7f0a01cd;

    public static final int msg_body=0x7f0a01d8;

    public static final int msg_date=0x7f0a01d9;

    public static final int my_help_request=0x7f0a01f2;

    public static final int my_request=0x7f0a01f3;

    public static final int name=0x7f0a01f4;

    public static final int nav_menu=0x7f0a01f5;

    public static final int nearestPoliceName=0x7f0a01fd;

    public static final int nearest_police=0x7f0a01fe;

    public static final int next_btn=0x7f0a0202;

    public static final int no_btn=0x7f0a0205;

    public static final int notification=0x7f0a0209;

    public static final int notification_list=0x7f0a020b;

    public static final int ok_btn=0x7f0a020f;

    public static final int org_name=0x7f0a0212;

    public static final int org_name_list=0x7f0a0213;

    public static final int org_type=0x7f0a0214;

    public static final int organization_logo=0x7f0a0215;

    public static final int organization_type=0x7f0a0216;

    public static final int other_crime=0x7f0a0217;

    public static final int other_history=0x7f0a0218;

    public static final int other_request_list=0x7f0a0219;

    public static final int page_refresh=0x7f0a021e;

    public static final int page_title=0x7f0a021f;

    public static final int password=0x7f0a0225;

    public static final int phone_progress=0x7f0a022b;

    public static final int place_type=0x7f0a022d;

    public static final int policeStationName=0x7f0a022e;

    public static final int police_frag_ll=0x7f0a022f;

    public static final int police_frag_ll2=0x7f0a0230;

    public static final int police_station=0x7f0a0231;

    public static final int police_station_back=0x7f0a0232;

    public static final int police_station_list=0x7f0a0233;

    public static final int police_station_name=0x7f0a0234;

    public static final int price=0x7f0a0238;

    public static final int priority_emergency=0x7f0a0239;

    public static final int priority_normal=0x7f0a023a;

    public static final int privacy_policy=0x7f0a023b;

    public static final int privacy_web_view=0x7f0a023c;

    public static final int profile_ll_2=0x7f0a023d;

    public static final int profile_ll_3=0x7f0a023e;

    public static final int profile_ll_4=0x7f0a023f;

    public static final int profile_pic_ll=0x7f0a0240;

    public static final int profile_pic_view=0x7f0a0241;

    public static final int profile_tv_2=0x7f0a0242;

    public static final int profile_tv_3=0x7f0a0243;

    public static final int profile_tv_4=0x7f0a0244;

    public static final int profile_tv_5=0x7f0a0245;

    public static final int progressbar=0x7f0a0248;

    public static final int quantity=0x7f0a0249;

    public static final int refresh_page=0x7f0a024d;

    public static final int register_ll_2=0x7f0a024e;

    public static final int relation_et=0x7f0a024f;

    public static final int religion_tv=0x7f0a0250;

    public static final int request_code=0x7f0a0251;

    public static final int request_type=0x7f0a0252;

    public static final int request_webview=0x7f0a0253;

    public static final int resend_btn=0x7f0a0254;

    public static final int save_info=0x7f0a025d;

    public static final int scrollV=0x7f0a0266;

    public static final int scroll_v=0x7f0a0268;

    public static final int search_user=0x7f0a0274;

    public static final int select_dob=0x7f0a0284;

    public static final int select_gender=0x7f0a0285;

    public static final int select_incident_type=0x7f0a0286;

    public static final int select_item_type=0x7f0a0287;

    public static final int select_photo=0x7f0a0288;

    public static final int select_police=0x7f0a0289;

    public static final int select_profile_image=0x7f0a028a;

    public static final int select_religion=0x7f0a028b;

    public static final int select_social_media=0x7f0a028c;

    public static final int select_suspect_identify=0x7f0a028d;

    public static final int select_vehicle_use=0x7f0a028e;

    public static final int selected_crime_list=0x7f0a0290;

    public static final int send_request=0x7f0a0292;

    public static final int setting=0x7f0a0293;

    public static final int signIn_btn=0x7f0a029a;

    public static final int signUp_button=0x7f0a029b;

    public static final int sign_up_layout=0x7f0a029c;

    public static final int signin_email=0x7f0a029d;

    public static final int signin_pass=0x7f0a029e;

    public static final int social_media=0x7f0a02a7;

    public static final int sos_btn=0x7f0a02a8;

    public static final int spl_ll_1=0x7f0a02ac;

    public static final int spl_ll_2=0x7f0a02ad;

    public static final int station_name=0x7f0a02be;

    public static final int step_tv=0x7f0a02bf;

    public static final int subject=0x7f0a02c2;

    public static final int subtype=0x7f0a02c5;

    public static final int support=0x7f0a02c6;

    public static final int sus_arms=0x7f0a02c8;

    public static final int sus_details=0x7f0a02c9;

    public static final int sus_photo=0x7f0a02ca;

    public static final int sus_vehicles=0x7f0a02cb;

    public static final int suspect_contact=0x7f0a02cc;

    public static final int suspect_details=0x7f0a02cd;

    public static final int suspect_list=0x7f0a02ce;

    public static final int suspect_list_view=0x7f0a02cf;

    public static final int suspect_name=0x7f0a02d0;

    public static final int total_death=0x7f0a02f7;

    public static final int total_injured=0x7f0a02f8;

    public static final int total_item=0x7f0a02f9;

    public static final int total_money=0x7f0a02fa;

    public static final int total_suspect=0x7f0a02fb;

    public static final int total_victim=0x7f0a02fc;

    public static final int tracking_card_1=0x7f0a02fe;

    public static final int tracking_card_2=0x7f0a02ff;

    public static final int type=0x7f0a0308;

    public static final int update_photo=0x7f0a030d;

    public static final int user_address=0x7f0a030f;

    public static final int user_contact=0x7f0a0310;

    public static final int user_contact_2=0x7f0a0311;

    public static final int user_iv=0x7f0a0312;

    public static final int user_name=0x7f0a0313;

    public static final int user_relation=0x7f0a0314;

    public static final int user_status=0x7f0a0315;

    public static final int user_type=0x7f0a0316;

    public static final int vehicle=0x7f0a0317;

    public static final int vehicle_details=0x7f0a0318;

    public static final int victim_address=0x7f0a031a;

    public static final int victim_age=0x7f0a031b;

    public static final int victim_condition=0x7f0a031c;

    public static final int victim_contact=0x7f0a031d;

    public static final int victim_list=0x7f0a031e;

    public static final int victim_list_view=0x7f0a031f;

    public static final int victim_name=0x7f0a0320;

    public static final int victim_photo=0x7f0a0321;

    public static final int winky_logo=0x7f0a032e;

    public static final int yes_btn=0x7f0a0337;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about_us=0x7f0d001c;

    public static final int activity_family=0x7f0d001d;

    public static final int activity_faq=0x7f0d001e;

    public static final int activity_fnfrequest_history=0x7f0d001f;

    public static final int activity_history=0x7f0d0020;

    public static final int activity_home=0x7f0d0021;

    public static final int activity_login=0x7f0d0022;

    public static final int activity_main=0x7f0d0023;

    public static final int activity_main2=0x7f0d0024;

    public static final int activity_my_family=0x7f0d0025;

    public static final int activity_notification=0x7f0d0026;

    public static final int activity_privacy_policy=0x7f0d0027;

    public static final int activity_profile=0x7f0d0028;

    public static final int activity_request_history_details=0x7f0d0029;

    public static final int activity_settings=0x7f0d002a;

    public static final int activity_user_tracking=0x7f0d002b;

    public static final int cancel_warning_dialog_layout=0x7f0d002f;

    public static final int complain_dialog_layout=0x7f0d0030;

    public static final int complain_finish_dialog_layout=0x7f0d0031;

    public static final int connection_dialog_layout=0x7f0d0032;

    public static final int crime_type_list=0x7f0d0033;

    public static final int custom_spinner_layout=0x7f0d0035;

    public static final int custom_toast_layout=0x7f0d0036;

    public static final int custom_toast_layout_2=0x7f0d0037;

    public static final int custom_warning_dialog_layout=0x7f0d0038;

    public static final int damage_list_layout=0x7f0d0039;

    public static final int emergency_contact_dialog_layout=0x7f0d0049;

    public static final int exit_confirm_dialog_layout=0x7f0d004a;

    public static final int family_request_dialog_layout=0x7f0d004b;

    public static final int fnf_list_layout=0x7f0d004c;

    public static final int fnf_list_layout_2=0x7f0d004d;

    public static final int forget_pass_email_dialog_layout=0x7f0d004e;

    public static final int fragment_complain=0x7f0d004f;

    public static final int fragment_help_form_1=0x7f0d0050;

    public static final int fragment_help_form_2=0x7f0d0051;

    public static final int fragment_help_form_cyber=0x7f0d0052;

    public static final int fragment_help_form_damage=0x7f0d0053;

    public static final int fragment_help_form_media=0x7f0d0054;

    public static final int fragment_help_form_suspect=0x7f0d0055;

    public static final int fragment_help_form_victim=0x7f0d0056;

    public static final int fragment_help_me=0x7f0d0057;

    public static final int fragment_help_other=0x7f0d0058;

    public static final int fragment_login=0x7f0d0059;

    public static final int fragment_map=0x7f0d005a;

    public static final int fragment_phone=0x7f0d005b;

    public static final int fragment_select_crime=0x7f0d005c;

    public static final int fragment_select_crime_2=0x7f0d005d;

    public static final int fragment_select_department=0x7f0d005e;

    public static final int fragment_select_police_station=0x7f0d005f;

    public static final int fragment_user_info=0x7f0d0060;

    public static final int helpindex_dialog_layout=0x7f0d0061;

    public static final int item_detail_list_layout=0x7f0d0062;

    public static final int location_warning_dialog_layout=0x7f0d0063;

    public static final int main_menu_header=0x7f0d0069;

    public static final int media_list_layout=0x7f0d0078;

    public static final int notification_list_layout=0x7f0d009b;

    public static final int org_type_list=0x7f0d00a0;

    public static final int other_request_layout=0x7f0d00a1;

    public static final int police_station_list=0x7f0d00a2;

    public static final int priority_dialog_layout=0x7f0d00a3;

    public static final int request_list=0x7f0d00a4;

    public static final int reset_pass_dialog_layout=0x7f0d00a5;

    public static final int search_friend_dialog_layout=0x7f0d00a6;

    public static final int sos_confirm_dialog_layout=0x7f0d00aa;

    public static final int submit_success_dialog_layout=0x7f0d00ab;

    public static final int support_dialog_layout=0x7f0d00ac;

    public static final int suspect_details_list_layout=0x7f0d00ae;

    public static final int suspect_list_layout=0x7f0d00af;

    public static final int suspectinfo_dialog_layout=0x7f0d00b0;

    public static final int userinfo_dialog_layout=0x7f0d00b1;

    public static final int victim_detail_list_layout=0x7f0d00b2;

    public static final int victim_list_layout=0x7f0d00b3;

    public static final int victiminfo_dialog_layout=0x7f0d00b4;

    public static final int webview_dialog_layout=0x7f0d00b5;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu=0x7f0f0000;

    public static final int main_menu=0x7f0f0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=0x7f100000;

    public static final int ic_launcher_round=0x7f100001;

    public static final int self_protect_beta=0x7f100002;

    public static final int self_protect_logo=0x7f100003;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f12001c;

    public static final int close=0x7f120028;

    public static final int connection_error=0x7f12003b;

    public static final int double_tap_to_seek=0x7f12003c;

    public static final int enable_stats=0x7f12003d;

    public static final int hello_blank_fragment=0x7f120043;

    public static final int key_upload_quality=0x7f120047;

    public static final int limit_data_usage=0x7f120048;

    public static final int limit_mobile_usage=0x7f120049;

    public static final int open=0x7f1200ad;

    public static final int otp_tv=0x7f1200ae;

    public static final int pref_seek_val=0x7f1200b4;

    public static final int pref_uploads=0x7f1200b5;

    public static final int prefs_enable_stats=0x7f1200b6;

    public static final int prefs_restricted_mode=0x7f1200b7;

    public static final int relation_hint_tv=0x7f1200b8;

    public static final int relation_tv=0x7f1200b9;

    public static final int remind_for_bed_time=0x7f1200ba;

    public static final int remind_me=0x7f1200bb;

    public static final int remind_me_for_bed_time=0x7f1200bc;

    public static final int remind_to_take_a_break=0x7f1200bd;

    public static final int restricated_mode=0x7f1200be;

    public static final int restricated_mode_description=0x7f1200bf;

    public static final int seconds=0x7f1200c4;

    public static final int specify_network_prefs=0x7f1200c7;

    public static final int stream_video=0x7f1200c9;

    public static final int toast_tv=0x7f1200ca;

    public static final int uploads=0x7f1200cb;
  }

  public static final class style {
    private style() {}

    public static final int Theme_SelfProtectEmergencyAppDemo=0x7f130269;

    public static final int Toolbar_TitleText=0x7f1302d9;

    public static final int animation=0x7f130453;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules=0x7f150000;

    public static final int data_extraction_rules=0x7f150001;

    public static final int preference=0x7f150002;
  }
}
