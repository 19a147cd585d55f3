/*
 * Represents a result as a bare Object: a success is the value itself and a failure is a Failure
 * wrapping a Throwable. The static checks tell the two apart only by testing for Failure, and
 * Failure supplies value-based equality, hashing and text for the error case.
 */
package app.util2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Result2<T> implements Serializable {

    public static final Companion companion = new Companion(null);
    
    public static <T> Object success(Object value) {
        // No wrapping happens, so success(x) returns x itself and the caller's value is passed on
        // as is.
        return value;
    }

    public static final Throwable exceptionOrNull(Object value) {
        Throwable exception;
        if (value instanceof Failure) {
            exception = ((Failure)value).exception;
        } else {
            exception = null;
        }

        return exception;
    }

    public static final boolean isFailure(Object value) {
        return value instanceof Failure;
    }

    /**
     * Any value that is not a Failure counts as success, including null.
     */
    public static final boolean isSuccess(Object value) {
        boolean success;
        if (!(value instanceof Failure)) {
            success = true;
        } else {
            success = false;
        }

        return success;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final class Failure implements Serializable {

        /**
         * The constructor rejects a null exception, so hashCode can call exception.hashCode()
         * without a null check.
         */
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal under equals, which Throwable
            // itself leaves as identity.
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure)other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Failure(").append(this.exception).append(')');
            return builder.toString();
        }
    }
}
