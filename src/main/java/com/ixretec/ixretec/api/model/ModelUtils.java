package com.ixretec.ixretec.api.model;

/**
 * Final and without members, so it adds no behaviour to the model package.
 */
public final class ModelUtils {
}
