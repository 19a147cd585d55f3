// Stand-in for butterknife.Unbinder (Butter Knife): what a binding returns; unbind() has a default so bindings may leave it out.
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
    };

    default void unbind() {
    }
}
