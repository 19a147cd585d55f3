// Stand-in for com.bumptech.glide.request.transition.Transition under the truncated package "transition" (Glide 4).
package transition;

public interface Transition<R> {
}
