/*
 * Reads a required, non-null uid argument out of an Android Bundle into a holder with no setters
 * and with value equality. Instances come only from fromBundle, which rejects a missing or null
 * uid with IllegalArgumentException. As a result, getUid on any instance returns a non-null
 * string.
 */
package submission;

import android.os.Bundle;

import java.util.HashMap;

public class ViewFragmentArgs
{
    private final HashMap values;

    private ViewFragmentArgs()
    {
        this.values = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static ViewFragmentArgs fromBundle(Bundle bundle)
    {
        ViewFragmentArgs __result = new ViewFragmentArgs();

        // Setting the class loader before reading lets the bundle unparcel its contents with this
        // class's loader.
        bundle.setClassLoader(ViewFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("uid"))
        {
            String uid = bundle.getString("uid");

            if (uid == null)
            {
                throw new IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.");
            }

            __result.values.put("uid", uid);
        }
        else
        {
            throw new IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public String getUid()
    {
        return (String)this.values.get("uid");
    }

    public boolean equals(Object object)
    {
        if (this == object)
            return true;

        if (object != null && getClass() == object.getClass())
        {
            ViewFragmentArgs that = (ViewFragmentArgs)object;

            // Both the presence of the key and the uid value must match for the two objects to be
            // equal.
            if (this.values.containsKey("uid") != that.values.containsKey("uid"))
                return false;

            if (this.getUid() != null ? !this.getUid().equals(that.getUid()) : that.getUid() != null)
                return false;

            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // A null uid hashes to 31; uid "a" gives 31 + 97 = 128.
        return 31 + (this.getUid() != null ? this.getUid().hashCode() : 0);
    }

    public String toString()
    {
        return "ViewFragmentArgs{uid=" + this.getUid() + "}";
    }
}
