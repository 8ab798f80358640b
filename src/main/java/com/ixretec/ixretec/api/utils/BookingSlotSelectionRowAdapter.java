/*
 * Gson deserializer for slot form rows. It peeks at the row's type field, then either hands the
 * whole row back to the context as a BookingSlotRowSlot or builds the base row itself.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixretec.ixretec.api.model.BookingSlotRowSlot;
import com.ixretec.ixretec.api.model.BookingSlotSelectionRow;

import java.lang.reflect.Type;

/**
 * Reads a slot form row as a BookingSlotRowSlot when its "type" is "slot", and as a plain
 * BookingSlotSelectionRow (only its name) otherwise.
 */
public class BookingSlotSelectionRowAdapter implements JsonDeserializer<BookingSlotSelectionRow> {

    @Override
    public BookingSlotSelectionRow deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        JsonElement type = object.get("type");
        // The match is exact and case-sensitive, so "Slot", a missing type or a non-primitive type
        // all fall through to the plain row.
        if (type != null && type.isJsonPrimitive() && "slot".equals(type.getAsString())) {
            return context.deserialize(json, BookingSlotRowSlot.class);
        }
        // Built by hand: deserializing BookingSlotSelectionRow itself would come back here.
        JsonElement name = object.get("name");
        // A missing name, or a JSON null one, becomes the empty string.
        return new BookingSlotSelectionRow(name == null || name.isJsonNull() ? "" : name.getAsString());
    }
}
