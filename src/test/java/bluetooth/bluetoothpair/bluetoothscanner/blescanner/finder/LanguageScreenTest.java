/*
 * Covers the language picker, LanguageActivity, in the two modes chosen by the boolean "exit"
 * extra. In first-run mode the back button is hidden and two back presses exit. When opened from
 * settings, back is shown and simply finishes. Results are read from the "language" shared
 * preferences under the keys code, name and setup_complete, and from the activities the app
 * records as started. setUp saves the default Locale and tearDown restores it, so a locale set
 * during one test does not carry into the next. SplashScreenActivity.launchMode is static and is
 * reset to 0 first.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.InformationActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.SplashScreenActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.lang.LanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreenTest {
    private Application app;
    private Locale defaultLocale;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        defaultLocale = Locale.getDefault();
        SplashScreenActivity.launchMode = 0;
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    private LanguageActivity open(boolean exit) {
        Intent intent = new Intent(app, LanguageActivity.class).putExtra("exit", exit);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView create holders for
     * the visible rows. Without this, findViewHolderForAdapterPosition returns null. Each call
     * lays out again, so a changed selection shows on the next read.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstRunPickingSpanishSavesItAndOpensTheIntroInSpanish() {
        LanguageActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // There are 18 languages. Each row is bound directly through the adapter with view type 0,
        // off-screen ones included, to check that every row has a flag drawable.
        assertEquals(18, list.getAdapter().getItemCount());
        for (int position = 0; position < 18; position++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, position);
            assertNotNull(((ImageView) holder.itemView.findViewById(R.id.flag)).getDrawable());
        }
        // In first-run mode, with exit true, the back button is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());

        row(list, 1).performClick();
        // The picked row shows its mark. The other row is INVISIBLE, not GONE, so it keeps its
        // place in the layout.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.selected).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.selected).getVisibility());

        activity.findViewById(R.id.done).performClick();

        // Position 1 is Spanish, so Done saves code "es" with the matching display name.
        assertEquals("es", prefs().getString("code", null));
        assertEquals("Spanish (Español)", prefs().getString("name", null));
        assertTrue(prefs().getBoolean("setup_complete", false));
        assertTrue(activity.isFinishing());
        // The last started comes out first; MainActivity is started before it in every case
        // (LanguageActivity.onDoneClick).
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Building the intro from the recorded intent shows that the Spanish locale reaches the
        // next screen's resources.
        InformationActivity intro = Robolectric.buildActivity(InformationActivity.class, next).setup().get();
        assertEquals("es", intro.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void fromSettingsWithNothingPickedDoneKeepsTheLanguageAndOpensHome() {
        // A saved code "de" with launchMode 1 and exit false makes up the entry path from
        // settings.
        prefs().edit().putString("code", "de").apply();
        SplashScreenActivity.launchMode = 1;
        LanguageActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back).getVisibility());

        activity.findViewById(R.id.done).performClick();

        // With no row picked, Done keeps the saved code and still sets setup_complete.
        // MainActivity2 is started last and MainActivity before it.
        assertEquals("de", prefs().getString("code", null));
        assertTrue(prefs().getBoolean("setup_complete", false));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second instance checks that back only finishes the picker.
        LanguageActivity again = open(false);
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void withExitTwoBackPressesWithinThreeSecondsExit() {
        LanguageActivity activity = open(true);
        // The first press only shows the toast. The second comes 4 seconds later, past the 3
        // second window, so it only starts a new window. The third comes 2.5 seconds after that
        // and finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Click again to exit", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
