/*
 * Process-wide singleton holding one storage and one network module, created on the first
 * getInstance call through the holder class, which the JVM initializes once even under concurrent
 * access. Each getter builds a new presenter or manager around the shared repositories.
 */
package app.submissions2;

import app.submissions.SubmissionsPresenter;

import app.submissions.manage.SubmissionsManager;

import submission.SubmissionPresenter;

public class ServiceLocator {

    private static class InstanceHolder {
        private static final ServiceLocator INSTANCE = new ServiceLocator();
    }

    public SubmissionsStorage storage;
    public NetworkModule networkModule;

    private ServiceLocator() {
        // Storage must come first because the network module reads its DAOs in its constructor.
        storage = new SubmissionsStorage();
        networkModule = new NetworkModule(storage);
    }

    public static ServiceLocator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public SubmissionsPresenter getSubmissionsPresenter() {
        return new SubmissionsPresenter(networkModule.uploadRepository);
    }

    public SubmissionsManager getSubmissionsManager() {
        return new SubmissionsManager(networkModule.uploadRepository, networkModule.submissionRepository);
    }

    public SubmissionPresenter getSubmissionPresenter() {
        return new SubmissionPresenter(networkModule.uploadRepository, networkModule.submissionRepository);
    }

}
