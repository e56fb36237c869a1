/*
 * Robolectric tests of the stop screen against a local TransitServer, started before each test on
 * a free port whose URL goes into RmtcFactory's server property, and stopped after. The server's
 * clock reads the field now, so a test moves time by reassigning it. Tests open the screen through
 * open and call await after each action that loads, which runs the main looper until the progress
 * bar is gone; row, lines, assertError and assertIcon then read the result. MainActivityTest's
 * favorites helper checks the main screen after a favourite is toggled.
 */
package br.dorlatra.rmtc.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import br.dorlatra.rmtc.R;
import br.dorlatra.rmtc.models.FavoriteBusPoint;
import br.dorlatra.rmtc.models.Terminal;
import br.dorlatra.rmtc.services.RmtcFactory;
import br.dorlatra.rmtc.services.RmtcService;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import transit.TransitServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stop screen against the stand-in transit server in stubs/, started here on a free port. */
@RunWith(RobolectricTestRunner.class)
public class BusPointActivityTest {

    /**
     * A fixed start time keeps the expected minutes in the assertions the same on every run; tests
     * advance it with plusMinutes.
     */
    LocalDateTime now = LocalDateTime.of(2026, 12, 16, 6, 25);
    HttpServer server;
    ActivityController<BusPointActivity> controller;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the URL is built from the port actually taken,
        // and stopServer clears the property again.
        server = startServer(0);
        System.setProperty(RmtcFactory.SERVER_URL_PROPERTY,
                "http://localhost:" + server.getAddress().getPort() + "/api/v1/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(RmtcFactory.SERVER_URL_PROPERTY);
    }

    HttpServer startServer(int port) throws Exception {
        // The supplier reads the field on each request, so a later now = now.plusMinutes(...)
        // moves the server's clock without restarting it.
        return TransitServer.start(port, Paths.get("stubs/transit-data.txt"), () -> now);
    }

    /** Number and address in the action bar, the lines sorted with their times. */
    @Test
    public void loadsStopWithSortedLines() throws Exception {
        BusPointActivity activity = open(5033);

        assertEquals("5033", activity.getSupportActionBar().getTitle());
        assertEquals("Avenida Central, 1000", activity.getSupportActionBar().getSubtitle());
        assertEquals(3, lines(activity).getAdapter().getItemCount());
        assertEquals("002 Circular 15 --", row(activity, 0));
        assertEquals("007 Centro - Norte 05 35", row(activity, 1));
        assertEquals("105 Centro - Vila Nova -- --", row(activity, 2));
    }

    /** An unreachable server, before and after a load, retried once it answers; an unknown stop. */
    @Test
    public void showsErrorsAndRetries() throws Exception {
        // The port is kept so retry can restart on the same address the URL property already
        // holds.
        int port = server.getAddress().getPort();
        // Stopping before open makes the very first load fail.
        server.stop(0);
        BusPointActivity activity = open(5033);
        assertError(activity, R.string.service_unavailable);
        retry(activity, port);

        server.stop(0);
        // Second case: the screen has loaded once, then the server goes away and the refresh item
        // loads again.
        shadowOf(activity).clickMenuItem(R.id.action_refresh_point);
        await();
        assertError(activity, R.string.service_unavailable);
        retry(activity, port);

        // 9999 is not in the data file, so the server answers 404, which must show as the
        // unknown-stop message.
        assertError(open(9999), R.string.point_does_not_exist);
    }

