package com.tencent.qqlive.skin;

public final class R {
    private R() {}

    public static final class string {
        private string(){}
        public static final int app_name = 2131755082;
    }

    /** @noinspection all*/
    public static final class color {
        private color(){}

        public static final int skin_administrator = 2131099973;

        public static final int skin_button_bgc1 = 2131099974;

        public static final int skin_c1 = 2131099975;

        public static final int skin_c10 = 2131099976;

        public static final int skin_c12 = 2131099977;

        public static final int skin_c13 = 2131099978;

        public static final int skin_c14 = 2131099979;

        public static final int skin_c15 = 2131099980;

        public static final int skin_c16 = 2131099981;

        public static final int skin_c1_dark = 2131099982;

        public static final int skin_c1_mask10 = 2131099983;

        public static final int skin_c1_mask40 = 2131099984;

        public static final int skin_c1_mask5 = 2131099985;

        public static final int skin_c1_mask8 = 2131099986;

        public static final int skin_c2 = 2131099988;

        public static final int skin_c2_dark = 2131099989;

        public static final int skin_c3 = 2131099991;

        public static final int skin_c3_mask20 = 2131099992;

        public static final int skin_c4 = 2131099993;

        public static final int skin_c5 = 2131099994;

        public static final int skin_c6 = 2131099995;

        public static final int skin_c7 = 2131099996;

        public static final int skin_c8 = 2131099997;

        public static final int skin_c8_dark = 2131099998;

        public static final int skin_c8_mask8 = 2131099999;

        public static final int skin_c9 = 2131100000;

        public static final int skin_card_end_bg = 2131100001;

        public static final int skin_cb = 2131100002;

        public static final int skin_cb1f = 2131100003;

        public static final int skin_cb2 = 2131100004;

        public static final int skin_cb3 = 2131100005;

        public static final int skin_cb5 = 2131100007;

        public static final int skin_cb_mask05 = 2131100008;

        public static final int skin_cb_mask06 = 2131100009;

        public static final int skin_cb_mask10 = 2131100010;

        public static final int skin_cb_mask40 = 2131100011;

        public static final int skin_cba8 = 2131100012;

        public static final int skin_cbg = 2131100013;

        public static final int skin_cbg1 = 2131100014;

        public static final int skin_cbg2 = 2131100016;

        public static final int skin_cbggradual = 2131100019;

        public static final int skin_ccommentbg = 2131100020;

        public static final int skin_cdoki_grey_bg = 2131100021;

        public static final int skin_cf1 = 2131100022;

        public static final int skin_cf1_mask10 = 2131100023;

        public static final int skin_cfollowbtn = 2131100025;

        public static final int skin_cfollowbtn1 = 2131100026;

        public static final int skin_cliving_share = 2131100027;

        public static final int skin_cmassage = 2131100028;

        public static final int skin_cnav = 2131100029;

        public static final int skin_cnavtextdefault = 2131100030;

        public static final int skin_coption_mask98 = 2131100031;

        public static final int skin_cpress_mask8 = 2131100032;

        public static final int skin_cpressed = 2131100033;

        public static final int skin_cpressed_selected = 2131100034;

        public static final int skin_cpressedselected1 = 2131100035;

        public static final int skin_cr1 = 2131100036;

        public static final int skin_cr2 = 2131100037;

        public static final int skin_cr3 = 2131100038;

        public static final int skin_cr4 = 2131100039;

        public static final int skin_crdown = 2131100040;

        public static final int skin_csetting_list = 2131100041;

        public static final int skin_csettinglist = 2131100042;

        public static final int skin_ctab = 2131100043;

        public static final int skin_ctoast = 2131100044;

        public static final int skin_cvip = 2131100045;

        public static final int skin_cvip_dark = 2131100046;

        public static final int skin_live_bg = 2131100047;

        public static final int skin_mask30 = 2131100048;

        public static final int skin_mask60 = 2131100049;

        public static final int skin_mask75 = 2131100050;

        public static final int skin_msgbackgroundcbg = 2131100051;

        public static final int skin_msgtopcbg = 2131100052;

        public static final int skin_share = 2131100053;
    }

    /** @noinspection all*/
    public static final class drawable {
        private drawable(){}

        public static final int skin_administrator_bg = 2131231575;

        public static final int skin_administrator_img = 2131231576;

        public static final int skin_background = 2131231577;

        public static final int skin_c10_bg = 2131231578;

        public static final int skin_c10_img = 2131231579;

        public static final int skin_c12_bg = 2131231580;

        public static final int skin_c12_img = 2131231581;

        public static final int skin_c13_bg = 2131231582;

        public static final int skin_c13_img = 2131231583;

        public static final int skin_c14_bg = 2131231584;

        public static final int skin_c14_img = 2131231585;

