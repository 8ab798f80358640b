/*
 * Converts between GenericResource and Resource, singly or as lists, by serializing the source to
 * JSON and parsing it back as the target type. Both directions share one Gson, so the date pattern
 * used for writing matches the one used for reading. Reading Resource is routed through
 * ResourceAdapter.
 */
package com.ixretec.ixretec.api.utils;

import com.ixretec.ixretec.api.model.GenericResource;
import com.ixretec.ixretec.api.model.Resource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GenericResourceTransformer {
    Gson gson ;

    public GenericResourceTransformer() {
        // The date pattern stops at seconds, so millisecond values are lost in each conversion.
        gson = new GsonBuilder().
                setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                .registerTypeAdapter(Resource.class, new ResourceAdapter())
                .create();
    }

    public Resource fromGenericResource(GenericResource genericResource) {
        return gson.fromJson(gson.toJson(genericResource), Resource.class);
    }

    public List<Resource> fromGenericResources(List<GenericResource> genericResources) {
        // The TypeToken preserves the element type; with a plain List, Gson would produce maps
        // rather than Resource objects.
        Type type = new TypeToken<List<Resource>>() {
        }.getType();
        return gson.fromJson(gson.toJson(genericResources), type);
    }


    public GenericResource toGenericResource(Resource resource) {
        return gson.fromJson(gson.toJson(resource), GenericResource.class);
    }

    public List<GenericResource> toGenericResource(List<Resource> resources) {
        Type type = new TypeToken<List<GenericResource>>() {
        }.getType();
        return gson.fromJson(gson.toJson(resources), type);
    }
}
