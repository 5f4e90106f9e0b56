package com.tencent.submarine.business.commonres;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130772030;
        public static final int fade_in_from_bottom = 2130772031;
        public static final int fade_in_from_top = 2130772032;
        public static final int fade_out = 2130772033;
        public static final int fade_out_from_top = 2130772034;
        public static final int fade_out_to_top = 2130772035;
        public static final int translate_in_from_bottom = 2130772055;
        public static final int translate_in_from_left_slight = 2130772056;
        public static final int translate_in_from_right = 2130772057;
        public static final int translate_in_from_right_slight = 2130772058;
        public static final int translate_out_from_left = 2130772059;
        public static final int translate_out_from_left_slight = 2130772060;
        public static final int translate_out_from_right_slight = 2130772061;
        public static final int translate_out_from_top = 2130772062;

        private anim() {
        }
    }

    public static final class bool {
        public static final int activity_hardwareAccelerated = 2131034114;

        private bool() {
        }
    }

    public static final class color {
        public static final int black = 2131099710;
        public static final int black_0f0c16 = 2131099712;
        public static final int black_20 = 2131099713;
        public static final int black_25 = 2131099714;
        public static final int black_30 = 2131099715;
        public static final int black_40 = 2131099717;
        public static final int black_49 = 2131099718;
        public static final int black_5 = 2131099719;
        public static final int black_50 = 2131099720;
        public static final int black_60 = 2131099721;
        public static final int black_70 = 2131099722;
        public static final int black_75 = 2131099723;
        public static final int black_8 = 2131099724;
        public static final int black_80 = 2131099725;
        public static final int black_85 = 2131099726;
        public static final int black_90 = 2131099727;
        public static final int c1 = 2131099737;
        public static final int c2 = 2131099738;
        public static final int c3 = 2131099739;
        public static final int c4 = 2131099740;
        public static final int c5 = 2131099741;
        public static final int c6 = 2131099742;
        public static final int c6_30 = 2131099743;
        public static final int c6_60 = 2131099744;
        public static final int c6_80 = 2131099745;
        public static final int c7 = 2131099746;
        public static final int cb1 = 2131099751;
        public static final int color_0F0C16 = 2131099760;
        public static final int color_0f1014 = 2131099761;
        public static final int color_0f1014_e6 = 2131099762;
        public static final int color_111114 = 2131099763;
        public static final int color_121314_40 = 2131099764;
        public static final int color_191919_90 = 2131099765;
        public static final int color_1e1e1e = 2131099766;
        public static final int color_272729 = 2131099767;
        public static final int color_27282B = 2131099768;
        public static final int color_303033 = 2131099769;
        public static final int color_317ECC = 2131099770;
        public static final int color_33FFFFFF = 2131099771;
        public static final int color_36363A = 2131099772;
        public static final int color_36363A_50 = 2131099773;
        public static final int color_36363A_60 = 2131099774;
        public static final int color_4d0f1014 = 2131099775;
        public static final int color_818181 = 2131099776;
        public static final int color_87878B = 2131099777;
        public static final int color_87878B_30 = 2131099778;
        public static final int color_99000000 = 2131099779;
        public static final int color_99989F = 2131099780;
        public static final int color_99ec3322 = 2131099781;
        public static final int color_9F9F9F = 2131099782;
        public static final int color_B2000000 = 2131099783;
        public static final int color_CCFFFFFF = 2131099784;
        public static final int color_EA3323 = 2131099785;
        public static final int color_F4D28B = 2131099786;
        public static final int color_FF7346 = 2131099787;
        public static final int color_FFD370 = 2131099788;
        public static final int color_c4c4c4 = 2131099792;
        public static final int color_c4c4c4_22 = 2131099793;
        public static final int color_c4c4c4_86 = 2131099794;
        public static final int color_ec3322 = 2131099796;
        public static final int color_f20f1014 = 2131099797;
        public static final int color_ff3d00 = 2131099798;
        public static final int color_ffc94a = 2131099799;
        public static final int color_ffd991 = 2131099800;
        public static final int color_ffda91 = 2131099801;
        public static final int color_white_30 = 2131099805;
        public static final int copyright_background = 2131099818;
        public static final int copyright_text = 2131099819;
        public static final int definition_item_background = 2131099824;
        public static final int definition_item_selected = 2131099825;
        public static final int dialog_content = 2131099839;
        public static final int dialog_title = 2131099840;
        public static final int home_category_background = 2131099856;
        public static final int landingpage_banner_sub_tip = 2131099857;
        public static final int landingpage_downlaod = 2131099858;
        public static final int landingpage_downlaoding = 2131099859;
        public static final int left_right_switch_close_bg = 2131099860;
        public static final int light_gray = 2131099861;
        public static final int navigation_bar_color = 2131099910;
        public static final int personalcenter_record_background = 2131099920;
        public static final int personalcenter_record_episode = 2131099921;
        public static final int personalcenter_record_title = 2131099922;
        public static final int splash_page_bg = 2131100054;
        public static final int transparent = 2131100069;
        public static final int videohub_background = 2131100086;
        public static final int videohub_find_backgroud = 2131100087;
        public static final int videohub_tab_selected = 2131100088;
        public static final int watch_record_episode = 2131100094;
        public static final int watch_record_progress = 2131100095;
        public static final int watch_record_progress_20 = 2131100096;
        public static final int watch_record_title = 2131100097;
        public static final int white = 2131100098;
        public static final int white_10 = 2131100099;
        public static final int white_15 = 2131100100;
        public static final int white_1a = 2131100101;
        public static final int white_20 = 2131100102;
        public static final int white_40 = 2131100103;
        public static final int white_5 = 2131100104;
        public static final int white_50 = 2131100105;
        public static final int white_6 = 2131100106;
        public static final int white_60 = 2131100107;
        public static final int white_70 = 2131100108;
        public static final int white_8 = 2131100109;
        public static final int white_80 = 2131100110;
        public static final int white_85 = 2131100111;
        public static final int white_90 = 2131100112;
        public static final int white_91 = 2131100113;
        public static final int white_94 = 2131100114;
        public static final int white_95 = 2131100115;
        public static final int white_99_alpha = 2131100116;
        public static final int white_f2 = 2131100117;

        private color() {
        }
    }

    public static final class dimen {
        public static final int H1_H = 2131165184;
        public static final int H1_L = 2131165185;
        public static final int H1_M = 2131165186;
        public static final int H1_R = 2131165187;
        public static final int H2_H = 2131165188;
        public static final int H2_L = 2131165189;
        public static final int H2_M = 2131165190;
        public static final int H2_R = 2131165191;
        public static final int H3_H = 2131165192;
        public static final int H3_L = 2131165193;
        public static final int H3_M = 2131165194;
        public static final int H3_R = 2131165195;
        public static final int H4_H = 2131165196;
        public static final int H4_L = 2131165197;
        public static final int H4_M = 2131165198;
        public static final int H4_R = 2131165199;
        public static final int H5_H = 2131165200;
        public static final int H5_L = 2131165201;
        public static final int H5_M = 2131165202;
        public static final int H5_R = 2131165203;
        public static final int HF = 2131165208;
        public static final int W1_H = 2131165209;
        public static final int W1_L = 2131165210;
        public static final int W1_M = 2131165211;
        public static final int W1_R = 2131165212;
        public static final int W2_H = 2131165213;
        public static final int W2_L = 2131165214;
        public static final int W2_M = 2131165215;
        public static final int W2_R = 2131165216;
        public static final int WF2 = 2131165221;
        public static final int WF_H = 2131165226;
        public static final int WF_L = 2131165227;
        public static final int WF_M = 2131165228;
        public static final int WF_R = 2131165229;
        public static final int d005 = 2131165342;
        public static final int d006 = 2131165343;
        public static final int d01 = 2131165344;
        public static final int d02 = 2131165345;
        public static final int d025 = 2131165346;
        public static final int d02_6 = 2131165347;
        public static final int d03 = 2131165348;
        public static final int d035 = 2131165349;
        public static final int d04 = 2131165350;
        public static final int d045 = 2131165351;
        public static final int d05 = 2131165352;
        public static final int d06 = 2131165353;
        public static final int d07 = 2131165354;
        public static final int d08 = 2131165355;
        public static final int d09 = 2131165356;
        public static final int d10 = 2131165357;
        public static final int d100 = 2131165358;
        public static final int d101 = 2131165359;
        public static final int d103 = 2131165361;
        public static final int d104 = 2131165362;
        public static final int d105 = 2131165363;
        public static final int d106 = 2131165364;
        public static final int d109 = 2131165366;
        public static final int d11 = 2131165367;
        public static final int d110 = 2131165368;
        public static final int d111 = 2131165369;
        public static final int d112 = 2131165370;
        public static final int d113 = 2131165371;
        public static final int d114 = 2131165372;
        public static final int d115 = 2131165373;
        public static final int d116 = 2131165374;
        public static final int d117 = 2131165375;
        public static final int d12 = 2131165377;
        public static final int d120 = 2131165378;
        public static final int d123 = 2131165380;
        public static final int d124 = 2131165381;
        public static final int d125 = 2131165382;
        public static final int d127 = 2131165384;
        public static final int d128 = 2131165385;
        public static final int d13 = 2131165386;
        public static final int d130 = 2131165387;
        public static final int d132 = 2131165388;
        public static final int d135 = 2131165390;
        public static final int d136 = 2131165391;
        public static final int d138 = 2131165392;
        public static final int d14 = 2131165393;
        public static final int d140 = 2131165394;
        public static final int d142 = 2131165395;
        public static final int d144 = 2131165396;
        public static final int d145 = 2131165397;
        public static final int d15 = 2131165400;
        public static final int d150 = 2131165401;
        public static final int d154 = 2131165404;
        public static final int d156 = 2131165405;
        public static final int d159 = 2131165406;
        public static final int d16 = 2131165407;
        public static final int d160 = 2131165408;
        public static final int d164 = 2131165411;
        public static final int d166 = 2131165412;
        public static final int d168 = 2131165414;
        public static final int d17 = 2131165415;
        public static final int d170 = 2131165416;
        public static final int d172 = 2131165417;
        public static final int d173 = 2131165418;
        public static final int d174 = 2131165419;
        public static final int d175 = 2131165420;
        public static final int d178 = 2131165422;
        public static final int d18 = 2131165423;
        public static final int d180 = 2131165424;
        public static final int d183 = 2131165425;
        public static final int d186 = 2131165427;
        public static final int d188 = 2131165428;
        public static final int d19 = 2131165429;
        public static final int d190 = 2131165430;
        public static final int d192 = 2131165431;
        public static final int d193 = 2131165432;
        public static final int d196 = 2131165433;
        public static final int d197 = 2131165434;
        public static final int d198 = 2131165435;
        public static final int d20 = 2131165436;
        public static final int d200 = 2131165437;
        public static final int d203 = 2131165439;
        public static final int d204 = 2131165440;
        public static final int d206 = 2131165442;
        public static final int d208 = 2131165443;
        public static final int d21 = 2131165444;
        public static final int d210 = 2131165445;
        public static final int d211 = 2131165446;
        public static final int d212 = 2131165447;
        public static final int d213 = 2131165448;
        public static final int d216 = 2131165450;
        public static final int d218 = 2131165451;
        public static final int d22 = 2131165452;
        public static final int d220 = 2131165453;
        public static final int d222 = 2131165455;
        public static final int d224 = 2131165457;
        public static final int d225 = 2131165458;
        public static final int d226 = 2131165459;
        public static final int d228 = 2131165460;
        public static final int d23 = 2131165461;
        public static final int d230 = 2131165462;
        public static final int d232 = 2131165463;
        public static final int d233 = 2131165464;
        public static final int d235 = 2131165465;
        public static final int d238 = 2131165468;
        public static final int d24 = 2131165469;
        public static final int d240 = 2131165470;
        public static final int d242 = 2131165471;
        public static final int d244 = 2131165473;
        public static final int d245 = 2131165474;
        public static final int d247 = 2131165475;
        public static final int d25 = 2131165477;
        public static final int d255 = 2131165481;
        public static final int d256 = 2131165482;
        public static final int d257 = 2131165483;
        public static final int d26 = 2131165484;
        public static final int d260 = 2131165485;
        public static final int d261 = 2131165486;
        public static final int d267 = 2131165487;
        public static final int d268 = 2131165488;
        public static final int d27 = 2131165489;
        public static final int d270 = 2131165490;
        public static final int d274 = 2131165492;
        public static final int d277 = 2131165494;
        public static final int d28 = 2131165495;
        public static final int d280 = 2131165496;
        public static final int d281 = 2131165497;
        public static final int d286 = 2131165498;
        public static final int d287 = 2131165499;
        public static final int d29 = 2131165500;
        public static final int d290 = 2131165501;
        public static final int d292 = 2131165502;
        public static final int d294 = 2131165503;
        public static final int d297 = 2131165505;
        public static final int d30 = 2131165507;
        public static final int d300 = 2131165508;
        public static final int d308 = 2131165509;
        public static final int d31 = 2131165510;
        public static final int d312 = 2131165512;
        public static final int d314 = 2131165513;
        public static final int d32 = 2131165515;
        public static final int d324 = 2131165519;
        public static final int d325 = 2131165520;
        public static final int d33 = 2131165521;
        public static final int d330 = 2131165522;
        public static final int d332 = 2131165523;
        public static final int d337 = 2131165524;
        public static final int d34 = 2131165525;
        public static final int d35 = 2131165528;
        public static final int d350 = 2131165529;
        public static final int d36 = 2131165532;
        public static final int d360 = 2131165533;
        public static final int d37 = 2131165534;
        public static final int d375 = 2131165536;
        public static final int d376 = 2131165537;
        public static final int d38 = 2131165538;
        public static final int d39 = 2131165540;
        public static final int d40 = 2131165541;
        public static final int d402 = 2131165543;
        public static final int d41 = 2131165544;
        public static final int d418 = 2131165545;
        public static final int d42 = 2131165546;
        public static final int d420 = 2131165547;
        public static final int d43 = 2131165548;
        public static final int d44 = 2131165549;
        public static final int d440 = 2131165550;
        public static final int d45 = 2131165551;
        public static final int d46 = 2131165552;
        public static final int d47 = 2131165553;
        public static final int d48 = 2131165555;
        public static final int d49 = 2131165556;
        public static final int d50 = 2131165557;
        public static final int d51 = 2131165558;
        public static final int d52 = 2131165559;
        public static final int d53 = 2131165560;
        public static final int d54 = 2131165561;
        public static final int d55 = 2131165562;
        public static final int d56 = 2131165563;
        public static final int d58 = 2131165566;
        public static final int d60 = 2131165567;
        public static final int d600 = 2131165568;
        public static final int d61 = 2131165569;
        public static final int d62 = 2131165570;
        public static final int d63 = 2131165571;
        public static final int d64 = 2131165572;
        public static final int d65 = 2131165573;
        public static final int d66 = 2131165574;
        public static final int d667 = 2131165575;
        public static final int d68 = 2131165576;
        public static final int d70 = 2131165577;
        public static final int d71 = 2131165578;
        public static final int d72 = 2131165579;
        public static final int d73 = 2131165580;
        public static final int d74 = 2131165581;
        public static final int d75 = 2131165582;
        public static final int d76 = 2131165583;
        public static final int d77 = 2131165584;
        public static final int d78 = 2131165585;
        public static final int d80 = 2131165586;
        public static final int d81 = 2131165587;
        public static final int d82 = 2131165588;
        public static final int d84 = 2131165590;
        public static final int d86 = 2131165592;
        public static final int d88 = 2131165594;
        public static final int d89 = 2131165595;
        public static final int d90 = 2131165596;
        public static final int d94 = 2131165598;
        public static final int d95 = 2131165599;
        public static final int d96 = 2131165600;
        public static final int d97 = 2131165601;
        public static final int d98 = 2131165602;
        public static final int d980 = 2131165603;
        public static final int dialog_title_w_margin_1 = 2131165648;
        public static final int dialog_title_w_margin_2 = 2131165649;
        public static final int h10 = 2131165659;
        public static final int h112 = 2131165660;
        public static final int h12 = 2131165661;
        public static final int h120 = 2131165662;
        public static final int h14 = 2131165664;
        public static final int h16 = 2131165665;
        public static final int h2 = 2131165666;
        public static final int h20 = 2131165667;
        public static final int h24 = 2131165668;
        public static final int h26 = 2131165669;
        public static final int h30 = 2131165670;
        public static final int h32 = 2131165671;
        public static final int h36 = 2131165673;
        public static final int h4 = 2131165674;
        public static final int h40 = 2131165675;
        public static final int h48 = 2131165677;
        public static final int h50 = 2131165678;
        public static final int h56 = 2131165679;
        public static final int h60 = 2131165680;
        public static final int h64 = 2131165681;
        public static final int h66 = 2131165682;
        public static final int h72 = 2131165683;
        public static final int h8 = 2131165684;
        public static final int h80 = 2131165685;
        public static final int h88 = 2131165686;
        public static final int h96 = 2131165687;
        public static final int kh20 = 2131165702;
        public static final int kh26 = 2131165703;
        public static final int kh64 = 2131165704;
        public static final int kw10 = 2131165705;
        public static final int kw120 = 2131165706;
        public static final int kw16 = 2131165707;
        public static final int kw18 = 2131165708;
        public static final int kw60 = 2131165709;
        public static final int minusw16 = 2131165710;
        public static final int multi_avatar_four_image_diameter = 2131165762;
        public static final int multi_avatar_one_image_diameter = 2131165763;
        public static final int multi_avatar_side_length = 2131165764;
        public static final int multi_avatar_three_image_diameter = 2131165765;
        public static final int multi_avatar_two_image_diameter = 2131165766;
        public static final int sp_1 = 2131165806;
        public static final int sp_10 = 2131165807;
        public static final int sp_12 = 2131165808;
        public static final int sp_14 = 2131165809;
        public static final int sp_15 = 2131165810;
        public static final int sp_16 = 2131165811;
        public static final int sp_18 = 2131165812;
        public static final int sp_2 = 2131165813;
        public static final int sp_20 = 2131165814;
        public static final int sp_4 = 2131165815;
        public static final int t20 = 2131165825;
        public static final int t22 = 2131165826;
        public static final int t24 = 2131165827;
        public static final int t26 = 2131165828;
        public static final int t28 = 2131165829;
        public static final int t30 = 2131165830;
        public static final int t32 = 2131165831;
        public static final int t34 = 2131165832;
        public static final int t36 = 2131165833;
        public static final int t42 = 2131165835;
        public static final int w10 = 2131165884;
        public static final int w102 = 2131165885;
        public static final int w112 = 2131165886;
        public static final int w12 = 2131165887;
        public static final int w130 = 2131165888;
        public static final int w14 = 2131165889;
        public static final int w16 = 2131165890;
        public static final int w18 = 2131165891;
        public static final int w20 = 2131165892;
        public static final int w22 = 2131165893;
        public static final int w24 = 2131165894;
        public static final int w30 = 2131165896;
        public static final int w32 = 2131165897;
        public static final int w34 = 2131165898;
        public static final int w4 = 2131165899;
        public static final int w40 = 2131165900;
        public static final int w48 = 2131165901;
        public static final int w56 = 2131165902;
        public static final int w6 = 2131165903;
        public static final int w62 = 2131165904;
        public static final int w64 = 2131165905;
        public static final int w72 = 2131165906;
        public static final int w8 = 2131165907;
        public static final int w80 = 2131165908;
        public static final int w88 = 2131165909;
        public static final int wg = 2131165910;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_down_white = 2131230893;
        public static final int arrow_left_black = 2131230895;
        public static final int arrow_left_white = 2131230896;
        public static final int arrow_right_white_dialog = 2131230898;
        public static final int bg_border_dotted_line = 2131230913;
        public static final int bg_button_green = 2131230914;
        public static final int bg_button_stroke_gray = 2131230915;
        public static final int bg_cell_invalid_desc = 2131230917;
        public static final int bg_collection_dark = 2131230918;
        public static final int bg_collection_light = 2131230919;
        public static final int bg_embedded_title_poster = 2131230923;
        public static final int bg_focusable_border = 2131230925;
        public static final int bg_new_user_guid = 2131230932;
        public static final int bg_personalcenter_empty = 2131230935;
        public static final int bg_shadow = 2131230937;
        public static final int bg_toast_black = 2131230942;
        public static final int bg_video_library = 2131230944;
        public static final int bg_videohub_find = 2131230945;
        public static final int bg_videohub_tab = 2131230946;
        public static final int bg_videohub_tab_selected = 2131230947;
        public static final int close_icon_light = 2131230966;
        public static final int common_login_button = 2131230990;
        public static final int common_login_button_static = 2131230991;
        public static final int confirm_icon_circle = 2131230992;
        public static final int confirm_icon_fillcircle = 2131230993;
        public static final int gold_coin_bg = 2131231077;
        public static final int gold_coin_icon = 2131231078;
        public static final int gradient_split_line_left = 2131231081;
        public static final int gradient_split_line_right = 2131231082;
        public static final int ic_launcher = 2131231087;
        public static final int ic_round_launcher = 2131231094;
        public static final int icon_avatar_default_dark = 2131231105;
        public static final int icon_back_light = 2131231106;
        public static final int icon_back_top = 2131231107;
        public static final int icon_black_back = 2131231108;
        public static final int icon_black_close = 2131231109;
        public static final int icon_black_refresh = 2131231111;
        public static final int icon_close_white_dialog = 2131231118;
        public static final int icon_double_arrow_up = 2131231120;
        public static final int icon_down_dark = 2131231121;
        public static final int icon_down_red = 2131231122;
        public static final int icon_edit = 2131231129;
        public static final int icon_edit_cancel = 2131231130;
        public static final int icon_filter_light = 2131231133;
        public static final int icon_header = 2131231136;
        public static final int icon_next_page = 2131231140;
        public static final int icon_personal_avatar_default = 2131231147;
        public static final int icon_personal_avatar_logo = 2131231148;
        public static final int icon_personal_center_record_checkbox_n = 2131231149;
        public static final int icon_personal_center_record_checkbox_y = 2131231150;
        public static final int icon_record_poster_default = 2131231156;
        public static final int icon_right_white = 2131231157;
        public static final int icon_round_close_button = 2131231158;
        public static final int icon_search_inner_light = 2131231159;
        public static final int icon_search_light = 2131231160;
        public static final int icon_shortcut_default;
        public static final int icon_triangle_to_right = 2131231164;
        public static final int icon_up_to_new = 2131231165;
        public static final int icon_videohub_close = 2131231166;
        public static final int icon_videohub_find = 2131231167;
        public static final int icon_white_coupon = 2131231170;
        public static final int icon_white_download = 2131231171;
        public static final int icon_white_favorite = 2131231172;
        public static final int icon_white_watch_record = 2131231173;
        public static final int personal_avatar = 2131231252;
        public static final int qad_split_close = 2131231461;
        public static final int selector_personal_center_record_checkbox = 2131231528;
        public static final int shape_black_50_20 = 2131231544;
        public static final int shape_black_90_radius_6_bg = 2131231546;
        public static final int shape_edit_bg = 2131231556;
        public static final int shape_edit_button_bg = 2131231557;
        public static final int shape_invalid_poster_cover = 2131231561;
        public static final int shape_personal_center_record_item_bg = 2131231565;
        public static final int shape_reward_bg = 2131231566;
        public static final int shape_white_10_radius_18 = 2131231571;
        public static final int shape_white_30_radius_52 = 2131231572;
        public static final int splash_background = 2131231673;
        public static final int splash_copyright = 2131231698;
        public static final int splash_logo = 2131231749;
        public static final int splash_logo_bottom = 2131231750;
        public static final int splash_logo_linkage = 2131231751;
        public static final int success_icon = 2131231769;
        public static final int verify_fail = 2131231843;
        public static final int verify_success = 2131231844;

        static {
            icon_shortcut_default = 2131231162;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int ll_content_view = 2131297167;
        public static final int ll_gold_layout = 2131297172;
        public static final int ll_split_layout = 2131297186;
        public static final int popup_content = 2131297493;
        public static final int popup_icon = 2131297494;
        public static final int rl_permission = 2131297632;
        public static final int swback = 2131297785;
        public static final int tv_gold_hint = 2131297959;
        public static final int tv_split_line_tips = 2131298000;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_gradient_split_view = 2131493061;
        public static final int layout_perission_request_popup = 2131493079;
        public static final int layout_vertical_scroll_footer = 2131493124;
        public static final int layout_vertical_scroll_header = 2131493125;
        public static final int qad_player_title_view = 2131493395;

        private layout() {
        }
    }

    public static final class raw {
        public static final int bgm_feeds_fix_page = 2131689472;

        private raw() {
        }
    }

    public static final class string {
        public static final int ad_retain_abandon = 2131755069;
        public static final int ad_retain_continue = 2131755070;
        public static final int ad_retain_title = 2131755071;
        public static final int ad_retain_title_with_gold = 2131755072;
        public static final int agree_and_login = 2131755077;
        public static final int app_name = 2131755082;
        public static final int camera_access_deny = 2131755097;
        public static final int camera_permission_tips = 2131755098;
        public static final int coupon = 2131755137;
        public static final int creator_total_count = 2131755138;
        public static final int definition_bd = 2131755140;
        public static final int definition_bd_abbr = 2131755141;
        public static final int definition_hd = 2131755142;
        public static final int definition_hd_abbr = 2131755143;
        public static final int definition_sd = 2131755144;
        public static final int definition_sd_abbr = 2131755145;
        public static final int definition_shd = 2131755146;
        public static final int definition_shd_abbr = 2131755147;
        public static final int disagree = 2131755149;
        public static final int favorite = 2131755186;
        public static final int favorite_got = 2131755196;
        public static final int find_video = 2131755207;
        public static final int fix_page_title = 2131755222;
        public static final int gallery_access_deny = 2131755234;
        public static final int gallery_permission_tips = 2131755235;
        public static final int my_unlock_recommend_tips = 2131755304;
        public static final int next_page_button = 2131755308;
        public static final int scan_code = 2131755439;
        public static final int scan_code_tips = 2131755440;
        public static final int scan_qr_code_album_tips = 2131755441;
        public static final int scan_qr_code_album_title = 2131755442;
        public static final int scan_qr_code_content_tips = 2131755443;
        public static final int scan_qr_code_finish_settings = 2131755444;
        public static final int scan_qr_code_jump_3rd_msg = 2131755445;
        public static final int scan_qr_code_not_recognition = 2131755446;
        public static final int scan_qr_code_result_fail = 2131755447;
        public static final int scan_qr_code_result_not_jump = 2131755448;
        public static final int scan_qr_code_touch_screen = 2131755449;
        public static final int search_filter = 2131755452;
        public static final int search_input_placeholder = 2131755454;
        public static final int share = 2131755473;
        public static final int share_to = 2131755474;
        public static final int swipe_up_to = 2131755496;
        public static final int text_i_see = 2131755521;
        public static final int trailer_order_text = 2131755529;
        public static final int trailer_ordered_text = 2131755530;
        public static final int watch_record = 2131755641;
        public static final int watch_record_invalid_toast = 2131755642;

        private string() {
        }
    }

    public static final class style {
        public static final int PersonalCenterResActivityCommonTheme = 2131820781;
        public static final int QRScanResActivityCommonTheme = 2131820801;
        public static final int ResActivityCommonTheme = 2131820802;
        public static final int ResActivityDisallowSplitTouchTheme = 2131820803;
        public static final int ResDialogFadeInAndOutFromBottom = 2131820804;
        public static final int ResFadeInAnimation = 2131820805;
        public static final int ResFadeInFadeOut = 2131820806;
        public static final int ResFadeInFromBottomOutToBottom = 2131820807;
        public static final int ResFullScreenDialogFadeInFadeOut = 2131820808;
        public static final int ResNoAnimation = 2131820809;
        public static final int ResTransParentNoTranslucent = 2131820810;
        public static final int ResTranslateInFromBottomOutToTop = 2131820811;
        public static final int ResTranslateInFromRightOutToRight = 2131820812;
        public static final int ResTransparent = 2131820813;
        public static final int t30 = 2131821157;

        private style() {
        }
    }

    private R() {
    }
}