        public static final int skin_c15_bg = 2131231586;

        public static final int skin_c15_img = 2131231587;

        public static final int skin_c16_bg = 2131231588;

        public static final int skin_c16_img = 2131231589;

        public static final int skin_c1_img = 2131231590;

        public static final int skin_c1_mask10_bg = 2131231591;

        public static final int skin_c1_mask40 = 2131231592;

        public static final int skin_c1_mask8 = 2131231593;

        public static final int skin_c2_bg = 2131231594;

        public static final int skin_c3_bg = 2131231595;

        public static final int skin_c4_bg = 2131231596;

        public static final int skin_c5_img = 2131231597;

        public static final int skin_c7_bg = 2131231598;

        public static final int skin_c7_darkmode_img = 2131231599;

        public static final int skin_c7_img = 2131231600;

        public static final int skin_c8_bg = 2131231601;

        public static final int skin_c8_img = 2131231602;

        public static final int skin_cb2_bg = 2131231603;

        public static final int skin_cb5_bg = 2131231604;

        public static final int skin_cb5_img = 2131231605;

        public static final int skin_cb_bg = 2131231606;

        public static final int skin_cb_img = 2131231607;

        public static final int skin_cbg1_bg = 2131231608;

        public static final int skin_cbg1_img = 2131231609;

        public static final int skin_cbg2_bg = 2131231610;

        public static final int skin_cbg2_img = 2131231612;

        public static final int skin_cbg_bg = 2131231613;

        public static final int skin_cbg_bg_pressed = 2131231614;

        public static final int skin_cbg_gradual_img = 2131231615;

        public static final int skin_cbg_img = 2131231616;

        public static final int skin_ccommentbg_bg = 2131231617;

        public static final int skin_ccommentbg_bg_pressed = 2131231618;

        public static final int skin_ccommentbg_img = 2131231619;

        public static final int skin_cf1_img = 2131231620;

        public static final int skin_cfollowbtn1 = 2131231621;

        public static final int skin_cfollowbtn1_bg = 2131231622;

        public static final int skin_cliving_share = 2131231623;

        public static final int skin_cliving_share_bg = 2131231624;

        public static final int skin_cmassage_img = 2131231625;

        public static final int skin_cnav_img = 2131231626;

        public static final int skin_cnavtextdefault_img = 2131231627;

        public static final int skin_cpress_mask8_img = 2131231628;

        public static final int skin_cpressed_img = 2131231630;

        public static final int skin_cpressed_selected = 2131231631;

        public static final int skin_cpressedselected1_bg = 2131231632;

        public static final int skin_cpressedselected1_img = 2131231633;

        public static final int skin_csettinglist_img = 2131231634;

        public static final int skin_ctab_bg = 2131231635;

        public static final int skin_ctab_bg_pressed = 2131231636;

        public static final int skin_ctab_img = 2131231637;

        public static final int skin_ctoast_img = 2131231638;

        public static final int skin_doki_card_bg = 2131231639;

        public static final int skin_doki_chat_msg_push_bg = 2131231640;

        public static final int skin_entrance2_bg = 2131231641;

        public static final int skin_entrance_bg = 2131231642;

        public static final int skin_icon_arrow_right_normal = 2131231643;

        public static final int skin_icon_arrow_right_pressed = 2131231644;

        public static final int skin_live_bg = 2131231645;

        public static final int skin_logo_top = 2131231646;

        public static final int skin_mask75_bg = 2131231647;

        public static final int skin_message_send = 2131231648;

        public static final int skin_msgbackgroundcbg = 2131231649;

        public static final int skin_msgbackgroundcbg_bg = 2131231650;

        public static final int skin_msgtopcbg = 2131231651;

        public static final int skin_personal_icon_record_ipad = 2131231652;

        public static final int skin_personal_icon_record_phone = 2131231653;

        public static final int skin_personal_icon_record_tv = 2131231654;

        public static final int skin_personal_icon_record_web = 2131231655;

        public static final int skin_phone_login_bg = 2131231656;

        public static final int skin_prompt_download_img = 2131231657;

        public static final int skin_pub_emo_pre_bg = 2131231658;

        public static final int skin_push_toast_bg_common_large = 2131231659;

        public static final int skin_push_toast_bg_common_small = 2131231660;

        public static final int skin_scroll_bar_bg = 2131231661;

        public static final int skin_setting_checkbox_n = 2131231662;

        public static final int skin_tab_mask_img = 2131231663;

        public static final int skin_titlebar_return_black = 2131231664;

        public static final int skin_titlebar_return_white = 2131231665;

        public static final int skin_video_arrow_right_n = 2131231666;

        public static final int skin_vip_logo_top_gold = 2131231667;

        public static final int skin_vip_logo_top_normal = 2131231668;
    }
}
