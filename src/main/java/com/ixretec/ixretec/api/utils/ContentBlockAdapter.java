/*
 * Gson adapter for ContentBlock. Reading first parses the type field through the context as a
 * ContentBlockType, then re-reads the whole object as the matching subclass. Writing hands the
 * block back to the context under its runtime class.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixretec.ixretec.api.model.ButtonContentBlock;
import com.ixretec.ixretec.api.model.ContentBlock;
import com.ixretec.ixretec.api.model.ContentBlockType;
import com.ixretec.ixretec.api.model.FileContentBlock;
import com.ixretec.ixretec.api.model.ImageContentBlock;
import com.ixretec.ixretec.api.model.TextContentBlock;

import java.lang.reflect.Type;

/**
 * Chooses the ContentBlock subclass from the block's "type" field; a block of an unknown type
 * reads as null. Writes a block with the fields of its own class, "type" included.
 */
public class ContentBlockAdapter implements JsonDeserializer<ContentBlock>, JsonSerializer<ContentBlock> {

    @Override
    public ContentBlock deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Gson's enum adapter yields null for a name it does not know. A missing type passes null
        // into the context, which also reads as null.
        ContentBlockType type =
                context.deserialize(json.getAsJsonObject().get("type"), ContentBlockType.class);
        if (type == null) {
            return null;
        }
        // The type was parsed only to choose a class; each case then parses the same JSON again,
        // all fields included, as that subclass.
        switch (type) {
            case TEXT:
                return context.deserialize(json, TextContentBlock.class);
            case BUTTON:
                return context.deserialize(json, ButtonContentBlock.class);
            case IMAGES:
                return context.deserialize(json, ImageContentBlock.class);
            case FILES:
                return context.deserialize(json, FileContentBlock.class);
            // Covers enum constants that have no case here; they too read as null.
            default:
                return null;
        }
    }

    @Override
    public JsonElement serialize(ContentBlock src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, src.getClass());
    }
}
