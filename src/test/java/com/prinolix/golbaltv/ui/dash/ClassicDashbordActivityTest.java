/*
 * Robolectric tests for the classic dashboard on a landscape television configuration. Before each
 * test the catalogue is loaded and the adult flag and its password are stored in TinyDB, which the
 * activity reads when it starts. The tests check which tiles the stored flags hide and which
 * screen each tile starts, with its TypeContent extra. They also check that the slideshow changes
 * every ten seconds of looper time, that an empty slide list survives pause, resume and a key
 * press, and that the adult tile accepts only the stored password.
 */
package com.prinolix.golbaltv.ui.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinolix.golbaltv.R;
import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.player_new.NewPlayerTvActivity;
import com.prinolix.golbaltv.ui.adult.AdultDetailActivity;
import com.prinolix.golbaltv.ui.categorydetail.CategoryDetailActivity;
import com.prinolix.golbaltv.ui.radio.MusicExampleActivity;
import com.prinolix.golbaltv.ui.settings.MainSettings;
import com.prinolix.golbaltv.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Selects television, landscape, 960x540dp resources so the activity inflates the layout a TV
 * would use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ClassicDashbordActivityTest {
    /**
     * Writes go to the same application-wide TinyDB the activity reads, so they must happen before
     * open() runs onCreate.
     */
    private TinyDB prefs;

    @Before
    public void storeSplashData() throws Exception {
        TestSupport.loadCatalogue();
        prefs = new TinyDB(RuntimeEnvironment.getApplication());
        // AdultContentApp 1 is what eachTileOpensItsScreen relies on to find the adult tile
        // VISIBLE, and 4321 is the only password the adult test accepts.
        prefs.putInt("AdultContentApp", 1);
        prefs.putString("AdultContentPassApp", "4321");
    }

    private static ClassicDashbordActivity open() {
        // setup() drives create, start, resume and visible, so the returned activity is fully laid
        // out.
        return Robolectric.buildActivity(ClassicDashbordActivity.class).setup().get();
    }

    @Test
    public void tilesAreHiddenByTheirFlags() {
        // With these three flags at 0, series, radios, ppvs and adult must not be VISIBLE. GONE
        // and INVISIBLE both pass, and the other four tiles stay visible.
        prefs.putInt("SerieDash", 0);
        prefs.putInt("RadioDash", 0);
        prefs.putInt("PPVDash", 0);
        ClassicDashbordActivity activity = open();
        for (View tile : new View[]{activity.series, activity.radios, activity.ppvs, activity.adult}) {
            assertNotEquals(View.VISIBLE, tile.getVisibility());
        }
        for (View tile : new View[]{activity.movies, activity.tv, activity.documentales, activity.musicales}) {
            assertEquals(View.VISIBLE, tile.getVisibility());
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        ClassicDashbordActivity activity = open();
        assertEquals(View.VISIBLE, activity.adult.getVisibility());
        // tiles and screens are parallel arrays. types covers only the first five, all
        // CategoryDetailActivity: movies 1, series 2, documentales 3, ppvs 5, musical 6.
        int[] tiles = {R.id.MoviesDash, R.id.series, R.id.documentales, R.id.ppvs, R.id.musical, R.id.tv, R.id.radios, R.id.Settings};
        Class<?>[] screens = {CategoryDetailActivity.class, CategoryDetailActivity.class, CategoryDetailActivity.class,
                CategoryDetailActivity.class, CategoryDetailActivity.class, NewPlayerTvActivity.class, MusicExampleActivity.class, MainSettings.class};
        int[] types = {1, 2, 3, 5, 6};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only the screen
            // its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i < types.length) {
                assertEquals(types[i], started.getIntExtra("TypeContent", 0));
            }
        }
        // Exit must finish the dashboard itself rather than start another screen.
        activity.findViewById(R.id.Exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void slideshowShowsTheNextBackgroundEveryTenSeconds() {
        ClassicDashbordActivity activity = open();
        TextView subtitle = activity.findViewById(R.id.Fsubtitle);
        assertEquals("Iron Harbor Returns", subtitle.getText().toString());
        assertEquals(activity.getString(R.string.dashPremiere), activity.Title.getText().toString());
        assertEquals(activity.getString(R.string.dashmovie), activity.Lugar.getText().toString());
        // idleFor moves the main looper's clock ahead 10 s, running the delayed slide change. The
        // second slide shows Wednesday and dashondeman, and another 10 s wraps back to the first,
        // so the stored list holds two slides.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Title Fight Night", subtitle.getText().toString());
        assertEquals(activity.getString(R.string.Wednesday), activity.Title.getText().toString());
        assertEquals(activity.getString(R.string.dashondeman), activity.Lugar.getText().toString());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Iron Harbor Returns", subtitle.getText().toString());
    }

    @Test
    public void withNoSlidesTheDashboardOpensAndResumes() {
        // An empty BackgroundList is stored before setup. The test passes when pause, resume, a 10
        // s idle and a DPAD_UP key all run without throwing and the activity is still not
        // finishing.
        prefs.putListBackgrounds("BackgroundList", new ArrayList<>());
        ActivityController<ClassicDashbordActivity> controller = Robolectric.buildActivity(ClassicDashbordActivity.class).setup();
        controller.pause().resume();
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertFalse(controller.get().isFinishing());
    }

    /** Types the password into the Adults tile's dialog and confirms it. */
    private static void enterAdultPassword(ClassicDashbordActivity activity, String password) {
        activity.adult.performClick();
        // Assumes the adult click shows an AlertDialog whose custom view is the EditText. The
        // final idle runs the toast or activity start the positive button posts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void adultsTileOpensAdultContentOnlyWithTheStoredPassword() {
        ClassicDashbordActivity activity = open();
        // A wrong password must only show the error toast. getNextStartedActivity returning null
        // proves nothing was started before the right password is tried.
        enterAdultPassword(activity, "1234");
        assertEquals("Error Contraseñas Incorrecta", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        enterAdultPassword(activity, "4321");
        assertEquals(AdultDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
