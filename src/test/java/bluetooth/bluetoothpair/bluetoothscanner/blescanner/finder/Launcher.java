/*
 * Walks the app's screens in the order a launch opens them. It starts from the launch intent and
 * builds each started activity in turn, printing its visible texts. It then runs the looper until
 * the next start. The walk ends when an activity class would repeat or when no start happens
 * within the time limit. The texts helper also serves other screens: it gathers the texts of a
 * view tree depth-first.
 */
package bluetooth.bluetoothpair.bluetoothscanner.blescanner.finder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (mvn -q test -Dtest=Launcher): Robolectric plays the phone. It creates the application,
 * starts the manifest's startup provider, launches the launcher activity from the manifest, lets the
 * main looper run, and prints each activity the app opens with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The authority must match the provider's manifest entry. Setting it up runs the startup
        // initializers before the first activity, as on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Resolves the activity that the manifest marks as the launcher. If there is none, next is
        // null and the loop never runs.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Class<?>> seen = new ArrayList<>();
        // A class that was already seen stops the walk, so a cycle such as A to B to A prints A
        // and B once each.
        while (next != null && !seen.contains(Class.forName(next.getComponent().getClassName()))) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            seen.add(type);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("== " + type.getSimpleName());
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            next = runUntilNextActivity(app, 60);
        }
    }

    /** Runs the main looper (and waits for background threads) until the app starts an activity. */
    static Intent runUntilNextActivity(Application app, int seconds) throws InterruptedException {
        // seconds times 10 polls of 100 ms looper time each: 60 seconds gives 600 polls, so about
        // 60 s of looper time and 3 s of real sleep.
        for (int i = 0; i < seconds * 10; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only moves the looper clock, so a short real sleep gives background threads
            // wall time to post their results.
            Thread.sleep(5);
        }
        return null;
    }

    /** The texts of the visible TextViews, and of every row a list's adapter holds. */
    static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, so nothing under it is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return result;
        }
        // Empty TextViews are skipped. Buttons extend TextView, so their labels are included here.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Rows come from the adapter, not from laid-out children, so every item is printed
            // even when nothing has been measured. Each holder is new and is never attached.
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
                adapter.bindViewHolder(holder, position);
                result.addAll(texts(holder.itemView));
            }
        } else if (view instanceof ViewGroup) {
            // Other containers recurse in child order, which gives a depth-first reading order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }
}
