/*
 * Holds and draws a one-line date (weekday, day and month) plus a fainter year, each along its own
 * path. The paint, paths, sizes, colour and typeface are public fields that other code must set
 * before the view draws. update fills the four strings, and onAttachedToWindow runs update and a
 * redraw 350 ms after attach. CalendarTouchHandler writes the public touch coordinates.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.R;

import date.DateWidget;

import helpers.Preferences;
import helpers.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateView extends RelativeLayout implements DateWidget {

    public DateView(Context context){

        super(context);
    }

    public String weekday;
    public String day;
    public String month;
    public String year;

    public String color;

    public boolean isReady;

    /**
     * The main text is drawn at twice dateSize. The year is drawn at a third of yearSize, with its
     * baseline offset by an eighth of it. CalendarTouchHandler also uses dateSize for its first
     * tap region.
     */
    public float dateSize;
    public float yearSize;

    public Paint paint;

    public Path textPath;
    public Path yearPath;

    public Typeface typeface;

    public float touchX;
    public float touchY;



    @Override
    public final void update(){

        Date currentTime = Calendar.getInstance().getTime();
        // With the language preference "en", the translated month name is cut to its first three
        // characters when it has at least three. Otherwise the full translated name is kept. The
        // weekday below follows the same rule.
        month = Preferences.instance.getStringPref(R.string.pref_key__language_code, "").equals("en") ?
                (Utils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime())).length() >= 3 ?
                        Utils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime())).substring(0, 3) :
                        Utils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime()))) :
                Utils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime()));

        // All fields come from the one time read above, so they show the same day.
        // Day and year use the default locale while the names use English, so digits can follow
        // the device locale.
        day = new SimpleDateFormat("dd", Locale.getDefault()).format(currentTime.getTime());

        weekday = Preferences.instance.getStringPref(R.string.pref_key__language_code, "").equals("en") ?
                (Utils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime())).length() >= 3 ?
                        Utils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime())).substring(0, 3) :
                        Utils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime()))) :
                Utils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime()));

        year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(currentTime.getTime());
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        isReady = true;


        // The Handler uses the attaching thread's looper, so the first update and redraw run on
        // that thread 350 ms later.
        Handler refreshHandler = new Handler();
        refreshHandler.postDelayed(() -> { update(); invalidate(); }, 350L);
    }

    @Override
    protected void onDetachedFromWindow(){

        isReady = false;
        super.onDetachedFromWindow();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);

        paint.setColor(Color.parseColor("#"+color));

        paint.setTextSize(dateSize * 2f);
        // Weekday and day are joined by a comma with no space, so weekday "Mon", day "05" and
        // month "Jan" draw as "Mon,05 Jan".
        canvas.drawTextOnPath(weekday + "," + day + " " + month,  textPath, 0f,0f, paint);

        // Alpha 59 is prepended, so color must be six hex digits for the string to parse.
        paint.setColor(Color.parseColor("#59"+color));

        paint.setTextSize(yearSize / 3f);
        canvas.drawTextOnPath(year,  yearPath, 0f, yearSize / 8f, paint);
    }
}
