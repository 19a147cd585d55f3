// Stand-in for com.bumptech.glide.request.transition.Transition (Glide 4): how a resource is shown (none here).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
