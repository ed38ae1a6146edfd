/*
 * Drives one MediaPlayer over AppState.songList and mirrors its state onto the page held in
 * AppState.pageHolder.musicView. The player, audioManager, focusListener and list views are
 * assigned outside the constructor, and player must be set before play, pause or playSong run.
 * SongLoader fills the list and clamps songIndex. playSong loads and starts a song, and a
 * main-thread ticker then refreshes the seek bar each second. songIndex and seekPosition are
 * written to preferences on each change so playback can resume at the same point.
 */
package music;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;
import com.lw.analoglauncher.utils.WrapContentGridLayoutManager;

import helpers.AppState;
import helpers.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

// Plays the songs of AppState.songList on the music page (AppState.pageHolder.musicView)
public class MusicPlayer implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener
{
    public final Launcher activity;
    public final Context context;
    public final String themeColor;
    public final int width;
    public final int height;
    public final boolean hasVisualizer;
    public Typeface typeface;
    // Hex code of the font colour, without '#'
    public final String fontColor;
    public final Preferences preferences;

    public MediaPlayer player;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    /**
     * This is an index into AppState.songList. Because the list can be replaced by a shorter one,
     * readers compare it with the list size before using it.
     */
    public int songIndex;
    // Position in the current song, in milliseconds
    public int seekPosition;
    public boolean shuffle;
    public boolean repeat;

    public TextView allSongsLabel;
    public RecyclerView songList;
    public WrapContentGridLayoutManager layoutManager;
    public TextView emptyLabel;
    public SongAdapter songAdapter;

