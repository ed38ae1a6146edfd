/*
 * Tests the launcher's music page against a media store served by MediaProvider, which returns
 * whatever rows a test put into its static list. startWith fills that list and registers a
 * ShadowMediaPlayer media info for each song path so playback can be timed. It then grants storage
 * if asked, starts the launcher and waits for the song loader. Tests press the page's buttons and
 * read the title, artist and time views, the seek bar, the song list's view holders, and the
 * song_index and seek_timer preferences. Playback time moves only when play idles the main looper
 * for a duration.
 */
package com.lw.analoglauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import helpers.AppState;
import helpers.Preferences;
import music.MusicPlayer;
import music.MusicView;
import music.SongAdapter;

/** The music page: songs of the media store, playback controls, the song list. */
public class MusicPageTest extends LauncherTestBase
{
    /**
     * The raw permission name, used to grant it and to answer the launcher's permission request.
     */
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private Launcher launcher;
    private MusicPlayer music;
    private MusicView page;

    // The device's media store: the songs a test puts in, as rows of the columns asked for
    public static class MediaProvider extends ContentProvider
    {
        /**
         * Static because Robolectric creates the provider instance; startWith clears it before
         * each start, so songs never carry over.
         */
        static final List<Object[]> songs = new ArrayList<>();

        public boolean onCreate() { return true; }
        /**
         * Returns every song whatever the selection or order. MatrixCursor takes values by
         * position and rejects rows of the wrong length. The rows built in startWith therefore
         * assume that the loader asks for four columns: title, artist, duration and data path, in
         * that order.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order)
        {
            MatrixCursor cursor = new MatrixCursor(columns);
            songs.forEach(cursor::addRow);
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    // Starts the launcher with these songs (title, artist, seconds), each a playable file
    private void startWith(boolean granted, Object... songs) throws InterruptedException
    {
        MediaProvider.songs.clear();
        // Each song takes three arguments. For ("Blue","Ann",10,"Red","<unknown>",65), i is 0 then
        // 3, giving /sdcard/Music/0.mp3 at 10,000 ms and /sdcard/Music/3.mp3 at 65,000 ms.
        for (int i = 0; i < songs.length; i += 3)
        {
            String path = "/sdcard/Music/" + i + ".mp3";
            int length = (Integer) songs[i + 2] * 1000;
            MediaProvider.songs.add(new Object[]{songs[i], songs[i + 1], length, path});
            // The shadow player reports this duration for the path and takes 0 ms to prepare, so
            // each song is playable at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new MediaInfo(length, 0));
        }
        // Registered under "media", the MediaStore authority, so the loader's media queries reach
        // this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Without this grant the storage permission stays denied, which
        // withoutStorageTheListButtonAsksAndAGrantLoads relies on.
        if (granted)
        {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        launcher = start();
        // Must come before reading the player and page, which are filled only once the loader's
        // results arrive.
        loaded();
        music = launcher.musicPlayer;
        // The music page lives in AppState.pageHolder, so it is only set after start has built the
        // pages.
        page = (MusicView) AppState.pageHolder.musicView;
    }

    // Waits for the song loader, which runs on AsyncTask's executor
    private static void loaded() throws InterruptedException
    {
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this latch opens only after
        // the loader queued earlier has finished. idle then delivers the results the loader posted
        // to the main thread.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        idle();
    }

    private static void play(Duration time)
    {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private SongAdapter.SongHolder row(int position)
    {
        // Idling first lets the RecyclerView lay out; findViewHolderForAdapterPosition returns
        // null for a position that has no laid-out row.
        idle();
        return (SongAdapter.SongHolder) music.songList.findViewHolderForAdapterPosition(position);
    }

    private void assertShown(String title, String artist, String start, String end)
    {
        assertEquals(title, page.getSongNameView().getText().toString());
        assertEquals(artist, page.getSingerNameView().getText().toString());
        assertEquals(start, page.getSongStartTimeView().getText().toString());
        assertEquals(end, page.getSongEndTimeView().getText().toString());
    }

    private static int pref(int key)
    {
        // The -1 default tells a missing key apart from a stored 0.
        return Preferences.instance.getInt(key, -1);
    }

    @Test
    public void songsOfTheMediaStoreFillTheList() throws Exception
    {
        // An artist of "<unknown>" shows as R.string.Unknown, and 65 seconds shows as "01:05".
        startWith(true, "Blue", "Ann", 10, "Red", "<unknown>", 65);
        assertShown("Blue", "Ann", "00:00", "00:10");
        page.getSongsListButtonView().performClick();
        assertEquals(2, music.songList.getAdapter().getItemCount());
        assertEquals("Red", row(1).titleView.getText().toString());
        assertEquals(launcher.getString(R.string.Unknown), row(1).artistView.getText().toString());
        assertEquals("01:05", row(1).durationView.getText().toString());
        assertEquals(View.GONE, music.emptyLabel.getVisibility());
        // the list button's icon fills the button
        ViewGroup button = (ViewGroup) page.getSongsListButtonView().getChildAt(0);
        assertEquals(button.getWidth(), button.getChildAt(0).getWidth());
    }

    @Test
    public void controlsPlaySeekSkipAndSave() throws Exception
    {
        startWith(true, "A", "Ann", 10, "B", "Bob", 20, "C", "Cy", 30);
        page.getPlayButtonView().performClick();
        assertTrue(music.player.isPlaying());
        // 2.5 s of play shows "00:02", since the time view drops the part second.
        play(Duration.ofMillis(2500));
        assertShown("A", "Ann", "00:02", "00:10");
        assertEquals(20, page.getSeekBarView().getProgress());

        page.getPlayButtonView().performClick();
        assertFalse(music.player.isPlaying());
        // Pausing saves the player's position into seek_timer.
        assertEquals(music.player.getCurrentPosition(), pref(R.string.pref_key__seek_timer));
        // One left-key step on the seek bar moves the player from 2500 to 1500 ms, and the new
        // place is saved as well.
        page.getSeekBarView().onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        idle();
        assertEquals(1500, music.player.getCurrentPosition());
        assertEquals(1500, pref(R.string.pref_key__seek_timer));

        page.getNextButtonView().performClick();
        assertShown("B", "Bob", "00:00", "00:20");
        // Next and Previous store the new index in song_index.
        assertEquals(1, pref(R.string.pref_key__song_index));
        page.getPreviousButtonView().performClick();
        assertShown("A", "Ann", "00:00", "00:10");
        assertEquals(0, pref(R.string.pref_key__song_index));

        // 11 s carries playback past the end of the 10 s song A, so the page moves to B and keeps
        // playing.
        play(Duration.ofSeconds(11));
        assertEquals("B", page.getSongNameView().getText().toString());
        assertTrue(music.player.isPlaying());
        // Another app takes the audio focus for a while, then gives it back
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(music.audioManager).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(music.player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(music.player.isPlaying());
        // the launcher's end releases the player and gives the focus back
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music.player).getState());
        assertSame(focus, shadowOf(music.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void songListOpensPlaysATapAndClosesOnBackAndHome() throws Exception
    {
        // Without this the terms dialog would take the Back press below.
        acceptTerms();
        startWith(true, "A", "Ann", 10, "B", "Bob", 20);
        page.getSongsListButtonView().performClick();
        assertEquals(View.VISIBLE, page.getMusicSongListBackView().getVisibility());
        row(1).itemView.performClick();
        assertShown("B", "Bob", "00:00", "00:20");
        assertTrue(music.player.isPlaying());

        // refreshTypeface must apply launcher.typeface both to list rows already laid out and to
        // the page's title view.
        Preferences.instance.putString(R.string.pref_key__font_path, "sans-serif");
        launcher.refreshTypeface();
        assertSame(launcher.typeface, row(0).titleView.getTypeface());
        assertSame(launcher.typeface, page.getSongNameView().getTypeface());

        launcher.onBackPressed();
        assertEquals(View.GONE, page.getMusicSongListBackView().getVisibility());
        page.getSongsListButtonView().performClick();
        // A HOME intent closes the song list just as Back does.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(View.GONE, page.getMusicSongListBackView().getVisibility());
    }

    @Test
    public void theSavedSongAndPlaceComeBackUnlessTheSongIsGone() throws Exception
    {
        // Index 2 is past the end of a two-song list, so the page falls back to the first song and
        // ignores the saved 5000 ms.
        Preferences.instance.putInt(R.string.pref_key__song_index, 2);
        Preferences.instance.putInt(R.string.pref_key__seek_timer, 5000);
        startWith(true, "A", "Ann", 10, "B", "Bob", 20);
        assertShown("A", "Ann", "00:00", "00:10");

        Preferences.instance.putInt(R.string.pref_key__song_index, 1);
        Preferences.instance.putInt(R.string.pref_key__seek_timer, 5000);
        // Index 1 is valid, so song B comes back 5 s in, and Play resumes from 5000 ms.
        startWith(true, "A", "Ann", 10, "B", "Bob", 20);
        assertShown("B", "Bob", "00:05", "00:20");
        page.getPlayButtonView().performClick();
        idle();
        assertEquals(5000, music.player.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousWrapAtTheEnds() throws Exception
    {
        startWith(true, "A", "Ann", 10, "B", "Bob", 20);
        // Previous on the first song wraps to the last; Next on the last wraps back to the first.
        page.getPreviousButtonView().performClick();
        assertEquals("B", page.getSongNameView().getText().toString());
        page.getNextButtonView().performClick();
        assertEquals("A", page.getSongNameView().getText().toString());
    }

    @Test
    public void shuffleSkipsAtRandomAndRepeatReplays() throws Exception
    {
        startWith(true, "A", "Ann", 10, "B", "Bob", 20, "C", "Cy", 30);
        page.getShuffleButtonView().performClick();
        assertTrue(page.getShuffleButtonView().isSelected());
        Set<Integer> steps = new HashSet<>();
        for (int i = 0; i < 30; i++)
        {
            int before = music.songIndex;
            page.getNextButtonView().performClick();
            // Adding 3 before the modulo keeps the step non-negative. From index 2 to 0 it gives
            // (0 - 2 + 3) % 3 = 1, so 1 and 2 are the only steps possible when the song changes.
            steps.add((music.songIndex - before + 3) % 3);
        }
        // Over 30 presses both steps occur and 0 never does, so shuffle never repeats the current
        // song.
        assertEquals(Set.of(1, 2), steps);
        page.getShuffleButtonView().performClick();
        assertFalse(page.getShuffleButtonView().isSelected());

        page.getRepeatButtonView().performClick();
        assertTrue(page.getRepeatButtonView().isSelected());
        page.getSongsListButtonView().performClick();
        row(0).itemView.performClick();
        // With repeat on, song A restarts after its 10 s end instead of moving on.
        play(Duration.ofSeconds(11));
        assertEquals("A", page.getSongNameView().getText().toString());
        assertTrue(music.player.isPlaying());
        page.getRepeatButtonView().performClick();
        // With repeat off, 10 s more carries A, restarted 1 s earlier, past its end, so B follows.
        play(Duration.ofSeconds(10));
        assertEquals("B", page.getSongNameView().getText().toString());
    }

    @Test
    public void withoutStorageTheListButtonAsksAndAGrantLoads() throws Exception
    {
        startWith(false, "A", "Ann", 10);
        assertTrue(AppState.songList.isEmpty());
        page.getSongsListButtonView().performClick();
        // Without the grant the list stays empty, and the list button asks for storage with
        // request code 23.
        assertEquals(23, shadowOf(launcher).getLastRequestedPermission().requestCode);

        // -1 is PackageManager.PERMISSION_DENIED, so nothing loads; 0 below is PERMISSION_GRANTED,
        // and the songs load.
        launcher.onRequestPermissionsResult(23, new String[]{STORAGE}, new int[]{-1});
        loaded();
        assertTrue(AppState.songList.isEmpty());
        launcher.onRequestPermissionsResult(23, new String[]{STORAGE}, new int[]{0});
        loaded();
        assertEquals(1, music.songList.getAdapter().getItemCount());
        assertShown("A", "Ann", "00:00", "00:10");
    }

    @Test
    public void anEmptyListShowsItsLabelAndPlaysNothing() throws Exception
    {
        // No songs at all: the empty label shows no_song_in_the_list, and Play, Next and Previous
        // must neither start playback nor throw.
        startWith(true);
        page.getSongsListButtonView().performClick();
        TextView empty = music.emptyLabel;
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(launcher.getString(R.string.no_song_in_the_list), empty.getText().toString());
        page.getPlayButtonView().performClick();
        page.getNextButtonView().performClick();
        page.getPreviousButtonView().performClick();
        assertFalse(music.player.isPlaying());
    }
}
