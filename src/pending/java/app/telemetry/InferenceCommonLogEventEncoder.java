/*
 * Provides one shared encoder for InferenceCommonLogEvent values through INSTANCE. When the class
 * loads, its static initializer tags three fields: inferenceCommonLogEvent 1, options 2, imageInfo
 * 3. The first field has the same name as the encoded type.
 */
package app.telemetry;

import java.io.IOException;

final class InferenceCommonLogEventEncoder implements com.google.firebase.encoders.b_2<InferenceCommonLogEvent> {
    static final InferenceCommonLogEventEncoder INSTANCE =
            new InferenceCommonLogEventEncoder();

    private InferenceCommonLogEventEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // Any argument that is not an InferenceCommonLogEvent, with a c_2 context, throws
        // ClassCastException here.
        InferenceCommonLogEvent inferenceCommonLogEvent = (InferenceCommonLogEvent) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("inferenceCommonLogEvent");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("options");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
        wb.a_2.b_2 descriptorBuilder3 = wb.a_2.a("imageInfo");
        ProtoFieldBuilder protoFieldBuilder3 = new ProtoFieldBuilder();
        protoFieldBuilder3.setTag(3);
        descriptorBuilder3.b(protoFieldBuilder3.build()).a();
    }
}
