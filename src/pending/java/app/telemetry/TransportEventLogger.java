/*
 * Sends LogEvent payloads through one of two senders, chosen by the configured format. The
 * constructor gets a transport factory for the cct configuration a_2.g and always builds the proto
 * sender. It builds the JSON sender only when that configuration's b() set contains
 * b6.b_2.b("json"). log encodes each event with encodePayload and passes it to the chosen sender.
 */
package app.telemetry;

import android.content.Context;

public final class TransportEventLogger implements EventLogger {
    /**
     * Not final, and left null when the configuration lacks json, so log checks it for null before
     * use.
     */
    private cc.b_2<b6.f_2<byte[]>> jsonSender;
    private final cc.b_2<b6.f_2<byte[]>> protoSender;
    private final LoggingConfig loggingConfig;

    public TransportEventLogger(Context context, LoggingConfig loggingConfig) {
        this.loggingConfig = loggingConfig;
        com.google.android.datatransport.cct.a_2 cctConfig = com.google.android.datatransport.cct.a_2.g;
        d6.r_2.f(context);
        b6.g_2 transportFactory = d6.r_2.c().g(cctConfig);
        // The JSON sender only exists when the destination supports that encoding.
        if (cctConfig.b().contains(b6.b_2.b("json"))) {
            jsonSender = new db.t_2<>(new JsonEventProvider(transportFactory));
        }
        this.protoSender = new db.t_2<>(new MlSdkEventProvider(transportFactory));
    }

    @Override
    public final void log(LogEvent logEvent) {
        // Format 0 goes through the JSON sender, if there is one; any other format is sent as proto.
        if (this.loggingConfig.getFormat() == 0) {
            cc.b_2<b6.f_2<byte[]>> sender = jsonSender;
            // With format 0 and no JSON sender, the event is dropped without any error.
            if (sender != null) {
                sender.get().a(encodePayload(loggingConfig, logEvent));
                return;
            }
            return;
        }
        this.protoSender.get().a(encodePayload(loggingConfig, logEvent));
    }

    static b6.c_2<byte[]> encodePayload(LoggingConfig loggingConfig, LogEvent value) {
        // toBytes gets the same format number log used to pick the sender, with false as its
        // second argument.
        return b6.c_2.e(value.toBytes(loggingConfig.getFormat(), false));
    }
}
