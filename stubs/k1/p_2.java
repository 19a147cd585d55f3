// Stand-in for androidx.navigation.NavDirections under its obfuscated name k1.p_2 (Navigation): a() = getArguments, b() = getActionId.
package k1;

import android.os.Bundle;

public interface p_2 {
    Bundle a();

    int b();
}
