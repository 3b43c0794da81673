/*
 * Checks two things. ByteCountingOutputStream counts written bytes and keeps its count when a
 * negative length is rejected with IOException. RequestWrapper and ResponseWrapper forward every
 * method declared on ExtendedRequest and ExtendedResponse. Forwarding is shown by reflection:
 * recorder builds a dynamic proxy that logs each call's name and arguments, and check calls each
 * declared method on a wrapper and expects exactly that one log entry.
 */
package servlet.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ServletWrapperTest {

    @Test
    public void byteCountingOutputStreamCountsAndRejectsNegativeLength() throws IOException {
        ByteCountingOutputStream out = new ByteCountingOutputStream();
        out.write(7);
        out.write(new byte[10], 2, 5);
        // One byte from write(int) plus five from offset 2, length 5 gives 6.
        assertEquals(6, out.getCount());
        try {
            out.write(new byte[1], 0, -1);
            fail("negative length accepted");
        } catch (IOException expected) {
            // The rejected write must not change the count, which stays 6.
            assertEquals(6, out.getCount());
        }
    }

    /** Every method of the extended interface, called on the wrapper, reaches the wrapped object. */
    @Test
    public void wrappersHandEveryCallToTheWrappedObject() throws Exception {
        List<String> calls = new ArrayList<>();
        ExtendedRequest request = recorder(ExtendedRequest.class, calls);
        ExtendedResponse response = recorder(ExtendedResponse.class, calls);
        check(ExtendedRequest.class, new RequestWrapper(request), calls);
        check(ExtendedResponse.class, new ResponseWrapper(response), calls);
        // getRequest hands back the very object that was wrapped.
        assertSame(request, new RequestWrapper(request).getRequest());
    }

    private static void check(Class<?> type, Object wrapper, List<String> calls) throws Exception {
        // getDeclaredMethods covers only methods declared on the interface itself, not inherited
        // ones.
        for (Method method : type.getDeclaredMethods()) {
            // The log is cleared for each method, so a size of 1 means the wrapper made exactly
            // one call.
            calls.clear();
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> p = method.getParameterTypes()[i];
                // Arguments are chosen by parameter type: int gets 404, long gets 9L, boolean gets
                // true, and anything else gets "v" plus its index. For example, (String, int) gets
                // [v0, 404]. A reference parameter that cannot take a String would make invoke
                // throw IllegalArgumentException.
                args[i] = p == int.class ? 404 : p == long.class ? 9L : p == boolean.class ? true : "v" + i;
            }
            method.invoke(wrapper, args);
            assertEquals(method.getName(), 1, calls.size());
            // The expected text uses the same name-plus-Arrays.toString form the proxy logs, so
            // the same arguments must reach the wrapped object.
            assertEquals(method.getName() + java.util.Arrays.toString(args), calls.get(0));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // A no-argument call hands the handler null, which is logged as "name[]".
            calls.add(method.getName() + java.util.Arrays.toString(args == null ? new Object[0] : args));
            Class<?> r = method.getReturnType();
            // zeros lines up by index with the list below: boolean gets false, long gets 0L and
            // int gets 0. Returning null for these primitive return types would make the proxy
            // call throw; every other return type gets null.
            Object[] zeros = {false, 0L, 0};
            int i = java.util.Arrays.asList(boolean.class, long.class, int.class).indexOf(r);
            return i < 0 ? null : zeros[i];
        });
    }
}
