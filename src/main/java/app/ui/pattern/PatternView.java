/*
 * Draws a decorative low-poly mesh: a black background covered by many small outlined polygons,
 * then three stacked layers of dots, with every coordinate a fixed percentage of the size given to
 * the constructor. The constructor settles one base colour text, either from colorText or from an
 * entry of getPossibleColorList(), and derives an eight-entry colors array from it. It also
 * precomputes every percentage coordinate, the paints, the path and the effects, so onDraw only
 * reads them. updateColors rebuilds colors from a brightness value and calls invalidate, so the
 * next onDraw uses the new shades. Inside onDraw one Path and one stroke Paint are shared by every
 * shape, so the order of moves, helper calls and resets matters, and each pass picks fresh random
 * outline colours.
 */
package app.ui.pattern;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.datepicker.d_2;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import util.ColorHelper;

/**
 * Every coordinate comes from the width and height passed to the constructor, not from the size
 * the view is later laid out at, so the pattern keeps the proportions it was built with. The class
 * overrides five hooks of BaseDrawView: colour update, state reset, default brightness, palette
 * list and drawing.
 */
public final class PatternView extends BaseDrawView {

    /**
     * Stored as float so that the inline percentages onDraw computes, such as width * 24.5f / 100,
     * stay in float arithmetic.
     */
    public final float width;
    public final float height;

    /**
     * One eightieth of the width, the base size for the outline stroke (unit / 8), the corner
     * rounding radius (unit * 2) and the dot radius (unit). For a 400 px wide view, unit is 5, so
     * strokes are 0.625 px, corners round at 10 px and dots have a 5 px radius.
     */
    public final float unit;

    /**
     * Each widthAtN holds N percent of the constructor width as a pixel x. For width 400,
     * widthAt22 is 88 and widthAt59 is 236. onDraw copies these into locals and uses them as
     * outline vertices and dot centres.
     */
    public final float widthAt100;
    public final float widthAt90;
    public final float widthAt85;
    public final float widthAt80;
    public final float widthAt75;
    public final float widthAt70;
    public final float widthAt65;
    public final float widthAt60;
    public final float widthAt59;
    public final float widthAt55;
    public final float widthAt50;
    public final float widthAt40;
    public final float widthAt35;
    public final float widthAt30;
    public final float widthAt28;
    public final float widthAt25;
    public final float widthAt22;
    public final float widthAt20;
    public final float widthAt15;
    public final float widthAt10;

    /**
     * Each heightAtN holds N percent of the constructor height as a pixel y. For height 800,
     * heightAt73 is 584 and heightAt19 is 152. Values that are not whole percentages, such as
     * 24.5, 80.5, 82.5 and 95.5, are computed inline in onDraw.
     */
    public final float heightAt100;
    public final float heightAt95;
    public final float heightAt90;
    public final float heightAt85;
    public final float heightAt80;
    public final float heightAt75;
    public final float heightAt73;
    public final float heightAt70;
    /**
     * heightAt60Alias is set to the same value as heightAt60, so onDraw places vertices on the
     * same row whichever of the two names it uses.
     */
    public final float heightAt60, heightAt60Alias;
    public final float heightAt59;
    public final float heightAt50;
    public final float heightAt45;
    public final float heightAt40;
    public final float heightAt35;
    public final float heightAt30;
    public final float heightAt25;
    public final float heightAt22;
    public final float heightAt19;
    public final float heightAt16;
    public final float heightAt15;
    public final float heightAt12;
    public final float heightAt10;
    public final float heightAt7;
    public final float heightAt5;

    /**
     * An 8 px NORMAL blur, attached to the stroke paint only for the third dot layer, which gives
     * the dots a soft glow.
     */
    public final BlurMaskFilter blurFilter;
    /**
     * Rounds the joins between outline segments with a radius of two units, for example 10 px at
     * width 400. It is installed on the stroke paint at the start of every onDraw.
     */
    public final CornerPathEffect cornerEffect;
    /**
     * Black fill paint that covers bounds at the start of each onDraw, so each draw paints the
     * mesh over a black background.
     */
    public final Paint fillPaint;
    /**
     * The full area from (0, 0) to (width, height), built once from the constructor sizes.
     */
    public final RectF bounds;
    /**
     * A single path reused for every outline in onDraw. Each shape is built on it and handed to
     * the drawing helpers with it, so the path must be empty again before the next shape begins.
     */
    public final Path path;
    /**
     * Anti-aliased paint shared by the outlines and the three dot layers. onDraw changes its
     * style, colour, path effect and mask filter as it goes, and restores it at the end.
     */
    public final Paint strokePaint;

    /**
     * Eight colour strings without a leading '#'. onDraw prefixes '#' and passes them to
     * Color.parseColor, so each entry must be 6 or 8 hex digits or parsing throws
     * IllegalArgumentException. Entry 4 colours the dots, and entries 1 to 7 are the pool for
     * random outline colours. updateColors replaces the whole array rather than editing it.
     */
    public String[] colors;
    /**
     * The base colour text, without '#', that every entry of colors is derived from. It is final,
     * so updateColors always starts from the colour chosen at construction.
     */
    public final String text;

