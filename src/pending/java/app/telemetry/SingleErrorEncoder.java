package app.telemetry;

import java.io.IOException;

/**
 * Shared encoder for ErrorCodeEvent, and the private constructor keeps INSTANCE the only object.
 */
final class SingleErrorEncoder implements com.google.firebase.encoders.b_2<ErrorCodeEvent> {
    static final SingleErrorEncoder INSTANCE = new SingleErrorEncoder();

    private SingleErrorEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        ErrorCodeEvent errorCodeEvent = (ErrorCodeEvent) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        // errorCode has tag 1, the only field of this type.
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("errorCode");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
    }
}
