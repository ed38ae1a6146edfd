/*
 * Builds the theme's home page as a screen-wide RelativeLayout with a white background. The page
 * stacks an arc header, a light grey dial panel and a theme-coloured bottom bar. The dial holds a
 * date view, an analog clock, a colour picker, a battery view and four app slots; the bar holds
 * four more slots, and a round button below the dial switches the pager. Every size and position
 * comes from Launcher.instance.widthPix and heightPix, so both must be set before createPage runs.
 * Views are published through Launcher.viewRegistry, and createPage reassigns the layout and dial
 * fields on each call.
 */
package pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.core.ThemeItemConfig;
import app.settings.ui.ColorPreview;
import app.widget.AnalogClockView;
import app.widget.ArcLabelView;
import app.widget.ArcTextView;
import app.widget.BatteryView;
import app.widget.CalendarTouchHandler;
import app.widget.ColorView;
import app.widget.DateView;
import app.widget.IconView;
import app.widget.ThemeColorPicker;
import app.widget.WidgetTouchHandler;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import database.DatabaseAdapter;

import helpers.PageHolder;
import helpers.PagerHandler;
import helpers.Preferences;
import helpers.Utils;
import helpers.ViewRegistry;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

/**
 * Builds the home screen layout of this theme by assembling and configuring UI elements.
 *
 */
public final class ScreenPagerHandler implements PagerHandler {

    public final Context context;
    public final Preferences preferences;
    public final float scaleFactor = 0.1f;
    public final String listType = "THEME_APP_LIST_TYPE_SIDE";
    public final int columnCount = 3;
    public final int rowCount = 1;
    public final int spanCount = 2;
    public final int defaultIndex = -1;
    public final int selectedIndex = -1;
    public final String primaryColor = "215e5b";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String secondaryColor = "215e5b";
    public final int innerSize = 100;
    public final int disabledValue = -1;
    public final int padding = 15;
    public final int textPadding = 20;
    public final int dialSize = 100;
    public final int hourSize = 100;
    public final int titleHeight = 55;
    public final int subtitleHeight = 55;
    public final int iconSize = 100;
    public final int iconSpacing = 3;
    public final String tertiaryColor = "215e5b";
    public final String footerText;
    public final int radiusOffset = 33;
    public RelativeLayout layout;
    public ColorPreview dial;
    public PageHolder pageHolder;

    /**
     * Overwrites six preferences each time a handler is built: the app name from resources, a
     * fixed icon-pack name, and white tint flags and colours for white and line icons.
     * Launcher.instance must already exist, because footerText reads its versionName.
     */
    public ScreenPagerHandler(Launcher context, Launcher activity, Preferences preferences) {
        this.footerText = Launcher.instance.versionName;
        this.context = context;
        this.preferences = preferences;
        preferences.putString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        preferences.putString(R.string.pref_key__iconpack_xml_name, "");
        preferences.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        preferences.putColor(R.string.pref_key__white_icon_color, "ffffff");
        preferences.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        preferences.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Builds and returns the main layout.
     */
    @Override
    public RelativeLayout createPage(ViewGroup container) {
        layout = new RelativeLayout(context);

        // The page is exactly one screen wide and fills its parent vertically.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.widthPix, RelativeLayout.LayoutParams.MATCH_PARENT));
        int width = Launcher.instance.widthPix;
        int height = Launcher.instance.heightPix;
        String colorHex = Launcher.instance.theme_color;
        // base is the shared margin unit, one fortieth of the width: a 1080 px wide screen gives
        // base = 27.
        int base = width / 40;

        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));


