/*
 * Maps service config JSON to and from the ServiceConfig subclass for each of three service types,
 * using the service_type member as the tag. Reading checks the tag and hands the whole object back
 * to the Gson context, typed as the chosen subclass. Writing serializes by runtime class and then
 * stamps the tag, so a written IssueReportingConfig, RenmenixConfig or TurnoverConfig reads back
 * as the same class.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixretec.ixretec.api.model.IssueReportingConfig;
import com.ixretec.ixretec.api.model.IxretecService;
import com.ixretec.ixretec.api.model.RenmenixConfig;
import com.ixretec.ixretec.api.model.ServiceConfig;
import com.ixretec.ixretec.api.model.TurnoverConfig;

import java.lang.reflect.Type;

/**
 * Reads a service's config object into the ServiceConfig subclass named by its "service_type"
 * field (an IxretecService wire value); other types read as null. Writes the subclass's fields
 * and puts "service_type" back.
 */
public class ServiceConfigAdapter implements JsonDeserializer<ServiceConfig>, JsonSerializer<ServiceConfig> {
    private static final String TYPE = "service_type";

    @Override
    public ServiceConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsJsonObject throws if the config is not a JSON object. A missing tag, or one that is
        // an object, array or JSON null, gives null.
        JsonElement type = json.getAsJsonObject().get(TYPE);
        if (type == null || !type.isJsonPrimitive()) {
            return null;
        }
        // A numeric tag passes the primitive check and is compared as its string form; matching is
        // exact and case-sensitive.
        String value = type.getAsString();
        if (IxretecService.ISSUEREPORTING.getValue().equals(value)) {
            return context.deserialize(json, IssueReportingConfig.class);
        }
        if (IxretecService.RENMENIX.getValue().equals(value)) {
            return context.deserialize(json, RenmenixConfig.class);
        }
        if (IxretecService.TURNOVER.getValue().equals(value)) {
            return context.deserialize(json, TurnoverConfig.class);
        }
        return null;
    }

    @Override
    public JsonElement serialize(ServiceConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = context.serialize(src, src.getClass()).getAsJsonObject();
        // addProperty runs after serialization, so the tag replaces any member of the same name.
        // Any other ServiceConfig subclass is written untagged and, unless its own fields supply
        // service_type, reads back as null.
        if (src instanceof IssueReportingConfig) {
            object.addProperty(TYPE, IxretecService.ISSUEREPORTING.getValue());
        } else if (src instanceof RenmenixConfig) {
            object.addProperty(TYPE, IxretecService.RENMENIX.getValue());
        } else if (src instanceof TurnoverConfig) {
            object.addProperty(TYPE, IxretecService.TURNOVER.getValue());
        }
        return object;
    }
}
