/*
 * Stand-in for Flutter's MethodCall (the Flutter engine can't run here): the method name in n and
 * its arguments.
 */
package h1;

import java.util.Map;

public final class j_2 {
    public final Object n;
    public final Object arguments;

    public j_2(String method, Object arguments) {
        this.n = method;
        this.arguments = arguments;
    }

    // The value under key when the arguments are a Map, else null.
    public Object k(String key) {
        return arguments instanceof Map ? ((Map<?, ?>) arguments).get(key) : null;
    }
}
