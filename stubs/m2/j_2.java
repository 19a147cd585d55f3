// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy under its obfuscated name m2.j_2 (Glide 4): a = ALL, b = NONE, c = DATA, d = RESOURCE, e = AUTOMATIC (kept on the request; nothing is cached here).
package m2;

public final class j_2 {
    public static final j_2 a = new j_2("ALL");
    public static final j_2 b = new j_2("NONE");
    public static final j_2 c = new j_2("DATA");
    public static final j_2 d = new j_2("RESOURCE");
    public static final j_2 e = new j_2("AUTOMATIC");

    private final String name;

    private j_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
