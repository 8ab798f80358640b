/*
 * Provides one shared encoder for DetectorOptionsEvent values through INSTANCE. When the class
 * loads, its static initializer tags two fields: options 1 and errorCode 2.
 */
package app.telemetry;

import java.io.IOException;

final class DetectorOptionsEncoder implements com.google.firebase.encoders.b_2<DetectorOptionsEvent> {
    static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

    private DetectorOptionsEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // A wrong argument type fails here with ClassCastException before any field is handled.
        DetectorOptionsEvent detectorOptionsEvent = (DetectorOptionsEvent) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("options");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("errorCode");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
    }
}
