// Stand-in for Gson's JsonElement (obfuscated as a6.k_2): i = getAsString.
package a6;

import com.google.gson.JsonElement;

public class k_2 {
    final JsonElement element;

    k_2(JsonElement element) {
        this.element = element;
    }

    public String i() {
        return element.getAsString();
    }
}
