package eb;

/**
 * Combines KCallable and Function and adds no members.
 */
public interface d_2<R> extends kotlin.reflect.KCallable<R>, kotlin.Function<R>
{
}
