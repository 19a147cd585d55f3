// Stand-in for Gson's JsonDeserializationContext (obfuscated as a6.i_2).
package a6;

public interface i_2 {
}
