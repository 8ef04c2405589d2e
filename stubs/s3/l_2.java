/*
 * Stand-in for Flutter's MethodChannel.MethodCallHandler (the Flutter engine can't run here).
 */
package s3;

import Z2.a_2;

import h1.j_2;

public interface l_2 {
    void x(j_2 call, a_2 result);
}
