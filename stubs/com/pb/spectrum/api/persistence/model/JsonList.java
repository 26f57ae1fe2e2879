/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.pb.spectrum.api.persistence.model;

import java.util.ArrayList;
import java.util.List;

public class JsonList extends ArrayList<Object> {
    public JsonList() {
    }

    public JsonList(List<?> list) {
        super(list);
    }
}
