/*
 * Each get call passes the stored transport the name FIREBASE_ML_SDK, the byte[] class,
 * b6.b_2.b("proto") and ProtoSerializer.INSTANCE, then returns its result.
 */
package app.telemetry;

public final class MlSdkEventProvider implements cc.b_2 {
    public final b6.g_2 transport;

    public MlSdkEventProvider(b6.g_2 transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        return transport.a("FIREBASE_ML_SDK", byte[].class, b6.b_2.b("proto"), ProtoSerializer.INSTANCE);
    }
}