        // Header text along an arc
        ArcTextView header = new ArcTextView(context, width, colorHex, Launcher.instance.typeface, 0);
        // The header is a third of the screen tall minus two margins: at 1080x1920 that is 640 -
        // 54 = 586 px.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(width, height / 3 - 2 * base);
        header.setBackgroundColor(Color.TRANSPARENT);
        header.setLayoutParams(headerParams);
        layout.addView(header);
        Launcher.viewRegistry.register(header);
        // dialHeight, the dial panel's height, is three quarters of the screen height.
        int dialHeight = height / 2 + height / 4;
        // The dial loses one base on each side, and setX(base) below centres it: 1080 - 54 = 1026
        // px.
        int dialWidth = width - 2 * base;
        dial = new ColorPreview(dialWidth, dialHeight, context);
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(dialWidth, dialHeight);
        dial.setBackgroundColor(Color.parseColor("#f6f6f6"));
        dial.setLayoutParams(dialParams);
        layout.addView(dial);
        dial.setX(base);
        // Float division keeps the fraction: 1920 / 7.0 - 27 = about 247.3 px from the top.
        float dialY = height / 7.0f - base;
        dial.setY(dialY);

        // The date view and the clock share this three-quarter-width square (810 px at width
        // 1080), and both are centred in the dial, so they overlap.
        int calendarSize = width / 2 + width / 4;
        DateView date = new DateView(context);
        date.day = "";
        date.weekday = "";
        date.month = "";
        date.year = "";

        date.typeface = Launcher.instance.typeface;
        String dateColor = Launcher.instance.theme_color;
        date.color = dateColor;
        if (calendarSize != 0 || calendarSize != 0) {
            date.yearSize = calendarSize;
            // Both guide paths run from 10% to 90% of the square's width, the date line at a
            // quarter of its height and the year line at half. For 810 px, both lines run from x
            // 81 to 729, at y 202.5 and 405.
            date.dateSize = calendarSize / 30f;
            new Path();
            date.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            date.paint.setStyle(Paint.Style.FILL);
            date.paint.setTextAlign(Paint.Align.CENTER);
            date.textPath = new Path();
            date.textPath.moveTo(calendarSize / 10f, calendarSize / 4f);
            date.textPath.lineTo(calendarSize - calendarSize / 10f, calendarSize / 4f);
            date.yearPath = new Path();
            date.yearPath.moveTo(calendarSize / 10f, calendarSize / 2f);
            date.yearPath.lineTo(calendarSize - calendarSize / 10f, calendarSize / 2f);
        }

        date.setOnTouchListener(new CalendarTouchHandler(date, context, calendarSize, calendarSize, 0));
        RelativeLayout.LayoutParams calendarParams = new RelativeLayout.LayoutParams(calendarSize, calendarSize);
        date.setLayoutParams(calendarParams);
        calendarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        date.setBackgroundColor(Color.TRANSPARENT);
        // The date view is kept in its own registry slot rather than passed to register.
        Launcher.viewRegistry.dateWidget = date;
        dial.addView(date);

        AnalogClockView clock = new AnalogClockView(context);
        clock.detached = false;
        clock.isReady = false;
        clock.faceColor = "#80FFFFFF";
        clock.colorHex = colorHex;
        clock.angles = AnalogClockView.getSecondsInDegree();
        if (calendarSize != 0 || calendarSize != 0) {
            clock.right = calendarSize;
            clock.bottom = calendarSize;
            // The radius subtracts half the ring width so the stroke stays inside the square. For
            // 810 px: ringWidth 27, half 405, radius 405 - 13 = 392 (integer division).
            int ringWidth = calendarSize / 30;
            clock.ringWidth = ringWidth;
            clock.radius = 0;
            int half = calendarSize / 2;
            clock.radius = half - ringWidth / 2;
            clock.centerX = half;
            clock.centerY = half;
            clock.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clock.arcBounds = new RectF();
        }
        clock.setOnTouchListener(new WidgetTouchHandler(clock, context, calendarSize, calendarSize, context, 0));
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(calendarSize, calendarSize);
        clockParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        clock.setLayoutParams(clockParams);
        clock.setBackgroundColor(Color.TRANSPARENT);
        dial.addView(clock);

        Launcher.viewRegistry.clockWidget = clock;
        // This local shadows the iconSize field (100); the round button is a sixth of the width,
        // 180 px at 1080.
        int iconSize = width / 6;
        IconView circle = new IconView(iconSize, iconSize, context, colorHex);
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        circle.setBackgroundColor(Color.TRANSPARENT);
        circle.setLayoutParams(circleParams);
        layout.addView(circle);