    /**
     * colorText is only kept when styleIndex is exactly -1 and colorText is not null. For example,
     * (-1, "ff8800") keeps "ff8800", while (2, "ff8800") ignores the text and uses the palette.
     * styleIndex itself is not stored.
     */
    public PatternView(int width, int height, int styleIndex, Context context, String colorText) {
        super(context);

        // Any other input takes its colour from a palette of getPossibleColorList(): a palette
        // holds three "#rrggbb" colours while onDraw reads eight shades without '#', so the shades
        // are built from the palette's middle colour as they are from colorText.
        if (styleIndex != -1 || colorText == null) {
            // A fresh list is fetched each time. Only the middle entry, index 1, of the chosen
            // palette is read, and substring(1) drops its '#'.
            List<String[]> colorList = getPossibleColorList();
            // An index outside the list falls back to palette 0. For example, styleIndex 2 gives
            // "#83ccb4", which becomes "83ccb4". Both styleIndex 7 and -1 with a null colorText
            // fall back to palette 0, giving "000000".
            if (colorList != null && styleIndex >= 0 && styleIndex < colorList.size())
                colorText = colorList.get(styleIndex)[1].substring(1);
            else
                colorText = colorList.get(0)[1].substring(1);
        }
        // Stored before colors is built so that updateColors can rebuild the shades later from the
        // same base.
        this.text = colorText;
        // Seven entries come from d_2.i with a number and the base text (15, 20, 35, 40, 10, 25,
        // 40), and entry 4 comes from ColorHelper.withPrefix with "4D". Entries 3 and 7 receive
        // identical arguments. The order matters because onDraw reads entry 4 for the dots and
        // picks from indexes 1 to 7 for outlines.
        colors = new String[]{
                d_2.i(15, new StringBuilder(), colorText),
                d_2.i(20, new StringBuilder(), colorText),
                d_2.i(35, new StringBuilder(), colorText),
                d_2.i(40, new StringBuilder(), colorText),
                ColorHelper.withPrefix("4D", colorText),
                d_2.i(10, new StringBuilder(), colorText),
                d_2.i(25, new StringBuilder(), colorText),
                d_2.i(40, new StringBuilder(), colorText)
        };

        // From here on, the bare name width means the int parameter, not this field, so each
        // percentage product below is computed in int before the float division.
        this.width = width;
        this.height = height;

        // Uses the float field, so a width of 90 gives unit 1.125 rather than a truncated 1.
        this.unit = this.width / 80.0f;
        // The multiplication is done in int and the division in float. For width 400, 15 * 400 =
        // 6000 and 6000 / 100f = 60.0. The int product stays exact for widths up to about 21
        // million pixels.
        this.widthAt100 = (100 * width) / 100.0f;
        this.widthAt90 = (90 * width) / 100.0f;
        this.widthAt85 = (85 * width) / 100.0f;
        this.widthAt80 = (80 * width) / 100.0f;
        this.widthAt75 = (75 * width) / 100.0f;
        this.widthAt70 = (70 * width) / 100.0f;
        this.widthAt65 = (65 * width) / 100.0f;
        this.widthAt60 = (60 * width) / 100.0f;
        this.widthAt59 = (59 * width) / 100.0f;
        this.widthAt55 = (55 * width) / 100.0f;
        this.widthAt50 = (50 * width) / 100.0f;
        this.widthAt40 = (40 * width) / 100.0f;
        this.widthAt35 = (35 * width) / 100.0f;
        this.widthAt30 = (30 * width) / 100.0f;
        this.widthAt28 = (28 * width) / 100.0f;
        this.widthAt25 = (25 * width) / 100.0f;
        this.widthAt22 = (22 * width) / 100.0f;
        this.widthAt20 = (20 * width) / 100.0f;
        this.widthAt15 = (15 * width) / 100.0f;
        this.widthAt10 = (10 * width) / 100.0f;

        // Same rule as the widths: the int product comes first and the float division second. For
        // height 800, heightAt95 is 760.0.
        this.heightAt100 = (100 * height) / 100.0f;
        this.heightAt95 = (95 * height) / 100.0f;
        this.heightAt90 = (90 * height) / 100.0f;
        this.heightAt85 = (85 * height) / 100.0f;
        this.heightAt80 = (80 * height) / 100.0f;
        this.heightAt75 = (75 * height) / 100.0f;
        this.heightAt73 = (73 * height) / 100.0f;
        this.heightAt70 = (70 * height) / 100.0f;
        this.heightAt60 = (60 * height) / 100.0f;
        // Takes the value just assigned to heightAt60, so both fields hold the same y.
        this.heightAt60Alias = heightAt60;
        this.heightAt59 = (59 * height) / 100.0f;
        this.heightAt50 = (50 * height) / 100.0f;
        this.heightAt45 = (45 * height) / 100.0f;
        this.heightAt40 = (40 * height) / 100.0f;
        this.heightAt35 = (35 * height) / 100.0f;
        this.heightAt30 = (30 * height) / 100.0f;
        this.heightAt25 = (25 * height) / 100.0f;
        this.heightAt22 = (22 * height) / 100.0f;
        this.heightAt19 = (19 * height) / 100.0f;
        this.heightAt16 = (16 * height) / 100.0f;
        this.heightAt15 = (15 * height) / 100.0f;
        this.heightAt12 = (12 * height) / 100.0f;
        this.heightAt10 = (10 * height) / 100.0f;
        this.heightAt7 = (7 * height) / 100.0f;
        this.heightAt5 = (5 * height) / 100.0f;

        // Created once and attached to strokePaint only after the second dot layer, so only the
        // third layer is blurred.
        this.blurFilter = new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL);
        // The radius scales with unit, so the corner rounding keeps its proportion on larger or
        // smaller views.
        this.cornerEffect = new CornerPathEffect(unit * 2);
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.BLACK);
        // Covers exactly the constructor size. If the view is drawn larger, the area outside this
        // rectangle is not painted black by onDraw.
        this.bounds = new RectF(0, 0, this.width, this.height);
        this.path = new Path();
        // Anti-aliasing is set here and set again after the reset at the end of onDraw, so it
        // holds for every draw.
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * nextInt(7) yields 0 to 6, and adding 1 gives 1 to 7, which are always valid indexes into the
     * eight-entry colors array. A new Random is created on every call, and onDraw calls this once
     * for each outline.
     */
    public static int randomIndex() {
        return new Random().nextInt(7) + 1;
    }

    @Override
    public final void updateColors(int brightness) {
        String[] shades = new String[8];
        StringBuilder builder = new StringBuilder();
        // Entry 0 is the builder that ViewHelper.appendShade fills from brightness and 25,
        // followed by the base text.
        ViewHelper.appendShade(brightness, 25, builder);
        String text = this.text;
        shades[0] = builder.append(text).toString();
        // Entries 1, 2, 5 and 6 pass brightness with the offsets 20, 5, 30 and 15 to d_2.h.
        // Entries 3 and 7 come from the same d_2.i call with brightness alone.
        shades[1] = d_2.h(brightness, 20, new StringBuilder(), text);
        shades[2] = d_2.h(brightness, 5, new StringBuilder(), text);
        shades[3] = d_2.i(brightness, new StringBuilder(), text);
        // Built from the same "4D" and base text as in the constructor, so the dot colour stays
        // the same whatever brightness is passed.
        shades[4] = ColorHelper.withPrefix("4D", text);
        shades[5] = d_2.h(brightness, 30, new StringBuilder(), text);
        shades[6] = d_2.h(brightness, 15, new StringBuilder(), text);
        shades[7] = d_2.i(brightness, new StringBuilder(), text);
        // Swapping the reference means a draw that already started keeps using the array it read.
        this.colors = shades;
        // Requests a redraw, so the new shades appear on the next onDraw. Because outline colours
        // are picked at random during drawing, that redraw also reshuffles which shade each
        // outline gets.
        this.invalidate();
    }

    @Override
    public final void onStateReset() {
    }

    @Override
    public int getDefaultBrightness() {
        return 40;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#000000", "#000000", "#000000"});
        colorList.add(new String[]{"#bf491f", "#f7a98d", "#bf491f"});
        colorList.add(new String[]{"#276652", "#83ccb4", "#276652"});
        colorList.add(new String[]{"#85527a", "#ebabdd", "#85527a"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted after super.onDraw, so anything the base class draws inside bounds is covered by
        // this black rectangle.
        canvas.drawRect(bounds, fillPaint);

        Paint strokePaint = this.strokePaint;
        float unit = this.unit;
        // The stroke settings are applied again on every draw because the reset at the end of the
        // previous draw cleared them. For unit 5, the stroke width is 0.625 px.
        strokePaint.setStrokeWidth(unit / 8.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Installed before any outline so that each polygon's corners are rounded by the two-unit
        // radius.
        strokePaint.setPathEffect(cornerEffect);

        // Each outline gets a randomly picked shade
        strokePaint.setColor(Color.parseColor("#" + colors[randomIndex()]));

        Path path = this.path;
        // Needed because the last outline of the previous draw is left in the path. Without this
        // reset, the first triangle would be appended to that outline and drawn along with it.
        path.reset();

        // First shape: a triangle at the top-left corner. For a 400×800 view its vertices are (0,
        // 0), (60, 80) and (0, 120).
        path.moveTo(0, 0);
        float widthAt15 = this.widthAt15;
        float heightAt10 = this.heightAt10;
        path.lineTo(widthAt15, heightAt10);
        path.lineTo(0, heightAt15);
        // Every shape ends with the same step: the built path, the canvas and the paint go to a
        // helper, and its result goes to DrawHelper.setColorAndReset together with the next random
        // shade from colors. The next shape then starts with moveTo on the same path.
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Neighbouring shapes reuse vertices. The point (15%, 10%) ends the first triangle and
        // starts this shape, so the polygons share edges across the mesh.
        path.moveTo(widthAt15, heightAt10);
        float widthAt22 = this.widthAt22;
        // The four coordinates after path are (22%, 0) and (0, 0). For width 400 that is (88, 0),
        // while the shape starts at (60, 80).
        d_2.r(path, widthAt22, 0, 0, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Second closed triangle, (15%, 10%) to (22%, 12%) to (0, 15%), which is (60, 80), (88,
        // 96) and (0, 120) for 400×800.
        path.moveTo(widthAt15, heightAt10);
        float heightAt12 = this.heightAt12;
        path.lineTo(widthAt22, heightAt12);
        path.lineTo(0, heightAt15);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt22, heightAt12);
        d_2.r(path, widthAt15, heightAt10, widthAt22, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The top band continues to the right along the top edge. Starting points step through x =
        // 22%, 30% and 40%, which is 88, 120 and 160 for width 400.
        path.moveTo(widthAt22, heightAt12);
        float heightAt5 = this.heightAt5;
        float widthAt30 = this.widthAt30;
        d_2.r(path, widthAt30, heightAt5, widthAt22, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt30, heightAt5);
        float widthAt40 = this.widthAt40;
        d_2.r(path, widthAt40, 0, widthAt22, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The inline 24.5 percent x is not a precomputed field. For width 400 it is 98, so this
        // triangle is (160, 0), (160, 80) and (98, 80).
        path.moveTo(widthAt40, 0);
        path.lineTo(widthAt40, heightAt10);
        path.lineTo(width * 24.5f / 100.0f, heightAt10);
        path.close();
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // This triangle shares the edge from (40%, 10%) to (24.5%, 10%) with the previous one and
        // adds (22%, 12%) as its third vertex.
        path.moveTo(widthAt40, heightAt10);
        path.lineTo(widthAt22, heightAt12);
        path.lineTo(width * 24.5f / 100.0f, heightAt10);
        path.close();
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The middle of the top band, around x = 50% and 55%. (50%, 7%) is (200, 56) for a 400×800
        // view.
        path.moveTo(widthAt40, heightAt10);
        float widthAt50 = this.widthAt50;
        float heightAt7 = this.heightAt7;
        d_2.r(path, widthAt50, heightAt7, widthAt40, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt50, heightAt7);
        float widthAt60 = this.widthAt60;
        d_2.r(path, widthAt60, 0, widthAt40, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt50, heightAt7);
        float widthAt55 = this.widthAt55;
        d_2.r(path, widthAt55, heightAt12, widthAt40, heightAt10);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The top-right part of the band, fanning out from (70%, 7%), which is (280, 56) for
        // 400×800, to vertices at x = 50%, 55%, 80% and 90%.
        float widthAt70 = this.widthAt70;
        path.moveTo(widthAt70, heightAt7);
        d_2.r(path, widthAt60, 0, widthAt50, heightAt7);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt70, heightAt7);
        d_2.r(path, widthAt50, heightAt7, widthAt55, heightAt12);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt70, heightAt7);
        float widthAt90 = this.widthAt90;
        d_2.r(path, widthAt90, 0, widthAt60, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Reaches the right edge: the coordinates passed on are (100%, 12%) and (100%, 0), which
        // is (400, 96) and (400, 0) for 400×800.
        path.moveTo(widthAt90, heightAt7);
        float widthAt100 = this.widthAt100;
        d_2.r(path, widthAt100, heightAt12, widthAt100, 0);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt70, heightAt7);
        float widthAt80 = this.widthAt80;
        d_2.r(path, widthAt80, heightAt10, widthAt55, heightAt12);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // This shape is built from two lineTo calls plus four more coordinates, so it has more
        // vertices than the fan shapes around it. It runs from (80%, 10%) up to the top-right
        // corner (100%, 0).
        path.moveTo(widthAt80, heightAt10);
        path.lineTo(widthAt90, heightAt7);
        path.lineTo(widthAt100, 0);
        d_2.r(path, widthAt90, 0, widthAt70, heightAt7);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Moves below the top band. The new vertex (90%, 16%) is (360, 128) for 400×800.
        path.moveTo(widthAt100, heightAt12);
        float heightAt16 = this.heightAt16;
        path.lineTo(widthAt90, heightAt16);
        d_2.r(path, widthAt80, heightAt10, widthAt90, heightAt7);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt90, heightAt16);
        d_2.r(path, widthAt55, heightAt12, widthAt80, heightAt10);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The left side below the top band starts from (0, 15%), with the new vertex (20%, 19%),
        // which is (80, 152) for 400×800.
        path.moveTo(0, heightAt15);
        float widthAt20 = this.widthAt20;
        float heightAt19 = this.heightAt19;
        d_2.r(path, widthAt20, heightAt19, widthAt22, heightAt12);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The same start and the same four coordinates as the shape just above.
        path.moveTo(0, heightAt15);
        d_2.r(path, widthAt20, heightAt19, widthAt22, heightAt12);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt20, heightAt19);
        d_2.r(path, widthAt40, heightAt10, widthAt22, heightAt12);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt20, heightAt19);
        d_2.r(path, widthAt55, heightAt12, widthAt40, heightAt10);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The second row across the middle, reaching (60%, 22%), which is (240, 176) for 400×800,
        // and (35%, 16%).
        path.moveTo(widthAt55, heightAt12);
        float heightAt22 = this.heightAt22;
        d_2.r(path, widthAt60, heightAt22, widthAt90, heightAt16);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt60, heightAt22);
        d_2.r(path, widthAt35, heightAt16, widthAt55, heightAt12);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt20, heightAt19);
        d_2.r(path, widthAt35, heightAt16, widthAt60, heightAt22);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Right-edge shape down to (100%, 25%), which is (400, 200) for 400×800.
        path.moveTo(widthAt90, heightAt16);
        float heightAt25 = this.heightAt25;
        d_2.r(path, widthAt100, heightAt25, widthAt100, heightAt12);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Closed triangle on the left edge from (20%, 19%) down to (0, 30%) and back up to (0,
        // 15%). For 400×800 that is (80, 152), (0, 240) and (0, 120).
        path.moveTo(widthAt20, heightAt19);
        float heightAt30 = this.heightAt30;
        path.lineTo(0, heightAt30);
        path.lineTo(0, heightAt15);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Left-edge triangle (0, 30%), (10%, 40%), (0, 45%), which is (0, 240), (40, 320) and (0,
        // 360) for 400×800.
        path.moveTo(0, heightAt30);
        float widthAt10 = this.widthAt10;
        float heightAt40 = this.heightAt40;
        path.lineTo(widthAt10, heightAt40);
        float heightAt45 = this.heightAt45;
        path.lineTo(0, heightAt45);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(0, heightAt30);
        path.lineTo(widthAt10, heightAt40);
        float height = this.height;
        // The inline 24.5 percent y is 196 for height 800, so this triangle goes from the left
        // edge at (0, 240) to (40, 320) and up to (40, 196).
        path.lineTo(widthAt10, height * 24.5f / 100.0f);
        path.close();
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt20, heightAt19);
        d_2.r(path, widthAt60, heightAt22, widthAt30, heightAt30);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt20, heightAt19);
        path.lineTo(widthAt30, heightAt30);
        path.lineTo(widthAt10, height * 24.5f / 100.0f);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Here the value returned by ViewHelper.moveToAndScale is the second coordinate passed to
        // d_2.r, next to widthAt10. Its arguments repeat the inline height * 24.5 / 100 used
        // above.
        d_2.r(path, widthAt10, ViewHelper.moveToAndScale(path, widthAt30, heightAt30, height, 24.5f, 100.0f), widthAt10, heightAt40);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Left edge from 45% down to 50% height, that is y 360 to 400 for height 800.
        path.moveTo(0, heightAt45);
        float heightAt50 = this.heightAt50;
        path.lineTo(0, heightAt50);
        d_2.r(path, widthAt10, heightAt50, widthAt10, heightAt40);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The right half of the middle rows, built between (100%, 25%), (80%, 35%) and (70%, 25%).
        // (80%, 35%) is (320, 280) for 400×800.
        path.moveTo(widthAt100, heightAt25);
        d_2.r(path, widthAt60, heightAt22, widthAt90, heightAt16);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt100, heightAt25);
        float heightAt35 = this.heightAt35;
        d_2.r(path, widthAt80, heightAt35, widthAt100, heightAt40);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt80, heightAt35);
        d_2.r(path, widthAt70, heightAt25, widthAt30, heightAt30);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Inner shapes between (30%, 30%), (40%, 35%) and (10%, 40%), which is (120, 240), (160,
        // 280) and (40, 320) for 400×800.
        path.moveTo(widthAt30, heightAt30);
        d_2.r(path, widthAt40, heightAt35, widthAt10, heightAt40);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt40, heightAt35);
        d_2.r(path, widthAt10, heightAt50, widthAt10, heightAt45);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt40, heightAt35);
        d_2.r(path, widthAt80, heightAt35, widthAt30, heightAt30);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The right edge from 40% to 50% height, meeting the inner vertex (70%, 45%), which is
        // (280, 360) for 400×800.
        path.moveTo(widthAt100, heightAt40);
        d_2.r(path, widthAt70, heightAt45, widthAt80, heightAt35);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt70, heightAt45);
        d_2.r(path, widthAt70, heightAt50, widthAt100, heightAt50);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // A longer shape that crosses the mesh: (60%, 22%) to (100%, 25%) to (80%, 35%), then the
        // four coordinates (70%, 25%) and (30%, 30%).
        path.moveTo(widthAt60, heightAt22);
        path.lineTo(widthAt100, heightAt25);
        path.lineTo(widthAt80, heightAt35);
        d_2.r(path, widthAt70, heightAt25, widthAt30, heightAt30);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt100, heightAt50);
        d_2.r(path, widthAt70, heightAt45, widthAt100, heightAt40);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Inner shapes built around the 35% and 45% rows, linking the left vertex (10%, 45%) with
        // (40%, 35%), (60%, 35%) and (80%, 35%).
        path.moveTo(widthAt10, heightAt45);
        d_2.r(path, widthAt10, heightAt40, widthAt40, heightAt35);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt70, heightAt45);
        d_2.r(path, widthAt60, heightAt35, widthAt80, heightAt35);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt70, heightAt45);
        d_2.r(path, widthAt40, heightAt35, widthAt60, heightAt35);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The lower middle begins with the hub vertex (25%, 60%), which is (100, 480) for 400×800.
        // Many of the shapes that follow start from it.
        path.moveTo(widthAt10, heightAt50);
        float widthAt25 = this.widthAt25;
        float heightAt60 = this.heightAt60;
        d_2.r(path, widthAt25, heightAt60, widthAt20, heightAt45);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt25, heightAt60);
        d_2.r(path, 0, heightAt50, widthAt10, heightAt50);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt25, heightAt60);
        path.lineTo(widthAt40, heightAt45);
        d_2.r(path, widthAt30, heightAt40, widthAt20, heightAt45);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt40, heightAt45);
        d_2.r(path, widthAt40, heightAt35, widthAt30, heightAt40);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt40, heightAt45);
        d_2.r(path, widthAt40, heightAt35, widthAt70, heightAt45);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // A wide shape from the hub (25%, 60%) across to (70%, 50%) and back through (70%, 45%)
        // and (40%, 45%).
        path.moveTo(widthAt25, heightAt60);
        path.lineTo(widthAt70, heightAt50);
        d_2.r(path, widthAt70, heightAt45, widthAt40, heightAt45);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Right-edge triangle (100%, 50%), (85%, 70%), (100%, 75%), which is (400, 400), (340,
        // 560) and (400, 600) for 400×800.
        path.moveTo(widthAt100, heightAt50);
        float widthAt85 = this.widthAt85;
        float heightAt70 = this.heightAt70;
        path.lineTo(widthAt85, heightAt70);
        path.lineTo(widthAt100, heightAt75);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt70, heightAt50);
        float widthAt75 = this.widthAt75;
        d_2.r(path, widthAt75, heightAt60, widthAt100, heightAt50);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt85, heightAt70);
        d_2.r(path, widthAt75, heightAt60, widthAt100, heightAt50);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The right side continues down through (80%, 80%), which is (320, 640), to (100%, 90%)
        // and the bottom edge at (90%, 100%).
        path.moveTo(widthAt100, heightAt75);
        float heightAt80 = this.heightAt80;
        d_2.r(path, widthAt80, heightAt80, widthAt85, heightAt70);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt80, heightAt80);
        float heightAt90 = this.heightAt90;
        path.lineTo(widthAt100, heightAt90);
        path.lineTo(widthAt100, heightAt75);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt100, heightAt90);
        float heightAt100 = this.heightAt100;
        d_2.r(path, widthAt90, heightAt100, widthAt100, heightAt100);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt90, heightAt100);
        d_2.r(path, widthAt100, heightAt90, widthAt80, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Shapes from the hub (25%, 60%) out to the left edge and to (50%, 59%). The one-percent
        // gap means (50%, 59%) sits 8 px above the 60% row for height 800.
        path.moveTo(widthAt25, heightAt60);
        d_2.r(path, 0, heightAt60, 0, heightAt50);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt25, heightAt60);
        d_2.r(path, widthAt50, heightAt59, widthAt70, heightAt50);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt50, heightAt59);
        d_2.r(path, widthAt70, heightAt50, widthAt75, heightAt60);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt75, heightAt60);
        d_2.r(path, widthAt85, heightAt70, widthAt80, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt50, heightAt59);
        d_2.r(path, widthAt75, heightAt60, widthAt80, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // From here the code uses heightAt60Alias, which holds the same y as heightAt60, 480 for
        // height 800.
        path.moveTo(widthAt25, heightAt60);
        path.lineTo(widthAt10, heightAt70);
        float heightAt60Alias = this.heightAt60Alias;
        d_2.r(path, 0, heightAt60Alias, 0, heightAt60);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt10, heightAt70);
        d_2.r(path, widthAt50, heightAt59, widthAt25, heightAt60);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Uses the only 28% and 59% x values in the pattern: for width 400 this triangle is (200,
        // 472), (112, 480) and (236, 480).
        path.moveTo(widthAt50, heightAt59);
        path.lineTo(widthAt28, heightAt60Alias);
        path.lineTo(widthAt59, heightAt60Alias);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt10, heightAt70);
        path.lineTo(widthAt40, heightAt80);
        path.lineTo(widthAt28, heightAt60Alias);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // This triangle and the next are built from the same three vertices, (40%, 80%), (40%,
        // 60%) and (28%, 60%).
        path.moveTo(widthAt40, heightAt80);
        path.lineTo(widthAt40, heightAt60Alias);
        path.lineTo(widthAt28, heightAt60Alias);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt40, heightAt80);
        path.lineTo(widthAt40, heightAt60Alias);
        path.lineTo(widthAt28, heightAt60Alias);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Shapes around (50%, 73%), which is (200, 584) for 400×800, joining the 60% row to the
        // 80% row.
        path.moveTo(widthAt40, heightAt80);
        d_2.r(path, widthAt50, heightAt73, widthAt40, heightAt60Alias);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt50, heightAt73);
        path.lineTo(widthAt40, heightAt60Alias);
        path.lineTo(widthAt59, heightAt60Alias);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt50, heightAt73);
        d_2.r(path, widthAt59, heightAt60Alias, widthAt80, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt50, heightAt73);
        d_2.r(path, widthAt80, heightAt80, widthAt40, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The lower-left area, from (10%, 70%) to the left edge at 85% height, which is (40, 560)
        // and (0, 680) for 400×800.
        path.moveTo(widthAt10, heightAt70);
        float heightAt85 = this.heightAt85;
        d_2.r(path, 0, heightAt85, 0, heightAt60Alias);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt10, heightAt70);
        d_2.r(path, widthAt15, heightAt80, 0, heightAt85);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt15, heightAt80);
        d_2.r(path, widthAt10, heightAt70, widthAt40, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(0, heightAt85);
        d_2.r(path, widthAt15, heightAt80, widthAt40, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Reaches the bottom edge: (15%, 100%) is (60, 800) for 400×800.
        path.moveTo(0, heightAt85);
        d_2.r(path, widthAt15, heightAt100, 0, heightAt100);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // A row of triangles along the bottom edge. For 400×800 this one is (60, 800), (100, 680),
        // (140, 800), and the next is (140, 800), (200, 720), (260, 800).
        path.moveTo(widthAt15, heightAt100);
        path.lineTo(widthAt25, heightAt85);
        path.lineTo(widthAt35, heightAt100);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt35, heightAt100);
        path.lineTo(widthAt50, heightAt90);
        path.lineTo(widthAt65, heightAt100);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt65, heightAt100);
        d_2.r(path, widthAt85, heightAt90, widthAt90, heightAt100);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // A four-vertex shape whose last corner uses an inline 82.5 percent height, 660 for height
        // 800, so that corner is (80, 660).
        path.moveTo(0, heightAt85);
        path.lineTo(widthAt15, heightAt100);
        path.lineTo(widthAt25, heightAt85);
        path.lineTo(widthAt20, (82.5f * height) / 100.0f);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt25, heightAt85);
        d_2.r(path, widthAt35, heightAt100, widthAt50, heightAt90);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        path.moveTo(widthAt40, heightAt80);
        d_2.r(path, widthAt50, heightAt90, widthAt80, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Uses heightAt95, which is 760 for height 800, as a vertex below the 90% row.
        path.moveTo(widthAt50, heightAt90);
        d_2.r(path, widthAt70, heightAt95, widthAt80, heightAt80);
        DrawHelper.setColorAndReset(d_2.m(canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The value returned by ViewHelper.moveToAndScale becomes the y of the lineTo at 20%
        // width. Its arguments repeat the inline 82.5 percent of height used by the four-vertex
        // shape above, 660 for height 800.
        path.lineTo(widthAt20, ViewHelper.moveToAndScale(path, widthAt25, heightAt85, height, 82.5f, 100.0f));
        path.lineTo(widthAt40, heightAt80);
        path.lineTo(widthAt50, heightAt90);
        DrawHelper.setColorAndReset(new StringBuilder("#"), colors[randomIndex()], strokePaint, path);

        // Same pattern with 95.5 percent: for height 800 the matching inline value is 764, next to
        // x = 75%, which is 300.
        path.lineTo(widthAt75, ViewHelper.moveToAndScale(path, widthAt50, heightAt90, height, 95.5f, 100.0f));
        path.lineTo(widthAt65, heightAt100);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // Closed triangle (80%, 80%), (85%, 90%), (65%, 100%), which is (320, 640), (340, 720) and
        // (260, 800) for 400×800.
        path.moveTo(widthAt80, heightAt80);
        path.lineTo(widthAt85, heightAt90);
        path.lineTo(widthAt65, heightAt100);
        DrawHelper.setColorAndReset(DrawHelper.closeAndDraw(path, canvas, path, strokePaint, "#"), colors[randomIndex()], strokePaint, path);

        // The last shape of the mesh. It is drawn directly below and not reset, which is why the
        // reset at the start of onDraw is needed.
        path.lineTo(widthAt20, ViewHelper.moveToAndScale(path, widthAt25, heightAt85, height, 82.5f, 100.0f));
        d_2.r(path, widthAt40, heightAt80, widthAt50, heightAt90);
        // Drawn with the colour that the previous setColorAndReset step left on strokePaint.
        canvas.drawPath(path, strokePaint);

        // Vertex dots: a dark layer, then the accent color, then the same with a blur glow
        Paint.Style style = Paint.Style.FILL;
        strokePaint.setStyle(style);
        // An ARGB string with alpha 0x50, that is 80 of 255 or about 31 percent, so this first
        // layer is a translucent dark disc under each accent dot.
        strokePaint.setColor(Color.parseColor("#50000000"));

        // The three dot layers repeat the same list of centres in the same order. A centre added,
        // moved or removed in one list must be changed in the other two, or the dark, accent and
        // glow discs stop lining up.
        canvas.drawCircle(widthAt10, heightAt70, unit, strokePaint);
        // The inline 95.5 percent height is 764 for height 800, so this dot is at (300, 764) for
        // width 400.
        canvas.drawCircle(widthAt75, (95.5f * height) / 100.0f, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt95, unit, strokePaint);
        // Uses 80.5 percent of height, 644 for height 800, which is not one of the precomputed
        // rows.
        canvas.drawCircle(widthAt20, (80.5f * height) / 100.0f, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt65, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt85, unit, strokePaint);
        canvas.drawCircle(widthAt35, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt80, unit, strokePaint);
        canvas.drawCircle(0, heightAt85, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt73, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt80, unit, strokePaint);
        canvas.drawCircle(widthAt28, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(0, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(0, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt59, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(0, heightAt60, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt80, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt75, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt75, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt20, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt22, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(0, heightAt45, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt30, unit, strokePaint);
        // The inline 24.5 percent height, 196 for height 800, matches the outline vertex (10%,
        // 24.5%) drawn earlier.
        canvas.drawCircle(widthAt10, (height * 24.5f) / 100.0f, unit, strokePaint);
        canvas.drawCircle(0, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt40, unit, strokePaint);
        canvas.drawCircle(0, heightAt45, unit, strokePaint);
        canvas.drawCircle(0, heightAt30, unit, strokePaint);
        canvas.drawCircle(0, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt35, heightAt16, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt22, unit, strokePaint);
        canvas.drawCircle(widthAt55, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt20, heightAt19, unit, strokePaint);
        canvas.drawCircle(widthAt22, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt16, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt55, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        // The inline 24.5 percent width, 98 for width 400, matches the top-band triangle vertex at
        // (24.5%, 10%).
        canvas.drawCircle((width * 24.5f) / 100.0f, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt5, unit, strokePaint);
        canvas.drawCircle(widthAt22, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt10, unit, strokePaint);

        // Second layer: the accent colour from colors[4]. This entry never depends on brightness,
        // so the dots keep their colour after updateColors.
        strokePaint.setColor(Color.parseColor("#" + colors[4]));

        // Drawn with a FILL style and no mask filter yet, so these are crisp accent discs of
        // radius unit over the dark layer.
        canvas.drawCircle(widthAt10, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt75, (95.5f * height) / 100.0f, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt95, unit, strokePaint);
        canvas.drawCircle(widthAt20, (80.5f * height) / 100.0f, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt65, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt85, unit, strokePaint);
        canvas.drawCircle(widthAt35, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt80, unit, strokePaint);
        canvas.drawCircle(0, heightAt85, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt73, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt80, unit, strokePaint);
        canvas.drawCircle(widthAt28, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(0, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(0, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt59, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(0, heightAt60, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt80, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt75, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt75, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt20, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt22, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(0, heightAt45, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt10, (height * 24.5f) / 100.0f, unit, strokePaint);
        canvas.drawCircle(0, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt40, unit, strokePaint);
        canvas.drawCircle(0, heightAt45, unit, strokePaint);
        canvas.drawCircle(0, heightAt30, unit, strokePaint);
        canvas.drawCircle(0, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt35, heightAt16, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt22, unit, strokePaint);
        canvas.drawCircle(widthAt55, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt20, heightAt19, unit, strokePaint);
        canvas.drawCircle(widthAt22, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt16, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt55, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle((width * 24.5f) / 100.0f, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt5, unit, strokePaint);
        canvas.drawCircle(widthAt22, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt10, unit, strokePaint);

        // The blur has to come after the crisp accent pass, because a mask filter stays on the
        // paint for every later draw until the paint is reset.
        strokePaint.setMaskFilter(blurFilter);

        // Third layer: the same accent discs with the 8 px blur, drawn over the crisp ones to add
        // a glow around each dot.
        canvas.drawCircle(widthAt10, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt75, (95.5f * height) / 100.0f, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt95, unit, strokePaint);
        canvas.drawCircle(widthAt20, (80.5f * height) / 100.0f, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt65, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt85, unit, strokePaint);
        canvas.drawCircle(widthAt35, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt80, unit, strokePaint);
        canvas.drawCircle(0, heightAt85, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt73, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt80, unit, strokePaint);
        canvas.drawCircle(widthAt28, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(0, heightAt60Alias, unit, strokePaint);
        canvas.drawCircle(0, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt59, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(0, heightAt60, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt100, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt90, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt80, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt75, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt70, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt75, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt25, heightAt60, unit, strokePaint);
        canvas.drawCircle(widthAt20, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt22, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt45, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt75, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt85, heightAt35, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(0, heightAt45, unit, strokePaint);
        canvas.drawCircle(0, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt50, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt40, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt10, (height * 24.5f) / 100.0f, unit, strokePaint);
        canvas.drawCircle(0, heightAt30, unit, strokePaint);
        canvas.drawCircle(widthAt10, heightAt40, unit, strokePaint);
        canvas.drawCircle(0, heightAt45, unit, strokePaint);
        canvas.drawCircle(0, heightAt30, unit, strokePaint);
        canvas.drawCircle(0, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt25, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt35, heightAt16, unit, strokePaint);
        canvas.drawCircle(widthAt60, heightAt22, unit, strokePaint);
        canvas.drawCircle(widthAt55, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt20, heightAt19, unit, strokePaint);
        canvas.drawCircle(widthAt22, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt16, unit, strokePaint);
        canvas.drawCircle(widthAt80, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt90, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt100, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt70, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt55, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt50, heightAt7, unit, strokePaint);
        canvas.drawCircle(widthAt40, heightAt10, unit, strokePaint);
        canvas.drawCircle((width * 24.5f) / 100.0f, heightAt10, unit, strokePaint);
        canvas.drawCircle(widthAt30, heightAt5, unit, strokePaint);
        canvas.drawCircle(widthAt22, heightAt12, unit, strokePaint);
        canvas.drawCircle(widthAt15, heightAt10, unit, strokePaint);

        // reset() clears the blur mask filter and the corner path effect, so the next draw's
        // outlines do not start out blurred. Anti-aliasing, the accent colour and the fill style
        // are then set again on the cleared paint.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#" + colors[4]));
        strokePaint.setStyle(style);
    }
}
