// Stand-in for com.bumptech.glide.load.Options (Glide 4): decode/transcode options (none used).
package com.bumptech.glide.load;

public final class Options {
    public Options() {
    }
}
