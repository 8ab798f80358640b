package app.telemetry;

import java.io.IOException;

/**
 * Shared encoder for TensorShape. The private constructor keeps INSTANCE the only object.
 */
final class TensorShapeEncoder implements com.google.firebase.encoders.b_2<TensorShape> {
    static final TensorShapeEncoder INSTANCE = new TensorShapeEncoder();

    private TensorShapeEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        TensorShape tensorShape = (TensorShape) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        // Field tags are type 1 and dims 2. These numbers must not be swapped or reused.
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("type");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("dims");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
    }
}
