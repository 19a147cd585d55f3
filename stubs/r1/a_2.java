// Stand-in for androidx.room.migration.Migration (obfuscated as r1.a_2): a = migrate.
package r1;

public abstract class a_2 {
    public final int startVersion;
    public final int endVersion;

    public a_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void a(u1.j_2 database);
}
