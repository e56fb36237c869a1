/*
 * Robolectric tests of the main screen: the launcher intent, the favourites list read from the
 * Sugar ORM table at each resume, an adapter filled by add, and the two ways to open a stop, whose
 * intents assertOpens checks. Favourites are saved before the activity is built, so its first
 * onResume already sees them. The static helper favorites also serves BusPointActivityTest.
 */
package br.dorlatra.rmtc.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.dorlatra.rmtc.EasyBusApplication;
import br.dorlatra.rmtc.R;
import br.dorlatra.rmtc.adapters.FavoriteBusPointAdapter;
import br.dorlatra.rmtc.models.FavoriteBusPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start: the launcher intent opens the main screen. */
    @Test
    public void launcherOpensMainScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The launcher activity is taken from the package's launch intent, not named, so the test
        // follows the manifest.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(application instanceof EasyBusApplication);
        assertTrue(activity instanceof MainActivity);
        assertEquals("EasyBus", ((MainActivity) activity).getSupportActionBar().getTitle());
        // A fresh start has no saved favourites.
        assertEquals(0, favorites(activity).getCount());
        System.out.println("Started " + activity.getLocalClassName() + ": " + activity.getTitle());
    }

    /** The saved favourites, and the list as it is now when the screen comes back. */
    @Test
    public void listsFavoritesAsTheyAreNow() {
        new FavoriteBusPoint(5033, "Avenida Central, 1000").save();
        // Kept in a variable so the test can delete this record later.
        FavoriteBusPoint second = new FavoriteBusPoint(5040, "Rua das Flores, 200");
        second.save();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView favorites = favorites(controller.get());

        assertEquals(2, favorites.getCount());
        assertEquals("5040 Rua das Flores, 200", row(favorites, 1));

        second.delete();
        // A full pause-to-resume cycle reaches onResume, which reloads the list from the database
        // without the deleted record.
        controller.pause().stop().restart().start().resume();
        // favorites is the same ListView; its count changes because onResume set a new adapter on
        // it.
        assertEquals(1, favorites.getCount());
        assertEquals("5033 Avenida Central, 1000", row(favorites, 0));
    }

    /** An adapter made empty and filled through add shows the rows that it was given. */
    @Test
    public void emptyAdapterShowsAddedFavorites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView favorites = favorites(activity);
        // The one-argument constructor gives an adapter with no items.
        FavoriteBusPointAdapter adapter = new FavoriteBusPointAdapter(activity);
        favorites.setAdapter(adapter);

        adapter.add(new FavoriteBusPoint(5033, "Avenida Central, 1000"));
        // The notice lets the ListView take up the added row before its count is read.
        adapter.notifyDataSetChanged();
        assertEquals(1, favorites.getCount());
        assertEquals("5033 Avenida Central, 1000", row(favorites, 0));
    }

    /** The typed number opens that stop; an empty field opens nothing. */
    @Test
    public void opensTypedStopOnly() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View open = activity.findViewById(R.id.open_point);

        // With the field empty the click must start nothing.
        open.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.point_number)).setText("5033");
        open.performClick();
        assertOpens(5033, shadowOf(activity).getNextStartedActivity());
    }

    /** Tapping a favourite opens that stop. */
    @Test
    public void tappedFavoriteOpensItsStop() {
        new FavoriteBusPoint(5033, "Avenida Central, 1000").save();
        new FavoriteBusPoint(5040, "Rua das Flores, 200").save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView favorites = favorites(activity);

        // Clicks position 1 with that row's own view, so the listener reads the second favourite,
        // 5040.
        favorites.performItemClick(favorites.getAdapter().getView(1, null, favorites), 1, 1);
        assertOpens(5040, shadowOf(activity).getNextStartedActivity());
    }

    static ListView favorites(Activity activity) {
        return activity.findViewById(R.id.favorite_points);
    }

    static String row(ListView list, int position) {
        // A null convertView makes the adapter build a new row each time.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.favorite_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.favorite_description)).getText();
    }

    static void assertOpens(int pointNumber, Intent intent) {
        assertEquals(BusPointActivity.class.getName(), intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail against any real stop number.
        assertEquals(pointNumber, intent.getIntExtra(BusPointActivity.ARG_POINT_NUMBER, 0));
    }
}
