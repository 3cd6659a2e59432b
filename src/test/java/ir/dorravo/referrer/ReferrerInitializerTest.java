/*
 * Robolectric tests for ReferrerInitializer and the store communicators it drives. Google Play,
 * Cafebazaar and Myket are faked as bound services whose answer is their own package name, and
 * Huawei as a content provider row; start() then sets up InitProvider and idles the main looper,
 * after which the captured states and ReferrerStamp's data are checked. Cafebazaar can also be
 * reached through broadcasts handled by ClientReceiver, whose static communicators list is cleared
 * before each test so entries from one test don't leak into the next.
 */
package ir.dorravo.referrer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import core.CoreComponent;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.init.ComponentNotAvailableException;
import ir.dorravo.internal.init.InitProvider;
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver;
import ir.dorravo.referrer.messaging.StampRegistrar_Provider;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stores.HuaweiReferrerProvider;
import stores.StoreReferrerService;

@RunWith(RobolectricTestRunner.class)
public class ReferrerInitializerTest {
    private static final String PLAY = "com.android.vending";
    private static final String BAZAAR = "com.farsitel.bazaar";
    private static final String MYKET = "ir.mservices.market";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearReceiver() {
        ClientReceiver.communicators.clear();
    }

    /**
     * The reply a store service gives: the referrer text with an install-begin time of 20 seconds.
     */
    private static Bundle answer(String referrer) {
        Bundle bundle = new Bundle();
        bundle.putString("install_referrer", referrer);
        bundle.putLong("install_begin_timestamp_seconds", 20);
        return bundle;
    }

