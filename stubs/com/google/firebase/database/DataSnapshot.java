/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value of one
 * node of the JSON file, a JSONObject, a leaf value or null.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The child nodes in key order; none for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            List<String> names = new ArrayList<>();
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                names.add(keys.next());
            }
            // Plain string order, so "10" precedes "9"; Firebase puts integer-like keys first,
            // numerically.
            Collections.sort(names);
            for (String name : names) {
                children.add(new DataSnapshot(node.opt(name)));
            }
        }
        return children;
    }

    /** A new instance of valueType whose fields are filled from the children of the same name. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            throw new IllegalArgumentException("Can't convert " + value + " to " + valueType.getName());
        }
        JSONObject node = (JSONObject) value;
        try {
            T instance = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                Object child = node.opt(field.getName());
                if (child == null || child == JSONObject.NULL) {
                    continue;
                }
                field.setAccessible(true);
                field.set(instance, field.getType() == String.class ? String.valueOf(child) : child);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't convert to " + valueType.getName(), e);
        }
    }
}
