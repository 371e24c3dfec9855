// Stand-in for Minecraft 1.12.2's net.minecraft.util.NonNullList (not the real class): a list that refuses nulls; withSize is fixed-size.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {

    private final List<E> delegate;
    private final E defaultElement;

    protected NonNullList(List<E> delegate, E defaultElement) {
        this.delegate = delegate;
        this.defaultElement = defaultElement;
    }

    /** create: an empty growable list */
    public static <E> NonNullList<E> func_191196_a() {
        return new NonNullList<E>(new ArrayList<E>(), null);
    }

    /** withSize: n slots, each holding fill */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        if (fill == null) {
            throw new NullPointerException("fill");
        }
        Object[] elements = new Object[size];
        Arrays.fill(elements, fill);
        return new NonNullList<E>(Arrays.asList((E[]) elements), fill);
    }

    @Override
    public E get(int i) {
        return delegate.get(i);
    }

    @Override
    public E set(int i, E element) {
        if (element == null) {
            throw new NullPointerException("element");
        }
        return delegate.set(i, element);
    }

    @Override
    public void add(int i, E element) {
        if (element == null) {
            throw new NullPointerException("element");
        }
        delegate.add(i, element);
    }

    @Override
    public E remove(int i) {
        return delegate.remove(i);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void clear() {
        if (defaultElement == null) {
            delegate.clear();
        } else {
            for (int i = 0; i < size(); i++) {
                set(i, defaultElement);
            }
        }
    }
}
