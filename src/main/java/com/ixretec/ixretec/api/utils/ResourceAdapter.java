/*
 * Gson adapter for the Resource hierarchy. It reads resource_type through the context as a
 * ResourceTypeEnum, then re-reads the whole object as a Directory or a File.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Resource;

import java.lang.reflect.Type;

/**
 * Reads a Resource as a Directory when its resource_type is "directory" and as a File otherwise;
 * writes it with the fields of its own class.
 */
public class ResourceAdapter implements JsonDeserializer<Resource>, JsonSerializer<Resource> {

    @Override
    public Resource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonElement type = json.getAsJsonObject().get("resource_type");
        // A missing resource_type, or a name the enum does not know, reads as null and so ends up
        // as a File.
        Resource.ResourceTypeEnum resourceType =
                context.deserialize(type, Resource.ResourceTypeEnum.class);
        if (resourceType == Resource.ResourceTypeEnum.DIRECTORY) {
            return context.deserialize(json, Directory.class);
        }
        return context.deserialize(json, File.class);
    }

    @Override
    public JsonElement serialize(Resource src, Type typeOfSrc, JsonSerializationContext context) {
        // Passing src.getClass() makes the context write the subclass's own fields as well as
        // those declared on Resource.
        return context.serialize(src, src.getClass());
    }
}
