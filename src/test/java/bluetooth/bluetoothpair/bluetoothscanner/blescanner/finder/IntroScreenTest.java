/*
 * Checks the two-page intro, InformationActivity, including how its button labels and indicator
 * images change per page and which activity each button opens. The text helper reads a TextView.
 * The image helper reads the drawable resource id that an ImageView's drawable was loaded from.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.InformationActivity;
import bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder.activity.MainActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {
    private Application app;
    private InformationActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int image(int id) {
        // getCreatedFromResId lets the test compare drawables by resource id instead of by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nextGoesToPageTwoThenOpensHome() {
        assertEquals("Next", text(R.id.next_button));
        assertEquals("Skip", text(R.id.skip_button));
        assertEquals(R.drawable.slider1, image(R.id.first_indicator));

        activity.findViewById(R.id.next_button).performClick();
        // Idling lets the pager finish its page change before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Done", text(R.id.next_button));
        assertEquals("Let's start", text(R.id.skip_button));
        // On page 1 the indicators swap images: the first shows slider2 and the second shows
        // slider1.
        assertEquals(R.drawable.slider2, image(R.id.first_indicator));
        assertEquals(R.drawable.slider1, image(R.id.second_indicator));
        // The first Next only moves the pager, so no activity has been started yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        // On the last page, Next starts home at once, within the click, and finishes the intro.
        activity.findViewById(R.id.next_button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensHomeAndKeepsTheIntroBehindIt() {
        activity.findViewById(R.id.skip_button).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        // Skip starts home but leaves the intro alive, so back from home returns to it.
        assertFalse(activity.isFinishing());
    }
}
