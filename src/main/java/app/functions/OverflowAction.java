package app.functions;

/**
 * What a bounded buffer does when it overflows; BufferedOperator keeps one.
 */
public interface OverflowAction {
}
