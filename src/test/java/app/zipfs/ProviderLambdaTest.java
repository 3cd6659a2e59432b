/*
 * Robolectric tests for ProviderLambda, which is built with an input object and a case number and
 * then invoked once; each assertion checks what one case returns or does for one kind of input.
 * Before each test InitProvider is set up, so the core component and its SharedPreferences exist
 * for tests to write flags and a server URL into. Listener cases post their callbacks, so tests
 * idle the main looper before checking them. Deeplink tests first store a fake MYKET referrer in
 * the capture store and then read launched activities from Robolectric's record of started
 * intents.
 */
package app.zipfs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import com.squareup.moshi.JsonAdapter;
import common.CoreInjector;
import ir.dorravo.ReferrerSourceType;
import ir.dorravo.UserIdProvider_Provider;
import ir.dorravo.analytics.UserAttributesHolder_Provider;
import ir.dorravo.analytics.di.Session_Provider;
import ir.dorravo.analytics.messaging.User;
import ir.dorravo.attribution.AttributionManager_Provider;
import ir.dorravo.attribution.DeeplinkLauncher_Provider;
import ir.dorravo.attribution.DeeplinkLauncher;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.init.InitProvider;
import ir.dorravo.referrer.ReferrerData;
import ir.dorravo.referrer.ReferrerStateController_Provider;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.DeeplinkServer;

