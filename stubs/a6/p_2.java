// Stand-in for Gson's JsonPrimitive (obfuscated as a6.p_2).
package a6;

import com.google.gson.JsonPrimitive;

public class p_2 extends k_2 {
    public p_2(String value) {
        super(new JsonPrimitive(value));
    }
}