        // The round button sits near the right edge, just below the dial's bottom edge (dialY +
        // dialHeight).
        circle.setX(width - (width / 5f) - base * 3);
        // The button's offsets are measured from the page, not the dial. At 1080x1920: x = 1080 -
        // 216 - 81 = 783 and y = 247.3 + 1440 + 27 - 108 = about 1606.3.
        circle.setY(dialY + dialHeight + base - (width / 10f));
        Launcher.viewRegistry.register(circle);
        // the round button brings the app list page
        circle.setOnClickListener(view -> Launcher.instance.pager.setCurrentItem(2));
        int arcSize = width / 5;
        int arcHeight = width / 20;
        ArcLabelView customArcText = new ArcLabelView(arcSize, arcHeight, 0, context, Launcher.instance.typeface);
        customArcText.setLayoutParams(new RelativeLayout.LayoutParams(arcSize, arcHeight));
        // The label's y is the button's y plus width / 6, the button's height, so it sits directly
        // under the button (about 1786.3 px at 1080x1920). Its x is half a base further left than
        // the button's.
        customArcText.setX(width - base * 7 / 2.0f - width / 5.0f);
        customArcText.setY(width / 6f + (dialY + dialHeight - (width / 10f) + base));
        layout.addView(customArcText);
        customArcText.setBackgroundColor(Color.TRANSPARENT);
        Launcher.viewRegistry.register(customArcText);
        int weatherWidth = dialWidth / 3;
        int weatherHeight = dialWidth / 7;
        // The picker takes a third of the dial's width and a seventh of it in height (342 x 146 px
        // for a 1026 px dial), at the dial's top-left.
        View weatherView = new ThemeColorPicker(context, weatherWidth, weatherHeight, Launcher.instance.typeface, Launcher.instance.theme_color, preferences);
        RelativeLayout.LayoutParams weatherParams = new RelativeLayout.LayoutParams(weatherWidth, weatherHeight);
        // An alpha of 00 makes this background fully transparent.
        weatherView.setBackgroundColor(Color.parseColor("#00FF0000"));
        weatherView.setLayoutParams(weatherParams);
        weatherView.setY(base);
        dial.addView(weatherView);
        ViewRegistry registry = Launcher.viewRegistry;
        // The list is created lazily and appended to, so repeated builds add further weather views to
        // the same list.
        if (registry.weatherViews == null) {
            registry.weatherViews = new ArrayList<>();
        }
        registry.weatherViews.add(weatherView);
        int batteryWidth = dialWidth / 4;
        int batteryHeight = dialWidth / 10;
        BatteryView batteryView = new BatteryView(batteryWidth, batteryHeight, context, Launcher.instance.typeface, Launcher.instance.theme_color);
        RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(batteryWidth, batteryHeight);
        batteryView.setBackgroundColor(Color.parseColor("#00FF0000"));
        batteryView.setLayoutParams(batteryParams);
        // The battery view shares the picker's top offset (base) but is pinned to the dial's right
        // edge.
        batteryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        batteryView.setY(base);
        dial.addView(batteryView);
        Launcher.viewRegistry.statusWidget = batteryView;


        // The eight slots below read list entries 4 to 7 for the dial and 0 to 3 for the bottom
        // bar.
        List<AppInfo> list = DatabaseAdapter.instance.loadIcons();
        String color = Launcher.instance.theme_color;

        // This local shadows the padding field (15) and equals base: 27 px at width 1080.
        int padding = width / 40;

        // Four app icons along the bottom of the dial
        int top = height / 2 + height / 4;
        // Each slot is an eighth of the width less half a padding: 135 - 13 = 122 px.
        int eighth = width / 8;
        int w = eighth - padding / 2;
        // The height is 100% of the width, so slots are square.
        int h = (100 * w) / 100;
        // top equals dialHeight, so the row sits one slot plus one padding above the dial's bottom
        // edge: 1440 - 122 - 27 = 1291.
        int rowY = top - w - padding;
        int threePaddings = padding * 3;
        // Slot x offsets step by w + 2 * padding: 27, 203, 379 and 555 at width 1080.
        ThemeItemConfig config1 = createItemConfig(w, h, padding, rowY);
        dial.addView(Utils.createActionView(list, 4, config1));