@RunWith(RobolectricTestRunner.class)
public class ProviderLambdaTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences settings;

    @Before
    public void start() {
        // InitProvider runs here as it would at app start; the core component read on the next
        // line is then taken from CoreInjector.
        Robolectric.setupContentProvider(InitProvider.class);
        settings = CoreInjector.INSTANCE.getCoreComponent().getSettings();
    }

    /**
     * A fresh ProviderLambda per call, so any state that lasts between two runs must live in the
     * input object or in shared singletons.
     */
    private static Object run(Object input, int caseIndex) {
        return new ProviderLambda(input, caseIndex).invoke();
    }

    /**
     * Runs every task queued on the main looper; listener callbacks in these tests show up only
     * after this.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void standaloneCases() throws Exception {
        // Case 1 turns a preferences_pb name into filesDir/datastore/<name>, and a .json name is
        // expected to throw instead.
        assertEquals(new File(app.getFilesDir(), "datastore/a.preferences_pb").getAbsolutePath(),
            run(new common.TaskLambda(1, app, "a.preferences_pb"), 1).toString());
        assertThrows(IllegalStateException.class, () -> run(new common.TaskLambda(1, app, "a.json"), 1));
        F6.c_2 component = new F6.c_2();
        MetrixInternals.INSTANCE.registerComponent("F6", F6.c_2.class, component);
        // Case 2 on MetrixInternals must give back the very instance registered just before, not a
        // new one.
        assertSame(component, run(MetrixInternals.INSTANCE, 2));
        assertEquals("h", run(new H6.b_2("h"), 3));
        // A blank android_id (one space) must give null from case 4, while a real id comes back
        // unchanged.
        Settings.Secure.putString(app.getContentResolver(), "android_id", " ");
        assertNull(run(new O6.d_2(app), 4));
        Settings.Secure.putString(app.getContentResolver(), "android_id", "id1");
        assertEquals("id1", run(new O6.d_2(app), 4));
        // Case 5 must return the same location service object the app itself returns.
        assertSame(app.getSystemService("location"), run(new N6.h_2(app), 5));
        List<Object> delivered = new ArrayList<>();
        P6.d_2 holder = new P6.d_2(value -> delivered.add(value));
        // The first run, before pendingValue is set, must deliver nothing; otherwise the list
        // would hold an extra entry and the check below would fail.
        run(holder, 6);
        holder.pendingValue = "pending";
        run(holder, 6);
        assertEquals(List.of("pending"), delivered);
        assertThrows(IllegalStateException.class, () -> run(new androidx.fragment.app.Fragment(), 7));
        // Moshi's standard adapter for Object reads numbers as Double, and Long 1 does not equal
        // Double 1.0, so this round trip passes only if case 16's adapter decodes whole numbers as
        // Long.
        JsonAdapter<Object> adapter = (JsonAdapter<Object>) run(new ir.dorravo.internal.SdkMoshi(), 16);
        assertEquals(Map.of("a", 1L), adapter.fromJson(adapter.toJson(Map.of("a", 1L))));
        assertEquals("q", run(new j2.q_2("q"), 20));
        x0.i_2 wrapped = new x0.i_2();
        // The result must hand back the input object itself, by identity, not a copy.
        assertSame(wrapped, ((k5.n_2) run(wrapped, 21)).a);
        // The expected value equals 1·2^64 + 2·2^32 + 3, built from the three constructor
        // arguments 1, 2 and 3.
        assertEquals(new BigInteger("18446744082299486211"), run(new v2.m_2(1, 2, 3), 99));
    }

    @Test
    public void userCases() {
        ir.dorravo.analytics.UserAttributesHolder attributes = UserAttributesHolder_Provider.INSTANCE.get();
        User user = (User) attributes.user.getValue();
        // Reading user twice must give one shared instance, so the gender set below is visible on
        // the object held here.
        assertSame(user, attributes.user.getValue());
        List<Boolean> changes = new ArrayList<>();
        // subscribe takes a function that returns Unit; the conditional keeps the add and returns
        // Unit either way.
        attributes.changes.subscribe(changed -> changes.add(changed) ? Unit.INSTANCE : Unit.INSTANCE);
        run(ir.dorravo.analytics.Gender.FEMALE, 9);
        // The second run sets the same gender again, and changes must still hold a single true, so
        // repeating the current value publishes no change.
        run(ir.dorravo.analytics.Gender.FEMALE, 9);
        assertEquals(ir.dorravo.analytics.Gender.FEMALE, user.gender);
        assertEquals(List.of(true), changes);
        String[] userId = new String[1];
        run((ir.dorravo.UserIdListener) id -> userId[0] = id, 15);
        // Publishing straight to the id updates must reach the listener at once, with no looper
        // idle in between.
        UserIdProvider_Provider.INSTANCE.get().ids.updates.publish("user-1");
        assertEquals("user-1", userId[0]);
    }

    @Test
    public void listenersGetTheCurrentValueOnTheMainLooper() {
        ir.dorravo.session.SessionTracker tracker = Session_Provider.INSTANCE.get().tracker;
        // Set before registering, so the session number listener reports 4.
        tracker.number = 4;
        Object[] told = new Object[3];
        run((ir.dorravo.analytics.SessionIdListener) id -> told[0] = id, 10);
        run((ir.dorravo.analytics.SessionNumberListener) number -> told[1] = number, 11);
        ir.dorravo.attribution.AttributionListener attributionListener = manager -> told[2] = manager;
        run(attributionListener, 12);
        // Nothing arrives before idle(), because listeners are told through tasks posted to the
        // main looper.
        assertNull(told[0]);
        idle();
        assertEquals(tracker.sessionId, told[0]);
        assertEquals(4, told[1]);
        // The attribution listener stays silent while attributionRetrieved is unset; once the flag
        // is committed, a new registration receives the AttributionManager singleton.
        assertNull(told[2]);
        assertEquals(1, tracker.idSubscriptions.size());
        settings.edit().putBoolean("attributionRetrieved", true).commit();
        run(attributionListener, 12);
        idle();
        assertSame(AttributionManager_Provider.INSTANCE.get(), told[2]);
    }

    private DeeplinkLauncher launcherWithReferrer(String referrer) {
        // The referrer text is stored as captured from MYKET before the launcher singleton is
        // fetched; each test passes raw referrer text for the launcher to parse.
        ReferrerStateController_Provider.INSTANCE.get().getCaptureStore()
            .capture(ReferrerSourceType.MYKET, new ReferrerData(true, "MYKET", null, null, referrer));
        return DeeplinkLauncher_Provider.INSTANCE.get();
    }

    private Uri launched() {
        // getNextStartedActivity removes the intent it returns, so each call sees only launches
        // since the previous call; null means none.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getData();
    }

    @Test
    public void embeddedDeeplinkLaunchesOnceAllowed() {
        String link = Base64.encodeToString("app://promo".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // Uri.encode escapes only the key part; the URL-safe, unwrapped Base64 of the link is
        // appended unescaped.
        DeeplinkLauncher launcher = launcherWithReferrer(Uri.encode("is_deeplink=true&metrix_deeplink=") + link);
        run((ir.dorravo.attribution.DeeplinkListener) uri -> false, 13);
        // The launcher runs while the only listener refuses, so nothing is launched yet.
        run(launcher, 14);
        assertNull(launched());
        // Registering a listener that accepts launches the waiting link right then; a further
        // accepting listener launches nothing, so the link is used only once.
        run((ir.dorravo.attribution.DeeplinkListener) uri -> true, 13);
        assertEquals(Uri.parse("app://promo"), launched());
        run((ir.dorravo.attribution.DeeplinkListener) uri -> true, 13);
        assertNull(launched());
    }

    @Test
    public void tokenIsLookedUpOnTheServer() throws Exception {
        try (DeeplinkServer server = new DeeplinkServer()) {
            server.deeplinks.put("t1", "app://from-server");
            settings.edit().putString("server_url", server.url()).commit();
            // Here only the '=' after is_deeplink is escaped, as %3D, and metrix_token names the
            // entry put on the local server.
            run(launcherWithReferrer("is_deeplink%3Dtrue&metrix_token=t1"), 14);
            Uri deeplink = null;
            // The lookup finishes asynchronously, so the test polls up to 1000 times 10 ms apart,
            // about 10 s, idling the main looper each time so a posted launch can run.
            for (int i = 0; i < 1000 && deeplink == null; i++) {
                Thread.sleep(10);
                idle();
                deeplink = launched();
            }
            assertEquals(Uri.parse("app://from-server"), deeplink);
        }
    }

    @Test
    public void databaseOpensInTheNoBackupFolderWhenAsked() {
        // Version 1 with one table; onCreate runs only when the file is first created.
        androidx.sqlite.db.framework.OpenHelper.Callback callback = new androidx.sqlite.db.framework.OpenHelper.Callback(1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        for (boolean noBackup : new boolean[] {true, false}) {
            androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper factory = new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(app, "events.db", callback, noBackup, false);
            ContentValues values = new ContentValues();
            values.put("name", "open");
            ((SQLiteOpenHelper) run(factory, 22)).getWritableDatabase().insert("events", null, values);
            assertEquals(noBackup, new File(app.getNoBackupFilesDir(), "events.db").exists());
            assertEquals(!noBackup, app.getDatabasePath("events.db").exists());
            // Without this delete the false pass would still find the file left by the true pass
            // and fail its first check.
            new File(app.getNoBackupFilesDir(), "events.db").delete();
        }
    }
}
