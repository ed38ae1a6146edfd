package music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.Log;
import android.view.View;

// Draws the waveform of the playing song in the theme colour. Capturing it needs the
// RECORD_AUDIO permission; without it nothing is drawn.
public class VisualizerView extends View
{
    private final Paint paint;
    private Visualizer visualizer;
    private byte[] waveform;

    public VisualizerView(Context context, String themeColor)
    {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(4.0F);
        paint.setColor(Color.parseColor("#" + themeColor));
    }

    // Starts capturing the audio session of the player
    public void link(MediaPlayer player)
    {
        release();
        try
        {
            visualizer = new Visualizer(player.getAudioSessionId());
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener()
            {
                @Override
                public void onWaveFormDataCapture(Visualizer source, byte[] bytes, int samplingRate)
                {
                    waveform = bytes;
                    invalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer source, byte[] bytes, int samplingRate)
                {
                    // Only the waveform is captured
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            visualizer.setEnabled(true);
        }
        catch (RuntimeException e)
        {
            Log.e("VisualizerView", "No visualizer", e);
            release();
        }
    }

    // Stops capturing and clears the drawing
    public void release()
    {
        if (visualizer != null)
        {
            visualizer.release();
            visualizer = null;
        }
        waveform = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        byte[] bytes = waveform;
        if (bytes == null || bytes.length < 2)
        {
            return;
        }

        float width = getWidth();
        float middle = getHeight() / 2.0F;
        // Each sample is unsigned 8-bit audio; 128 is silence
        for (int i = 1; i < bytes.length; i++)
        {
            canvas.drawLine(width * (i - 1) / (bytes.length - 1), middle + ((bytes[i - 1] & 0xFF) - 128) * middle / 128,
                    width * i / (bytes.length - 1), middle + ((bytes[i] & 0xFF) - 128) * middle / 128, paint);
        }
    }
}
