/*
 * Packs many small parameterless tasks into one Function0 class: caseIndex picks the branch in
 * invoke(), and input is the single object that branch casts and works on. Case 0 builds the class
 * loader roots, including a zip central directory reader. Other cases resolve a preferences file
 * path, look up components and services, register analytics, attribution, deeplink and user id
 * listeners, handle referrer responses and broadcasts, and build SQLite helpers. A wrong input
 * type for a case fails with ClassCastException only when invoke() runs, not when the lambda is
 * built. Branches that only have side effects return Unit.INSTANCE.
 */
package app.zipfs;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.sqlite.db.framework.DBRefHolder;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.OpenHelper;

import com.squareup.moshi.Types;

import common.MainThread;
import common.TaskLambda;
import common.TextUtils;

import filesystem.EocdRecord;
import filesystem.FileSystem;
import filesystem.PathFilter;
import filesystem.ZipFileSystem;
import filesystem.ZipFiles;

import ir.dorravo.UserIdListener;
import ir.dorravo.UserIdProvider;
import ir.dorravo.UserIdProvider_Provider;
import ir.dorravo.UserIdSubscriber;
import ir.dorravo.analytics.Gender;
import ir.dorravo.analytics.SessionIdListener;
import ir.dorravo.analytics.SessionIdSubscription;
import ir.dorravo.analytics.SessionNumberListener;
import ir.dorravo.analytics.SessionNumberSubscription;
import ir.dorravo.analytics.SessionNumberTask;
import ir.dorravo.analytics.UserAttributesHolder;
import ir.dorravo.analytics.UserAttributesHolder_Provider;
import ir.dorravo.analytics.di.Session_Provider;
import ir.dorravo.analytics.messaging.User;
import ir.dorravo.attribution.AttributionListener;
import ir.dorravo.attribution.AttributionManager;
import ir.dorravo.attribution.AttributionManager_Provider;
import ir.dorravo.attribution.DeeplinkAnswerHandler;
import ir.dorravo.attribution.DeeplinkLauncher;
import ir.dorravo.attribution.DeeplinkLauncher_Provider;
import ir.dorravo.attribution.DeeplinkListener;
import ir.dorravo.attribution.utils.LoggingCallback;
import ir.dorravo.internal.ComponentRegistry;
import ir.dorravo.internal.SdkMoshi;
import ir.dorravo.internal.StartCheck;
import ir.dorravo.referrer.BroadcastCommunicator;
import ir.dorravo.referrer.ReferrerData;
import ir.dorravo.referrer.ServiceCommunicator;
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver;
import ir.dorravo.session.Session;
import ir.dorravo.session.SessionTracker;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import log.ErrorLog;
import log.ErrorLogEntry;

import k5.n_2;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okio.BufferedSource;
import okio.FileHandle;
import okio.Okio;
import okio.Path;

import retrofit2.Call;

public final class ProviderLambda extends Lambda<Object> implements Function0<Object> {
    /**
     * Selects the branch in invoke(); values 0 to 22 have their own case, and any other value
     * falls to the default branch.
     */
    public final int caseIndex;
    public final Object input;

