/*
 * Provides one shared encoder for ImageLabelEvent values through INSTANCE, with a private
 * constructor. When the class loads, its static initializer tags four fields: category 1,
 * classificationConfidence 2, trackingId 3, labelCount 4. Each tag number matches the position of
 * its field in the initializer.
 */
package app.telemetry;

import java.io.IOException;

final class ImageLabelEncoder implements com.google.firebase.encoders.b_2<ImageLabelEvent> {
    static final ImageLabelEncoder INSTANCE = new ImageLabelEncoder();

    private ImageLabelEncoder() {
    }

    @Override
    public final void a(Object obj, Object context) throws IOException {
        // The casts throw ClassCastException if the object is not an ImageLabelEvent or the
        // context is not c_2.
        ImageLabelEvent imageLabelEvent = (ImageLabelEvent) obj;
        com.google.firebase.encoders.c_2 encoderContext = (com.google.firebase.encoders.c_2) context;
        throw null;
    }

    static {
        wb.a_2.b_2 descriptorBuilder = wb.a_2.a("category");
        ProtoFieldBuilder protoFieldBuilder = new ProtoFieldBuilder();
        protoFieldBuilder.setTag(1);
        descriptorBuilder.b(protoFieldBuilder.build()).a();
        wb.a_2.b_2 descriptorBuilder2 = wb.a_2.a("classificationConfidence");
        ProtoFieldBuilder protoFieldBuilder2 = new ProtoFieldBuilder();
        protoFieldBuilder2.setTag(2);
        descriptorBuilder2.b(protoFieldBuilder2.build()).a();
        wb.a_2.b_2 descriptorBuilder3 = wb.a_2.a("trackingId");
        ProtoFieldBuilder protoFieldBuilder3 = new ProtoFieldBuilder();
        protoFieldBuilder3.setTag(3);
        descriptorBuilder3.b(protoFieldBuilder3.build()).a();
        wb.a_2.b_2 descriptorBuilder4 = wb.a_2.a("labelCount");
        ProtoFieldBuilder protoFieldBuilder4 = new ProtoFieldBuilder();
        protoFieldBuilder4.setTag(4);
        descriptorBuilder4.b(protoFieldBuilder4.build()).a();
    }
}
