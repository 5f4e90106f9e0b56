package com.tencent.qqlive.modules.mvvm_architecture;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 0x7f04018e;
        public static final int fontProviderAuthority = 0x7f040190;
        public static final int fontProviderCerts = 0x7f040191;
        public static final int fontProviderFetchStrategy = 0x7f040192;
        public static final int fontProviderFetchTimeout = 0x7f040193;
        public static final int fontProviderPackage = 0x7f040194;
        public static final int fontProviderQuery = 0x7f040195;
        public static final int fontStyle = 0x7f040197;
        public static final int fontWeight = 0x7f040199;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f060107;
        public static final int notification_icon_bg_color = 0x7f060108;
        public static final int ripple_material_light = 0x7f06013c;
        public static final int secondary_text_default_material_light = 0x7f06013f;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070096;
        public static final int compat_button_inset_vertical_material = 0x7f070097;
        public static final int compat_button_padding_horizontal_material = 0x7f070098;
        public static final int compat_button_padding_vertical_material = 0x7f070099;
        public static final int compat_control_corner_material = 0x7f07009a;
        public static final int notification_action_icon_size = 0x7f07024b;
        public static final int notification_action_text_size = 0x7f07024c;
        public static final int notification_big_circle_margin = 0x7f07024d;
        public static final int notification_content_margin_start = 0x7f07024e;
        public static final int notification_large_icon_height = 0x7f07024f;
        public static final int notification_large_icon_width = 0x7f070250;
        public static final int notification_main_column_padding_top = 0x7f070251;
        public static final int notification_media_narrow_margin = 0x7f070252;
        public static final int notification_right_icon_size = 0x7f070253;
        public static final int notification_right_side_padding_top = 0x7f070254;
        public static final int notification_small_icon_background_padding = 0x7f070255;
        public static final int notification_small_icon_size_as_large = 0x7f070256;
        public static final int notification_subtext_size = 0x7f070257;
        public static final int notification_top_pad = 0x7f070258;
        public static final int notification_top_pad_large_text = 0x7f070259;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0801e4;
        public static final int notification_bg = 0x7f0801e5;
        public static final int notification_bg_low = 0x7f0801e6;
        public static final int notification_bg_low_normal = 0x7f0801e7;
        public static final int notification_bg_low_pressed = 0x7f0801e8;
        public static final int notification_bg_normal = 0x7f0801e9;
        public static final int notification_bg_normal_pressed = 0x7f0801ea;
        public static final int notification_icon_background = 0x7f0801eb;
        public static final int notification_template_icon_bg = 0x7f0801ec;
        public static final int notification_template_icon_low_bg = 0x7f0801ed;
        public static final int notification_tile_bg = 0x7f0801ee;
        public static final int notify_panel_notification_icon_bg = 0x7f0801ef;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 0x7f09004b;
        public static final int action_divider = 0x7f09004d;
        public static final int action_image = 0x7f09004f;
        public static final int action_text = 0x7f090058;
        public static final int actions = 0x7f09005a;
        public static final int async = 0x7f0900e9;
        public static final int binding_lifecycle_tag;
        public static final int binding_observer_tag;
        public static final int blocking = 0x7f090112;
        public static final int chronometer = 0x7f090169;
        public static final int forever = 0x7f09026e;
        public static final int icon = 0x7f0902b3;
        public static final int icon_group = 0x7f0902b5;
        public static final int info = 0x7f090300;
        public static final int italic = 0x7f090313;
        public static final int line1 = 0x7f09037c;
        public static final int line3 = 0x7f09037d;
        public static final int normal = 0x7f090438;
        public static final int notification_background = 0x7f090440;
        public static final int notification_main_column = 0x7f090441;
        public static final int notification_main_column_container = 0x7f090442;
        public static final int right_icon = 0x7f090544;
        public static final int right_side = 0x7f090546;
        public static final int text = 0x7f090622;
        public static final int text2 = 0x7f090624;
        public static final int time = 0x7f09063d;
        public static final int title = 0x7f090649;

        // Assigned at class initialization so the values are not inlined as compile-time constants
        static {
            binding_lifecycle_tag = 0x7f09010f;
            binding_observer_tag = 0x7f090110;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0a0010;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 0x7f0c0120;
        public static final int notification_action_tombstone = 0x7f0c0121;
        public static final int notification_template_custom_big = 0x7f0c0128;
        public static final int notification_template_icon_group = 0x7f0c0129;
        public static final int notification_template_part_chronometer = 0x7f0c012d;
        public static final int notification_template_part_time = 0x7f0c012e;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f1001de;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f110157;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f110158;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11015a;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f11015d;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f11015f;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f11020e;
        public static final int Widget_Compat_NotificationActionText = 0x7f11020f;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000006;
        public static final int[] FontFamily = {0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040195, 0x7f040196};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 0x7f04018e, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04045a};

        private styleable() {
        }
    }
}
