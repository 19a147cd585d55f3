/*
 * An immutable, serializable pair of two values whose equality, hash code and text form all derive
 * from both elements; component1 and component2 return the same values as the getters.
 */
package app.util2;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair2<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Pair2(A first, B second) {
        super();
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Pair2)) {
            return false;
        } else {
            Pair2 pair = (Pair2)other;
            // Intrinsics.areEqual compares nullably, so two pairs holding nulls in the same
            // positions are equal; type arguments are not compared.
            if (!Intrinsics.areEqual(this.first, pair.first)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.second, pair.second);
            }
        }
    }

    @Override
    public int hashCode() {
        A first = this.first;
        // For first null and second "a", the hash is 0 * 31 + 97 = 97.
        int result = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.second;
        return result + (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A pair of 1 and 2 prints as (1, 2).
        builder.append('(').append(this.first).append(", ").append(this.second).append(')');
        return builder.toString();
    }
}
