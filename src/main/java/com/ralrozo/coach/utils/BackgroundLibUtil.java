/*
 * Builds rounded-rectangle background drawables, plus backgrounds and text colours that depend on
 * view state, through DrawableCreator.Builder. Corner radii, stroke widths and colours come from
 * the resources of the application context held by MyApplication. The seven-argument getDrawable
 * takes one radius resource per corner, a fill colour, a stroke colour and a stroke width. The
 * four-argument form repeats one radius on all corners. The named presets each fix a fill, stroke
 * and width and vary only the radius resource. Every call builds a new Drawable, and no state is
 * kept between calls.
 */
package com.ralrozo.coach.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.view.View;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.noober.background.drawable.DrawableCreator;

/**
 * background_lib 工具类
 */

public class BackgroundLibUtil {


    /**
     * Every resource lookup in this class starts here. All helpers therefore need
     * MyApplication.getInstance() to return an instance with a usable context at the time of the
     * call.
     */
    public static Context getContext() {
        return MyApplication.getInstance().getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Resources.getDimension returns the dimension already converted to pixels as a float, and
     * that is the value the radius and stroke setters of the builder receive.
     */
    public static float getDimension(@DimenRes int resId) {
        return getResources().getDimension(resId);
    }

    /**
     * Turns a colour resource id into an ARGB int with the theme-less Resources.getColor.
     */
    public static int getColor(@ColorRes int resId) {
        return getResources().getColor(resId);
    }


    /**
     * Radii are passed clockwise from the top-left corner: top-left, top-right, bottom-right,
     * bottom-left. Every argument is a resource id. An ARGB value is not a resource id, and
     * getColor throws Resources.NotFoundException for ids it cannot find.
     */
    public static Drawable getDrawable(@DimenRes int resIdTopLeft, @DimenRes int resIdTopRight, @DimenRes int resIdBottomRight, @DimenRes int resIdBottomLeft, @ColorRes int resIdSolidColor, @ColorRes int resIdStrokeColor, @DimenRes int resIdStrokeWidth) {


        return new DrawableCreator.Builder()

                .setCornersRadius(getDimension(resIdTopLeft), getDimension(resIdTopRight), getDimension(resIdBottomRight), getDimension(resIdBottomLeft))


                .setSolidColor(getColor(resIdSolidColor))

                .setStrokeColor(getColor(resIdStrokeColor))
                .setStrokeWidth(getDimension(resIdStrokeWidth)).build();
    }


    /**
     * Uses resId for all four corners, so the shape is rounded evenly. Every named preset below
     * ends up in this form, as do the state-based setters near the end.
     */
    public static Drawable getDrawable(@DimenRes int resId, @ColorRes int resIdSolidColor, @ColorRes int resIdStrokeColor, @DimenRes int resIdStrokeWidth) {
        return getDrawable(resId, resId, resId, resId, resIdSolidColor, resIdStrokeColor, resIdStrokeWidth);
    }

    /**
     * Fill and stroke colours are raw ARGB ints applied as given, while the radii and stroke width
     * are still dimension resource ids. The body is identical to getDrawableColorInt.
     */
    public static Drawable getDrawableColorStr(@DimenRes int resIdTopLeft, @DimenRes int resIdTopRight, @DimenRes int resIdBottomRight, @DimenRes int resIdBottomLeft, @ColorInt int solidColor, @ColorInt int strokeColor, @DimenRes int resIdStrokeWidth) {


        return new DrawableCreator.Builder()

                .setCornersRadius(getDimension(resIdTopLeft), getDimension(resIdTopRight), getDimension(resIdBottomRight), getDimension(resIdBottomLeft))


                .setSolidColor(solidColor)

                .setStrokeColor(strokeColor)

                .setStrokeWidth(getDimension(resIdStrokeWidth)).build();
    }


    public static Drawable getDrawableColorInt(@DimenRes int resIdTopLeft, @DimenRes int resIdTopRight, @DimenRes int resIdBottomRight, @DimenRes int resIdBottomLeft, @ColorInt int resIdSolidColor, @ColorInt int resIdStrokeColor, @DimenRes int resIdStrokeWidth) {


        return new DrawableCreator.Builder()

                .setCornersRadius(getDimension(resIdTopLeft), getDimension(resIdTopRight), getDimension(resIdBottomRight), getDimension(resIdBottomLeft))


                .setSolidColor(resIdSolidColor)

                .setStrokeColor(resIdStrokeColor)
                .setStrokeWidth(getDimension(resIdStrokeWidth)).build();
    }


    /**
     * Applies the same radius to all four corners, with ARGB colours handled as in the
     * seven-argument form.
     */
    public static Drawable getDrawableColorInt(@DimenRes int resId, @ColorInt int resIdSolidColor, @ColorInt int resIdStrokeColor, @DimenRes int resIdStrokeWidth) {
        return getDrawableColorInt(resId, resId, resId, resId, resIdSolidColor, resIdStrokeColor, resIdStrokeWidth);
    }


    /**
     * Fill and stroke are both theme_backgroud and the width is px0dp, so any border shares the
     * fill colour and the shape reads as one solid block. The named variants below only choose the
     * radius resource, and each Max variant uses px1000dp, the largest radius resource used in
     * this class.
     */
    public static Drawable getTheme(@DimenRes int resId) {
        return getDrawable(resId, R.color.theme_backgroud, R.color.theme_backgroud, R.dimen.px0dp);
    }

    public static Drawable getThemeMax() {
        return getTheme(R.dimen.px1000dp);
    }

    public static Drawable getTheme50() {
        return getTheme(R.dimen.px50dp);
    }

    public static Drawable getTheme40() {
        return getTheme(R.dimen.px40dp);
    }

    public static Drawable getTheme30() {
        return getTheme(R.dimen.px30dp);
    }

    public static Drawable getTheme12() {
        return getTheme(R.dimen.px12dp);
    }

    public static Drawable getTheme10() {
        return getTheme(R.dimen.px10dp);
    }

    public static Drawable getTheme8() {
        return getTheme(R.dimen.px8dp);
    }


    /**
     * Fills with theme_backgroud_half and draws a px2dp stroke of theme_backgroud, so the outline
     * and the fill come from two different colour resources.
     */
    public static Drawable getThemeHalf(@DimenRes int resId) {
        return getDrawable(resId, R.color.theme_backgroud_half, R.color.theme_backgroud, R.dimen.px2dp);
    }

    public static Drawable getThemeHalfMax() {
        return getThemeHalf(R.dimen.px1000dp);
    }

    public static Drawable getThemeHalf50() {
        return getThemeHalf(R.dimen.px50dp);
    }

    public static Drawable getThemeHalf40() {
        return getThemeHalf(R.dimen.px40dp);
    }

    public static Drawable getThemeHalf12() {
        return getThemeHalf(R.dimen.px12dp);
    }

    public static Drawable getThemeHalf10() {
        return getThemeHalf(R.dimen.px10dp);
    }

    public static Drawable getThemeHalf8() {
        return getThemeHalf(R.dimen.px8dp);
    }

    /**
     * Uses a white fill outlined in grey5 with a px2dp width.
     */
    public static Drawable getWhite_E6E6E6E6(@DimenRes int resId) {
        return getDrawable(resId, R.color.white, R.color.grey5, R.dimen.px2dp);
    }


    public static Drawable getWhite_E6E6E6E68() {
        return getWhite_E6E6E6E6(R.dimen.px8dp);
    }

    /**
     * Uses a transparent fill with a grey5 stroke, so only the outline is drawn and whatever lies
     * behind the view shows through.
     */
    public static Drawable getE6E6E6Stroke(@DimenRes int resId) {
        return getDrawable(resId, R.color.transparent, R.color.grey5, R.dimen.px2dp);
    }

    public static Drawable getE6E6E6Stroke8() {
        return getE6E6E6Stroke(R.dimen.px8dp);
    }

    public static Drawable getE6E6E6StrokeMax() {
        return getE6E6E6Stroke(R.dimen.px1000dp);
    }

    /**
     * Uses a white fill with a px2dp default_line border. getWhiteAll below differs by using white
     * for the border as well, with a px0dp width.
     */
    public static Drawable getWhite(@DimenRes int resId) {
        return getDrawable(resId, R.color.white, R.color.default_line, R.dimen.px2dp);
    }


    public static Drawable getWhiteMax() {
        return getWhite(R.dimen.px1000dp);
    }

    public static Drawable getWhite50() {
        return getWhite(R.dimen.px50dp);
    }

    public static Drawable getWhite40() {
        return getWhite(R.dimen.px40dp);
    }

    public static Drawable getWhite30() {
        return getWhite(R.dimen.px30dp);
    }


    public static Drawable getWhite20() {
        return getWhite(R.dimen.px20dp);
    }


    public static Drawable getWhite12() {
        return getWhite(R.dimen.px12dp);
    }

    public static Drawable getWhite10() {
        return getWhite(R.dimen.px10dp);
    }

    public static Drawable getWhite8() {
        return getWhite(R.dimen.px8dp);
    }

    public static Drawable getWhiteAll(@DimenRes int resId) {
        return getDrawable(resId, R.color.white, R.color.white, R.dimen.px0dp);
    }


    public static Drawable getWhiteAllMax() {
        return getWhiteAll(R.dimen.px1000dp);
    }

    public static Drawable getWhiteAll40() {
        return getWhiteAll(R.dimen.px40dp);
    }

    public static Drawable getWhiteAll28() {
        return getWhiteAll(R.dimen.px28dp);
    }

    public static Drawable getWhiteAll20() {
        return getWhiteAll(R.dimen.px20dp);
    }


    public static Drawable getWhiteAll16() {
        return getWhiteAll(R.dimen.px16dp);
    }

    public static Drawable getWhiteAll12() {
        return getWhiteAll(R.dimen.px12dp);
    }

    public static Drawable getWhiteAll8() {
        return getWhiteAll(R.dimen.px8dp);
    }


    /**
     * Follows the same solid pattern as getTheme with color_f5f5f5. Its variants use the px4dp and
     * px8dp radii.
     */
    public static Drawable getF5f5f5(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_f5f5f5, R.color.color_f5f5f5, R.dimen.px0dp);
    }

