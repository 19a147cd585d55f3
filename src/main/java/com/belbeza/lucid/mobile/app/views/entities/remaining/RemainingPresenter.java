/*
 * Holds the remaining entities as EntityItems and serves them to the list by index or by id. Each
 * loadEntities starts a new LoadRemainingTask, and its callback replaces the whole list before
 * telling the attached view. Until a load finishes, the list is empty and the lookups return
 * nothing.
 */
package com.belbeza.lucid.mobile.app.views.entities.remaining;

import com.belbeza.lucid.mobile.app.views.entities.model.EntityItem;
import com.belbeza.lucid.mobile.core.model.Entity;

import java.util.ArrayList;
import java.util.List;

import entity.EntityPresenter;
import entity.EntityView;
import mvp.BasePresenter;
import tasks.LoadRemainingTask;

/**
 * Loads the entities that still match the selections (with their groups) for the remaining page.
 * Before the first load it holds no items (count 0).
 */
public class RemainingPresenter extends BasePresenter<EntityView> implements EntityPresenter {

    private List<EntityItem> entities = new ArrayList<>();

    @Override
    public int getDataCount() {
        return entities.size();
    }

    @Override
    public EntityItem getDataItemAt(int index) {
        // An index out of range gives null instead of throwing.
        return index >= 0 && index < entities.size() ? entities.get(index) : null;
    }

    @Override
    public EntityItem findEntityById(int id) {
        // A linear scan that returns the first item with this id, or null when none has it.
        for (EntityItem item : entities) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void loadEntities() {
        // A new task is made on every call; when loads overlap, the callback that runs last sets
        // the list.
        LoadRemainingTask task = new LoadRemainingTask(null);
        task.setCallback(this::onEntitiesLoaded);
        task.execute();
    }

    private void onEntitiesLoaded(List<Entity> loaded) {
        List<EntityItem> items = new ArrayList<>(loaded.size());
        for (Entity entity : loaded) {
            items.add(new EntityItem(entity));
        }
        // The reference is replaced, not the list cleared, so readers never see a half-filled
        // list.
        entities = items;

        // the view may have gone while the task ran
        if (getView() != null) {
            getView().showEntities(items);
        }
    }
}
