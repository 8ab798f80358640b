/*
 * Provides one shared encoder for ErrorStats values through INSTANCE, and the private constructor
 * prevents other instances. When the class loads, its static initializer tags five fields in
 * declaration order: durationMs 1, handledErrors 2, partiallyHandledErrors 3, unhandledErrors 4,
 * httpResponseCode 5. The three error counts take consecutive tags between the duration and the
 * response code.
 */
package app.telemetry;

import java.io.IOException;

final class ErrorStatsEncoder implements com.google.firebase.encoders.b_2<ErrorStats> {
    static final ErrorStatsEncoder INSTANCE = new ErrorStatsEncoder();

    private ErrorStatsEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // Anything other than an ErrorStats, or a context that is not c_2, throws
        // ClassCastException at these casts.
        ErrorStats errorStats = (ErrorStats) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("durationMs");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("handledErrors");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
        wb.a_2.b_2 descriptorBuilder3 = wb.a_2.a("partiallyHandledErrors");
        ProtoFieldBuilder protoFieldBuilder3 = new ProtoFieldBuilder();
        protoFieldBuilder3.setTag(3);
        descriptorBuilder3.b(protoFieldBuilder3.build()).a();
        wb.a_2.b_2 descriptorBuilder4 = wb.a_2.a("unhandledErrors");
        ProtoFieldBuilder protoFieldBuilder4 = new ProtoFieldBuilder();
        protoFieldBuilder4.setTag(4);
        descriptorBuilder4.b(protoFieldBuilder4.build()).a();
        wb.a_2.b_2 descriptorBuilder5 = wb.a_2.a("httpResponseCode");
        ProtoFieldBuilder protoFieldBuilder5 = new ProtoFieldBuilder();
        protoFieldBuilder5.setTag(5);
        descriptorBuilder5.b(protoFieldBuilder5.build()).a();
    }
}
