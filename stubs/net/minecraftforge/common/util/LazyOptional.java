// Stand-in for Forge: a lazily resolved value that is absent once invalidated.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Unlike Forge's LazyOptional, this stub keeps no invalidation listeners, so invalidate only
 * clears the flag.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T value;
    private boolean valid;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
        this.valid = supplier != null;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * A null from the supplier is returned as is and asked for again on the next call, whereas
     * Forge throws IllegalStateException.
     */
    private T resolve() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }

    public boolean isPresent() {
        return valid;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (valid) {
            consumer.accept(resolve());
        }
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        if (!valid) {
            return empty();
        }
        U mapped = mapper.apply(resolve());
        return mapped == null ? empty() : LazyOptional.of(() -> mapped);
    }

    public T orElse(T other) {
        return valid ? resolve() : other;
    }

    public void invalidate() {
        valid = false;
    }
}
