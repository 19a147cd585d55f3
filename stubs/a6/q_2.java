// Stand-in for Gson's JsonSerializationContext (obfuscated as a6.q_2).
package a6;

public interface q_2 {
}
