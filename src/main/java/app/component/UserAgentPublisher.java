/*
 * Declares the single method that returns the user agent text to callers.
 */
package app.component;

/**
 * Publishes the user agent built from the registered library versions.
 */
public interface UserAgentPublisher {

    String getUserAgent();
}
