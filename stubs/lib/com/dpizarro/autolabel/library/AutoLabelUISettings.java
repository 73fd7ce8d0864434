// Stand-in for AutoLabelUI (com.dpizarro.autolabel.library): label style and behaviour, as resource ids.
package com.dpizarro.autolabel.library;

public class AutoLabelUISettings {
    int iconCross;
    int backgroundResource;
    int textColor;
    int textSize;
    int labelPadding;
    boolean labelsClickables;
    boolean showCross;

    public static class Builder {
        private final AutoLabelUISettings mSettings = new AutoLabelUISettings();

        /** Drawable resource of the remove cross. */
        public Builder withIconCross(int drawableRes) {
            mSettings.iconCross = drawableRes;
            return this;
        }

        public Builder withBackgroundResource(int drawableRes) {
            mSettings.backgroundResource = drawableRes;
            return this;
        }

        /** Colour resource of the label text. */
        public Builder withTextColor(int colorRes) {
            mSettings.textColor = colorRes;
            return this;
        }

        /** Dimension resource of the label text size. */
        public Builder withTextSize(int dimenRes) {
            mSettings.textSize = dimenRes;
            return this;
        }

        /** Dimension resource of the padding inside a label. */
        public Builder withLabelPadding(int dimenRes) {
            mSettings.labelPadding = dimenRes;
            return this;
        }

        public Builder withLabelsClickables(boolean clickables) {
            mSettings.labelsClickables = clickables;
            return this;
        }

        public Builder withShowCross(boolean showCross) {
            mSettings.showCross = showCross;
            return this;
        }

        public AutoLabelUISettings build() {
            return mSettings;
        }
    }
}
