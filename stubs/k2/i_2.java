// Stand-in for com.bumptech.glide.load.Options under its obfuscated name k2.i_2 (Glide 4): decode/transcode options (none used).
package k2;

public final class i_2 {
    public i_2() {
    }
}
