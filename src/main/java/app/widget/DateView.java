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

import app.core.ActionUtils;
import app.core.LocaleHolder;

import calendar.DateUpdatable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Draws weekday, day, month and year. The paint, paths, sizes and colour are public fields that
 * must be set before the first draw.
 */
public final class DateView extends RelativeLayout implements DateUpdatable {

    public DateView(Context context){

        super(context);
    }

    private String weekday;
    private String day;
    private String month;
    private String year;

    public String color;

    private boolean attached;

    public float dateSize;
    public float yearSize;

    public Paint paint;

    public Path textPath;
    public Path yearPath;

    public Typeface typeface;

    public float padY;
    public float padX;



    public final void updateDate(){

        Date currentTime = Calendar.getInstance().getTime();
        // With language code "en" the month is cut to three letters, if it is at least that long.
        // Other languages keep the full translated name.
        month = LocaleHolder.prefs.getStringPref(R.string.pref_key__language_code, "").equals("en") ?
                (ActionUtils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime())).length() >= 3 ?
                        ActionUtils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime())).substring(0, 3) :
                        ActionUtils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime()))) :
                ActionUtils.translateMonth(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(currentTime.getTime()));

        // The time is read again for each field, so fields read across midnight can come from
        // different days.
        currentTime = Calendar.getInstance().getTime();
        // Day and year use the default locale while the names use English, so digits can follow
        // the device locale.
        day = new SimpleDateFormat("dd", Locale.getDefault()).format(currentTime.getTime());

        currentTime = Calendar.getInstance().getTime();
        weekday = LocaleHolder.prefs.getStringPref(R.string.pref_key__language_code, "").equals("en") ?
                (ActionUtils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime())).length() >= 3 ?
                        ActionUtils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime())).substring(0, 3) :
                        ActionUtils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime()))) :
                ActionUtils.translateWeekday(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(currentTime.getTime()));

        currentTime = Calendar.getInstance().getTime();
        year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(currentTime.getTime());
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        attached = true;


        Handler refreshHandler = new Handler();
        refreshHandler.postDelayed(new androidx.activity.i_2(this, 19), 350L);
    }

    @Override
    protected void onDetachedFromWindow(){

        attached = false;
        super.onDetachedFromWindow();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);

        paint.setColor(Color.parseColor("#"+color));

        paint.setTextSize(dateSize * 2f);
        // The result looks like "Mon,05 Jan", with no space after the comma.
        canvas.drawTextOnPath(weekday + "," + day + " " + month,  textPath, 0f,0f, paint);

        // The "59" prefix makes an alpha of about 35%, so color must be six hex digits for this to
        // stay valid.
        paint.setColor(Color.parseColor("#59"+color));

        paint.setTextSize(yearSize / 3f);
        canvas.drawTextOnPath(year,  yearPath, 0f, yearSize / 8f, paint);
    }
}
