// Stand-in for androidx.room.EntityInsertionAdapter (obfuscated as q1.i_2): e = createQuery, i = bind, j = insert.
package q1;

public abstract class i_2<T> extends p0_2 {
    public i_2(j0_2 database) {
        super(database);
    }

    public abstract void i(u1.n_2 statement, T entity);

    public void j(T entity) {
        u1.n_2 statement = b();
        try {
            i(statement, entity);
            statement.executeInsert();
        } finally {
            h(statement);
        }
    }
}
