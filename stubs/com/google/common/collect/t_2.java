// Stand-in for Guava's ImmutableList under its R8 name t_2: w(e) is ImmutableList.of(e), handed on to the real Guava.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.List;

public class t_2 extends AbstractList<Object> {
    private final List<Object> items;

    private t_2(List<Object> items) {
        this.items = items;
    }

    public static t_2 w(Object element) {
        return new t_2(ImmutableList.of(element));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
