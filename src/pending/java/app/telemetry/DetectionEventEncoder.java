/*
 * Provides one shared encoder for DetectionEvent values through the b_2 encoder interface of
 * com.google.firebase.encoders. Callers reach it through INSTANCE, because the private constructor
 * stops other classes from creating more. The static initializer runs once, when the class loads.
 * It builds one descriptor per field, each pairing a field name with a ProtoFieldBuilder tag:
 * errorCode 1, hasResult 2, isColdCall 3, imageInfo 4, detectorOptions 5.
 */
package app.telemetry;

import java.io.IOException;

final class DetectionEventEncoder implements com.google.firebase.encoders.b_2<DetectionEvent> {
    static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    private DetectionEventEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // The casts assume a DetectionEvent and a c_2 context, so any other argument type throws
        // ClassCastException here.
        DetectionEvent detectionEvent = (DetectionEvent) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("errorCode");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("hasResult");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
        wb.a_2.b_2 descriptorBuilder3 = wb.a_2.a("isColdCall");
        ProtoFieldBuilder protoFieldBuilder3 = new ProtoFieldBuilder();
        protoFieldBuilder3.setTag(3);
        descriptorBuilder3.b(protoFieldBuilder3.build()).a();
        wb.a_2.b_2 descriptorBuilder4 = wb.a_2.a("imageInfo");
        ProtoFieldBuilder protoFieldBuilder4 = new ProtoFieldBuilder();
        protoFieldBuilder4.setTag(4);
        descriptorBuilder4.b(protoFieldBuilder4.build()).a();
        wb.a_2.b_2 descriptorBuilder5 = wb.a_2.a("detectorOptions");
        ProtoFieldBuilder protoFieldBuilder5 = new ProtoFieldBuilder();
        protoFieldBuilder5.setTag(5);
        descriptorBuilder5.b(protoFieldBuilder5.build()).a();
    }
}
