/*
 * Robolectric tests drive PubAdmob's static helpers on a fresh activity. They cover the emulator
 * check read from Build fields, the test device IDs that each banner helper puts in its request,
 * an interstitial shown only after loading finishes, and a rating dialog whose Yes answer is
 * remembered. setUp gives each test an AdView with a known ID and a known ANDROID_ID.
 */
package tv.dordelix.tvremote.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PubAdmobTest {

    private static final int AD_VIEW_ID = 42;
    /**
     * Adbanner lists this ID first in every request, on or off an emulator.
     */
    private static final String FIXED_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";
    /** Upper-case MD5 of the ANDROID_ID "emulator-id". */
    private static final String HASHED_DEVICE = "5F73542780CDFFB5F176114A1A5A61E8";

    private Activity activity;
    private AdView adView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adView = new AdView(activity);
        adView.setId(AD_VIEW_ID);
        // A fixed ANDROID_ID makes the hashed emulator ID known in advance.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "emulator-id");
    }

    @Test
    public void isEmulatorReadsBuildFields() {
        // Robolectric's default Build fields do not count as an emulator, and neither does the
        // brand alone; setting the device as well does. ShadowBuild values are reset after each
        // test.
        assertFalse(PubAdmob.isEmulator());
        ShadowBuild.setBrand("generic");
        assertFalse(PubAdmob.isEmulator());
        ShadowBuild.setDevice("generic_arm64");
        assertTrue(PubAdmob.isEmulator());
    }

    @Test
    public void adbannerLoadsWithTheFixedTestDevice() {
        // Adbanner finds the view by ID in the activity's content, so the AdView must be set as
        // content first.
        activity.setContentView(adView);
        PubAdmob.Adbanner(activity, AD_VIEW_ID);
        assertEquals(Collections.singletonList(FIXED_DEVICE), adView.getAdRequest().getTestDevices());
    }

    @Test
    public void adbannerViewLoadsWithNoTestDeviceOffEmulator() {
        // AdbannerView searches the given row, and unlike Adbanner it adds no test device when not
        // on an emulator.
        FrameLayout row = new FrameLayout(activity);
        row.addView(adView);
        PubAdmob.AdbannerView(row, AD_VIEW_ID, activity);
        assertEquals(Collections.emptyList(), adView.getAdRequest().getTestDevices());
    }

    @Test
    public void bannersOnAnEmulatorAddThisDevicesHashedId() {
        // This fingerprint alone triggers the emulator check; both helpers then list the fixed ID
        // before the hashed one.
        ShadowBuild.setFingerprint("generic/sdk_gphone_arm64/emu64a:15");
        activity.setContentView(adView);
        PubAdmob.Adbanner(activity, AD_VIEW_ID);
        assertEquals(Arrays.asList(FIXED_DEVICE, HASHED_DEVICE), adView.getAdRequest().getTestDevices());

        FrameLayout row = new FrameLayout(activity);
        // A second AdView is needed because adView already has a parent and cannot be added to the
        // row.
        AdView inRow = new AdView(activity);
        inRow.setId(AD_VIEW_ID);
        row.addView(inRow);
        PubAdmob.AdbannerView(row, AD_VIEW_ID, activity);
        assertEquals(Arrays.asList(FIXED_DEVICE, HASHED_DEVICE), inRow.getAdRequest().getTestDevices());
    }

    @Test
    public void interstitialShowsOnceLoadingHasFinished() {
        PubAdmob.AdIntertitial(activity, "unit-7");
        // Loading completes only on a later main-looper turn, so showing the ad from inside the
        // call would fail here.
        assertNull(ShadowDialog.getLatestDialog());

        // Running the posted load lets the load callback show the ad, which is named with the unit
        // ID passed in.
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Test ad unit-7", ((TextView) shown.findViewById(android.R.id.text1)).getText().toString());
    }

    /**
     * Framework string IDs serve as message and button texts; the latest alert dialog is returned,
     * which is the old one if no new one was built.
     */
    private AlertDialog askForStars() {
        PubAdmob.GiveMeFiveStars(activity, android.R.string.untitled, android.R.string.ok, android.R.string.cancel);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog button clicks go through a handler, so the looper is idled before any check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ratingYesOpensTheStoreAndIsNotAskedAgain() {
        AlertDialog dialog = askForStars();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(android.R.string.untitled), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), started.getDataString());

        // After Yes, no new dialog is built or shown. Robolectric gives each test a fresh
        // application, so the remembered answer does not reach the next test.
        assertSame(dialog, askForStars());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingNoClosesAndAsksAgain() {
        AlertDialog dialog = askForStars();
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // No must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog again = askForStars();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }
}
