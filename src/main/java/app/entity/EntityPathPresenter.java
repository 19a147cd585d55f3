/*
 * Presenter contract for opening the entity found by a factsheet path.
 */
package app.entity;

import app.mvp.MvpPresenter;

public interface EntityPathPresenter extends MvpPresenter<EntityPathView> {
    void getEntityUsingPath(String pathname);
}
