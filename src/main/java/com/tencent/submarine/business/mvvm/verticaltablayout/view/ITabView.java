/*
 * Describes one tab of a vertical tab layout, whose setters for title, subtitle, background and
 * divider each return the tab so calls can be chained. Title styles are immutable TabTitle values
 * built through TabTitle.Builder. The builder starts from defaults, so a caller sets only what
 * differs.
 */
package com.tencent.submarine.business.mvvm.verticaltablayout.view;

import android.view.Gravity;

/**
 * One tab of the VerticalTabLayout: its title and subtitle styles, background and divider.
 */
public interface ITabView {

    ITabView setTitle(TabTitle title);

    ITabView setSubTitle(TabTitle subTitle);

    ITabView setBackground(int resid);

    ITabView setDivider(int resid, int dividerHeight);

    TabTitle getTitle();

    TabTitle getSubTitle();

    TabView getTabView();

    /**
     * Text, colours (checked and unchecked), size in sp and gravity of a tab's title line.
     */
    class TabTitle {
        private final int mColorSelected;
        private final int mColorNormal;
        private final int mTitleTextSize;
        private final String mContent;
        private final int mTitleGravity;

        /**
         * Copies each builder field, so later builder calls do not change a title already built.
         */
        private TabTitle(Builder builder) {
            mColorSelected = builder.mColorSelected;
            mColorNormal = builder.mColorNormal;
            mTitleTextSize = builder.mTitleTextSize;
            mContent = builder.mContent;
            mTitleGravity = builder.mTitleGravity;
        }

        public int getColorSelected() {
            return mColorSelected;
        }

        public int getColorNormal() {
            return mColorNormal;
        }

        public int getTitleTextSize() {
            return mTitleTextSize;
        }

        public String getContent() {
            return mContent;
        }

        public int getTitleGravity() {
            return mTitleGravity;
        }

        public static class Builder {
            /**
             * Defaults are ARGB colour ints, 16 sp text, empty content and left gravity.
             */
            private int mColorSelected = 0xFFFF4081;
            private int mColorNormal = 0xFF757575;
            private int mTitleTextSize = 16;
            private String mContent = "";
            private int mTitleGravity = Gravity.LEFT;

            /**
             * The first colour is for the checked tab, the second for an unchecked one.
             */
            public Builder setTextColor(int colorSelected, int colorNormal) {
                mColorSelected = colorSelected;
                mColorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                mTitleTextSize = sizeSp;
                return this;
            }

            public Builder setContent(String content) {
                mContent = content;
                return this;
            }

            public Builder setGravity(int gravity) {
                mTitleGravity = gravity;
                return this;
            }

            /**
             * Each call makes a new TabTitle, so one builder can produce several titles.
             */
            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
