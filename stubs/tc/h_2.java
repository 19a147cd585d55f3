// Stand-in for retrofit2.HttpException under its obfuscated name tc.h_2 (Retrofit): a non-2xx answer; c = response.
package tc;

public class h_2 extends RuntimeException {
    private final n_2<?> response;

    public h_2(n_2<?> response) {
        super("HTTP " + response.b() + " " + response.e()
                + (response.errorBody() != null && !response.errorBody().isEmpty() ? ": " + response.errorBody() : ""));
        this.response = response;
    }

    public n_2<?> c() {
        return response;
    }
}