        ThemeItemConfig config2 = createItemConfig(w, h, threePaddings + w, rowY);
        dial.addView(Utils.createActionView(list, 5, config2));

        int fivePaddings = padding * 5;
        ThemeItemConfig config3 = createItemConfig(w, h, fivePaddings + w * 2, rowY);
        dial.addView(Utils.createActionView(list, 6, config3));

        int sevenPaddings = padding * 7;
        ThemeItemConfig config4 = createItemConfig(w, h, sevenPaddings + w * 3, rowY);
        dial.addView(Utils.createActionView(list, 7, config4));

        // The bar is a quarter of the screen minus two paddings: 480 - 54 = 426 px, and setY pins
        // it to the bottom (y 1494 at height 1920).
        int barHeight = (height / 4) - (padding * 2);
        ColorView colorView = new ColorView(context, color);
        RelativeLayout.LayoutParams colorParams = new RelativeLayout.LayoutParams(width, barHeight);
        colorView.setBackgroundColor(Color.parseColor("#" + color));
        colorView.setLayoutParams(colorParams);
        colorView.setY(height - barHeight);
        // Index 0 draws the bar first, beneath the header, dial and button already added.
        layout.addView(colorView, 0);
        Launcher.viewRegistry.register(colorView);

        // Four app icons in the bottom bar, aligned to its bottom edge
        int marginBottom = -(w / 2) - (threePaddings / 2);
        // Bar slots start one padding further right than the dial row: 54, 230, 406 and 582 at
        // width 1080.
        ThemeItemConfig config5 = createItemConfig(w, h, padding + padding, marginBottom, RelativeLayout.ALIGN_PARENT_BOTTOM);
        colorView.addView(Utils.createActionView(list, 0, config5));

        ThemeItemConfig config6 = createItemConfig(w, h, padding + w + threePaddings, marginBottom, RelativeLayout.ALIGN_PARENT_BOTTOM);
        colorView.addView(Utils.createActionView(list, 1, config6));

        int twoWidths = w * 2;
        ThemeItemConfig config7 = createItemConfig(w, h, padding + twoWidths + fivePaddings, marginBottom, RelativeLayout.ALIGN_PARENT_BOTTOM);
        colorView.addView(Utils.createActionView(list, 2, config7));

        int threeWidths = w * 3;
        ThemeItemConfig config8 = createItemConfig(w, h, padding + threeWidths + sevenPaddings, marginBottom, RelativeLayout.ALIGN_PARENT_BOTTOM);
        colorView.addView(Utils.createActionView(list, 3, config8));


        return layout;
    }


    /**
     * Fills a ThemeItemConfig for one app slot: the size and offsets come from the caller, and
     * every other setting is fixed for all slots. The icon style comes from preferences, and the
     * typeface and icon colour come from the launcher. The alignRules varargs may be omitted, and
     * Java then passes an empty array.
     */
    public ThemeItemConfig createItemConfig(int w, int h, int x, int y, int... alignRules) {
        ThemeItemConfig config = new ThemeItemConfig();

        config.width = w;
        config.height = h;
        // 12 sp, the launcher's small text size
        config.labelSize = 12;
        // The outer bounds take 95% of the slot, and the inner area takes 70%.
        config.outerWidthPercent = 95;
        config.outerHeightPercent = 95;
        config.innerWidthPercent = 70;
        config.innerHeightPercent = 70;
        // ICON_DESIGN_NORMAL_STYLE applies when no icon shape preference is stored.
        config.iconStyle = preferences.getString(R.string.pref_key__icon_shape_color, "ICON_DESIGN_NORMAL_STYLE");
        config.labelColor = "FFFFFF";
        config.typeface = Launcher.instance.typeface;
        config.iconColor = Launcher.instance.theme_color;
        config.showLabel = false;
        config.x = x;
        config.y = y;
        config.textSizePercent = 80;
        config.alignRules = alignRules;
        config.clickable = true;
        config.longClickable = true;

        return config;
    }

}
