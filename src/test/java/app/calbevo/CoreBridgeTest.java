/*
 * Exercises the core bridge's init and free paths under Robolectric, using the real application
 * context and assets. Each init test drives CoreBridge.initCore through a helper that collects the
 * callback results, then checks the InitResult's success flag, error codes and parsed data. The
 * tests cover an init without a licence, a licensed init that is refused before Init runs, and an
 * init whose resource asset is missing. A further test checks how LicenseState parses replies, and
 * the licensed test also inspects the logged lines to see which core calls were made.
 */
package app.calbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.provider.Settings;

import codes.CoreErrorCode;
import licensing.LicenseInfo;
import model.LicenseErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoreBridgeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * initCore must call back exactly once before it returns, and the list lets the test check
     * that count.
     */
    private List<InitResult> init(Context context, LicenseInfo license) {
        List<InitResult> results = new ArrayList<>();
        CoreBridge.initCore(context, license, results::add);
        assertEquals(1, results.size());
        return results;
    }

    @Test
    public void initWithoutLicenceRunsAndFreeMakesTheCoreAnew() {
        InitResult result = init(context, null).get(0);
        assertTrue(result.success);
        assertNull(result.error);
        assertEquals(19, result.data.getResourceDatSize());

        // freeCore must clear the holder, so getInstance then builds a new core rather than
        // returning the freed one.
        NativeCore core = CoreHolder.getInstance();
        assertTrue(CoreBridge.freeCore());
        assertNull(CoreHolder.instance);
        assertNotSame(core, CoreHolder.getInstance());
    }

    @Test
    public void licensedInitIsRefusedAndSendsNoInit() {
        // Sets a known device id before the licensed init, which this test expects to be refused
        // as LICENSE_WRONG_DEVICE.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a");
        // Clears earlier logs, so only this init's log lines are checked.
        ShadowLog.clear();
        InitResult result = init(context, new LicenseInfo(new byte[]{1, 2, 3}, null)).get(0);

        assertFalse(result.success);
        assertEquals(CoreErrorCode.BAD_LICENSE, result.error.getCode());
        assertEquals(LicenseErrorCode.LICENSE_WRONG_DEVICE, result.error.getLicenseError().getCode());
        assertFalse(CoreBridge.initialized);
        boolean licenseSent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FaceSdk")) {
            // The licence must reach the core, but no Init result may be logged.
            licenseSent |= item.msg.startsWith("SetLicense with");
            assertFalse(item.msg, item.msg.startsWith("Init result"));
            assertFalse(item.msg, item.msg.contains("AQID"));
        }
        assertTrue(licenseSent);
    }

    @Test
    public void missingResourceFileFailsTheInit() {
        // Swaps in the system's assets, where the resource asset is absent, so ResourceLoader
        // returns null and the init fails.
        Context noAssets = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        InitResult result = init(noAssets, null).get(0);
        assertFalse(result.success);
        assertEquals(CoreErrorCode.RESOURCE_DAT_ABSENT, result.error.getCode());
    }

    @Test
    public void licenseStateKeepsItsDefaultsUnlessTheReplyHoldsALicence() {
        // A null reply, malformed JSON, a reply without a licence, and a licence holding only an
        // errorCode must each leave the defaults in place.
        for (String reply : new String[]{null, "{", "{\"code\":0}", "{\"license\":{\"errorCode\":99}}"}) {
            LicenseState state = new LicenseState();
            state.parseLicense(reply);
            // The reply serves as the assertion message, which shows the case that failed.
            assertFalse(reply, state.isValid());
            assertEquals(reply, "Not checked", state.getMessage());
            assertEquals(reply, LicenseErrorCode.LICENSE_CORRUPTED, state.getErrorCode());
        }
        LicenseState state = new LicenseState();
        // Only a full licence object with status, message and errorCode changes the state.
        state.parseLicense("{\"license\":{\"status\":true,\"message\":\"ok\",\"errorCode\":0}}");
        assertTrue(state.isValid());
        assertEquals("ok", state.getMessage());
        assertEquals(LicenseErrorCode.LICENSE_OK, state.getErrorCode());
    }
}
