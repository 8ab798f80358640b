/*
 * Provides one shared encoder for DetectorEvent values, reached through INSTANCE because the
 * constructor is private. When the class loads, its static initializer gives each of four fields a
 * ProtoFieldBuilder tag: errorCode 1, isColdCall 2, imageInfo 3, detectorOptions 4. Unlike the
 * detection encoder, this one has no hasResult field, so its tags shift down by one.
 */
package app.telemetry;

import java.io.IOException;

final class DetectorEventEncoder implements com.google.firebase.encoders.b_2<DetectorEvent> {
    static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

    private DetectorEventEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // Passing anything other than a DetectorEvent, or a context that is not c_2, throws
        // ClassCastException.
        DetectorEvent detectorEvent = (DetectorEvent) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("errorCode");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("isColdCall");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
        wb.a_2.b_2 descriptorBuilder3 = wb.a_2.a("imageInfo");
        ProtoFieldBuilder protoFieldBuilder3 = new ProtoFieldBuilder();
        protoFieldBuilder3.setTag(3);
        descriptorBuilder3.b(protoFieldBuilder3.build()).a();
        wb.a_2.b_2 descriptorBuilder4 = wb.a_2.a("detectorOptions");
        ProtoFieldBuilder protoFieldBuilder4 = new ProtoFieldBuilder();
        protoFieldBuilder4.setTag(4);
        descriptorBuilder4.b(protoFieldBuilder4.build()).a();
    }
}