    public ProviderLambda(Object input, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        // Anything thrown here, checked IOExceptions from the zip parsing included, leaves invoke()
        // unchanged through sneakyThrow.
        try {
            switch (this.caseIndex) {
                // Builds the root list for ClassLoaderFileSystem: one root per class path
                // directory, then one per jar that holds a META-INF/MANIFEST.MF. CollectionsKt.plus
                // combines the two lists.
                case 0: {
                    ClassLoaderFileSystem owner = (ClassLoaderFileSystem) input;
                    ClassLoader classLoader = owner.classLoader;
                    // getResources("") lists the class loader's root locations; only file: URLs
                    // are kept, each paired with the delegate file system and the directory as
                    // base path, while jars are picked up by the manifest scan below.
                    Enumeration<URL> resources = classLoader.getResources("");
                    Iterable iterable = Collections.list(resources);
                    ArrayList list = new ArrayList();
                    Iterator iterator = iterable.iterator();
                    FileSystem fileSystem;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // fileSystem is set to the delegate before the break, so it is assigned
                        // when the jar loop below uses it.
                        fileSystem = owner.delegate;
                        if (!hasNext) {
                            break;
                        }
                        URL url = (URL) iterator.next();
                        Pair directoryRoot;
                        if (!"file".equals(url.getProtocol())) {
                            directoryRoot = null;
                        } else {
                            // url.toURI() throws for a URL that is not a valid URI, and that ends
                            // invoke() through sneakyThrow.
                            directoryRoot = new Pair(fileSystem, Path.get(new File(url.toURI())));
                        }
                        if (directoryRoot != null) {
                            list.add(directoryRoot);
                        }
                    }
                    Enumeration<URL> resources1 = classLoader.getResources("META-INF/MANIFEST.MF");
                    Iterable iterable1 = Collections.list(resources1);
                    ArrayList list1 = new ArrayList();
                    Iterator it = iterable1.iterator();
                    while (it.hasNext()) {
                        URL url = (URL) it.next();
                        String s = url.toString();
                        Pair jarRoot = null;
                        // Only jar:file: URLs that contain "!" give a root; any other manifest URL
                        // adds nothing to list1.
                        if (s.startsWith("jar:file:")) {
                            int lastIndexOf = s.lastIndexOf("!");
                            if (lastIndexOf != -1) {
                                // Example: jar:file:/lib/a.jar!/META-INF/MANIFEST.MF is cut to
                                // file:/lib/a.jar, which URI and File turn into the local path of
                                // the jar.
                                String substring = s.substring(4, lastIndexOf);
                                Path zipPath = Path.get(new File(URI.create(substring)));
                                FileHandle fileHandle = fileSystem.openReadOnly(zipPath);
                                ZipFileSystem zipFileSystem;
                                try {
                                    // scan backwards for the end of central directory record
                                    long scanOffset = fileHandle.size() - 22;
                                    // An end record is at least 22 bytes, so a shorter file can't
                                    // be a zip; a 10-byte file gives scanOffset -12 and fails
                                    // here.
                                    if (scanOffset < 0L) {
                                        throw new IOException("not a zip: size=" + fileHandle.size());
                                    }
                                    // The record ends with a comment of up to 65535 bytes, so the
                                    // signature is looked for at most 65536 bytes before the last
                                    // possible start; for a 100-byte file, scanning runs from
                                    // offset 78 down to 0.
                                    long stopOffset = Math.max(scanOffset - 65536L, 0L);
                                    EocdRecord record = null;
                                    int commentLength = 0;
                                    while (true) {
                                        // Each try opens a fresh buffered source at scanOffset and
                                        // reads four bytes little-endian; on a mismatch the source
                                        // is closed and the offset moves back one byte.
                                        BufferedSource source = Okio.buffer(fileHandle.source(scanOffset));
                                        boolean found;
                                        try {
                                            found = source.readIntLe() == 101010256;
                                            if (found) {
                                                int diskNumber = source.readShortLe() & 0xffff;
                                                int diskWithCentralDirectory = source.readShortLe() & 0xffff;
                                                long entryCount = source.readShortLe() & 0xffff;
                                                // Multi-disk archives are refused: the entries on
                                                // this disk must equal the total entries, and both
                                                // disk numbers must be 0.
                                                if (entryCount != (source.readShortLe() & 0xffff) || diskNumber != 0
                                                        || diskWithCentralDirectory != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                // Skips the four-byte central directory size, which
                                                // this reader does not need.
                                                source.skip(4L);
                                                long centralDirectoryOffset = source.readIntLe() & 0xffffffffL;
                                                commentLength = source.readShortLe() & 0xffff;
                                                record = new EocdRecord(commentLength, entryCount, centralDirectoryOffset);
                                                // The comment is read only to consume it; its text
                                                // is discarded, and only commentLength is kept in
                                                // the record.
                                                source.readUtf8(commentLength);
                                            }
                                        } catch (Throwable readError) {
                                            // The source is closed on failure too before the error
                                            // is rethrown, so no source from the handle stays open
                                            // after a failed read.
                                            source.close();
                                            throw readError;
                                        }
                                        source.close();
                                        if (found) {
                                            break;
                                        }
                                        scanOffset--;
                                        if (scanOffset < stopOffset) {
                                            throw new IOException("not a zip: end of central directory signature not found");
                                        }
                                    }
                                    // zip64 end of central directory locator, if present
                                    long locatorOffset = scanOffset - 20;
                                    // The zip64 locator sits in the 20 bytes just before the end
                                    // record; if its signature differs, the 32-bit values found
                                    // above are kept.
                                    if (locatorOffset > 0L) {
                                        BufferedSource locator = Okio.buffer(fileHandle.source(locatorOffset));
                                        try {
                                            if (locator.readIntLe() == 117853008) {
                                                int diskWithZip64Record = locator.readIntLe();
                                                long zip64RecordOffset = locator.readLongLe();
                                                // The locator's total disk count must be 1 and its
                                                // disk number 0, or the archive is rejected as
                                                // spanned.
                                                if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                BufferedSource zip64Source = Okio.buffer(fileHandle.source(zip64RecordOffset));
                                                try {
                                                    int signature = zip64Source.readIntLe();
                                                    if (signature != 101075792) {
                                                        throw new IOException("bad zip: expected "
                                                                + ZipFiles.hex(101075792) + " but was "
                                                                + ZipFiles.hex(signature));
                                                    }
                                                    // Skips the eight-byte record size and the two
                                                    // version fields, landing on the disk numbers.
                                                    zip64Source.skip(12L);
                                                    int diskNumber = zip64Source.readIntLe();
                                                    int diskWithCentralDirectory = zip64Source.readIntLe();
                                                    long entryCount = zip64Source.readLongLe();
                                                    if (entryCount != zip64Source.readLongLe() || diskNumber != 0
                                                            || diskWithCentralDirectory != 0) {
                                                        throw new IOException("unsupported zip: spanned");
                                                    }
                                                    // Skips the 64-bit central directory size that comes
                                                    // before the 64-bit central directory offset.
                                                    zip64Source.skip(8L);
                                                    long centralDirectoryOffset = zip64Source.readLongLe();
                                                    // The zip64 record replaces the earlier one: it
                                                    // keeps the comment length from the end record but
                                                    // takes its 64-bit entry count and offset.
                                                    record = new EocdRecord(commentLength, entryCount, centralDirectoryOffset);
                                                } catch (Throwable zip64Error) {
                                                    CloseableKt.closeFinally(zip64Source, zip64Error);
                                                    throw zip64Error;
                                                }
                                                CloseableKt.closeFinally(zip64Source, null);
                                            }
                                        } catch (Throwable locatorError) {
                                            CloseableKt.closeFinally(locator, locatorError);
                                            throw locatorError;
                                        }
                                        CloseableKt.closeFinally(locator, null);
                                    }
                                    // record is non-null here, because the scan loop only exits by
                                    // finding the signature, which sets it, or by throwing.
                                    long centralDirectoryOffset = record.centralDirectoryOffset;
                                    ArrayList entries = new ArrayList();
                                    // Entries are read one after another from the central
                                    // directory, entryCount times, so ZipFiles.readEntry must
                                    // consume exactly one entry per call for the next read to
                                    // start in the right place.
                                    BufferedSource directorySource = Okio.buffer(fileHandle.source(centralDirectoryOffset));
                                    try {
                                        long entryCount = record.entryCount;
                                        for (long index = 0L; index < entryCount; index += 1L) {
                                            ZipFileEntry entry = ZipFiles.readEntry(directorySource);
                                            // A local header at or beyond the central directory
                                            // would point into the directory itself, so such an
                                            // archive is rejected.
                                            if (entry.localHeaderOffset >= centralDirectoryOffset) {
                                                throw new IOException("bad zip: local file header offset >= central directory offset");
                                            }
                                            // Entries whose path fails PathFilter.keepPath are dropped, but
                                            // they are still read so the source stays aligned on
                                            // the next entry.
                                            if (PathFilter.keepPath(entry.path)) {
                                                entries.add(entry);
                                            }
                                        }
                                    } catch (Throwable directoryError) {
                                        CloseableKt.closeFinally(directorySource, directoryError);
                                        throw directoryError;
                                    }
                                    CloseableKt.closeFinally(directorySource, null);
                                    // The kept entries are indexed by ZipFiles.buildIndex and
                                    // wrapped in a ZipFileSystem with the jar's path and the
                                    // delegate file system.
                                    LinkedHashMap entriesByPath = ZipFiles.buildIndex(entries);
                                    zipFileSystem = new ZipFileSystem(zipPath, fileSystem, entriesByPath);
                                } catch (Throwable zipError) {
                                    CloseableKt.closeFinally(fileHandle, zipError);
                                    throw zipError;
                                }
                                // The handle is closed once the directory is indexed, on success
                                // here and, through the catch above, on every failure.
                                CloseableKt.closeFinally(fileHandle, null);
                                // Jar roots use ROOT as base, so a relative path like
                                // META-INF/x.txt resolves to /META-INF/x.txt inside the archive.
                                jarRoot = new Pair(zipFileSystem, ClassLoaderFileSystem.ROOT);
                            }
                        }
                        if (jarRoot != null) {
                            list1.add(jarRoot);
                        }
                    }
                    // Directory roots come before jar roots in the combined list, and this order
                    // sets the lookup order in ClassLoaderFileSystem.
                    return CollectionsKt.plus(list, list1);
                }
                case 1: {
                    // input is a TaskLambda that produces the preferences file; the part after the
                    // last dot must be preferences_pb, so settings.preferences_pb passes, while a
                    // name with no dot gives the empty default and throws.
                    File file = (File) ((TaskLambda) input).invoke();
                    String name = file.getName();
                    if (!StringsKt.substringAfterLast(name, '.', "").equals("preferences_pb")) {
                        throw new IllegalStateException("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb");
                    }
                    // The file is made absolute before conversion, so a relative name is fixed
                    // against the process's working directory at this point.
                    File absoluteFile = file.getAbsoluteFile();
                    return Path.get(absoluteFile);
                }

                case 2:
                    // Looks the component up in the registry by its class.
                    return ((ComponentRegistry) input).getComponent(F6.c_2.class);

                case 3:
                    return ((H6.b_2) input).c();

                case 4:
                    // Reads the device's ANDROID_ID secure setting through the context's content
                    // resolver and passes it through TextUtils.nullIfBlank.
                    return TextUtils.nullIfBlank(Settings.Secure.getString(((O6.d_2) input).context.getContentResolver(), Settings.Secure.ANDROID_ID));

                case 5:
                    return ((N6.h_2) input).context.getSystemService(Context.LOCATION_SERVICE);

                case 6: {
                    P6.d_2 callbackHolder = (P6.d_2) input;
                    Object pendingValue = callbackHolder.pendingValue;
                    // The callback runs only when a pending value is stored; with none, this case
                    // does nothing but return Unit.
                    if (pendingValue != null) {
                        callbackHolder.callback.function.invoke(pendingValue);
                    }
                    return Unit.INSTANCE;
                }

                case 7: {
                    Fragment owner = (Fragment) input;
                    // getClass() throws NullPointerException for a null input, so a null fragment
                    // fails before the IllegalStateException; a non-null one always reaches the
                    // throw.
                    owner.getClass();
                    throw new IllegalStateException("Can't access ViewModels from detached fragment");
                }

                case 8:
                    return ((UserAttributesHolder) input).userFactory.get();

                case 9:
                    // Like cases 10 to 13 and 15, this does nothing unless StartCheck.coreOrNull
                    // returns non-null and the provider yields an instance; the string is the
                    // message passed to that check.
                    if (StartCheck.coreOrNull("Unable to set user gender") != null) {
                        UserAttributesHolder attributesHolder = UserAttributesHolder_Provider.INSTANCE.get();
                        if (attributesHolder != null) {
                            Gender gender = (Gender) input;
                            Intrinsics.checkNotNullParameter(gender, "gender");
                            Lazy user = attributesHolder.user;
                            // The gender is written and a change published only when it differs,
                            // so setting the same gender twice publishes once.
                            if (((User) user.getValue()).gender != gender) {
                                ((User) user.getValue()).gender = gender;
                                attributesHolder.changes.publish(Boolean.TRUE);
                            }
                        }
                    }
                    return Unit.INSTANCE;

                case 10:
                    if (StartCheck.coreOrNull("Unable to set session id listener") != null) {
                        Session session = Session_Provider.INSTANCE.get();
                        if (session != null) {
                            SessionIdListener listener = (SessionIdListener) input;
                            SessionIdSubscription wrapper = new SessionIdSubscription(listener);
                            SessionTracker tracker = session.tracker;
                            tracker.idSubscriptions.add(wrapper);
                            // The new listener also gets the current session id right away, posted
                            // through MainThread.post, unless tracker.a is set.
                            if (!tracker.a) {
                                String sessionId = tracker.sessionId;
                                MainThread.post(new TaskLambda(6, listener, sessionId));
                            }
                        }
                    }
                    return Unit.INSTANCE;

                case 11:
                    if (StartCheck.coreOrNull("Unable to set session number listener") != null) {
                        Session session = Session_Provider.INSTANCE.get();
                        if (session != null) {
                            SessionNumberListener listener = (SessionNumberListener) input;
                            SessionNumberSubscription wrapper = new SessionNumberSubscription(listener);
                            SessionTracker tracker = session.tracker;
                            // Follows the pattern of case 10 for session numbers: the number from
                            // tracker.sessionNumber() is read when the listener registers and
                            // posted to it on the main thread.
                            tracker.numberSubscriptions.add(wrapper);
                            if (!tracker.a) {
                                int sessionNumber = tracker.sessionNumber();
                                MainThread.post(new SessionNumberTask(listener, sessionNumber));
                            }
                        }
                    }
                    return Unit.INSTANCE;

                case 12:
                    if (StartCheck.coreOrNull("Setting attribution change listener failed") != null) {
                        AttributionManager attributionManager = AttributionManager_Provider.INSTANCE.get();
                        if (attributionManager != null) {
                            // The listener is stored even when no notification follows, and a null
                            // input clears it; if the first flag property reads true, a non-null
                            // listener is notified right away through a posted task.
                            attributionManager.listener = (AttributionListener) input;
                            KProperty property = AttributionManager.properties[0];
                            if (attributionManager.flags.getValue(property)) {
                                AttributionListener listener = attributionManager.listener;
                                if (listener != null) {
                                    MainThread.post(new TaskLambda(7, listener, attributionManager));
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;

                case 13:
                    if (StartCheck.coreOrNull("Setting attribution change listener failed") != null) {
                        DeeplinkLauncher deeplinkLauncher = DeeplinkLauncher_Provider.INSTANCE.get();
                        if (deeplinkLauncher != null) {
                            // The new listener is stored whether or not a deeplink is pending.
                            deeplinkLauncher.listener = (DeeplinkListener) input;
                            Uri uri = deeplinkLauncher.deeplink;
                            if (uri != null) {
                                KProperty property = DeeplinkLauncher.properties[0];
                                // A stored deeplink is launched only if the flag is false, the
                                // session number is not positive, and fromReferrer was set when
                                // the link was decoded.
                                if (!deeplinkLauncher.flags.getValue(property) && deeplinkLauncher.session.tracker.sessionNumber() <= 0 && deeplinkLauncher.fromReferrer) {
                                    deeplinkLauncher.launch(uri);
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;

                case 14: {
                    DeeplinkLauncher launcher = (DeeplinkLauncher) input;
                    // Every captured referrer is examined in order, and the loop does not stop
                    // after a launch, so several matching referrers each launch their own link.
                    for (ReferrerData referrerData : (ArrayList<ReferrerData>) launcher.capturedReferrers.getValue()) {
                        String referrer = referrerData.referrer;
                        if (referrer != null) {
                            String decode = Uri.decode(referrer);
                            // Only referrers whose URL-decoded text contains is_deeplink=true are
                            // handled; the others are skipped.
                            if (decode != null && decode.contains("is_deeplink=true")) {
                                // The link is carried in a query value, Base64-encoded with the
                                // URL-safe alphabet; a Base64 error here is not caught by the try
                                // below and ends invoke().
                                String encodedDeeplink = TextUtils.queryValue(decode, "metrix_deeplink");
                                // The decoded bytes are read as a string and parsed as a Uri.
                                Uri deeplink = encodedDeeplink != null ? Uri.parse(new String(Base64.decode(encodedDeeplink, Base64.URL_SAFE), Charsets.UTF_8)) : null;
                                Unit launched;
                                if (deeplink != null) {
                                    // deeplink and fromReferrer are stored before launching, which
                                    // is what lets case 13 launch the link again later for a newly
                                    // registered listener.
                                    launcher.deeplink = deeplink;
                                    launcher.fromReferrer = true;
                                    launcher.launch(deeplink);
                                    launched = Unit.INSTANCE;
                                } else {
                                    launched = null;
                                }
                                // With no decodable link, the referrer's token query value, if
                                // present, is sent to the server's deeplink service; Retrofit's
                                // enqueue runs the call asynchronously, and its answer goes to
                                // DeeplinkAnswerHandler wrapped in a LoggingCallback.
                                if (launched == null) {
                                    String[] logTags = {"Deeplink"};
                                    try {
                                        String token = TextUtils.queryValue(referrer, "metrix_token");
                                        if (token != null) {
                                            Call call = launcher.serverApi.deeplinkService.deeplink(token);
                                            String[] callbackTags = new String[0];
                                            DeeplinkAnswerHandler callback = new DeeplinkAnswerHandler(launcher, 8);
                                            call.enqueue(new LoggingCallback(callbackTags, callback));
                                        }
                                    } catch (Exception e2) {
                                        ErrorLogEntry logEntry = ErrorLog.INSTANCE.entry();
                                        logEntry.throwable = e2;
                                        logEntry.setTags(logTags);
                                        logEntry.write();
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 15:
                    if (StartCheck.coreOrNull("Setting userId listener failed") != null) {
                        UserIdProvider userIdProvider = UserIdProvider_Provider.INSTANCE.get();
                        if (userIdProvider != null) {
                            UserIdListener listener = (UserIdListener) input;
                            UserIdSubscriber wrapper = new UserIdSubscriber(listener, userIdProvider, 1);
                            // The wrapper is subscribed to the provider's id updates; no current
                            // value is posted here, unlike cases 10 and 11.
                            userIdProvider.ids.updates.subscribe(wrapper);
                        }
                    }
                    return Unit.INSTANCE;

                case 16:
                    // Builds a Moshi adapter for Map<String, Long> from the SDK's Moshi instance.
                    return ((SdkMoshi) input).adapters.adapter(Types.newParameterizedType(Map.class, String.class, Long.class));

                case 17: {
                    BroadcastCommunicator referrerClient = (BroadcastCommunicator) input;
                    // onResponse runs only while no response bundle has arrived. Once case 19
                    // sets response, this does nothing.
                    if (referrerClient.response == null) {
                        referrerClient.onResponse.invoke();
                    }
                    return Unit.INSTANCE;
                }

                case 18:
                    ((ServiceCommunicator) input).service = null;
                    return Unit.INSTANCE;

                case 19: {
                    // Every registered communicator receives the same bundle, and an intent with
                    // any other action changes none of them.
                    Iterator it2 = ClientReceiver.communicators.iterator();
                    while (it2.hasNext()) {
                        BroadcastCommunicator client = (BroadcastCommunicator) it2.next();
                        Intent intent = (Intent) input;
                        if ("com.farsitel.bazaar.referrer.get".equals(intent.getAction())) {
                            Bundle bundleExtra = intent.getBundleExtra("response");
                            if (bundleExtra == null) {
                                // A missing bundle becomes an empty one, so response is never null
                                // after a response and case 17 stops calling onResponse.
                                bundleExtra = new Bundle();
                            }
                            client.response = bundleExtra;
                            // response is set before onResponse runs, so a callback that reads it
                            // sees this bundle.
                            client.onResponse.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 20:
                    return ((j2.q_2) input).c();

                case 21:
                    return new n_2((x0.i_2) input);

                case 22: {
                    FrameworkSQLiteOpenHelper factory = (FrameworkSQLiteOpenHelper) input;
                    boolean useNoBackupDirectory = factory.useNoBackupDirectory;
                    Context context = factory.context;
                    SQLiteOpenHelper helper;
                    // With no name, the helper gets a null name, which SQLiteOpenHelper treats as
                    // an in-memory database; a named database goes to the no-backup directory only
                    // when useNoBackupDirectory is true, and otherwise the name is passed as is.
                    if (factory.name == null || !useNoBackupDirectory) {
                        helper = new OpenHelper(context, factory.name, new DBRefHolder(null), factory.callback, factory.allowDataLoss);
                    } else {
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        // Example: the name app.db becomes the absolute path of app.db inside the
                        // no-backup files directory.
                        helper = new OpenHelper(context, new File(noBackupFilesDir, factory.name).getAbsolutePath(), new DBRefHolder(null), factory.callback, factory.allowDataLoss);
                    }
                    // Write-ahead logging is set on the new helper before it is returned, so the
                    // setting is in place before any database is opened through it.
                    helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled);
                    return helper;
                }

                default: {
                    v2.m_2 parts = (v2.m_2) input;
                    // The three fields are joined as w, x, y from high to low with 32-bit shifts;
                    // for non-negative values below 2^32, w=1, x=2, y=3 gives 2^64 + 2*2^32 + 3.
                    return BigInteger.valueOf(parts.w).shiftLeft(32).or(BigInteger.valueOf(parts.x)).shiftLeft(32).or(BigInteger.valueOf(parts.y));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