    /** Lets intent resolve to storePackage's service, bound to a stand-in store that answers this app. */
    private StoreReferrerService store(Intent intent, String storePackage) {
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = storePackage;
        resolved.serviceInfo.name = "ReferrerService";
        // Makes the intent resolve to the store package, then has Robolectric hand this service to
        // bindService for the same intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolved);
        StoreReferrerService service = new StoreReferrerService();
        // The answer is filed under this app's package name, and store() uses the store's package
        // as the referrer, so each capture shows which store answered.
        service.referrers.put(app.getPackageName(), answer(storePackage));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(storePackage, "ReferrerService"), service);
        return service;
    }

    private static Intent bazaar() {
        // Unlike the Play and Myket intents, which set only a package, this one names an explicit
        // component.
        return new Intent("com.cafebazaar.referrer.BIND")
            .setComponent(new ComponentName(BAZAAR, "com.farsitel.bazaar.referrerprovider.ReferrerProviderServiceImpl"));
    }

    private void huawei(String... row) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.huawei.appmarket.commondata";
        info.packageName = "com.huawei.appmarket";
        info.name = HuaweiReferrerProvider.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        HuaweiReferrerProvider provider = Robolectric.buildContentProvider(HuaweiReferrerProvider.class).create(info).get();
        // The row is filed under this app's package; called with no arguments it gives an empty
        // row.
        provider.rows.put(app.getPackageName(), row);
    }

    private static void start() {
        // Each call sets up InitProvider again, so a second start() reruns start-up;
        // capturedStoreIsNotAskedAgain relies on this.
        Robolectric.setupContentProvider(InitProvider.class);
        shadowOf(getMainLooper()).idle();
    }

    private static Map<String, Boolean> captured() {
        return ReferrerStateController_Provider.INSTANCE.get().getCaptureStore().getCapturedStates();
    }

    private ReferrerInitializer attached() throws Exception {
        // Registers the core component by hand so attachComponent finds it without InitProvider;
        // attachNeedsTheCoreComponent shows that attach fails when it is missing.
        MetrixInternals.INSTANCE.registerComponent("Core", CoreComponent.class, new CoreComponent(app));
        ReferrerInitializer initializer = new ReferrerInitializer();
        initializer.attachComponent(app);
        return initializer;
    }

    /** The start: InitProvider with each store's stand-in; prints what each store captured. */
    @Test
    public void startCapturesEachStore() {
        store(new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setPackage(PLAY), PLAY);
        store(bazaar(), BAZAAR);
        store(new Intent("ir.mservices.market.InstallReferrerService.BIND").setPackage(MYKET), MYKET);
        // The Huawei row carries the referrer followed by two numeric fields.
        huawei("com.huawei.appmarket", "20", "10");
        start();
        StringBuilder printed = new StringBuilder();
        for (ReferrerData data : ReferrerStamp.INSTANCE.collect()) {
            System.out.println(data.getStore() + " captured referrer " + data.referrer + " (" + data + ")");
            printed.append(data.getStore()).append('=').append(data.referrer).append(' ');
        }
        // The expected string fixes both which stores captured and the order collect() returns
        // them in.
        assertEquals("GOOGLE_PLAY=com.android.vending HUAWEI=com.huawei.appmarket CAFEBAZAAR=com.farsitel.bazaar "
            + "MYKET=ir.mservices.market ", printed.toString());
        assertTrue(StampRegistrar_Provider.INSTANCE.get().getStampRegistry().getStamps().contains(ReferrerStamp.INSTANCE));
    }

    @Test
    public void attachNeedsTheCoreComponent() throws Exception {
        Field components = MetrixInternals.class.getDeclaredField("components");
        // The components map is private and static, so reflection is used to empty it.
        components.setAccessible(true);
        ((Map<?, ?>) components.get(null)).clear();
        assertThrows(ComponentNotAvailableException.class, () -> new ReferrerInitializer().attachComponent(app));
    }

    @Test
    public void capturedStoreIsNotAskedAgain() {
        StoreReferrerService myket = store(new Intent("ir.mservices.market.InstallReferrerService.BIND").setPackage(MYKET), MYKET);
        start();
        // Myket's answer changes after the first capture; the second start must keep the first
        // referrer, so a captured store is not asked again.
        myket.referrers.put(app.getPackageName(), answer("later"));
        start();
        assertEquals(MYKET, ReferrerStamp.INSTANCE.collect().get(0).referrer);
    }

    @Test
    public void storesWithoutAnAnswerFail() {
        start();
        // With no fake stores at all, every one of the four is recorded as not captured.
        assertEquals(Map.of("GOOGLE_PLAY", false, "HUAWEI", false, "CAFEBAZAAR", false, "MYKET", false), captured());
        huawei();
        start();
        // Neither an empty Huawei row nor a row whose time field is not a number may count as
        // captured.
        huawei("referrer", "not a time", "10");
        start();
        assertFalse(captured().get("HUAWEI"));
    }

    @Test
    public void oldBazaarFails() {
        PackageInfo info = new PackageInfo();
        info.packageName = BAZAAR;
        // With this installed version code, Cafebazaar is not captured, no service stays bound and
        // no broadcast communicator is left behind.
        info.setLongVersionCode(1700299L);
        shadowOf(app.getPackageManager()).installPackage(info);
        store(bazaar(), BAZAAR);
        start();
        assertFalse(captured().get("CAFEBAZAAR"));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(ClientReceiver.communicators.isEmpty());
    }

    @Test
    public void bazaarBindsOnceWhileConnecting() throws Exception {
        store(bazaar(), BAZAAR);
        ReferrerInitializer initializer = attached();
        initializer.init(app);
        // The second init comes before the looper runs, while the first connection is still
        // pending, and must not bind again.
        initializer.init(app);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        shadowOf(getMainLooper()).idle();
        assertTrue(captured().get("CAFEBAZAAR"));
    }

    @Test
    public void bazaarFallsBackToBroadcasts() {
        start();
        // Without a Cafebazaar service, start sends a broadcast to the Cafebazaar package instead;
        // feeding the reply into ClientReceiver then counts as a capture.
        assertEquals(BAZAAR, shadowOf(app).getBroadcastIntents().get(0).getPackage());
        new ClientReceiver().onReceive(app, new Intent("com.farsitel.bazaar.referrer.get").putExtra("response", answer("b")));
        assertTrue(captured().get("CAFEBAZAAR"));
    }

    @Test
    public void refusedBindFallsBackAndStillAsksMyket() {
        store(bazaar(), BAZAAR);
        store(new Intent("ir.mservices.market.InstallReferrerService.BIND").setPackage(MYKET), MYKET);
        // Every bindService throws, so Cafebazaar falls back to exactly one broadcast
        // communicator, while Myket, reached only by binding, stays uncaptured.
        shadowOf(app).setThrowInBindService(new SecurityException());
        start();
        assertEquals(1, ClientReceiver.communicators.size());
        assertFalse(captured().get("MYKET"));
    }

    @Test
    public void communicatorsTimeOutDisconnectAndReceive() {
        int[] calls = new int[1];
        BroadcastCommunicator first = new BroadcastCommunicator(app, () -> calls[0]++);
        BroadcastCommunicator second = new BroadcastCommunicator(app, () -> calls[0]++);
        ClientReceiver.communicators.add(first);
        ClientReceiver.communicators.add(second);
        // An intent with another action reaches no communicator; the Cafebazaar action reaches
        // each registered one, and both end with an empty response since the intent carries no
        // extras.
        new ClientReceiver().onReceive(app, new Intent("other"));
        assertEquals(0, calls[0]);
        new ClientReceiver().onReceive(app, new Intent("com.farsitel.bazaar.referrer.get"));
        assertEquals(2, calls[0]);
        assertTrue(first.response.isEmpty() && second.response.isEmpty());
        new BroadcastCommunicator(app, () -> calls[0]++);
        // Across 10 seconds of main-looper time exactly one more callback happens, for a total of
        // three.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, calls[0]);
        ServiceCommunicator service = new ServiceCommunicator(app, () -> Unit.INSTANCE);
        service.onServiceConnected(null, new Binder());
        // After a disconnect the bound service must be null again.
        service.onServiceDisconnected(null);
        assertNull(service.service);
    }
}
