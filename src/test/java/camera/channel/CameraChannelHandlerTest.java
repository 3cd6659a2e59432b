/*
 * Unit tests for CameraChannelHandler, whose integer kind picks the behaviour under test; calls
 * are made with a one-item argument list and a reply callback. Results go back wrapped in a
 * one-element list, and failures from the camera info also come back as lists through the same
 * reply rather than being thrown. Other tests build the handler with other kinds and check the
 * collection type it creates, the values it extracts, the payload it accepts, OkHttp
 * authentication and DNS lookup, and Moshi output for Identify.
 */
package camera.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.camera.core.impl.CameraInfoInternal;
import com.squareup.moshi.Moshi;
import device.CameraWrapper;
import holders.ResultHolder;
import ir.dorravo.analytics.messaging.Identify;
import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import org.junit.Test;
import pigeon.PigeonError;
import pigeon.StateMessage;
import pigeon.StateType;
import values.CameraValue;

public class CameraChannelHandlerTest {
    private static Object call(int kind, Object arg) {
        // One-slot array to capture the reply; this works only because handleCall replies before
        // it returns, otherwise the helper gives null.
        Object[] reply = new Object[1];
        new CameraChannelHandler(kind).handleCall(List.of(arg), value -> reply[0] = value);
        return reply[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Test
    public void callsAnswerThroughTheReply() {
        CameraInfoInternal info = new CameraInfoInternal("open", 2.5f);
        // Kind 18 unwraps the CameraWrapper and replies with its info; kinds 25 and 26 reply with
        // the camera or zoom state tagged by StateType.
        assertEquals(List.of(info), call(18, new CameraWrapper(info)));
        assertEquals(List.of(new StateMessage("open", StateType.CAMERA_STATE)), call(25, info));
        assertEquals(List.of(new StateMessage(2.5f, StateType.ZOOM_STATE)), call(26, info));
        CameraInfoInternal broken = new CameraInfoInternal(null, null) {
            @Override
            public Object getZoomState() {
                return CameraChannelHandlerTest.<RuntimeException>sneakyThrow(new PigeonError("zoom", "no zoom", "d"));
            }
        };
        // A PigeonError thrown by the camera comes back as code, message and details, in that
        // order.
        assertEquals(List.of("zoom", "no zoom", "d"), call(26, broken));
        CameraInfoInternal failing = new CameraInfoInternal(null, null) {
            @Override
            public Object getCameraState() {
                throw new IllegalStateException("closed");
            }
        };
        // Any other exception comes back as its simple class name followed by its toString(),
        // which includes the message.
        List<?> wrapped = (List<?>) call(25, failing);
        assertEquals("IllegalStateException", wrapped.get(0));
        assertEquals("java.lang.IllegalStateException: closed", wrapped.get(1));
    }

    @Test
    public void newInstanceReplies() {
        CameraChannelHandler handler = new CameraChannelHandler(17);
        // An empty list, a list with null details and a null argument are all accepted without
        // error, but a non-String code fails the cast.
        handler.handleNewInstance(List.of());
        handler.handleNewInstance(Arrays.asList("code", "message", null));
        handler.handleNewInstance(null);
        assertThrows(ClassCastException.class, () -> handler.handleNewInstance(List.of(1, "message", "d")));
    }

    @Test
    public void collectionKinds() {
        Class<?>[] types = {ArrayList.class, LinkedHashSet.class, TreeSet.class, ArrayDeque.class, LinkedHashMap.class,
            TreeMap.class, ConcurrentHashMap.class, ConcurrentSkipListMap.class};
        // Kinds 4 to 11 map in order onto the eight types above, for example kind 4 to ArrayList
        // and kind 11 to ConcurrentSkipListMap.
        for (int kind = 4; kind <= 11; kind++) {
            assertEquals(types[kind - 4], new CameraChannelHandler(null, kind).createCollection().getClass());
        }
    }

    @Test
    public void applyKinds() {
        assertEquals("v", new CameraChannelHandler(1).apply(new CameraValue("v")));
        assertEquals("a", new CameraChannelHandler(2).apply(new ResultHolder<>("a", "b")));
        assertEquals("b", new CameraChannelHandler(3).apply(new ResultHolder<>("a", "b")));
    }

    @Test
    public void acceptNeedsAPayload() {
        new CameraChannelHandler(0).accept(new PendingEvent("p"));
        // Kind 0 needs a non-null payload and throws NullPointerException without one.
        assertThrows(NullPointerException.class, () -> new CameraChannelHandler(0).accept(new PendingEvent(null)));
    }

    @Test
    public void authenticatesAndLooksUp() throws Exception {
        okhttp3.Response challenge = new okhttp3.Response.Builder().code(401).message("Unauthorized")
            .protocol(okhttp3.Protocol.HTTP_1_1).request(new okhttp3.Request.Builder().url("http://localhost/").build()).build();
        // In OkHttp, a null from an authenticator means the 401 is not retried with credentials.
        assertNull(new CameraChannelHandler(0).authenticate(null, challenge));
        assertTrue(new CameraChannelHandler(0).lookup("localhost").stream().allMatch(InetAddress::isLoopbackAddress));
    }

    @Test
    public void identifyJson() {
        var adapter = new Moshi.Builder().build().adapter(Identify.class);
        // Moshi leaves out null fields by default, so identity disappears when null while name
        // stays "identify".
        assertEquals("{\"identity\":\"u1\",\"name\":\"identify\"}", adapter.toJson(new Identify("u1")));
        assertEquals("{\"name\":\"identify\"}", adapter.toJson(new Identify(null)));
    }
}
