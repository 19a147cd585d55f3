// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter (obfuscated as q1.h_2): e = createQuery, i = bind, j = handle (returns the rows changed).
package q1;

public abstract class h_2<T> extends p0_2 {
    public h_2(j0_2 database) {
        super(database);
    }

    public abstract void i(u1.n_2 statement, T entity);

    public int j(T entity) {
        u1.n_2 statement = b();
        try {
            i(statement, entity);
            return statement.w();
        } finally {
            h(statement);
        }
    }
}
