package eb;

/**
 * Combines KCallable and Function and adds no members.
 */
public interface KFunction<R> extends kotlin.reflect.KCallable<R>, kotlin.Function<R>
{
}