    void retry(BusPointActivity activity, int port) throws Exception {
        // Restarts on the old port and taps the error view's retry button; after the load the
        // error view must be gone and the list back with real rows.
        server = startServer(port);
        activity.findViewById(tr.xip.errorview.R.id.error_retry).performClick();
        await();
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipe_container).getVisibility());
        assertEquals("007 Centro - Norte 05 35", row(activity, 1));
    }

    /** Pull-to-refresh, the refresh item and a resume each show the server's new answer. */
    @Test
    public void refreshesLoadAgain() throws Exception {
        BusPointActivity activity = open(5033);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);

        now = now.plusMinutes(6);
        // Calls the SwipeRefreshLayout's private mListener directly, as a pull gesture would; this
        // depends on that field name in the support library.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        await();
        assertEquals("007 Centro - Norte 29 59", row(activity, 1));

        // Ten more minutes take both times down by ten, 29 and 59 to 19 and 49.
        now = now.plusMinutes(10);
        shadowOf(activity).clickMenuItem(R.id.action_refresh_point);
        await();
        assertEquals("007 Centro - Norte 19 49", row(activity, 1));

        now = now.plusMinutes(10);
        // Pause then resume runs the onResume load again, and the times drop to 09 and 39.
        controller.pause().resume();
        await();
        assertEquals("007 Centro - Norte 09 39", row(activity, 1));
    }

    /** The favourite item saves the stop, then removes it; the main screen follows. */
    @Test
    public void favoriteItemTogglesStop() throws Exception {
        BusPointActivity activity = open(5033);
        MenuItem favorite = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_favorite_point);
        assertIcon(R.drawable.ic_action_action_favorite_outline, favorite);

        // Each select toggles: the first saves the stop with its number and address, the second
        // removes it, and the icon follows.
        activity.onOptionsItemSelected(favorite);
        assertIcon(R.drawable.ic_action_action_favorite, favorite);
        // get(0) relies on this being the only saved favourite.
        FavoriteBusPoint saved = FavoriteBusPoint.listAll(FavoriteBusPoint.class).get(0);
        assertEquals("5033 Avenida Central, 1000", saved.getNumber() + " " + saved.getDescription());
        // A fresh main screen built after each toggle shows how the stored favourites now load
        // there.
        assertEquals(1, MainActivityTest.favorites(Robolectric.buildActivity(MainActivity.class).setup().get()).getCount());

        activity.onOptionsItemSelected(favorite);
        assertIcon(R.drawable.ic_action_action_favorite_outline, favorite);
        assertEquals(0, MainActivityTest.favorites(Robolectric.buildActivity(MainActivity.class).setup().get()).getCount());
    }

    /** The up arrow closes the stop screen, back to the main screen that opened it. */
    @Test
    public void upArrowGoesToMainScreen() throws Exception {
        BusPointActivity activity = open(5033);
        // android.R.id.home is the item id the up arrow sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /** The server's terminals through RmtcService. */
    @Test
    public void getTerminalsReturnsServersTerminals() throws Exception {
        // A synchronous call to the terminals endpoint; index 1 is the second terminal in the
        // server's answer.
        List<Terminal> terminals = new RmtcService().getApi().getTerminals().execute().body();
        assertEquals(2, terminals.size());
        assertEquals(Integer.valueOf(5020), terminals.get(1).getPointNumber());
        assertEquals("Terminal Norte", terminals.get(1).getName());
    }

    /** Starts the stop screen as an intent does, waiting for the load of onPostCreate, then of onResume. */
    BusPointActivity open(int pointNumber) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusPointActivity.class)
                .putExtra(BusPointActivity.ARG_POINT_NUMBER, pointNumber);
        // postCreate(null) runs onPostCreate, whose load is awaited before resume starts the
        // second one.
        controller = Robolectric.buildActivity(BusPointActivity.class, intent).create().start().postCreate(null);
        await();
        controller.resume().visible();
        await();
        return controller.get();
    }

    /** Runs the main looper until the pending load has called back and hid the progress bar. */
    void await() throws Exception {
        View progress = controller.get().findViewById(R.id.point_progress);
        // Polls every 10 ms for up to ten seconds, failing with the message if the progress bar
        // still shows; each pass runs whatever the main looper has queued, where the load's
        // callback lands.
        for (long end = System.currentTimeMillis() + 10000; progress.getVisibility() != View.GONE; Thread.sleep(10)) {
            assertTrue("no answer from the server", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static RecyclerView lines(BusPointActivity activity) {
        return activity.findViewById(R.id.bus_lines);
    }

    /** A line's row as the adapter binds it: number, name, next and following. */
    static String row(BusPointActivity activity, int position) {
        RecyclerView lines = lines(activity);
        // A fresh holder of view type 0 bound to the position, so the text does not depend on
        // which rows the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = lines.getAdapter().createViewHolder(lines, 0);
        lines.getAdapter().bindViewHolder(holder, position);
        StringBuilder row = new StringBuilder();
        for (int id : new int[]{R.id.number_txtView, R.id.name_txtView, R.id.next_txtView, R.id.following_txtView}) {
            // Texts are joined with one space and no leading space, the form the expected strings
            // use.
            row.append(row.length() == 0 ? "" : " ").append(((TextView) holder.itemView.findViewById(id)).getText());
        }
        return row.toString();
    }

    static void assertError(BusPointActivity activity, int title) {
        // An error shows the error view in place of the swipe container, titled with the given
        // string resource.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipe_container).getVisibility());
        assertEquals(activity.getString(title),
                ((TextView) activity.findViewById(tr.xip.errorview.R.id.error_title)).getText().toString());
    }

    static void assertIcon(int drawable, MenuItem item) {
        // Compares the resource id the icon's drawable was created from.
        assertEquals(drawable, shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
