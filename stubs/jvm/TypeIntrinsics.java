// Stand-in for kotlin.jvm.internal.TypeIntrinsics (kotlin-stdlib) under the package-truncated name jvm: d = beforeCheckcastToFunctionOfArity.
package jvm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TypeIntrinsics {
    private TypeIntrinsics() {
    }

    /** Obfuscated name of beforeCheckcastToFunctionOfArity: ClassCastException unless null or a function taking arity arguments. */
    public static Object d(Object object, int arity) {
        if (object != null && !isFunctionOfArity(object, arity)) {
            throw new ClassCastException(object.getClass().getName()
                    + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
        return object;
    }

    private static boolean isFunctionOfArity(Object object, int arity) {
        switch (arity) {
            case 0:
                return object instanceof Function0;
            case 1:
                return object instanceof Function1;
            case 2:
                return object instanceof Function2;
            default:
                return false;
        }
    }
}
