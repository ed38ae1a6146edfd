/*
 * Draws a home-slot icon entirely in onDraw from its ThemeItemConfig and the current AppInfo. The
 * icon is a centred outer box, an optional rounded shape, then the app's drawable or up to four
 * folder drawables from the icon database inside an inner box, with an ellipsized label beneath.
 * The setters only change state and call invalidate while isReady, which follows window
 * attachment. Changes made while the view is detached show at its next draw.
 */
package icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

import app.core.ThemeItemConfig;
import helpers.AppData;
import helpers.TextStyle;
import model.AppInfo;

/**
 * The icon of an app, or of a folder with up to four of its apps, in a box sized by its
 * ThemeItemConfig, with the app's name under it when the config shows labels.
 */
public final class AppIconView extends View implements AppIcon {

    // the style that draws the app's own icon with no shape under it
    public static final String NORMAL_STYLE = "ICON_DESIGN_NORMAL_STYLE";

    public final ThemeItemConfig config;
    public final TextStyle textStyle = new TextStyle();
    /**
     * Set on attach and cleared on detach, so setters skip invalidate while the view is off
     * screen.
     */
    public boolean isReady;
    public AppInfo configuredApp;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final RectF box = new RectF();

    public AppIconView(Context context, AppInfo app, ThemeItemConfig config) {
        super(context);
        this.config = config;
        this.configuredApp = app;
        textStyle.typeface = config.typeface;
        // labelColor is a hex code without '#', so the prefix is added before parsing.
        textStyle.fontColor = Color.parseColor("#" + config.labelColor);
    }

    @Override
    public String getIconType() {
        return configuredApp.iconType;
    }

    @Override
    public int getIconNum() {
        return configuredApp.iconNum;
    }

    public String getPkgName() {
        return configuredApp.packageName;
    }

    public String getAppName() {
        return configuredApp.appName;
    }

    public String getActivityName() {
        return configuredApp.activityName;
    }

    @Override
    public String getActivityPackageName() {
        return configuredApp.getKey();
    }

    public AppInfo getConfiguredApp() {
        return configuredApp;
    }

    @Override
    public void setConfiguredApp(AppInfo app) {
        configuredApp = app;
        if (isReady) {
            invalidate();
        }
    }

    @Override
    public ArrayList<AppInfo> getFolderList() {
        return configuredApp.folderList;
    }

    @Override
    public void updateFolder() {
        if (isReady) {
            invalidate();
        }
    }

    @Override
    public void applyStyle(String colorCode, int color, Typeface typeface) {
        // Writes the new code back into the config object itself, not a copy held by this view.
        config.labelColor = colorCode;
        textStyle.fontColor = color;
        textStyle.typeface = typeface;
        if (isReady) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isReady = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        isReady = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label size in sp is labelSize scaled by textSizePercent, then converted to pixels.
        // For example, 12 at 100 percent on a screen with a scaled density of 2 gives 24 px, so a
        // label row reserves 36 px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                config.labelSize * config.textSizePercent / 100f, getResources().getDisplayMetrics());
        // with a label the icon keeps the space above one and a half text lines
        float iconHeight = config.showLabel ? getHeight() - textSize * 1.5f : getHeight();
        // The outer box is centred in the icon area. With a width of 100 and outerWidthPercent of
        // 80, outerWidth is 80 and the box spans 10 to 90.
        float outerWidth = getWidth() * config.outerWidthPercent / 100f;
        float outerHeight = iconHeight * config.outerHeightPercent / 100f;
        box.set((getWidth() - outerWidth) / 2f, (iconHeight - outerHeight) / 2f,
                (getWidth() + outerWidth) / 2f, (iconHeight + outerHeight) / 2f);
        boolean isFolder = "FOLDER".equals(configuredApp.iconType);

        // the shape under the icon: a folder's always, an app's unless the style is normal
        if (isFolder || !NORMAL_STYLE.equals(config.iconStyle)) {
            paint.setStyle(Paint.Style.FILL);
            // For a folder, a "4D" alpha byte comes before the six-digit colour, making the folder
            // shape translucent while an app's shape stays opaque.
            paint.setColor(Color.parseColor((isFolder ? "#4D" : "#") + config.iconColor));
            // The corner radii are a quarter of the box's width and height.
            canvas.drawRoundRect(box, outerWidth / 4f, outerHeight / 4f, paint);
        }

        // The inner box is the drawable area, a percentage of the outer box and centred on it.
        float innerWidth = outerWidth * config.innerWidthPercent / 100f;
        float innerHeight = outerHeight * config.innerHeightPercent / 100f;
        float left = box.centerX() - innerWidth / 2f;
        float top = box.centerY() - innerHeight / 2f;
        if (isFolder) {
            // up to four apps in a two by two grid
            ArrayList<AppInfo> apps = configuredApp.folderList;
            // Apps past the fourth are not drawn.
            int count = Math.min(4, apps.size());
            float cellWidth = innerWidth / 2f;
            float cellHeight = innerHeight / 2f;
            for (int index = 0; index < count; index++) {
                Drawable icon = AppData.getDatabase().getIcon(apps.get(index));
                // index % 2 picks the column and index / 2 picks the row, so index 3 goes to the
                // lower right cell. The casts truncate to whole pixels.
                int cellLeft = (int) (left + (index % 2) * cellWidth);
                int cellTop = (int) (top + (index / 2) * cellHeight);
                icon.setBounds(cellLeft, cellTop, (int) (cellLeft + cellWidth), (int) (cellTop + cellHeight));
                icon.draw(canvas);
            }
        } else if (configuredApp.packageName != null) {
            // A slot whose app has a null package draws no drawable, only its shape and label.
            Drawable icon = AppData.getDatabase().getIcon(configuredApp);
            icon.setBounds((int) left, (int) top, (int) (left + innerWidth), (int) (top + innerHeight));
            icon.draw(canvas);
        }

        String label = isFolder ? configuredApp.folderName : configuredApp.appName;
        if (config.showLabel && label != null) {
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(textStyle.typeface);
            textPaint.setColor(textStyle.fontColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The label is cut with an ellipsis to fit the full view width.
            CharSequence shown = TextUtils.ellipsize(label, textPaint, getWidth(), TextUtils.TruncateAt.END);
            // The baseline sits one text size below the icon area, inside the one and a half lines
            // reserved for the label.
            canvas.drawText(shown, 0, shown.length(), getWidth() / 2f, iconHeight + textSize, textPaint);
        }
    }
}
