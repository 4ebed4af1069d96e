/*
 * Robolectric tests of the category screens, PackageSecond and PackageDetail, with pages from the
 * local server UfoneSite starts and helpers borrowed from MainActivityTest. Each category's second
 * section is opened to check its two packages; other tests cover a tap with no network, a missing
 * page, the Uth screen's direct detail and PackageSecond's menu.
 */
package com.dorreren.ufonepackages;

import static com.dorreren.ufonepackages.MainActivityTest.follow;
import static com.dorreren.ufonepackages.MainActivityTest.noNetwork;
import static com.dorreren.ufonepackages.MainActivityTest.open;
import static com.dorreren.ufonepackages.MainActivityTest.tap;
import static com.dorreren.ufonepackages.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ufone.UfoneSite;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// The category screens, PackageSecond and PackageDetail against the www.ufone.com stand-in
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    @BeforeClass
    public static void startSite() throws Exception {
        // Each test class starts its own server and moves the proxy to it, since @BeforeClass runs
        // once per class.
        UfoneSite.start();
    }

    /**
     * Opens Prepaid's first section, Call Packages, and returns the PackageSecond that the tap
     * started.
     */
    static PackageSecond prepaidCallPackages() throws InterruptedException {
        PackageFirst prepaid = Robolectric.setupActivity(Prepaid.class);
        tap(prepaid, R.id.listView1, 0);
        return follow(prepaid, PackageSecond.class);
    }

    @Test
    public void eachCategorySectionListsItsPackages() throws Exception {
        // UthPackages is left out because its taps open PackageDetail, not PackageSecond.
        List<Class<? extends PackageFirst>> screens = Arrays.asList(
                Prepaid.class, Postpaid.class, ThreeG.class, International.class, VAS.class);
        // Row i holds the second section's title on screen i, then the two package names expected
        // in PackageSecond.
        String[][] second = { { "SMS Bundles", "Daily SMS", "Weekly SMS" },
                { "Postpay Add-ons", "Data Add-on", "SMS Add-on" },
                { "Postpaid 3G", "Postpay 2 GB", "Postpay 5 GB" },
                { "Roaming", "Roaming Daily", "Roaming Weekly" },
                { "Call Services", "Call Block", "Missed Call Alert" } };
        for (int i = 0; i < screens.size(); i++) {
            PackageFirst first = Robolectric.setupActivity(screens.get(i));
            // Checks position 1 before tapping it, so a wrong section order shows as a title
            // mismatch.
            assertEquals(second[i][0], ((AdapterView<?>) first.findViewById(R.id.listView1)).getItemAtPosition(1));
            tap(first, R.id.listView1, 1);
            Adapter list = ((AdapterView<?>) follow(first, PackageSecond.class).findViewById(R.id.listView1)).getAdapter();
            assertEquals(2, list.getCount());
            assertEquals(second[i][1], list.getItem(0));
            assertEquals(second[i][2], list.getItem(1));
        }
    }

    @Test
    public void packageTapWithoutNetworkOpensNothing() throws Exception {
        PackageSecond second = prepaidCallPackages();
        // Network cleared after PackageSecond loaded its list, so only the package tap should
        // fail.
        noNetwork();
        tap(second, R.id.listView1, 0);
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void missingPageLeavesDetailEmpty() throws Exception {
        // Started directly with an address the server answers with 404; the detail text must stay
        // empty rather than the screen failing.
        Intent in = new Intent().putExtra("Url", "http://www.ufone.com/no/such/package/");
        assertEquals("", text(open(PackageDetail.class, in).findViewById(R.id.textView1)));
    }

    @Test
    public void uthPackageOpensItsDetail() throws Exception {
        UthPackages uth = Robolectric.setupActivity(UthPackages.class);
        // Position 1 is Uth Internet, so ArrLink[1] is fetched.
        tap(uth, R.id.listView1, 1);
        assertEquals("Uth Internet Rs 60 for 7 days: 3 GB for under-25s.",
                text(follow(uth, PackageDetail.class).findViewById(R.id.textView1)));
    }

    @Test
    public void packageSecondMenuOpensAbout() throws Exception {
        PackageSecond second = prepaidCallPackages();
        // PackageSecond has the same about and rate items as the launcher's menu.
        shadowOf(second).clickMenuItem(R.id.about);
        follow(second, About.class);
        shadowOf(second).clickMenuItem(R.id.rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.packages",
                shadowOf(second).getNextStartedActivity().getDataString());
    }
}
