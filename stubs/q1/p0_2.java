// Stand-in for androidx.room.SharedSQLiteStatement (obfuscated as q1.p0_2): e = createQuery, b = acquire, h = release.
package q1;

public abstract class p0_2 {
    protected final j0_2 database;

    public p0_2(j0_2 database) {
        this.database = database;
    }

    public abstract String e();

    public u1.n_2 b() {
        return new u1.n_2(database.db.compileStatement(e()));
    }

    public void h(u1.n_2 statement) {
        statement.close();
    }
}
