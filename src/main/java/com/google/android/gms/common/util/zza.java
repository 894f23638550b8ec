/*
 * Set implementation backed by an ArrayMap that maps each element to itself, so membership,
 * removal and size all go through the map's keys. add and remove call containsKey first so they
 * can report whether the set changed. addAll takes a bulk putAll path when the source is another
 * zza.
 */
package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public class zza<E> extends AbstractSet<E> {
    private final ArrayMap<E, E> ˎ = new ArrayMap();

    @Override
    public boolean add(E e) {
        if (this.ˎ.containsKey(e)) {
            return false;
        }
        this.ˎ.put(e, e);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        return collection instanceof zza ? ˋ((zza) collection) : super.addAll(collection);
    }

    @Override
    public void clear() {
        this.ˎ.clear();
    }

    @Override
    public boolean contains(Object obj) {
        return this.ˎ.containsKey(obj);
    }

    @Override
    public Iterator<E> iterator() {
        return this.ˎ.keySet().iterator();
    }

    @Override
    public boolean remove(Object obj) {
        if (!this.ˎ.containsKey(obj)) {
            return false;
        }
        this.ˎ.remove(obj);
        return true;
    }

    @Override
    public int size() {
        return this.ˎ.size();
    }

    public boolean ˋ(zza<? extends E> other) {
        int size = size();
        this.ˎ.putAll((SimpleArrayMap<? extends E, ? extends E>) other.ˎ);
        // Growth in size shows whether any new element arrived: this {a,b} merged with {b,c} goes
        // from 2 to 3, so the method returns true.
        return size() > size;
    }
}
