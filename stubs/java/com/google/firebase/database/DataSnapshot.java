package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for a read database node: its JSON value, children and mapping onto a class.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * The node's children, in the order the database gave them.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(object.opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    children.add(new DataSnapshot(array.opt(i)));
                }
            }
        }
        return children;
    }

    /**
     * The node's fields set on a new instance's public fields of the same names.
     */
    public <T> T getValue(Class<T> type) {
        try {
            T result = type.getConstructor().newInstance();
            // Firebase gives null for a node without data; this still returns a new instance.
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                for (Field field : type.getFields()) {
                    Object fieldValue = object.opt(field.getName());
                    if (fieldValue == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    // Non-string values become text in String fields, where Firebase's mapper
                    // would throw.
                    field.set(result, field.getType() == String.class ? String.valueOf(fieldValue) : fieldValue);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map the node onto " + type.getName(), e);
        }
    }
}
