// Stand-in for Flutter's messenger to the Dart side (the Flutter host is not served here): it is
// handed each method call that a channel sends.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Flutter's send takes the channel and an encoded ByteBuffer; this stub takes the method and
     * arguments unencoded.
     */
    void send(String channel, String method, Object arguments);
}
