/*
 * Stand-in for BackgroundLibrary's com.noober.background.drawable.DrawableCreator. Builder.build()
 * makes a StateListDrawable when state drawables are set, otherwise a GradientDrawable (solid, corners,
 * stroke, linear gradient); buildTextColor() makes the ColorStateList of the text colours set.
 */
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.List;

public class DrawableCreator {

    public static class Builder {

        private Float cornersRadius;
        private float[] cornerRadii;
        private Integer solidColor;
        private int strokeColor;
        private float strokeWidth;
        private int gradientAngle = -1;
        private int[] gradientColors;
        private final List<int[]> drawableStates = new ArrayList<>();
        private final List<Drawable> drawables = new ArrayList<>();
        private final List<int[]> textStates = new ArrayList<>();
        private final List<Integer> textColors = new ArrayList<>();

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setCornersRadius(float cornersTopLeftRadius, float cornersTopRightRadius, float cornersBottomRightRadius, float cornersBottomLeftRadius) {
            cornerRadii = new float[]{cornersTopLeftRadius, cornersTopLeftRadius, cornersTopRightRadius, cornersTopRightRadius,
                    cornersBottomRightRadius, cornersBottomRightRadius, cornersBottomLeftRadius, cornersBottomLeftRadius};
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * 渐变角度，须为 45 的倍数
         */
        public Builder setGradientAngle(int gradientAngle) {
            this.gradientAngle = gradientAngle;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setEnabledDrawable(Drawable enabledDrawable) {
            return addState(android.R.attr.state_enabled, enabledDrawable);
        }

        public Builder setUnEnabledDrawable(Drawable unEnabledDrawable) {
            return addState(-android.R.attr.state_enabled, unEnabledDrawable);
        }

        public Builder setSelectedDrawable(Drawable selectedDrawable) {
            return addState(android.R.attr.state_selected, selectedDrawable);
        }

        public Builder setUnSelectedDrawable(Drawable unSelectedDrawable) {
            return addState(-android.R.attr.state_selected, unSelectedDrawable);
        }

        /**
         * Each call appends an entry, so setting the same state twice keeps both and
         * StateListDrawable shows the earlier one, the first match in call order; the library's
         * setters store one drawable per state, so there the last call wins.
         */
        private Builder addState(int state, Drawable drawable) {
            drawableStates.add(new int[]{state});
            drawables.add(drawable);
            return this;
        }

        /**
         * Like addState, repeated text-colour setters append entries and the first matching one
         * wins in the ColorStateList, where the library keeps only the last colour set for each
         * state.
         */
        public Builder setEnabledTextColor(int enabledTextColor) {
            textStates.add(new int[]{android.R.attr.state_enabled});
            textColors.add(enabledTextColor);
            return this;
        }

        public Builder setUnEnabledTextColor(int unEnabledTextColor) {
            textStates.add(new int[]{-android.R.attr.state_enabled});
            textColors.add(unEnabledTextColor);
            return this;
        }

        public Drawable build() {
            if (!drawables.isEmpty()) {
                StateListDrawable stateListDrawable = new StateListDrawable();
                for (int i = 0; i < drawables.size(); i++) {
                    stateListDrawable.addState(drawableStates.get(i), drawables.get(i));
                }
                return stateListDrawable;
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornersRadius != null) {
                drawable.setCornerRadius(cornersRadius);
            }
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            if (strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor);
            }
            if (gradientAngle != -1 && gradientColors != null) {
                drawable.setOrientation(getOrientation(gradientAngle));
                drawable.setColors(gradientColors);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation getOrientation(int gradientAngle) {
            switch ((gradientAngle % 360 + 360) % 360) {
                case 45:
                    return GradientDrawable.Orientation.BL_TR;
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135:
                    return GradientDrawable.Orientation.BR_TL;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225:
                    return GradientDrawable.Orientation.TR_BL;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315:
                    return GradientDrawable.Orientation.TL_BR;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }

        public ColorStateList buildTextColor() {
            if (textColors.isEmpty()) {
                return null;
            }
            int[] colors = new int[textColors.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = textColors.get(i);
            }
            return new ColorStateList(textStates.toArray(new int[0][]), colors);
        }
    }
}
