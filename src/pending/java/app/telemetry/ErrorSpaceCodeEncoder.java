/*
 * Provides one shared encoder for ErrorSpaceCode values through INSTANCE. When the class loads,
 * its static initializer tags errorSpace as 1 and errorCode as 2, so the space comes before the
 * code in tag order.
 */
package app.telemetry;

import java.io.IOException;

final class ErrorSpaceCodeEncoder implements com.google.firebase.encoders.b_2<ErrorSpaceCode> {
    static final ErrorSpaceCodeEncoder INSTANCE = new ErrorSpaceCodeEncoder();

    private ErrorSpaceCodeEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // An argument of any other type throws ClassCastException at this cast.
        ErrorSpaceCode errorSpaceCode = (ErrorSpaceCode) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("errorSpace");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("errorCode");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
    }
}
