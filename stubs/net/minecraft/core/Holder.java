// Stand-in for the game's Holder: wraps a registered value.
package net.minecraft.core;

public class Holder<T> {

    private final T value;

    public Holder(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