    // True while the player holds the song at songIndex, prepared
    private boolean loaded;
    // True while the user drags the seek bar, so the ticker leaves its thumb alone
    private boolean tracking;
    private final Random random = new Random();
    /**
     * The ticker is posted on the main looper so it can update the page's views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Moves the seek bar and start time once a second while a song plays
    private final Runnable ticker = new Runnable()
    {
        @Override
        public void run()
        {
            // The ticker stops rescheduling itself once playback pauses or ends. startTicker posts
            // it again.
            if (player != null && player.isPlaying())
            {
                seekPosition = player.getCurrentPosition();
                // The position is saved on every tick, so it survives even without a pause or
                // stop.
                preferences.putInt(R.string.pref_key__seek_timer, seekPosition);
                showPosition();
                handler.postDelayed(this, 1000);
            }
        }
    };

    // fontColorValue is not kept: the list draws on white, so its rows keep dark text
    public MusicPlayer(Launcher activity, Launcher context, String themeColor, int width, int height,
                       boolean hasVisualizer, Typeface typeface, String fontColorCode, int fontColorValue,
                       Preferences preferences)
    {
        this.activity = activity;
        this.context = context;
        this.themeColor = themeColor;
        this.width = width;
        this.height = height;
        this.hasVisualizer = hasVisualizer;
        this.typeface = typeface;
        this.fontColor = fontColorCode;
        this.preferences = preferences;
    }

    /**
     * Truncates to whole seconds and prints two-digit minutes and seconds. 125,900 ms gives
     * "02:05", and an hour gives "60:00", since minutes do not roll into hours.
     */
    public static String formatTime(int millis)
    {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // Play button: pauses a playing song, otherwise plays the current one from seekPosition
    public void play()
    {
        if (AppState.songList.isEmpty())
        {
            return;
        }

        if (player.isPlaying())
        {
            pause();
        }
        else if (loaded)
        {
            // Resumes the prepared song where it paused, without reloading the file. Without audio
            // focus nothing starts.
            if (requestFocus())
            {
                player.start();
                startTicker();
            }
        }
        else
        {
            // Reached when nothing is prepared, such as the first play, after a failed load, or
            // after stop. The song is reloaded and seeked to the saved position.
            playSong(songIndex, seekPosition);
        }
    }

    // Callers pause only a playing song
    public void pause()
    {
        player.pause();
        // Keeps the paused position so that play or a restart resumes from it.
        seekPosition = player.getCurrentPosition();
        handler.removeCallbacks(ticker);
        save();
        releaseVisualizer();
    }

    // Stops playback for good (the activity is recreated); the position stays saved
    public void stop()
    {
        handler.removeCallbacks(ticker);
        if (loaded)
        {
            seekPosition = player.getCurrentPosition();
            player.stop();
        }
        // Clearing loaded makes the next play reload the song from its file at seekPosition.
        loaded = false;
        save();
        releaseVisualizer();
        if (audioManager != null)
        {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    // With shuffle on, any other song; otherwise the following one, the first after the last
    public void next()
    {
        int size = AppState.songList.size();
        if (size == 0)
        {
            return;
        }

        if (shuffle && size > 1)
        {
            // Adds an offset from 1 to size-1, so the current song is never picked again. With 5
            // songs at index 3, the offsets give 4, 0, 1 or 2. A single song falls to the branch
            // below and replays.
            playSong((songIndex + 1 + random.nextInt(size - 1)) % size, 0);
        }
        else
        {
            playSong((songIndex + 1) % size, 0);
        }
    }

    // The song before the current one, the last before the first
    public void previous()
    {
        int size = AppState.songList.size();
        if (size == 0)
        {
            return;
        }

        // Adding size before the modulo keeps the result non-negative: index 0 of 5 gives
        // (0-1+5)%5 = 4.
        playSong((songIndex - 1 + size) % size, 0);
    }

    // Loads the song at index into the player and plays it from position (ms)
    public void playSong(int index, int position)
    {
        // index must lie within the list, since get throws otherwise.
        Song song = AppState.songList.get(index);
        songIndex = index;
        seekPosition = position;
        // Stops the old ticker so it cannot save the previous song's position while the new one
        // loads.
        handler.removeCallbacks(ticker);
        try
        {
            // reset returns the player to its idle state from any state, which setDataSource
            // requires. prepare then loads the file synchronously on this thread.
            player.reset();
            player.setDataSource(song.path);
            player.prepare();
            loaded = true;
        }
        catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e)
        {
            // After a failure the song is still saved and shown, so the page names the song that
            // could not play.
            loaded = false;
            player.reset();
            Log.e("MusicPlayer", "Cannot play " + song.path, e);
        }

        save();
        showSong();
        if (songAdapter != null)
        {
            // Rebinding the adapter moves the highlighted row to the new current song.
            songAdapter.notifyDataSetChanged();
        }

        if (loaded && requestFocus())
        {
            // Seeks only after prepare has succeeded and focus is granted.
            player.seekTo(position);
            player.start();
            startTicker();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        // Repeat replays the same song from the start. Otherwise next wraps to the first song
        // after the last, so the list keeps playing.
        if (repeat)
        {
            playSong(songIndex, 0);
        }
        else
        {
            next();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // showPosition moves the bar with setProgress, which arrives here with fromUser false.
        // Returning on it keeps the ticker from triggering seeks.
        if (!fromUser || songIndex >= AppState.songList.size())
        {
            return;
        }

        // Maps progress back to milliseconds using long math, so large durations times progress
        // cannot overflow an int. A 240,000 ms song at progress 50 of 100 gives 120,000.
        seekPosition = (int) ((long) AppState.songList.get(songIndex).duration * progress / seekBar.getMax());
        if (loaded)
        {
            // Without a loaded song the position is only stored. The next play loads the song and
            // seeks there.
            player.seekTo(seekPosition);
        }
        save();
        MusicLayout view = (MusicLayout) AppState.pageHolder.musicView;
        view.getSongStartTimeView().setText(formatTime(seekPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        tracking = false;
    }

    // Shows the current song's names and times on the music page
    public void showSong()
    {
        MusicLayout view = (MusicLayout) AppState.pageHolder.musicView;
        // Returns on an empty list or a stale index, leaving the old texts in place.
        if (songIndex >= AppState.songList.size())
        {
            return;
        }

        Song song = AppState.songList.get(songIndex);
        view.getSongNameView().setText(song.title);
        view.getSingerNameView().setText(song.artist);
        view.getSongEndTimeView().setText(formatTime(song.duration));
        showPosition();
    }

    private void showPosition()
    {
        MusicLayout view = (MusicLayout) AppState.pageHolder.musicView;
        if (songIndex >= AppState.songList.size())
        {
            return;
        }

        view.getSongStartTimeView().setText(formatTime(seekPosition));
        int duration = AppState.songList.get(songIndex).duration;
        // Skipped while the user drags, so the thumb stays under the finger, and skipped for a
        // zero duration, which would divide by zero.
        if (!tracking && duration > 0)
        {
            SeekBar seekBar = view.getSeekBarView();
            // For example, 60,000 ms into a 240,000 ms song with a max of 100 sets progress 25.
            seekBar.setProgress((int) ((long) seekPosition * seekBar.getMax() / duration));
        }
    }

    private void save()
    {
        preferences.putInt(R.string.pref_key__song_index, songIndex);
        preferences.putInt(R.string.pref_key__seek_timer, seekPosition);
    }

    /**
     * With no audioManager set, playback starts without asking for focus.
     */
    private boolean requestFocus()
    {
        // Playback starts only once the music stream has the audio focus
        return audioManager == null
                || audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void startTicker()
    {
        // Removing first ensures only one ticker chain runs, however often this is called.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
        // The page is cast to MusicView here, while the text updates use MusicLayout. The
        // visualizer is linked to the player only if the view has one.
        MusicView view = (MusicView) AppState.pageHolder.musicView;
        if (view.visualizer != null)
        {
            view.visualizer.link(player);
        }
    }

    private void releaseVisualizer()
    {
        MusicView view = (MusicView) AppState.pageHolder.musicView;
        if (view.visualizer != null)
        {
            view.visualizer.release();
        }
    }

    // Reads the music of the media store (title, artist, duration, path) into the song list
    public class SongLoader extends AsyncTask<Void, Void, ArrayList<Song>>
    {
        private final Context loaderContext;
        // Colour of the current song's row
        private final String rowColor;

        public SongLoader(Context context, String themeColor)
        {
            this.loaderContext = context;
            this.rowColor = themeColor;
        }

        @Override
        protected ArrayList<Song> doInBackground(Void... params)
        {
            ArrayList<Song> songs = new ArrayList<>();
            // The column order here fixes the indices 0 to 3 read from the cursor below.
            String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
            // Only rows whose IS_MUSIC flag is not 0 are read, sorted by title.
            Cursor cursor = loaderContext.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                    MediaStore.Audio.Media.TITLE + " ASC");
            if (cursor == null)
            {
                return songs;
            }

            String unknown = loaderContext.getString(R.string.Unknown);
            try
            {
                while (cursor.moveToNext())
                {
                    String title = cursor.getString(0);
                    String artist = cursor.getString(1);
                    // An empty title or artist, or the media store's unknown-artist marker, is
                    // replaced by the localized Unknown string.
                    songs.add(new Song(TextUtils.isEmpty(title) ? unknown : title,
                            TextUtils.isEmpty(artist) || MediaStore.UNKNOWN_STRING.equals(artist) ? unknown : artist,
                            cursor.getInt(2), cursor.getString(3)));
                }
            }
            finally
            {
                // The cursor is closed even if reading a row throws.
                cursor.close();
            }
            return songs;
        }

        @Override
        protected void onPostExecute(ArrayList<Song> songs)
        {
            // onPostExecute runs on the main thread, so the shared list is swapped there, not in
            // the background.
            AppState.songList = songs;
            // A saved index past the end (songs removed since) starts over at the first song
            if (songIndex >= songs.size())
            {
                songIndex = 0;
                seekPosition = 0;
                // Clearing loaded forces the next play to reload from the new list, not resume the
                // player's old song.
                loaded = false;
            }

            songAdapter = new SongAdapter(MusicPlayer.this, songs, rowColor);
            songList.setAdapter(songAdapter);
            // The empty label shows only when the media store returned no music.
            emptyLabel.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
            showSong();
        }
    }
}
