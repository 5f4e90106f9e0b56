package com.tencent.qqlive.module.qadskin;

public final class R {
    private R() {}
    
    public static final class color {
        
        private color() {
        }
        
        public static final int skin_button_bgc1 = 0x7f060146;
        public static final int skin_c1 = 0x7f060147;
        public static final int skin_c1_dark = 0x7f06014e;
        public static final int skin_c1_mask10 = 0x7f06014f;
        public static final int skin_c1_mask40 = 0x7f060150;
        public static final int skin_c1_mask8 = 0x7f060152;
        public static final int skin_c1_ui90 = 0x7f060153;
        public static final int skin_c2 = 0x7f060154;
        public static final int skin_c2_dark = 0x7f060155;
        public static final int skin_c2_ui90 = 0x7f060156;
        public static final int skin_c3 = 0x7f060157;
        public static final int skin_c4 = 0x7f060159;
        public static final int skin_c5 = 0x7f06015a;
        public static final int skin_c6 = 0x7f06015b;
        public static final int skin_c7 = 0x7f06015c;
        public static final int skin_c8 = 0x7f06015d;
        public static final int skin_c8_mask8 = 0x7f06015f;
        public static final int skin_cb = 0x7f060162;
        public static final int skin_cb1f = 0x7f060163;
        public static final int skin_cb2 = 0x7f060164;
        public static final int skin_cb3 = 0x7f060165;
        public static final int skin_cb3_ui90 = 0x7f060166;
        public static final int skin_cb_mask06 = 0x7f060169;
        public static final int skin_cb_mask40 = 0x7f06016b;
        public static final int skin_cba8 = 0x7f06016c;
        public static final int skin_cbg = 0x7f06016d;
        public static final int skin_cbg1_2_ui90 = 0x7f06016f;
        public static final int skin_cbg2_ui90 = 0x7f060171;
        public static final int skin_cbg8 = 0x7f060172;
        public static final int skin_cbggradual = 0x7f060173;
        public static final int skin_ccommentbg = 0x7f060174;
        public static final int skin_cf1 = 0x7f060176;
        public static final int skin_cf1_ui90 = 0x7f060178;
        public static final int skin_cfollowbtn = 0x7f060179;
        public static final int skin_cnav = 0x7f06017d;
        public static final int skin_cnavtextdefault = 0x7f06017e;
        public static final int skin_cpress_mask8 = 0x7f060180;
        public static final int skin_cpressed = 0x7f060181;
        public static final int skin_cr1 = 0x7f060184;
        public static final int skin_cr2 = 0x7f060185;
        public static final int skin_cr3 = 0x7f060186;
        public static final int skin_cr4 = 0x7f060187;
        public static final int skin_crdown = 0x7f060188;
        public static final int skin_csetting_list = 0x7f060189;
        public static final int skin_csettinglist = 0x7f06018a;
        public static final int skin_ctab = 0x7f06018b;
        public static final int skin_ctoast = 0x7f06018c;
        public static final int skin_cvip = 0x7f06018d;
        public static final int skin_mask30 = 0x7f060190;
        public static final int skin_mask60 = 0x7f060191;
        public static final int skin_mask75 = 0x7f060192;
    }

    public static final class drawable {
        private drawable() {}

        public static final int skin_background = 2131231577;
        public static final int skin_c1_mask10_bg = 2131231591;
        public static final int skin_c1_mask40 = 2131231592;
        public static final int skin_c1_mask8 = 2131231593;
        public static final int skin_c2_bg = 2131231594;
        public static final int skin_c3_bg = 2131231595;
        public static final int skin_c4_bg = 2131231596;
        public static final int skin_c5_img = 2131231597;
        public static final int skin_c7_bg = 2131231598;
        public static final int skin_c7_img = 2131231600;
        public static final int skin_c8_bg = 2131231601;
        public static final int skin_c8_img = 2131231602;
        public static final int skin_cb2_bg = 2131231603;
        public static final int skin_cb_bg = 2131231606;
        public static final int skin_cb_img = 2131231607;
        public static final int skin_cbg_bg = 2131231613;
        public static final int skin_cbg_bg_pressed = 2131231614;
        public static final int skin_cbg_gradual_img = 2131231615;
        public static final int skin_cbg_img = 2131231616;
        public static final int skin_ccommentbg_bg = 2131231617;
        public static final int skin_ccommentbg_bg_pressed = 2131231618;
        public static final int skin_ccommentbg_img = 2131231619;
        public static final int skin_cf1_img = 2131231620;
        public static final int skin_cnav_img = 2131231626;
        public static final int skin_cnavtextdefault_img = 2131231627;
        public static final int skin_cpress_mask8_img = 2131231628;
        public static final int skin_cpressed = 2131231629;
        public static final int skin_csettinglist_img = 2131231634;
        public static final int skin_ctab_bg = 2131231635;
        public static final int skin_ctab_bg_pressed = 2131231636;
        public static final int skin_ctab_img = 2131231637;
        public static final int skin_ctoast_img = 2131231638;
        public static final int skin_icon_arrow_right_normal = 2131231643;
        public static final int skin_icon_arrow_right_pressed = 2131231644;
        public static final int skin_logo_top = 2131231646;
        public static final int skin_mask75_bg = 2131231647;
        public static final int skin_phone_login_bg = 2131231656;
        public static final int skin_titlebar_return_black = 2131231664;
        public static final int skin_titlebar_return_white = 2131231665;
    }

}