    public static Drawable getF5f5f54() {
        return getF5f5f5(R.dimen.px4dp);
    }

    public static Drawable getF5f5f58() {
        return getF5f5f5(R.dimen.px8dp);
    }

    /**
     * Uses a color_fafafa fill with a px2dp default_line border. The variant named 0 passes px0dp
     * as the corner radius resource.
     */
    public static Drawable getFafafa2DefaultLine(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_fafafa, R.color.default_line, R.dimen.px2dp);
    }


    public static Drawable getFafafa2DefaultLine0() {
        return getFafafa2DefaultLine(R.dimen.px0dp);
    }

    public static Drawable getFafafa2DefaultLine8() {
        return getFafafa2DefaultLine(R.dimen.px8dp);
    }

    public static Drawable getFafafa2DefaultLineMax() {
        return getFafafa2DefaultLine(R.dimen.px1000dp);
    }


    public static Drawable getFafafa(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_fafafa, R.color.color_fafafa, R.dimen.px0dp);
    }


    public static Drawable getFafafa12() {
        return getFafafa(R.dimen.px12dp);
    }

    public static Drawable getFafafa8() {
        return getFafafa(R.dimen.px8dp);
    }

    public static Drawable getEeeeee(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_e, R.color.color_e, R.dimen.px0dp);
    }


    public static Drawable getEeeeee8() {
        return getEeeeee(R.dimen.px8dp);
    }

    /**
     * Outline-only counterpart of getEeeeee: a transparent fill with a px2dp color_e stroke.
     */
    public static Drawable getEeeeeeStroke(@DimenRes int resId) {
        return getDrawable(resId, R.color.transparent, R.color.color_e, R.dimen.px2dp);
    }


    public static Drawable getEeeeeeStrokeMax() {
        return getEeeeeeStroke(R.dimen.px1000dp);
    }

    public static Drawable getEeeeeeStroke8() {
        return getEeeeeeStroke(R.dimen.px8dp);
    }


    public static Drawable getCccccc(@DimenRes int resId) {
        return getDrawable(resId, R.color.black_micro_cc, R.color.black_micro_cc, R.dimen.px0dp);
    }


    public static Drawable getCcccccMax() {
        return getCccccc(R.dimen.px1000dp);
    }

    /**
     * Uses a white fill with a black_micro_cc stroke, as the bordered counterpart of the solid
     * fill in getCccccc.
     */
    public static Drawable getCcccccStroke(@DimenRes int resId) {
        return getDrawable(resId, R.color.white, R.color.black_micro_cc, R.dimen.px2dp);
    }


    public static Drawable getCcccccStrokeMax() {
        return getCcccccStroke(R.dimen.px1000dp);
    }

    public static Drawable getF6f6f6(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_F6F6F6, R.color.color_F6F6F6, R.dimen.px0dp);
    }


    public static Drawable getF6f6f6Max() {
        return getF6f6f6(R.dimen.px1000dp);
    }

    /**
     * Uses a solid color_f66e60 fill with the px1000dp and px4dp radius variants. getF66E60Stroke
     * below draws the same colour as an outline only.
     */
    public static Drawable getF66E60(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_f66e60, R.color.color_f66e60, R.dimen.px0dp);
    }


    public static Drawable getF66E60Max() {
        return getF66E60(R.dimen.px1000dp);
    }

    public static Drawable getF66E604() {
        return getF66E60(R.dimen.px4dp);
    }

    public static Drawable getF66E60Stroke(@DimenRes int resId) {
        return getDrawable(resId, R.color.transparent, R.color.color_f66e60, R.dimen.px2dp);
    }


    public static Drawable getF66E60StrokeMax() {
        return getF66E60Stroke(R.dimen.px1000dp);
    }


    public static Drawable getBlack(@DimenRes int resId) {
        return getDrawable(resId, R.color.black_micro_33, R.color.black_micro_33, R.dimen.px0dp);
    }


    public static Drawable getBlackMax() {
        return getBlack(R.dimen.px1000dp);
    }


    /**
     * From here through getTipLeave, every preset follows the solid pattern: fill and stroke share
     * one colour resource, and the width is px0dp.
     */
    public static Drawable getTipGreen(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_green, R.color.tip_green, R.dimen.px0dp);
    }


    public static Drawable getTipGreenMax() {
        return getTipGreen(R.dimen.px1000dp);
    }

    public static Drawable getTipLightGreen(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_light_green, R.color.tip_light_green, R.dimen.px0dp);
    }


    public static Drawable getTipLightGreenMax() {
        return getTipLightGreen(R.dimen.px1000dp);
    }

    public static Drawable getTipLightGreen4() {
        return getTipLightGreen(R.dimen.px4dp);
    }

    public static Drawable getTipLightOrange(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_FFF3D9, R.color.color_FFF3D9, R.dimen.px0dp);
    }


    public static Drawable getTipLightOrangeMax() {
        return getTipLightOrange(R.dimen.px1000dp);
    }

    public static Drawable getTipLightOrange4() {
        return getTipLightOrange(R.dimen.px4dp);
    }


    public static Drawable getTipRed(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_red, R.color.tip_red, R.dimen.px0dp);
    }


    public static Drawable getTipRedMax() {
        return getTipRed(R.dimen.px1000dp);
    }


    public static Drawable getTipPurpleLight(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_purple_light, R.color.tip_purple_light, R.dimen.px0dp);
    }


    public static Drawable getTipPurpleLightMax() {
        return getTipPurpleLight(R.dimen.px1000dp);
    }

    public static Drawable getTipRedLight(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_red_light, R.color.tip_red_light, R.dimen.px0dp);
    }

    public static Drawable getTipRedLightMax() {
        return getTipRedLight(R.dimen.px1000dp);
    }


    public static Drawable getTipBlueLight(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_blue_light, R.color.tip_blue_light, R.dimen.px0dp);
    }

    public static Drawable getTipBlueLightMax() {
        return getTipBlueLight(R.dimen.px1000dp);
    }


    public static Drawable getDefualtLine(@DimenRes int resId) {
        return getDrawable(resId, R.color.default_line, R.color.default_line, R.dimen.px0dp);
    }


    public static Drawable getDefualtLineMax() {
        return getDefualtLine(R.dimen.px1000dp);
    }


    public static Drawable getF2F2F2(@DimenRes int resId) {
        return getDrawable(resId, R.color.color_f2f2f2, R.color.color_f2f2f2, R.dimen.px0dp);
    }


    public static Drawable getF2F2F2Max() {
        return getF2F2F2(R.dimen.px1000dp);
    }


    /**
     * The schedule presets getBgScheduleWorkTime, getTipWork, getTipBusy and getTipLeave each
     * offer only the px1000dp radius as a ready-made variant.
     */
    public static Drawable getBgScheduleWorkTime(@DimenRes int resId) {
        return getDrawable(resId, R.color.bg_schedule_work_time, R.color.bg_schedule_work_time, R.dimen.px0dp);
    }


    public static Drawable getBgScheduleWorkTimeMax() {
        return getBgScheduleWorkTime(R.dimen.px1000dp);
    }

    public static Drawable getTipWork(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_work, R.color.tip_work, R.dimen.px0dp);
    }

    public static Drawable getTipWorkMax() {
        return getTipWork(R.dimen.px1000dp);
    }

    public static Drawable getTipBusy(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_busy, R.color.tip_busy, R.dimen.px0dp);
    }

    public static Drawable getTipBusyMax() {
        return getTipBusy(R.dimen.px1000dp);
    }

    public static Drawable getTipLeave(@DimenRes int resId) {
        return getDrawable(resId, R.color.tip_leave, R.color.tip_leave, R.dimen.px0dp);
    }

    public static Drawable getTipLeaveMax() {
        return getTipLeave(R.dimen.px1000dp);
    }

    /**
     * Uses translucent rather than transparent for the fill, with a px2dp theme_backgroud stroke.
     * The Strok8 and StrokMax variants choose the px8dp and px1000dp radii.
     */
    public static Drawable getThemeStroke(@DimenRes int resId) {
        return getDrawable(resId, R.color.translucent, R.color.theme_backgroud, R.dimen.px2dp);
    }

    public static Drawable getThemeStrok8() {
        return getThemeStroke(R.dimen.px8dp);
    }

    public static Drawable getThemeStrokMax() {
        return getThemeStroke(R.dimen.px1000dp);
    }


    /**
     * Applies one radius to all corners and draws no stroke. The gradient runs from the resolved
     * start colour to the resolved end colour, and orientation is passed unchanged to
     * setGradientAngle.
     */
    public static Drawable getDrawableGradient(@DimenRes int resId, @ColorRes int resIdStartColor, @ColorRes int resIdEndColor, int orientation) {


        return new DrawableCreator.Builder()

                .setCornersRadius(getDimension(resId))

                .setGradientAngle(orientation)
                .setGradientColor(getColor(resIdStartColor), getColor(resIdEndColor)).build();
    }


    public static void setBackgroundEnable(View view, @DimenRes int resId, @ColorRes int resIdEnableColor, @ColorRes int resIdUnenableColor) {
        // The enabled and unenabled drawables each use a single colour for both fill and stroke,
        // with a px0dp width. The outer builder chooses between them by enabled state, so a later
        // view.setEnabled(false) switches the view to resIdUnenableColor.
        Drawable drawable = new DrawableCreator.Builder().setCornersRadius(getDimension(resId))
                .setEnabledDrawable(getDrawable(resId, resIdEnableColor, resIdEnableColor, R.dimen.px0dp))
                .setUnEnabledDrawable(getDrawable(resId, resIdUnenableColor, resIdUnenableColor, R.dimen.px0dp)).build();
        // Once clickable, the view consumes touch events even when it has no click listener.
        view.setClickable(true);
        view.setBackground(drawable);
    }

    public static void setBackgroundSelect(View view, @DimenRes int resId, @DimenRes int resIdStrokeWidth, @ColorRes int resIdSelectColor, @ColorRes int resIdSelectStrokeColor, @ColorRes int resIdUnSelectColor, @ColorRes int resIdUnSelectStrokeColor) {
        // The selected and unselected drawables share the radius and stroke width but take
        // separate fill and stroke colours. Calling view.setSelected on the view switches between
        // them.
        Drawable drawable = new DrawableCreator.Builder().setCornersRadius(getDimension(resId))
                .setSelectedDrawable(getDrawable(resId, resIdSelectColor, resIdSelectStrokeColor, resIdStrokeWidth))
                .setUnSelectedDrawable(getDrawable(resId, resIdUnSelectColor, resIdUnSelectStrokeColor, resIdStrokeWidth)).build();
        view.setClickable(true);
        view.setBackground(drawable);
    }


    public static void setTextColorEnable(TextView view, @ColorRes int resIdEnableColor, @ColorRes int resIdUnenableColor) {


        // The ColorStateList maps the enabled state to resIdEnableColor and the disabled state to
        // resIdUnenableColor. Both colours are read through the same application-context path that
        // getColor uses.
        ColorStateList colorStateList = new DrawableCreator.Builder()
                .setEnabledTextColor(MyApplication.getInstance().getContext().getResources().getColor(resIdEnableColor))
                .setUnEnabledTextColor(MyApplication.getInstance().getContext().getResources().getColor(resIdUnenableColor))
                .buildTextColor();

        // As in setBackgroundEnable, making the view clickable means it consumes touches whether
        // or not a listener is set.
        view.setClickable(true);
        view.setTextColor(colorStateList);
    }


}
