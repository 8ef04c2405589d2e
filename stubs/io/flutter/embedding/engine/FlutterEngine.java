/*
 * Stand-in for Flutter's FlutterEngine (the engine and the Dart code can't run here). It routes
 * calls by channel name: from Dart to the Java handler registered for the channel, and from Java
 * to the Dart-side handler that the code playing Dart registered for it.
 */
package io.flutter.embedding.engine;

import Z2.a_2;

import h1.j_2;

import java.util.HashMap;
import java.util.Map;

import s3.l_2;

public class FlutterEngine {
    private final Map<String, l_2> javaHandlers = new HashMap<>();
    private final Map<String, l_2> dartHandlers = new HashMap<>();

    public void setMethodCallHandler(String channel, l_2 handler) {
        javaHandlers.put(channel, handler);
    }

    public void setDartHandler(String channel, l_2 handler) {
        dartHandlers.put(channel, handler);
    }

    // A call from Dart; with no Java handler on the channel it is not implemented.
    public void invokeFromDart(String channel, j_2 call, a_2 result) {
        l_2 handler = javaHandlers.get(channel);
        if (handler == null) {
            result.a();
        } else {
            handler.x(call, result);
        }
    }

    // A call to Dart; result may be null, and with no Dart handler on the channel it is not
    // implemented.
    public void invokeOnDart(String channel, j_2 call, a_2 result) {
        l_2 handler = dartHandlers.get(channel);
        if (handler != null) {
            handler.x(call, result);
        } else if (result != null) {
            result.a();
        }
    }
}
