// Stand-in for androidx.navigation.NavDirections (Navigation): an action id and its arguments.
package androidx.navigation;

import android.os.Bundle;

public interface NavDirections {
    Bundle getArguments();

    int getActionId();
}
