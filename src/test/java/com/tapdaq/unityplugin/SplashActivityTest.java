/*
 * Checks SplashActivity's launch flow and the dialogs and static calls Unity uses, under
 * Robolectric. A first launch covers the Unity view with a loading image and shows a consent
 * dialog; declining finishes the activity. Agreeing stores the flag "fist" as false in the "data"
 * preferences and asks for the permissions not yet granted, and the permission result starts
 * SplashAdView. A later launch with the flag false and both permissions granted goes straight to
 * SplashAdView.
 */
package com.tapdaq.unityplugin;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Launch, consent, privacy policy, hideSplash, exit and game centre. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Mode 0 is MODE_PRIVATE; Robolectric gives each test a fresh application, so each test starts
     * with empty preferences unless it writes them.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Names the class of the next activity the given one started; if it started none the call
     * fails on the null intent.
     */
    private static String started(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchCoversUnityViewWithLoadingImageAndOpensConsent() {
        launch();
        ImageView loading = (ImageView) SplashActivity.player.getChildAt(0);
        assertEquals(R.drawable.loading, shadowOf(loading.getDrawable()).getCreatedFromResId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void declineKeepsFlagClosesDialogAndFinishes() {
        SplashActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_dialog_no).performClick();
        // The default is false, so this holds only if the decline left "fist" stored as true.
        assertTrue(prefs.getBoolean("fist", false));
        assertFalse(consent.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeStoresFlagAsksMissingPermissionsAndTheResultStartsSplashAd() {
        SplashActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_dialog_ok).performClick();
        // The default is true here, so this holds only if agreeing wrote false.
        assertFalse(prefs.getBoolean("fist", true));
        assertFalse(consent.isShowing());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        // Denied or not, the result starts the splash ad.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});
        assertEquals(SplashAdView.class.getName(), started(activity));
    }

    @Test
    public void laterLaunchSkipsConsentAndStartsSplashAdWhenNothingIsMissing() {
        prefs.edit().putBoolean("fist", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        SplashActivity activity = launch();
        // No dialog has been shown in this test, so the latest is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(SplashAdView.class.getName(), started(activity));
    }

    @Test
    public void policyLinkOpensScrollablePolicyThatOkCloses() {
        SplashActivity activity = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_sprint_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span of the consent text is the policy link.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(content);
        assertEquals("《隐私政策》", ShadowToast.getTextOfLatestToast());
        Dialog policy = ShadowDialog.getLatestDialog();
        TextView policyText = policy.findViewById(R.id.tv_sprint_content);
        assertEquals(activity.getString(R.string.privacy_policy), policyText.getText().toString());
        // The policy text can be scrolled inside its TextView.
        assertTrue(policyText.getMovementMethod() instanceof ScrollingMovementMethod);
        policy.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(policy.isShowing());
    }

    @Test
    public void hideSplashRemovesLoadingImage() {
        launch().hideSplash();
        // The loading image goes only after the main looper runs, so hideSplash posts its removal.
        idle();
        assertEquals(0, SplashActivity.player.getChildCount());
    }

    @Test
    public void exitConfirmTellsUnityAndCancelDoesNothing() {
        launch();
        List<Integer> exits = new ArrayList<>();
        // Cancel is pressed first, then confirm, each on a fresh exit dialog; only confirm adds 1
        // to exits.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            SplashActivity.ExitGame(exits::add);
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
        }
        assertEquals(Arrays.asList(1), exits);
    }

    @Test
    public void jumpGameCenterAsksForTheForum() {
        SplashActivity.JumpGameCenter();
        // Reads the first message logged under the VivoUnionSDK tag.
        assertEquals("jumpTo FORUM", ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
    }
}
