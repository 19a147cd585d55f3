// Stand-in for Gson's FieldNamingPolicy (obfuscated as a6.c_2).
package a6;

import com.google.gson.FieldNamingPolicy;

public enum c_2 {
    LOWER_CASE_WITH_UNDERSCORES(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

    final FieldNamingPolicy policy;

    c_2(FieldNamingPolicy policy) {
        this.policy = policy;
    }
}
