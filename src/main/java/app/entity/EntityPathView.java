/*
 * View contract for a screen that opens an entity by its id.
 */
package app.entity;

import app.mvp.MvpView;

public interface EntityPathView extends MvpView {
    void showEntity(int entityId);
}
