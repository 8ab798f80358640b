/*
 * Provides one shared encoder for InferenceStats values through INSTANCE. When the class loads,
 * its static initializer tags three fields: logEventKey 1, eventCount 2, inferenceDurationStats 3,
 * in that order.
 */
package app.telemetry;

import java.io.IOException;

final class InferenceStatsEncoder implements com.google.firebase.encoders.b_2<InferenceStats> {
    static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    private InferenceStatsEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // Arguments of other types throw ClassCastException at these two casts.
        InferenceStats inferenceStats = (InferenceStats) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("logEventKey");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("eventCount");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
        wb.a_2.b_2 descriptorBuilder3 = wb.a_2.a("inferenceDurationStats");
        ProtoFieldBuilder protoFieldBuilder3 = new ProtoFieldBuilder();
        protoFieldBuilder3.setTag(3);
        descriptorBuilder3.b(protoFieldBuilder3.build()).a();
    }
}
