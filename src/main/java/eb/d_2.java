package eb;

/**
 * Combines a_2 and la.c_2 and adds no members.
 */
public interface d_2<R> extends a_2<R>, la.c_2<R>
{
}
