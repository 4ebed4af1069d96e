/*
 * Robolectric tests of the launcher screen and the path from it down to one package's detail.
 * UfoneSite.start() runs once for the class and serves fixed pages from a local HTTP server that
 * the app's site addresses reach. The static helpers tap rows, follow the last started activity
 * and wait for pages to load; PackagesTest reuses them.
 */
package com.dorreren.ufonepackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ufone.UfoneSite;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// Starts the app as its launcher does, with the www.ufone.com stand-in behind its addresses
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startSite() throws Exception {
        // Also sets the JVM's HTTP proxy to that server, so the app's addresses need no change.
        UfoneSite.start();
    }

    /**
     * Clears the active network so a check for one finds none; call it after setup when only a
     * later tap should fail.
     */
    static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Clicks the row at position on the AdapterView with that id, with no view and the position
     * also as the row id.
     */
    static void tap(Activity activity, int id, int position) {
        ((AdapterView<?>) activity.findViewById(id)).performItemClick(null, position, position);
    }

    // Follows the activity that was started last
    static <T extends Activity> T follow(Activity from, Class<T> to) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns; asserting its class catches a tap
        // that opened the wrong screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return open(to, next);
    }

    // Starts an activity and lets the page it reads, if any, come in
    static <T extends Activity> T open(Class<T> to, Intent in) throws InterruptedException {
        // setup runs create, start, resume and visible, so any fetch begun in onCreate is under
        // way here.
        T activity = Robolectric.buildActivity(to, in).setup().get();
        View spinner = activity.findViewById(R.id.linlaHeaderProgress);
        // Waits at most 500 rounds of 20 ms, about 10 seconds, idling the main looper each round
        // so onPostExecute can run and hide the spinner; screens without a spinner skip the loop.
        for (int i = 0; i < 500 && spinner != null && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(spinner == null || spinner.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void startShowsTheGridThenTheNativeAd() {
        // Only created, so position 3 is read while it still shows its loading text.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        GridView gv = controller.get().findViewById(R.id.gridView1);
        String[] expected = { "Prepaid", "Postpaid", "3G", "Loading Ad ...",
                "Value Added Services", "Uth Package", "International" };
        assertEquals(7, gv.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            View tile = gv.getAdapter().getView(i, null, gv);
            assertEquals(expected[i], text(tile.findViewById(R.id.textView1)));
            assertNotNull(tile.findViewById(R.id.imageView1).getBackground());
        }

        // Start, resume and visible lay out the grid and let the posted ads-loaded callback run,
        // so position 3 then shows the title nextNativeAd builds from the placement id.
        assertNotNull(controller.start().resume().visible().get().getActionBar());
        assertTrue(gv.getHeight() > 0);
        View ad = gv.getAdapter().getView(3, null, gv);
        assertEquals("Ad for YOUR_PLACEMENT_ID", text(ad.findViewById(R.id.nativeAdTitle)));
    }

    @Test
    public void startWithoutNetworkToastsAndFinishes() {
        // Network removed before setup, so the start itself toasts and finishes.
        noNetwork();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Position 3 is the ad tile and starts nothing, hence null.
        Class<?>[] screens = { Prepaid.class, Postpaid.class, ThreeG.class, null,
                VAS.class, UthPackages.class, International.class };
        for (int i = 0; i < screens.length; i++) {
            tap(activity, R.id.gridView1, i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(),
                    next == null ? null : next.getComponent().getClassName());
        }

        // Same tile without a network: a toast, and nothing started.
        noNetwork();
        tap(activity, R.id.gridView1, 0);
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fromTheStartToAPackage() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Walks Prepaid, Call Packages and its first package; peekNextStartedActivity leaves the
        // intent in place so follow can still take it.
        tap(activity, R.id.gridView1, 0);
        Prepaid prepaid = follow(activity, Prepaid.class);
        tap(prepaid, R.id.listView1, 0);
        PackageSecond second = follow(prepaid, PackageSecond.class);
        assertEquals(2, ((AdapterView<?>) second.findViewById(R.id.listView1)).getCount());

        tap(second, R.id.listView1, 0);
        assertEquals("http://www.ufone.com/prepaid/tariff/super-card/",
                shadowOf(second).peekNextStartedActivity().getStringExtra("Url"));
        PackageDetail detail = follow(second, PackageDetail.class);
        // Only the text of the page's div.innerPg-content, as PackageDetail selects it.
        assertEquals("Super Card Rs 520 for 30 days: 1000 Ufone minutes, 75 other network minutes, 1000 SMS and 1 GB.",
                text(detail.findViewById(R.id.textView1)));
    }

    @Test
    public void menuOpensPlayStoreAndAbout() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // More apps and rate open store pages by ACTION_VIEW; About is read through the TextView
        // it sets as the content's only child.
        shadowOf(activity).clickMenuItem(R.id.moreapps);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", next.getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.packages",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.about);
        ViewGroup content = follow(activity, About.class).findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Ufone Packages"));
    }
}
