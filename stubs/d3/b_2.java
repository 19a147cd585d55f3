// Stand-in for com.bumptech.glide.request.transition.Transition under its obfuscated name d3.b_2 (Glide 4): how a resource is shown (none here).
package d3;

public interface b_2<R> {
}
