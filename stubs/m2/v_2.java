// Stand-in for com.bumptech.glide.load.engine.Resource under its obfuscated name m2.v_2 (Glide 4): get(), b() = recycle.
package m2;

public interface v_2<Z> {
    Z get();

    void b();
}
