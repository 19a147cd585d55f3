// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (kotlin-stdlib) under the package-truncated name jvm: the marker type of synthetic default-argument constructors; never instantiated.
package jvm;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
