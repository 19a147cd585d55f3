// Stand-in for androidx.room.Room (Room): databaseBuilder gives a RoomDatabase.Builder.
package androidx.room;

import android.content.Context;

public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        // No check is made on the name here, while Room throws IllegalArgumentException for a null
        // or blank database name.
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
