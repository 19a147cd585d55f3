// Stand-in for okhttp3.MultipartBody under its obfuscated name nb.a0_2 (OkHttp): c_2 = MultipartBody.Part, carrying a real okhttp3 part (OkHttp 4.12 is on the class path).
package nb;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class a0_2 {
    private a0_2() {
    }

    public static final class c_2 {
        private final MultipartBody.Part part;

        private c_2(MultipartBody.Part part) {
            this.part = part;
        }

        public static c_2 createFormData(String name, String filename, RequestBody body) {
            return new c_2(MultipartBody.Part.createFormData(name, filename, body));
        }

        public MultipartBody.Part part() {
            return part;
        }
    }
}
