/*
 * A process-wide singleton that holds one pending download list and its total size. set copies the
 * list in and the getters copy it out, all under the instance lock. clear resets both and then
 * calls every registered listener. The listeners sit in a copy-on-write list, so one may add or
 * remove listeners while clear is iterating.
 */
package data;

import com.belbeza.lucid.mobile.app.service.model.Download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloads handed from the downloads screen to DownloadService: the list of files to fetch and
 * their total size in bytes. The service clears it when its run ends, which tells the listeners
 * (on the thread that clears) that the run is over.
 */
public final class DownloadStore {

    /** Told when the store is cleared, i.e. when a download run has ended. */
    public interface OnClearedListener {
        void onCleared();
    }

    private static final DownloadStore INSTANCE = new DownloadStore();

    private final List<OnClearedListener> listeners = new CopyOnWriteArrayList<>();

    private List<Download> downloads = Collections.emptyList();
    private long totalSize;

    private DownloadStore() {
    }

    public static DownloadStore instance() {
        return INSTANCE;
    }

    public synchronized void set(List<Download> downloads, long totalSize) {
        // The list is copied, so later changes to the caller's list do not reach the store.
        this.downloads = new ArrayList<>(downloads);
        this.totalSize = totalSize;
    }

    public synchronized boolean hasData() {
        // This is false both before any set and after clear, since both leave an empty list.
        return !downloads.isEmpty();
    }

    public synchronized List<Download> getDownloads() {
        return new ArrayList<>(downloads);
    }

    public synchronized long getTotalSize() {
        return totalSize;
    }

    public void clear() {
        synchronized (this) {
            downloads = Collections.emptyList();
            totalSize = 0;
        }
        // Listeners are called after the lock is released, so a listener may read the store again
        // without the clearing thread still holding it.
        for (OnClearedListener listener : listeners) {
            listener.onCleared();
        }
    }

    public void addListener(OnClearedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnClearedListener listener) {
        listeners.remove(listener);
    }
}
