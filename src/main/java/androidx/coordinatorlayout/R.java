package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle;
        public static final int keylines = 2130969063;
        public static final int layout_anchor = 2130969071;
        public static final int layout_anchorGravity = 2130969072;
        public static final int layout_behavior = 2130969073;
        public static final int layout_dodgeInsetEdges = 2130969122;
        public static final int layout_insetEdge = 2130969132;
        public static final int layout_keyline = 2130969133;
        public static final int statusBarBackground = 2130969523;

        private attr() {
        }

        static {
            coordinatorLayoutStyle = 2130968829;
        }
    }

    public static final class id {
        public static final int bottom = 2131296532;
        public static final int end = 2131296773;
        public static final int left = 2131297132;
        public static final int none = 2131297335;
        public static final int right = 2131297593;
        public static final int start = 2131297749;
        public static final int top = 2131297887;

        private id() {
        }
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout;

        private style() {
        }

        static {
            Widget_Support_CoordinatorLayout = 2131821118;
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline;
        public static final int CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;

        private styleable() {
        }

        static {
            CoordinatorLayout_Layout_android_layout_gravity = 0;
            CoordinatorLayout_Layout_layout_anchor = 1;
            CoordinatorLayout_Layout_layout_anchorGravity = 2;
            CoordinatorLayout_Layout_layout_behavior = 3;
            CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
            CoordinatorLayout_Layout_layout_insetEdge = 5;
            CoordinatorLayout_Layout_layout_keyline = 6;
            CoordinatorLayout_keylines = 0;
            CoordinatorLayout_statusBarBackground = 1;
            CoordinatorLayout = new int[]{2130969063, 2130969523};
            CoordinatorLayout_Layout = new int[]{16842931, 2130969071, 2130969072, 2130969073, 2130969122, 2130969132, 2130969133};
        }
    }
}
